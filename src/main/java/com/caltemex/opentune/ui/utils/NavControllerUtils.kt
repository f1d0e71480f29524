package com.caltemex.opentune.ui.utils

import androidx.navigation.NavController

/**
 * Returns to the graph's start destination, popping every screen above it.
 */
fun NavController.backToMain() {
    popBackStack(graph.startDestinationId, inclusive = false)
}
