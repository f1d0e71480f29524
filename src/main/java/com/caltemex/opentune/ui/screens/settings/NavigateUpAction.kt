package com.caltemex.opentune.ui.screens.settings

import androidx.navigation.NavController

class NavigateUpAction(
    private val navController: NavController,
) : () -> Unit {
    override fun invoke() {
        // navigateUp's Boolean result is dropped so this fits the Unit-returning function type.
        navController.navigateUp()
    }
}
