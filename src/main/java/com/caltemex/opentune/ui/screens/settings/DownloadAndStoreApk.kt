package com.caltemex.opentune.ui.screens.settings

import android.content.Context
import android.net.Uri

import androidx.compose.runtime.MutableState

/**
 * Función suspend para iniciar la descarga y almacenar el resultado.
 */
suspend fun downloadAndStoreApk(
    context: Context,
    latestVersion: String,
    downloadProgress: MutableState<Float>,
    downloadStatus: MutableState<DownloadStatus>,
    downloadedApkUri: MutableState<Uri?>
) {
    val progressCallback: (Float) -> Unit = { progress ->
        downloadProgress.value = progress
        // Only reaching 1.0 changes the status; lower progress values leave downloadStatus
        // untouched.
        if (progress >= 1.0f) downloadStatus.value = DownloadStatus.COMPLETED
    }

    // Guarda el URI devuelto por la descarga
    // Set only after downloadApk returns, so COMPLETED may already show before the URI is
    // available.
    downloadedApkUri.value = downloadApk(context, latestVersion, progressCallback)
}
