/*
 * Shows the flight info stepper as a column with a nav host above a full-width button that moves
 * the flow forward. On click, the button reads the view model's current step and navigates to the
 * next screen. It then passes the new route back to the view model so the step follows the back
 * stack. A click on any step other than flight details or seats does nothing.
 */
package com.ixrezo.flights.flightsInfoSite.presentation.flightInfoScreen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.navigation.NavController
import com.ixrezo.flights.flightsInfoSite.navigation.FlightsInfoSiteNavHost
import com.ixrezo.flights.flightsInfoSite.navigation.navigateToBagDetailsScreen
import com.ixrezo.flights.flightsInfoSite.navigation.navigateToSeatDetailsScreen
import com.ixrezo.flights.flightsInfoSite.presentation.FlightsInfoSiteViewModel
import com.renvarix.egds.components.core.composables.EGDSButton
import g82.EGDSSpacing
import mv.FlightsStep
import t42.ButtonConfig
import t42.ButtonSize
import t42.ButtonType

@Composable
fun FlightsStepperInfoScreen(
    modifier: Modifier = Modifier,
    navController: NavController,
    rateDetailsViewModel: FlightsInfoSiteViewModel,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(EGDSSpacing.spacing4x),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the host all the height the button leaves, which keeps the button below
        // it.
        FlightsInfoSiteNavHost(
            modifier = Modifier.weight(1f),
            navController = navController
        )
        EGDSButton(
            config = ButtonConfig(
                type = ButtonType.Size(
                    size = ButtonSize.LARGE
                ),
                text = "Go to Next Step",
                isFullWidth = true
            ),
            onClick = {
                when (rateDetailsViewModel.currentStep.value) {
                    // From flight details the next screen is seat details.
                    FlightsStep.FLIGHT_DETAILS -> {
                        navController.navigateToSeatDetailsScreen()
                        // The route is read after navigate, so the view model gets the screen just
                        // opened. If there is no destination or route, the step stays unchanged.
                        navController.currentDestination?.route?.let { rateDetailsViewModel.changeCurrentStep(it) }
                    }

                    FlightsStep.SEATS -> {
                        navController.navigateToBagDetailsScreen()
                        // From seats the next screen is bag details, and its route updates the
                        // step the same way.
                        navController.currentDestination?.route?.let { rateDetailsViewModel.changeCurrentStep(it) }
                    }

                    else -> {

                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth(1f)
                .testTag("GoToNextStepButton")
        )
    }
}
