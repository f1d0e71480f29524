/*
 * Choices for settings, kept in preferences by constant name, so renaming a constant makes its
 * stored value read as the default.
 */
package com.caltemex.opentune.constants

enum class SliderStyle { DEFAULT, SLIM }

enum class PlayerButtonsStyle { DEFAULT, SECONDARY }

enum class QuickPicks { QUICK_PICKS, LAST_LISTEN }

enum class PreferredLyricsProvider { LRCLIB, KUGOU }

enum class GridItemSize { SMALL, BIG }

enum class LibraryFilter { ALL, SONGS, ALBUMS, ARTISTS, PLAYLISTS }
