/*
 * Renders the lodging page's bottom bar as either a collapsed bar or an expanded bar on a themed
 * surface. It picks one price summary, preferring the PeldaDor one over the one passed in
 * directly. It sends an impression event keyed by impressionKey. On every composition it passes
 * the view model, filter, search and product inputs to BottomBarStateHandler before it chooses a
 * layout. The collapsed layout can only appear when a price summary was found.
 */
package lodging.pdp.bottombar

import analytics.BottomBarTracking
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import com.apollographql.apollo3.api.Optional
import fragments.PriceSummaryModel
import lodging.pdp.unitcategorization.PeldaDorAction
import lodging.pdp.unitcategorization.UnitPeldaDorViewModel
import providers.LocalTrackingProvider
import queries.PropertyPriceQuery
import templates.LodgingTemplate
import app.content.FilterOption
import app.content.FlightSearchDetails
import app.content.ProductIdentifier

@Composable
fun BottomBar(
    title: String?,
    subtitle: String?,
    buttonLabel: String,
    priceSummary: PriceSummaryModel?,
    peldaDor: UnitPeldaDorViewModel? = null,
    reserveButtonHandler: (PeldaDorAction) -> Unit,
    checkAvailabilityButtonHandler: () -> Unit,
    modifier: Modifier = Modifier,
    secondaryLabel: String? = null,
    buttonEnabled: Boolean = true,
    message: String? = null,
    showLoading: Boolean = false,
    datesSelected: Boolean,
    onEvent: (BottomBarAction) -> Unit = {},
    buttonStyle: BottomBarStyle? = null,
    showDisclaimer: Boolean = false,
    lodgingTemplate: LodgingTemplate,
    priceDetails: PropertyPriceQuery.PriceSummary?,
    filterOptions: Optional<FilterOption> = Optional.absent(),
    impressionKey: String = "",
    searchDetails: Optional<FlightSearchDetails> = Optional.absent(),
    productIdentifier: Optional<ProductIdentifier> = Optional.absent(),
    onCollapsedButtonClick: () -> Unit = {},
    bottomBarViewModel: BottomBarViewModel
) {
    val tracking = LocalTrackingProvider.current.tracking
    // Offers data takes precedence over the price summary passed in directly
    val resolvedPriceSummary = peldaDor?.priceSummary ?: priceSummary

    // The effect restarts only when impressionKey changes, so recompositions don't send the
    // impression again; with the default empty key it fires once each time the bar enters
    // composition.
    LaunchedEffect(impressionKey) {
        BottomBarTracking.trackImpression(tracking)
    }

    // True if either title or message has text, so a null title with an empty message gives false;
    // this value sets both the background colour and the expanded content.
    val hasMessage = !title.isNullOrEmpty() || !message.isNullOrEmpty()

    BottomBarStateHandler(
        bottomBarViewModel,
        peldaDor,
        impressionKey,
        filterOptions,
        searchDetails,
        productIdentifier,
        datesSelected,
        reserveButtonHandler,
        onEvent
    )

    // isCollapsedBottomBar is asked only when a price summary exists; without one the expanded bar
    // is always shown.
    val showCollapsed = if (resolvedPriceSummary != null) isCollapsedBottomBar() else false

    if (showCollapsed) {
        // The collapsed bar gets only the nested priceSummary of priceDetails, while the expanded
        // bar receives the whole priceDetails.
        CollapsedBottomBar(
            resolvedPriceSummary,
            priceDetails?.priceSummary,
            peldaDor,
            buttonLabel,
            checkAvailabilityButtonHandler,
            showLoading,
            buttonStyle,
            onEvent,
            onCollapsedButtonClick,
            { bottomBarViewModel.onCollapsedBarClick() }
        )
    } else {
        val isDarkTheme = isSystemInDarkTheme()
        Surface(
            modifier = modifier.semantics { isTraversalGroup = true },
            color = bottomBarBackgroundColor(hasMessage, isDarkTheme)
        ) {
            ExpandedBottomBarContent(
                resolvedPriceSummary,
                buttonEnabled,
                datesSelected,
                reserveButtonHandler,
                priceDetails,
                title,
                subtitle,
                message,
                showDisclaimer,
                lodgingTemplate,
                hasMessage,
                buttonLabel,
                secondaryLabel,
                showLoading,
                checkAvailabilityButtonHandler
            )
        }
    }
}
