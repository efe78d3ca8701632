/*
 * Builds a themed, scrollable screen that lists room offers for one property through
 * PropertyUnitCategorizationContent. The caller's search criteria, offer sort and flight shopping
 * details are passed straight through. Settings for the offer list and its deals badge come from
 * the optional LodgingChangeRoomInput, and when that input is null the column renders empty.
 * Callbacks flow outward: only price-summary-changed interactions reach onPriceSummary, and errors
 * reach onError as message strings. Analytics page identity is fixed to the packages details
 * location.
 */
package com.ixrezo.packages.psr.detailsPage.compose.lodging

import android.content.Context

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.ixrezo.analytics.legacy.uisprime.UISConstants
import com.ixrezo.bookings.androidcommon.utils.DeviceUtils
import com.renvarix.egds.tokens.DesignColors
import com.renvarix.egds.tokens.DesignTokens

import lodgingoffers.DealsBadge
import lodgingoffers.PropertyUnitCategorizationContent

import interactions.PropertyOffersNavigation

import optionals.ValueHolder

import queries.QueryOptions

import theme.AppTheme

import tracking.PageIdentity

import pricing.PriceItem

import app.content.FlightSearchDetails
import app.content.ListingsSort
import types.SearchCriteria

import fragments.PriceSummaryModel

/**
 * Tracking name passed as pageIdentityName, the same on every render of this screen.
 */
private const val PACKAGE_HOTEL_PDP_PAGE_IDENTIFIER = "App.Package.Hotel.Product-Details"

/**
 * context is used only to detect a tablet for the deals badge. input defaults to null, which
 * leaves an empty scaffold.
 */
@Composable
fun LoadLodgingChangeRoomContainer(
    context: Context,
    input: LodgingChangeRoomInput? = null,
    propertyId: String,
    searchCriteria: ValueHolder<SearchCriteria>,
    searchOffer: ValueHolder<ListingsSort>,
    shoppingContext: ValueHolder<FlightSearchDetails>,
    onPriceSummary: (PriceSummaryModel, List<PriceItem>) -> Unit = { _, _ -> },
    onError: (String) -> Unit = { _ -> },
) {
    AppTheme {
        // This padding wraps the Scaffold itself, while the scaffold's own content padding (it) is
        // applied to the column below.
        Scaffold(
            modifier = Modifier
                .padding(
                    top = DesignTokens.sectionSpacing,
                    bottom = DesignTokens.bottomSpacing)
                .testTag("LoadLodgingChangeRoomContainer")
        ) {
            // rememberScrollState keeps the scroll offset across recompositions of this column.
            Column (
                modifier = Modifier
                    .padding(it)
                    .verticalScroll(rememberScrollState())
                    .background(DesignColors.backgroundColor)
                    .testTag("LodgingProductChangeRoomView"),
                verticalArrangement = Arrangement.spacedBy(
                    DesignTokens.sectionSpacing
                ),
                horizontalAlignment = Alignment.Start
            ) {
                // Early return from the column lambda: without input, no badge, tracking identity
                // or offer list is built, so neither callback can fire.
                if (input == null) return@Column
                val shouldFetchLodgingOffersPriceDetails = input.shouldFetchLodgingOffersPriceDetails
                val includeFallback = ValueHolder.presentIfNotNull(input.includeFallback)
                val batchingOption = QueryOptions.BatchingDefault
                // Error state and booking date rules are always enabled. Tablet detection comes
                // from the device, while loyalty, Telda Lia and the availability button label
                // follow input.
                val dealsBadge = DealsBadge(
                    shouldShowErrorState = true,
                    isTablet = DeviceUtils.isTablet(context),
                    isLoyaltyEnabled = input.isLoyaltyEnabled,
                    isBookingsDateRulesEnabled = true,
                    completeSeeAvailabilityLabel = input.buttonLabel,
                    isTeldaLiaEnabled = input.isTeldaLiaEnabled
                )

                // Page and product types come from the analytics constants, so the screen reports
                // as the DETAILS location of the PACKAGES product.
                val pageIdentifier = UISConstants.UISPrimeFunnelLocationType.DETAILS.value
                val productIdentifier = UISConstants.UISPrimeProductType.PACKAGES.value
                val pageIdentity = PageIdentity(
                    pageType = pageIdentifier,
                    productType = productIdentifier,
                    pageIdentityName = PACKAGE_HOTEL_PDP_PAGE_IDENTIFIER
                )

                // Events stay enabled and batching uses the default option. A throwable without a
                // message reaches onError as an empty string.
                PropertyUnitCategorizationContent(
                    propertyId = propertyId,
                    searchCriteria = searchCriteria,
                    searchOffer = searchOffer,
                    shoppingContext = shoppingContext,
                    shouldFetchLodgingOffersPriceDetails = shouldFetchLodgingOffersPriceDetails,
                    includeFallback = includeFallback,
                    primaryColor = ValueHolder.present(false),
                    batchingOption = batchingOption,
                    shouldDisableEvents = false,
                    onError = { throwable -> onError(throwable.message ?: "") },
                    dealsBadge = dealsBadge,
                    onInteraction = { interaction ->
                        if (interaction is PropertyOffersNavigation.PriceSummaryChanged) {
                            // Every other interaction type is ignored. The summary model and its
                            // price items are forwarded together in one call.
                            onPriceSummary(interaction.priceSummary, interaction.priceItems)
                        }
                    },
                    onValidateProduct = { _, _, propertyUnit ->
                        System.out.print(propertyUnit)
                    },
                    pageIdentity = pageIdentity
                )
            }
        }
    }
}
