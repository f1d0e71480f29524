package com.caltemex.opentune.ui.screens.settings

import androidx.navigation.NavController
import com.caltemex.opentune.ui.utils.backToMain

/**
 * Implementing () -> Unit lets this be passed wherever a plain callback is expected.
 */
class BackToMainAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.backToMain()
    }
}
