/*
 * Holds three composable screen bodies for flight, seat and bag details. Each takes a
 * NavBackStackEntry and shows one text label.
 */
package com.ixrezo.flights.flightsInfoSite.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavBackStackEntry
import com.renvarix.egds.components.core.composables.EGDSText
import h62.EGDSTextConfig

@Suppress("ClassName")
internal object `ComposableSingletons$FlightsInfoSiteNavigationKt` {
    /**
     * The back stack entry is ignored. The label and the test tag use the same string, so UI tests
     * can find each screen by that tag.
     */
    internal val lambda_1: @Composable (NavBackStackEntry) -> Unit = {
        EGDSText(modifier = Modifier.testTag("FlightDetailsScreen"), text = "FlightDetailsScreen", config = EGDSTextConfig())
    }

    internal val lambda_2: @Composable (NavBackStackEntry) -> Unit = {
        EGDSText(modifier = Modifier.testTag("SeatDetailsScreen"), text = "SeatDetailsScreen", config = EGDSTextConfig())
    }

    internal val lambda_3: @Composable (NavBackStackEntry) -> Unit = {
        EGDSText(modifier = Modifier.testTag("BagDetailsScreen"), text = "BagDetailsScreen", config = EGDSTextConfig())
    }
}
