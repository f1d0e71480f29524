/*
 * Runs downloadAndStoreApk against a release server process that the test starts and that serves
 * files from a temporary folder. A version that is present must arrive byte for byte with full
 * progress and COMPLETED status. A version that is absent must leave uri null and the status
 * untouched.
 */
package com.caltemex.opentune.ui.screens.settings

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import com.caltemex.opentune.R
import java.io.File
import java.net.URL
import kotlin.random.Random
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DownloadAndStoreApkTest {
    @get:Rule
    val releases = TemporaryFolder()

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun storesTheServedApkAndLeavesAMissingVersionUnset() {
        val address = URL(context.getString(R.string.apk_download_url, "1.2.0"))
        val apk = Random.nextBytes(100_000)
        // The file is placed at the URL's path under the folder, so the folder root plus the
        // request path finds it.
        File(releases.root, address.path).apply { parentFile!!.mkdirs() }.writeBytes(apk)
        // The README's command for the stand-in release server; it prints a line once it listens.
        val server = ProcessBuilder(
            File(System.getProperty("java.home"), "bin/java").path,
            "stubs/ReleaseServer.java", releases.root.path, address.port.toString()
        ).redirectErrorStream(true).start()
        try {
            // Blocks until the server prints its first line, so the download cannot start before
            // the server is listening.
            server.inputStream.bufferedReader().readLine()
            val progress = mutableStateOf(0f)
            val status = mutableStateOf(DownloadStatus.NOT_STARTED)
            val uri = mutableStateOf<Uri?>(null)

            runBlocking { downloadAndStoreApk(context, "1.2.0", progress, status, uri) }
            assertArrayEquals(apk, File(uri.value!!.path!!).readBytes())
            // Progress ends at exactly 1 only when every byte of the reported length has been
            // received.
            assertEquals(1f, progress.value)
            assertEquals(DownloadStatus.COMPLETED, status.value)

            // Status is reset by hand; the call for a missing version must then leave it as
            // NOT_STARTED and set uri back to null.
            status.value = DownloadStatus.NOT_STARTED
            runBlocking { downloadAndStoreApk(context, "9.9.9", progress, status, uri) }
            assertNull(uri.value)
            assertEquals(DownloadStatus.NOT_STARTED, status.value)
        } finally {
            server.destroy()
        }
    }
}
