/*
 * Wraps a NavController so its navigateUp call can serve as a no-argument callback.
 */
package com.caltemex.opentune.ui.screens.settings

import androidx.navigation.NavController

class NavigateUpAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
