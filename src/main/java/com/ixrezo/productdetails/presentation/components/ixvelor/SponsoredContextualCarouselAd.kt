/*
 * Shows a sponsored contextual ads carousel on lodging product details pages and forwards its
 * interactions as ProductDetailsAction values. ComponentView renders nothing unless the search
 * parameters are lodging ones outside a package flow. Otherwise it builds a remembered listener
 * that delegates to handleDiscoveryInteraction. That listener supplies a header callback for
 * beacons, a card callback for clicks, a remembered set and the telemetry provider. TripViewModel
 * receives the listener along with a fixed ancillary request that describes the ad slot.
 */
package com.ixrezo.productdetails.presentation.components.ixvelor

import android.annotation.SuppressLint
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.providers.SharedProviders
import discoveryinteraction.ComposableLambdas
import com.ixrezo.bookings.androidcommon.ixvelor.handleDiscoveryInteraction
import com.ixrezo.data.lodging.LodgingSearchParams
import com.ixrezo.data.lodging.isPackageFlow
import com.ixrezo.productdetails.data.UniversalDetailsInputState
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.productdetails.data.getProductIdentifierInput
import com.ixrezo.productdetails.presentation.ProductDetailsAction
import com.ixrezo.productdetails.presentation.pdpContainerComponentTopPadding
import com.ixrezo.productdetails.template.ProductDetailsComponent
import com.ixrezo.productdetails.template.ProductDetailsComponentId
import sponsoredcarousel.AncillaryRequest
import sponsoredcarousel.TripViewModel
import sponsoredinteraction.ListingsHeaderArgs
import sponsoredinteraction.QueryConfig
import choreography.ChoreographyConfig

class SponsoredContextualCarouselAd : ProductDetailsComponent() {
    override val identifier = ProductDetailsComponentId.SPONSORED_CONTEXTUAL_CAROUSEL
    override val isEnabled = true

    // check for lodging listings and package flow.
    @SuppressLint("VisibleForTests")
    @Composable
    override fun ComponentView(
        modifier: Modifier,
        detailsState: State<UniversalDetailsState>,
        detailsParamState: State<UniversalDetailsInputState>,
        choreographyConfig: ChoreographyConfig,
        onAction: (ProductDetailsAction) -> Unit
    ) {
        val searchParams = detailsParamState.value.searchParams
        // The return comes before any remember call, so the remembered set and listener below
        // exist only while the parameters qualify.
        if (searchParams !is LodgingSearchParams || isPackageFlow(searchParams)) return

        // Created once and kept across recompositions, so whatever handleDiscoveryInteraction
        // stores in it persists while the carousel stays composed. Its element type is Any.
        val trackedURLUUIDs = remember { mutableSetOf<Any>() }
        val telemetryProvider = SharedProviders.telemetryProvider.current
        // Kept without keys, so onAction and telemetryProvider are the ones captured on the first
        // composition.
        val composableDiscoveryInteractionListener = remember {
            { interaction: ComposableLambdas ->
                handleDiscoveryInteraction(
                    discoveryInteraction = interaction,
                    discoveryHeaderInteractionListener = { headerInteraction ->
                        when (headerInteraction) {
                            is ListingsHeaderArgs.Beacon -> {
                                // Only beacon header events produce an action, and the beacon is
                                // handed to the container to fire.
                                onAction(ProductDetailsAction.FireMesoBeacon(headerInteraction.beacon()))
                            }
                            else -> {
                                // Other ListingsHeaderArgs are not supported in Contextual Ads Carousel.
                            }
                        }
                    },
                    discoveryCardInteractionListener = { cardInteraction ->
                        if (cardInteraction is QueryConfig.CardClick) {
                            // Other card interactions are ignored. A click is dispatched even when
                            // the card is null, using the fallback URL and a null tracking
                            // payload.
                            val navigationUrl = cardInteraction.card()?.url() ?: ""
                            onAction(
                                ProductDetailsAction.NavigateToProductDetails(
                                    productDetailsUrl = navigationUrl,
                                    omniTrackingPayload = cardInteraction.card()?.omniTrackingPayload()
                                )
                            )
                        }
                    },
                    trackedURLUUIDs = trackedURLUUIDs,
                    telemetryProvider = telemetryProvider
                )
            }
        }

        TripViewModel(
            productIdentifierInput = getProductIdentifierInput(detailsParamState.value),
            modifier = modifier
                .pdpContainerComponentTopPadding()
                .testTag("ContextualAdsCarousel"),
            choreographyConfig = choreographyConfig,
            ancillaryRequest = AncillaryRequest(
                ancillaryType = "IxveLorContextualAdsPdpCarousel",
                correlationId = "168",
                clientMessagesWV2SlotId = "lodging_dated_pdp:lodging_sponsored_brands_properties"
            ),
            discoveryInteractionListener = composableDiscoveryInteractionListener
        )
    }
}
