/*
 * Setting choices; the DarkMode collector matches stored names against these constants.
 */
package com.caltemex.opentune.ui.screens.settings

enum class DarkMode { ON, OFF, AUTO }

enum class LyricsPosition { LEFT, CENTER, RIGHT }

enum class PlayerTextAlignment { LEFT, CENTER, RIGHT }
