/*
 * Round-trips enum settings through the app's preferences DataStore: each writer stores a constant
 * and the matching collector must read it back. A missing key or an unknown stored name must read
 * as the collector's default. read wraps a collector around the flow's own collector and returns
 * the first value it emits.
 */
package com.caltemex.opentune.ui.screens.settings

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ApplicationProvider
import com.caltemex.opentune.constants.GridItemSize
import com.caltemex.opentune.constants.LibraryFilter
import com.caltemex.opentune.constants.PlayerButtonsStyle
import com.caltemex.opentune.constants.PreferredLyricsProvider
import com.caltemex.opentune.constants.QuickPicks
import com.caltemex.opentune.constants.SliderStyle
import com.caltemex.opentune.ui.player.BottomSheetPlayerRememberEnumPreference6_1
import com.caltemex.opentune.ui.player.BottomSheetPlayerRememberEnumPreference8_1
import com.caltemex.opentune.ui.player.DarkModePreferenceCollector
import com.caltemex.opentune.ui.player.PlayerButtonsStylePreferenceCollector
import com.caltemex.opentune.ui.player.SliderStylePreferenceCollector
import com.caltemex.opentune.utils.dataStore
import java.net.Proxy
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.transform
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EnumSettingsTest {
    private val context: Context = ApplicationProvider.getApplicationContext()

    // The app's DataStore lives as long as the process, so each test keeps to keys of its own.
    private fun key(name: String) = stringPreferencesKey("${javaClass.simpleName}.$name")

    /**
     * transform passes each Preferences snapshot to the collector built by reader, whose emit
     * forwards the decoded constant downstream. first then stops the flow after one value, so a
     * read never waits for later edits.
     */
    private suspend fun <T> read(reader: (FlowCollector<T>) -> FlowCollector<Preferences>): T =
        context.dataStore.data.transform { reader(this).emit(it) }.first()

    @Test
    fun eachWriterStoresTheNameThatItsReaderHandsBack() = runBlocking {
        val grid = key("grid")
        // Each pair writes a constant other than its reader's default, so a read that fell back to
        // the default would fail the assertion.
        EnumPreferenceWriter1(context, grid, GridItemSize.BIG)
        assertEquals(GridItemSize.BIG, read { GridItemSizePreferenceCollector<Preferences>(it, grid, GridItemSize.SMALL) })

        val filter = key("filter")
        EnumPreferenceWriter2(context, filter, LibraryFilter.ALBUMS)
        assertEquals(LibraryFilter.ALBUMS, read { LibraryFilterPreferenceCollector<Preferences>(it, filter, LibraryFilter.ALL) })

        val quickPicks = key("quickPicks")
        saveEnumPreference14(context, quickPicks, QuickPicks.LAST_LISTEN)
        assertEquals(QuickPicks.LAST_LISTEN, read { QuickPicksPreferenceCollector(it, quickPicks, QuickPicks.QUICK_PICKS) })

        val lyrics = key("lyrics")
        saveEnumPreference16(context, lyrics, PreferredLyricsProvider.KUGOU)
        assertEquals(PreferredLyricsProvider.KUGOU, read { PreferredLyricsProviderPreferenceCollector(it, lyrics, PreferredLyricsProvider.LRCLIB) })

        val proxy = key("proxy")
        saveEnumPreference18(context, proxy, Proxy.Type.SOCKS)
        assertEquals(Proxy.Type.SOCKS, read { ProxyTypePreferenceCollector(it, proxy, Proxy.Type.HTTP) })

        val darkMode = key("darkMode")
        context.dataStore.edit(EnumPreferenceEditor(darkMode, DarkMode.OFF))
        assertEquals(DarkMode.OFF, read { DarkModePreferenceCollector<DarkMode>(it, darkMode, DarkMode.AUTO) })

        val slider = key("slider")
        context.dataStore.edit(EnumPreferenceSetter(slider, SliderStyle.SLIM))
        assertEquals(SliderStyle.SLIM, read { SliderStylePreferenceCollector<SliderStyle>(it, slider, SliderStyle.DEFAULT) })

        val buttons = key("buttons")
        // This object is invoked with the runBlocking scope. The second writer then overwrites the
        // same key, and that reader's default is switched to SECONDARY, so only the stored DEFAULT
        // can pass.
        BottomSheetPlayerRememberEnumPreference6_1(context, buttons, PlayerButtonsStyle.SECONDARY)(this)
        assertEquals(PlayerButtonsStyle.SECONDARY, read { PlayerButtonsStylePreferenceCollector<PlayerButtonsStyle>(it, buttons, PlayerButtonsStyle.DEFAULT) })
        BottomSheetPlayerRememberEnumPreference8_1(context, buttons, PlayerButtonsStyle.DEFAULT)(this)
        assertEquals(PlayerButtonsStyle.DEFAULT, read { PlayerButtonsStylePreferenceCollector<PlayerButtonsStyle>(it, buttons, PlayerButtonsStyle.SECONDARY) })
    }

    @Test
    fun aMissingKeyOrAnUnknownNameReadsAsTheDefault() = runBlocking {
        val unknown = key("unknown")
        // Stores a name that matches no constant of any enum read below, so each collector must
        // take its fallback path instead of throwing.
        context.dataStore.edit { it[unknown] = "NO_SUCH_CONSTANT" }
        // The same checks run for a key that was never written and for the unknown name, covering
        // both routes to the default.
        for (setting in listOf(key("missing"), unknown)) {
            assertEquals(GridItemSize.SMALL, read { GridItemSizePreferenceCollector<Preferences>(it, setting, GridItemSize.SMALL) })
            assertEquals(QuickPicks.QUICK_PICKS, read { QuickPicksPreferenceCollector(it, setting, QuickPicks.QUICK_PICKS) })
            assertEquals(DarkMode.AUTO, read { DarkModePreferenceCollector<DarkMode>(it, setting, DarkMode.AUTO) })
        }
    }
}
