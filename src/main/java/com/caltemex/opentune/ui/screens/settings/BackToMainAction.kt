package com.caltemex.opentune.ui.screens.settings

import androidx.navigation.NavController
import com.caltemex.opentune.ui.utils.backToMain

/**
 * Implementing () -> Unit lets this be passed wherever a plain callback is expected.
 *
 * Same callback shape as NavigateUpAction, but delegates to backToMain instead.
 */
class BackToMainAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.backToMain()
    }
}
