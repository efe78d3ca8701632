/*
 * Exercises the back-stack extension functions on a real NavHostController under Robolectric. A
 * Compose navigator is added so that the composable graph can be built. After navigating from home
 * to results to details, getAllBackStackEntries lists routes from newest to oldest. The current
 * and start destinations both count as present, while a route that is in the graph but was never
 * navigated to is absent, whether looked up by route or by id.
 */
package com.ixrezo.bookings.utils.navigation

import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper

@RunWith(RobolectricTestRunner::class)
class NavigationUtilsTest {

    /**
     * Drains the main looper after each test so that posted navigation work does not carry into
     * the next test.
     */
    @After
    fun idle() {
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun backStackLookupsSeeTheCurrentThePreviousAndDeeperEntriesOnly() {
        val nav = NavHostController(RuntimeEnvironment.getApplication())
        nav.navigatorProvider.addNavigator(ComposeNavigator())
        nav.graph = nav.createGraph(startDestination = "home") {
            composable("home") {}
            composable("results") {}
            composable("details") {}
            composable("map") {}
        }
        nav.navigate("results")
        nav.navigate("details")

        // Only the three destinations appear, newest first, and the graph itself is not listed.
        assertEquals(listOf("details", "results", "home"), nav.getAllBackStackEntries().map { it.destination.route })
        assertTrue(nav.isDestinationPresentInBackStack("home"))
        assertTrue(nav.isDestinationPresentInBackStack("details"))
        assertFalse(nav.isDestinationPresentInBackStack("map"))
        // "map" exists in the graph, so findNode succeeds, yet it has no back stack entry.
        assertNull(nav.getBackStackEntryOrNull(nav.graph.findNode("map")!!.id))
    }
}
