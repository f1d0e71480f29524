package com.caltemex.opentune.ui.screens.settings

/**
 * Where an update download stands: NOT_STARTED until downloadAndStoreApk has every byte.
 */
enum class DownloadStatus { NOT_STARTED, COMPLETED }
