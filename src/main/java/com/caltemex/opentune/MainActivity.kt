package com.caltemex.opentune

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.caltemex.opentune.db.InternalDatabase
import com.caltemex.opentune.ui.component.CustomizationCardContent
import com.caltemex.opentune.ui.component.ImageCustomization
import com.caltemex.opentune.ui.component.LogoPositionRowContent
import com.caltemex.opentune.ui.component.ShareLyricsCustomizationCardContent
import com.caltemex.opentune.ui.component.ShareLyricsImageCustomizationChips
import kotlin.concurrent.thread

/**
 * The app's start: it upgrades the database left by an older version, and shows the controls
 * that customize the shared lyrics image, all editing one ImageCustomization.
 */
class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Room opens, and so migrates, the database on first use; that is kept off the main thread.
        thread {
            InternalDatabase.open(applicationContext).run {
                openHelper.writableDatabase
                close()
            }
        }
        setContent {
            MaterialTheme {
                val customization = remember { mutableStateOf(ImageCustomization()) }
                Column(
                    modifier = Modifier.verticalScroll(rememberScrollState()).padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    with(CustomizationCardContent(customization)) { invoke() }
                    ShareLyricsCustomizationCardContent(customization)(this)
                    LogoPositionRowContent(customization)()
                    ShareLyricsImageCustomizationChips(customization)
                }
            }
        }
    }
}
