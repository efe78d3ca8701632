/*
 * Renders the lodging search-results list as one search-results component. Each composition reads
 * the search input and properties state from the params, derives quick-filter state and a listing
 * config from them, then stacks an optional quick-filters bar above the listing in a column.
 * Lodging cards get the injected quataToMojoProvider through LocalLodgingCardMojoProvider. Card
 * interactions flow back to the caller's onAction through mapListInteractionToContainer, and the
 * listing's interstitial callback reports InterstitialFinished. Whether a package type is present
 * picks between packages and hotels behaviour for both the bar and the analytics page identity.
 */
package com.ixrezo.productsearchresults.presentation.components.lodging

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex

import com.ixrezo.analytics.legacy.uisprime.UISConstants
import com.ixrezo.bookings.androidcommon.config.ProductFlavourFeatureConfig
import com.ixrezo.bookings.androidcommon.utils.DeviceTypeProvider
import com.ixrezo.bookings.lodging.mojo.provider.QuataToMojoProvider
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.data.toPackageType
import com.ixrezo.productsearchresults.data.UniversalPropertiesInputState
import com.ixrezo.productsearchresults.data.UniversalPropertiesState
import com.ixrezo.productsearchresults.data.getLodgingPropertiesInputState
import com.ixrezo.productsearchresults.presentation.ProductSearchResultsAction
import com.ixrezo.productsearchresults.presentation.components.ProductSearchResultsQuickFiltersBar
import com.ixrezo.productsearchresults.presentation.components.mapListInteractionToContainer
import com.ixrezo.productsearchresults.template.ProductSearchResultsParams
import com.ixrezo.productsearchresults.template.SearchResultsComponent
import com.ixrezo.productsearchresults.template.SearchResultsComponentId

import shared.LocalLodgingCardMojoProvider
import shared.useContextInput

import fensarix.CardModel

import lodginglisting.LodgingListing
import lodginglisting.SearchResultsConfig

import notificationmodel.TrackingPermission
import app.content.TripType

import quickfilters.QuickFiltersState

import pc.w0_2

import analytics.PageIdentity

/**
 * The constructor dependencies are read only when building the listing config and when providing
 * the card provider, so the class keeps no state of its own between compositions.
 */
class LodgingListSearchResults(private val tnLEvaluator: TnLEvaluator,
                               private val productFlavourFeatureConfig: ProductFlavourFeatureConfig,
                               private val deviceTypeProvider: DeviceTypeProvider,
                               private val quataToMojoProvider: QuataToMojoProvider) : SearchResultsComponent() {

    override val identifier: SearchResultsComponentId get() = SearchResultsComponentId.LODGING_LIST_VIEW

    /**
     * Always true, so this class never disables itself.
     */
    override val isEnabled: Boolean get() = true

    @Composable
    override fun ComponentView(modifier: Modifier,
                               stateParams: ProductSearchResultsParams,
                               enabled: Boolean,
                               onAction: (ProductSearchResultsAction) -> Unit) {
        // These casts throw if the params hold any other state types, so the component requires
        // universal properties input and properties states.
        val inputState = stateParams.searchParamsState.value as UniversalPropertiesInputState
        val packageType = inputState.searchParams.toPackageType()
        // Keyed on the input state instance, so a new search input rebuilds the quick filters from
        // its search params and drops edits made locally by clearQueryTriggeredBy. The same
        // instance keeps the state across recompositions.
        val quickFiltersState = remember(inputState) {
            mutableStateOf(getLodgingPropertiesInputState(inputState.searchParams))
        }
        // A null package type maps to -1 so that it never shares a key with a real trip type. For
        // example, switching from hotels-only to a package search rebuilds the config with the
        // packages page identity.
        val searchResultsConfig = remember(packageType?.ordinal ?: -1) {
            getSearchResultsConfig(packageType)
        }
        val propertyState = stateParams.propertiesState.value as UniversalPropertiesState
        val context = useContextInput()
        // With privacy tracking enabled, en_US requests are marked as trackable
        val contextInput = if (propertyState.isPrivacyTrackingEnable && context.locale == "en_US") {
            context.copy(tracking = w0_2.c_2(TrackingPermission.CAN_TRACK))
        } else context
        val view = LocalView.current
        val isInterstitialFinished = (stateParams.propertiesState.value as UniversalPropertiesState).isInterstitialPackagesFinished
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Packages show the quick filters only once the interstitial has finished
            if (packageType == null || isInterstitialFinished) {
                // The bar receives a snapshot of the current quick-filter value. Its changes
                // travel out through onAction rather than writing to this state.
                ProductSearchResultsQuickFiltersBar(
                    quickFiltersState.value,
                    false,
                    { null },
                    onAction
                )
            }
            // The provider is scoped to the listing only, so the quick-filters bar does not see
            // it.
            CompositionLocalProvider(
                LocalLodgingCardMojoProvider provides quataToMojoProvider
            ) {
                LodgingListing(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("LodgingListSearchResults_test_tag")
                        .semantics {
                            // The listing forms one accessibility traversal group, ordered by
                            // index 2 relative to its sibling nodes' traversal indices.
                            isTraversalGroup = true
                            traversalIndex = 2f
                        },
                    contextInput = contextInput,
                    quickFiltersState = quickFiltersState,
                    showUSFTCLoadingScreen = (stateParams.propertiesState.value as UniversalPropertiesState).showUSFTCLoadingScreen,
                    searchResultsConfig = searchResultsConfig,
                    onInteraction = {
                        if (it is CardModel.TriggerQuery) {
                            // The quick-filter state is updated before the interaction is
                            // forwarded. The container therefore acts after the local state has
                            // already changed.
                            quickFiltersState.clearQueryTriggeredBy()
                        }
                        mapListInteractionToContainer(view, it, onAction)
                    },
                    onInterstitialFinished = {
                        onAction(ProductSearchResultsAction.InterstitialFinished)
                    },
                    loadingContent = {}
                )
            }
        }
    }

    /**
     * Only attachRecInput inside flightSearchDetails is replaced. If flightSearchDetails is null
     * it stays null, but the value is still reassigned.
     */
    private fun MutableState<QuickFiltersState>.clearQueryTriggeredBy() {
        value = value.copy(flightSearchDetails = value.flightSearchDetails?.copy(attachRecInput = w0_2.a()))
    }

    /**
     * Page sizes come from the flavour's hotel settings provider, which is built from the
     * evaluator and device type. Sorting is always on, and any non-null package type yields the
     * packages page identity.
     */
    private fun getSearchResultsConfig(packageType: TripType?): SearchResultsConfig {
        return SearchResultsConfig(
            packageType = packageType,
            vrBrand = productFlavourFeatureConfig.isVrBrand(),
            searchPageSize = productFlavourFeatureConfig.hotelSettingsProvider(tnLEvaluator, deviceTypeProvider).getSearchPageSize(0, false),
            dividedPageSizeConfig = productFlavourFeatureConfig.hotelSettingsProvider(tnLEvaluator, deviceTypeProvider).getDividedPageSizeConfig(),
            pageIdentity = getPageIdentity(packageType != null),
            sortEnabled = true,
        )
    }

    /**
     * Both identities share the search funnel location type and differ only in product type and
     * page name.
     */
    private fun getPageIdentity(isPackages: Boolean): PageIdentity {
        return if (isPackages) {
            PageIdentity(
                locationType = UISConstants.UISPrimeFunnelLocationType.SEARCH.value,
                productType = UISConstants.UISPrimeProductType.PACKAGES.value,
                page = "App.Packages.Search-Results"
            )
        } else {
            PageIdentity(
                locationType = UISConstants.UISPrimeFunnelLocationType.SEARCH.value,
                productType = UISConstants.UISPrimeProductType.HOTELS.value,
                page = "App.Hotel.Search-Results"
            )
        }
    }
}
