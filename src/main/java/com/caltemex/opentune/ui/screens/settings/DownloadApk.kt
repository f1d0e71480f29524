package com.caltemex.opentune.ui.screens.settings

import android.content.Context
import android.net.Uri
import com.caltemex.opentune.R
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the APK of latestVersion from the release address (R.string.apk_download_url) into
 * the app's files, calling progressCallback with the fraction of Content-Length received so far.
 * Returns the file's Uri, or null on an HTTP error or an I/O failure.
 */
suspend fun downloadApk(
    context: Context,
    latestVersion: String,
    progressCallback: (Float) -> Unit
): Uri? = withContext(Dispatchers.IO) {
    try {
        val connection = URL(context.getString(R.string.apk_download_url, latestVersion))
            .openConnection() as HttpURLConnection
        try {
            if (connection.responseCode != HttpURLConnection.HTTP_OK) return@withContext null
            val total = connection.contentLengthLong
            val file = File(context.filesDir, "update.apk")
            connection.inputStream.use { input ->
                file.outputStream().use { output ->
                    val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
                    var received = 0L
                    while (true) {
                        val count = input.read(buffer)
                        if (count < 0) break
                        output.write(buffer, 0, count)
                        received += count
                        progressCallback(received.toFloat() / total)
                    }
                }
            }
            Uri.fromFile(file)
        } finally {
            connection.disconnect()
        }
    } catch (e: IOException) {
        null
    }
}
