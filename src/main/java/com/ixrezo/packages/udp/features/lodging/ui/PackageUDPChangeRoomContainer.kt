/*
 * Builds the Compose view for changing a package's room. A Scaffold inside AncillaryCardContent
 * holds a scrolling column, and that column renders PropertyUnitCategorizationContent for the
 * given property. The caller's search criteria, offer and shopping context are passed through
 * unchanged. Flags read from LodgingChangeRoomInput control offer-price fetching, fallback
 * inclusion and the badge. Results leave only through the onSummaryChanged and onError callbacks;
 * a success is only logged.
 */
package com.ixrezo.packages.udp.features.lodging.ui

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.ui.items.AncillaryCardContent
import cachepolicy.QueryOptions
import com.ixrezo.analytics.legacy.uisprime.UISConstants
import com.ixrezo.bookings.androidcommon.utils.DeviceUtils
import com.renvarix.egds.tokens.AncillaryRequest
import com.renvarix.egds.tokens.DesignTokens
import flights.FlightsQueries
import fragments.PriceSummaryModel
import inputs.PropertySearchCriteriaInput
import inputs.SearchOfferInput
import inputs.ShoppingContextInput
import logging.Logger2
import optionals.AttachRecInputMapper
import pagecontext.PageIdentity
import peldador.PeldaDorNavigation
import propertyunits.DealsBadge
import propertyunits.PropertyUnitCategorizationContent

/**
 * Sent as the PageIdentity identifier, paired with the DETAILS funnel location and the PACKAGES
 * product type, so the embedded content reports itself as the package hotel details page.
 */
private const val PACKAGE_HOTEL_PDP_PAGE_IDENTIFIER = "App.Package.Hotel.Product-Details"

/*
* PackageUDPChangeRoomContainer shows the room selection of a package's property so the room can be changed.
*
* The param input can be null leading to empty screen.
*/
@Composable
fun PackageUDPChangeRoomContainer(
    context: Context,
    input: LodgingChangeRoomInput? = null,
    propertyId: String,
    searchCriteria: AttachRecInputMapper<PropertySearchCriteriaInput>,
    searchOffer: AttachRecInputMapper<SearchOfferInput>,
    shoppingContext: AttachRecInputMapper<ShoppingContextInput>,
    onSummaryChanged: (PriceSummaryModel, List<FlightsQueries>) -> Unit = { _, _ -> },
    onError: (String) -> Unit = {},
) {
    // The whole Scaffold is passed as the trailing content lambda of AncillaryCardContent.
    AncillaryCardContent {
        // The outer modifier adds design-token spacing above and below. The paddingValues that the
        // Scaffold hands to its content are applied to the column so the content keeps clear of
        // the Scaffold's slot areas.
        Scaffold(
            modifier = Modifier
                .padding(top = DesignTokens.contentSpacing, bottom = DesignTokens.bottomSpacing)
                .testTag("LoadLodgingChangeRoomContainer")
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .background(AncillaryRequest.surface)
                    .testTag("LodgingProductChangeRoomView"),
                verticalArrangement = Arrangement.spacedBy(DesignTokens.contentSpacing),
                horizontalAlignment = Alignment.Start,
            ) {
                // Every flag below is read from input, so the property content is only composed
                // when input exists. Without it, the padded, scrolling column stays on screen but
                // has no children.
                if(input != null) {
                    // Several options are fixed here: the attach-recommendation config is always
                    // false, and oneKeyEnabled and isLayoutChange are always true. The tablet flag
                    // is taken from the context at each composition. For a favorite-reload
                    // failure, the message goes to onError, and a null message becomes an empty
                    // string. onSuccess ignores its first two arguments and only logs the property
                    // unit.
                    PropertyUnitCategorizationContent(
                        propertyId = propertyId,
                        searchCriteria = searchCriteria,
                        searchOffer = searchOffer,
                        shoppingContext = shoppingContext,
                        fetchRoomRecommendations = input.shouldFetchLodgingOffersPriceDetails,
                        includeFallback = AttachRecInputMapper.holder(input.includeFallback),
                        attachRecsConfig = AttachRecInputMapper.config(false),
                        batching = QueryOptions.BatchingDefault,
                        onReloadOnFavoriteChanged = { onError(it.message ?: "") },
                        badgeData = DealsBadge(
                            oneKeyEnabled = true,
                            isTablet = DeviceUtils.isTablet(context),
                            isLoyaltyEnabled = input.isLoyaltyEnabled,
                            isLayoutChange = true,
                            buttonLabel = input.buttonLabel,
                            isTeldaLiaEnabled = input.isTeldaLiaEnabled
                        ),
                        onSummaryChanged = { summary ->
                            if (summary is PeldaDorNavigation.Summary) {
                                // Only Summary navigation events reach the caller; any other
                                // PeldaDorNavigation kind is dropped here, so
                                // onSummaryChanged never fires for it.
                                onSummaryChanged(summary.summary(), summary.flights())
                            }
                        },
                        onSuccess = { _, _, propertyUnit ->
                            Logger2.log(
                                "PackageUDPChangeRoomContainer - onSuccess: $propertyUnit"
                            )
                        },
                        pageId = PageIdentity(
                            location = UISConstants.UISPrimeFunnelLocationType.DETAILS.value,
                            product = UISConstants.UISPrimeProductType.PACKAGES.value,
                            identifier = PACKAGE_HOTEL_PDP_PAGE_IDENTIFIER,
                        )
                    )
                }
            }
        }
    }
}
