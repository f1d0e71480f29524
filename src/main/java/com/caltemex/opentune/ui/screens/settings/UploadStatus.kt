/*
 * Models an upload as in progress, succeeded with a URL, or failed.
 */
package com.caltemex.opentune.ui.screens.settings

sealed class UploadStatus {
    data object Uploading : UploadStatus()
    data class Success(val fileUrl: String) : UploadStatus()
    data object Failure : UploadStatus()
}
