/*
 * Shows a sponsored travel-ads carousel on the product details page and turns its interaction
 * events into actions passed to onAction. ComponentView skips package searches in the control
 * variant. It then builds a handler through getInteractionHandler, chosen by two experiments. The
 * full handler routes carousel renders, card renders, card shows and card clicks to helpers that
 * emit FireMesoBeacon and NavigateToProductDetails actions. Card render and card show share one
 * remembered set of impression URLs, so each such URL fires at most once, and failures and empty
 * cases go to logError as telemetry errors.
 */
package com.ixrezo.productdetails.presentation.components.ixvelor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import bu2.ComposableLambdas
import com.bex.graphqlmodels.egds.fragment.HttpURI
import com.eg.calnovan.providers.TelemetryProvider
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.data.isPackage
import com.ixrezo.productdetails.data.UniversalDetailsInputState
import com.ixrezo.productdetails.data.getProductIdentifierInput
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.productdetails.presentation.pdpContainerComponentTopPadding
import com.ixrezo.productdetails.presentation.ProductDetailsAction
import com.ixrezo.productdetails.template.ProductDetailsComponent
import com.ixrezo.productdetails.template.ProductDetailsComponentId
import cr3.AncillaryRequest
import cr3.TripViewModel
import app.providers.LocalExperimentProvider
import app.providers.LocalTelemetryProvider
import l14.ExperimentProvider
import l14.TelemetryEvent
import l14.logEvent
import choreography.ChoreographyConfig
import pj2.ExperimentKey
import wr.AdAnalytics

class SponsoredTravelCarouselAd(private val tnLEvaluator: TnLEvaluator): ProductDetailsComponent()  {

    override val identifier: ProductDetailsComponentId = ProductDetailsComponentId.SPONSORED_TRAVEL_AD_CAROUSEL

    @Composable
    override fun ComponentView(
        modifier: Modifier,
        detailsState: State<UniversalDetailsState>,
        detailsParamState: State<UniversalDetailsInputState>,
        choreographyConfig: ChoreographyConfig,
        onAction: (ProductDetailsAction) -> Unit
    ) {
        val isPackage = detailsParamState.value.searchParams.isPackage
        val isMesoPackagesControl = tnLEvaluator.isControl(TnLMVTValue.MESO_TRAVEL_ADS_PDP_CAROUSEL_ON_PACKAGES, true)
        // This returns before any remember call, so for control-variant packages nothing is
        // composed, no handler is built and no beacon fires.
        if(isPackage && isMesoPackagesControl) return

        // remember keeps the same set across recompositions, and the handler mutates it by
        // reference, so URLs recorded by earlier CardRender or CardShow events stay excluded even
        // though a new handler is built on each recomposition.
        val impressionURLs = remember { mutableSetOf<String>() }
        val telemetryProvider = LocalTelemetryProvider.current
        val experimentProvider = LocalExperimentProvider.current
        val mesoOnInteraction = getInteractionHandler(experimentProvider, telemetryProvider, impressionURLs, onAction)


        TripViewModel.TravelAdsCarousel(
            validationFailureAction = choreographyConfig,
            modifier = modifier.pdpContainerComponentTopPadding().testTag("TravelAdsCarousel"),
            onBexApiContext = AncillaryRequest(
                templateName = "IxveLorTravelAdsPdpCarousel",
                clientSource = "168",
                siteId = "lodging_dated_pdp:lodging_sponsored_properties"
            ),
            productIdentifierInput = detailsParamState.value.getProductIdentifierInput(),
            mesoOnInteraction = mesoOnInteraction
        )
    }

    override fun isEnabled() = true

    // Outside the control group of both experiments, only alternate destination card clicks are handled.
    fun getInteractionHandler(
        experimentProvider: ExperimentProvider,
        telemetry: TelemetryProvider,
        impressionURLs: MutableSet<String>,
        onAction: (ProductDetailsAction) -> Unit
    ): (ComposableLambdas) -> Unit {
        val experimentImpressionOmissionHandlingOnSponsoredCardShow = experimentProvider.resolveExperiment(
            ExperimentKey.IxveLorAndroidViewabilityImprovement.id
        )
        val experimentTravelAdsTrackingOnSponsoredCardRender = experimentProvider.resolveExperiment(
            ExperimentKey.IxveLorTravelAdsTrackingConsolidation.id
        )

        val isImpressionOmissionHandlingControl = experimentImpressionOmissionHandlingOnSponsoredCardShow.isControl()
        val isTrackingOnSponsoredCardRenderControl = experimentTravelAdsTrackingOnSponsoredCardRender.isControl()

        // If either experiment resolves to control, the full handler is used, which also fires
        // render, show and click beacons.
        return if (isImpressionOmissionHandlingControl || isTrackingOnSponsoredCardRenderControl) {
            {
                handleDiscoveryInteraction(
                    discoveryInteraction = it,
                    onAction = onAction,
                    impressionURLs = impressionURLs,
                    telemetry = telemetry
                )
            }
        } else {
            {
                // Here clickBeacons keeps its null default, so a click only navigates and fires no
                // beacons; other interaction types are dropped without logging.
                if (it is ComposableLambdas.CardClick) {
                    onAlternateDestinationCardClick(
                        httpURI = it.data().card().cardLink().resource().httpURI(),
                        onAction = onAction,
                        telemetry = telemetry
                    )
                }
            }
        }
    }

    fun handleDiscoveryInteraction(
        discoveryInteraction: ComposableLambdas,
        onAction: (ProductDetailsAction) -> Unit,
        impressionURLs: MutableSet<String>,
        telemetry: TelemetryProvider,
    ) {
        when (discoveryInteraction) {
            is ComposableLambdas.CarouselRender -> {
                // A null analytics object skips the call, and the returned Result is ignored.
                // These URLs are not added to impressionURLs, so a repeated carousel render fires
                // them again.
                discoveryInteraction.analytics()?.let { data ->
                    onTravelAdsCarouselRenderAndCardShow(
                        analytics = data,
                        onAction = onAction,
                        telemetry = telemetry
                    )
                }
            }

            is ComposableLambdas.CardClick -> {
                val destinationCardClickedData = discoveryInteraction.data().card()
                onAlternateDestinationCardClick(
                    httpURI = destinationCardClickedData.cardLink().resource().httpURI(),
                    clickBeacons = destinationCardClickedData.clickAnalytics().analytics().beaconUrls(),
                    onAction = onAction,
                    telemetry = telemetry
                )
            }

            is ComposableLambdas.CardRender -> {
                // Worked case: beaconUrls [a, b] with impressionURLs {a} gives notFiredBeacons [b]
                // and the set becomes {a, b}. A later render of the same card then finds nothing
                // new and logs the error.
                val urls = discoveryInteraction.analytics().beaconUrls() ?: emptyList()
                val notFiredBeacons = urls.filter { url ->
                    url !in impressionURLs
                }

                // The error is logged both when the card has no beacon URLs and when all of them
                // were already fired.
                if (notFiredBeacons.isEmpty()) {
                    logError("No URLs found for DiscoveryCardRender",telemetry)
                } else {
                    // URLs are recorded before firing, and onAction is not wrapped in runCatching
                    // here, so an exception from it reaches the caller with the URLs already
                    // marked.
                    impressionURLs.addAll(notFiredBeacons)
                    notFiredBeacons.forEach { beaconUrl ->
                        onAction(ProductDetailsAction.FireMesoBeacon(beaconUrl))
                    }
                }
            }

            is ComposableLambdas.CardShow -> {
                handleDiscoveryCardShow(
                    discoveryInteraction = discoveryInteraction,
                    impressionURLs = impressionURLs,
                    onAction = onAction,
                    telemetry = telemetry
                )
            }

            else -> {
                logError("Unknown interaction type: $discoveryInteraction", telemetry)
            }
        }
    }

    fun handleDiscoveryCardShow(
        discoveryInteraction: ComposableLambdas.CardShow,
        impressionURLs: MutableSet<String>,
        onAction: (ProductDetailsAction) -> Unit,
        telemetry: TelemetryProvider,
    ) {
        // Because this set is shared with the CardRender branch, a URL fired when the card
        // rendered is not fired again when it is shown.
        val urls = discoveryInteraction.analytics().beaconUrls() ?: emptyList()
        val notFiredBeacons = urls.filter { beaconUrl ->
            beaconUrl !in impressionURLs
        }

        if (notFiredBeacons.isEmpty()) {
            logError("No URLs found for DiscoveryCardShow", telemetry)
        } else {
            // If onAction throws partway through the loop, the remaining URLs stay in the set
            // unfired. The exception is caught and logged, not rethrown.
            impressionURLs.addAll(notFiredBeacons)
            // Only the URLs not already in the set are forwarded.
            runCatching {
                notFiredBeacons.forEach { beaconUrl ->
                    onAction(ProductDetailsAction.FireMesoBeacon(beaconUrl))
                }
            }.exceptionOrNull()?.let { throwable ->
                logError("onTravelAdsCarouselRenderAndCardShow: ${throwable.message}", telemetry)
            }
        }
    }


    /**
     * Every error uses the same event name and Page attribute, so only the message tells the call
     * sites apart.
     */
    fun logError(message: String, telemetry: TelemetryProvider) {
        telemetry.logEvent(
            TelemetryEvent.Error(
                "PDP_TRAVEL_ADS_CAROUSEL",
                message,
                mapOf("Page" to "PDP")
            )
        )
    }

    fun onAlternateDestinationCardClick(
        httpURI: HttpURI?,
        clickBeacons: List<String>?= null,
        onAction: (ProductDetailsAction) -> Unit,
        telemetry: TelemetryProvider,
    ) {
        // Click beacons fire before navigation, in list order; a null list fires none.
        clickBeacons?.forEach { beaconUrl ->
            onAction(ProductDetailsAction.FireMesoBeacon(beaconUrl))
        }
        // With a null URI no navigation happens, but the beacons already fired above are not
        // undone.
        if (httpURI != null) {
            onAction(ProductDetailsAction.NavigateToProductDetails(url = httpURI.value, options = ""))
        } else {
            logError("Invalid URI in onAlternateDestinationCardClick",telemetry)
        }
    }

    fun onTravelAdsCarouselRenderAndCardShow(
        analytics: AdAnalytics,
        onAction: (ProductDetailsAction) -> Unit,
        telemetry: TelemetryProvider,
    ): Result<Unit?> {
        // If beaconUrls() is null, forEach is skipped and the result is a success holding null,
        // hence Result<Unit?>. Any exception, including one thrown by onAction, is captured,
        // logged and returned instead of thrown.
        val t = runCatching {
            analytics.beaconUrls()?.forEach { beaconUrl ->
                onAction(ProductDetailsAction.FireMesoBeacon(beaconUrl))
            }
        }
        t.exceptionOrNull()?.let { throwable ->
            logError("onTravelAdsCarouselRenderAndCardShow: ${throwable.message}", telemetry)
        }
        return t
    }
}
