/*
 * Checks two settings navigation actions against a real NavController under Robolectric: a helper
 * builds a three-screen graph on a do-nothing navigator and moves to about, then each action runs
 * on its own fresh controller before the route and back stack are asserted.
 */
package com.caltemex.opentune.ui.screens.settings

import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestinationBuilder
import androidx.navigation.Navigator
import androidx.navigation.createGraph
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NavigationActionsTest {
    // Screens that only stand on the back stack: Navigator's own navigate and pop keep it.
    @Navigator.Name("screen")
    class ScreenNavigator : Navigator<NavDestination>() {
        override fun createDestination() = NavDestination(this)
    }

    private fun threeDeep(): NavController {
        val navController = NavController(ApplicationProvider.getApplicationContext())
        val navigator = ScreenNavigator()
        navController.navigatorProvider.addNavigator(navigator)
        navController.graph = navController.createGraph(startDestination = "main") {
            for (route in listOf("main", "settings", "about")) {
                destination(NavDestinationBuilder(navigator, route))
            }
        }
        // These two calls leave the back stack as main, settings, about, so one step up lands on
        // settings.
        navController.navigate("settings")
        navController.navigate("about")
        return navController
    }

    @Test
    fun navigateUpGoesUpOneScreenAndBackToMainReturnsToTheStart() {
        val up = threeDeep()
        NavigateUpAction(up)()
        assertEquals("settings", up.currentDestination?.route)

        // A fresh controller keeps the first action's pop from shaping this check.
        val main = threeDeep()
        BackToMainAction(main)()
        assertEquals("main", main.currentDestination?.route)
        // No previous entry proves main is the only entry left, not main pushed again on top.
        assertNull(main.previousBackStackEntry)
    }
}
