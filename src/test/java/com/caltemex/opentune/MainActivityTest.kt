/*
 * Drives MainActivity's customization controls under Robolectric and checks that each click
 * changes the one shared customization, seen through which chip is selected and which sliders
 * appear or vanish.
 */
package com.caltemex.opentune

import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    /**
     * The controls sit in a scrolling column and may lie below the screen, so each node is
     * scrolled into view before it is clicked.
     */
    private fun click(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    @Test
    fun controlsEditTheSharedCustomization() {
        // The font chips act as a single choice, so picking Bold leaves the other two unselected.
        click("Bold")
        compose.onNodeWithText("Bold").assertIsSelected()
        compose.onNodeWithText("Regular").assertIsNotSelected()
        compose.onNodeWithText("Extra Bold").assertIsNotSelected()

        // Pattern Opacity shows only while the pattern background is chosen, so picking Solid
        // removes it again.
        click("Pattern")
        compose.onNodeWithText("Pattern Opacity").assertExists()
        click("Solid")
        compose.onNodeWithText("Pattern Opacity").assertDoesNotExist()

        compose.onNodeWithText("Border Width").assertDoesNotExist()
        click("Border")
        compose.onNodeWithText("Border Width").assertExists()
    }
}
