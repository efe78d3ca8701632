/*
 * Renders the packages free-cancellation card from a flight card input. It wraps the nullable
 * criteria and shopping context with OptionalInput.ofNullable, so unlike the flight card view it
 * does not return early when either one is null.
 */
package com.ixrezo.packages.udpContainer.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.ixrezo.packages.udp.data.FlightCardInput
import ui.packages.freecancellation.PackagesFreeCancellationCard
import optionals.OptionalInput

@Composable
fun PackageFreeCancellationCardView(
    flightCardInput: FlightCardInput,
    modifier: Modifier = Modifier
) {
    PackagesFreeCancellationCard(
        flightsDetailCriteriaInputState = OptionalInput.ofNullable(flightCardInput.flightsDetailCriteriaInput),
        shoppingContextState = OptionalInput.ofNullable(flightCardInput.shoppingContext),
        modifier = modifier
    )
}
