/*
 * Renders the recommendations carousel on the product details page and turns its discovery
 * interactions into ProductDetailsAction values and tracking calls. ComponentView takes the
 * product identifier from the input state, builds one remembered listener and hands both to the
 * carousel. Each interaction then goes through discoveryInteractionHandler. Card clicks go to
 * onDiscoveryCardClick and then handleAnalytics. Analytics and impression events go to
 * handleAnalytics alone, and compare-table events become a navigation action.
 */
package com.ixrezo.productdetails.presentation.components.intelligentRecommendations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.providers.SharedProviders
import discoveryinteraction.ComposableLambdas
import com.bex.graphqlmodels.egds.fragment.HttpURI
import com.ixrezo.productdetails.data.UniversalDetailsInputState
import com.ixrezo.productdetails.data.UniversalDetailsState
import com.ixrezo.productdetails.data.getProductIdentifierInput
import com.ixrezo.productdetails.presentation.ProductDetailsAction
import com.ixrezo.productdetails.presentation.pdpContainerComponentHorizontalPadding
import com.ixrezo.productdetails.presentation.pdpContainerComponentTopPadding
import com.ixrezo.productdetails.template.ProductDetailsComponent
import com.ixrezo.productdetails.template.ProductDetailsComponentId
import analytics.Tracking
import choreography.ChoreographyConfig
import recommendations.IntelligentRecommendationsCarousel
import discovery.DiscoveryClientSideAnalytics

class IntelligentRecommendationsCarouselComponent : ProductDetailsComponent() {
    override val identifier: ProductDetailsComponentId
        get() = ProductDetailsComponentId.INTELLIGENT_RECOMMENDATIONS_CAROUSEL
    override val isEnabled = true

    @Composable
    override fun ComponentView(
        modifier: Modifier,
        detailsState: State<UniversalDetailsState>,
        detailsParamState: State<UniversalDetailsInputState>,
        choreographyConfig: ChoreographyConfig,
        onAction: (ProductDetailsAction) -> Unit
    ) {
        // Reading the State value here makes the component recompose when the input state changes,
        // so the carousel always gets the current identifier.
        val offerToken = getProductIdentifierInput(detailsParamState.value)
        val trackingProvider = SharedProviders.trackingProvider.current
        val tracking = trackingProvider.tracking
        // remember has no keys, so the same listener is kept across recompositions and keeps the
        // onAction and tracking captured on the first composition.
        val composablePurchasePointChangeListener = remember {
            { discoveryInteraction: ComposableLambdas ->
                discoveryInteractionHandler(
                    discoveryInteraction = discoveryInteraction,
                    onAction = onAction,
                    tracking = tracking
                )
            }
        }

        IntelligentRecommendationsCarousel(
            productIdentifierInput = offerToken,
            discoveryInteractionListener = composablePurchasePointChangeListener,
            modifier = Modifier
                .testTag("IntelliRecsCarousel")
                .pdpContainerComponentTopPadding()
                .pdpContainerComponentHorizontalPadding(),
            choreographyConfig = choreographyConfig
        )
    }

    /**
     * Holds no Compose state, so it can be called directly with any interaction. Interaction kinds
     * that no branch matches fall into the empty else and do nothing.
     */
    fun discoveryInteractionHandler(
        discoveryInteraction: ComposableLambdas,
        onAction: (ProductDetailsAction) -> Unit,
        tracking: Tracking
    ) {
        when (discoveryInteraction) {
            is ComposableLambdas.CardClick -> {
                // Navigation runs before the click is tracked. A null card URI skips navigation,
                // but the click analytics are still sent.
                onDiscoveryCardClick(
                    discoveryInteraction.card().discoveryCard().cardLink().link().uri(),
                    onAction
                )
                handleAnalytics(
                    tracking,
                    discoveryInteraction.card().discoveryCard().clickAnalytics().discoveryClientSideAnalytics()
                )
            }
            is ComposableLambdas.Analytics -> {
                // Analytics events may carry no payload, and then nothing is tracked. Impressions
                // below pass their payload straight through.
                discoveryInteraction.analytics()?.let { handleAnalytics(tracking, it) }
            }
            is ComposableLambdas.Impression -> {
                handleAnalytics(tracking, discoveryInteraction.analytics())
            }
            is ComposableLambdas.CompareTable -> {
                onAction(ProductDetailsAction.NavigateToCompareTableScreen(data = discoveryInteraction.data()))
            }
            else -> {
                // Other Discovery actions are not supported in Intelligent Recommandations Carousel.
            }
        }
    }

    /**
     * Only the URI's value is used, and recommendation cards never attach an omni tracking
     * payload.
     */
    fun onDiscoveryCardClick(uri: HttpURI?, onAction: (ProductDetailsAction) -> Unit) {
        uri?.let {
            onAction(
                ProductDetailsAction.NavigateToProductDetails(
                    productDetailsUrl = it.value,
                    omniTrackingPayload = null
                )
            )
        }
    }

    fun handleAnalytics(
        tracking: Tracking,
        discoveryClientSideAnalytics: DiscoveryClientSideAnalytics
    ) {
        // The event type is optional. When it is absent, the action passed to track is null, while
        // the referrer id and link name are still sent.
        val browseContext = discoveryClientSideAnalytics.eventType()
        val action = browseContext?.rawValue()
        tracking.track(discoveryClientSideAnalytics.referrerId(), discoveryClientSideAnalytics.linkName(), action)
    }
}
