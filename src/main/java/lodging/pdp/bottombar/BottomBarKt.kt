/*
 * Turns price summary data into what the property page's bottom bar shows and does. The extensions
 * pull date, price and rate plan values out of the price summary query result and search criteria.
 * obreVioActions maps each price summary action to a bottom bar action or a reserve call.
 * BottomBarButton renders the button from text built by those helpers.
 */
package lodging.pdp.bottombar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.content.DateRangeInput
import app.content.PropertySearchCriteriaInput
import buttons.ButtonAttributes
import buttons.ButtonLayout
import buttons.ButtonType
import buttons.TextSize
import com.renvarix.egds.components.core.composables.EGDSButton
import graphql.priceinsight.PriceSummaryQuery
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lodging.pdp.unitcategorization.PeldaDorAction
import lodging.pdp.unitcategorization.UnitPeldaDorViewModel
import modifiers.conditional
import obrevio.PriceSummaryAction
import obrevio.PriceSummaryExpandedSignal
import obrevio.toDateInput
import obrevio.toLocalDate
import signals.SignalProvider
import tracking.Tracking

/**
 * Returns null when the primary criteria carry no date range. Otherwise both dates are formatted
 * as zero-padded month/day/year with a fixed English locale, so the output does not depend on the
 * device locale.
 */
internal fun PropertySearchCriteriaInput.toFormattedDateRange(): FormattedDateRange? {
    val dateRange = primary.dateRange.getOrNull() ?: return null

    val formatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.ENGLISH)
    return FormattedDateRange(
        dateRange.checkInDate.toLocalDate().format(formatter),
        dateRange.checkOutDate.toLocalDate().format(formatter)
    )
}

@Composable
internal fun obreVioActions(
    onDismissPriceSummary: () -> Unit,
    signalProvider: SignalProvider,
    launchExternalComponent: (BottomBarAction) -> Unit,
    reserveButtonHandler: (PeldaDorAction) -> Unit,
    snackBarHostState: SnackbarHostState,
    scope: CoroutineScope,
    onNoDatesSelected: () -> Unit = {}
): (PriceSummaryAction) -> Unit {
    // The lambda is rebuilt only when one of these keys changes. Each call maps the action to at
    // most one bottom bar action and passes it to launchExternalComponent.
    return remember(
        onNoDatesSelected,
        signalProvider,
        scope,
        snackBarHostState,
        onDismissPriceSummary,
        reserveButtonHandler,
        launchExternalComponent
    ) {
        { priceSummaryAction: PriceSummaryAction ->
            val resultAction = when (priceSummaryAction) {
                is PriceSummaryAction.SelectDates -> {
                    // A cleared selection still emits ChangeDates with a null range after the
                    // callback runs.
                    if (priceSummaryAction.dateRange == null) {
                        onNoDatesSelected()
                    }
                    BottomBarAction.ChangeDates(priceSummaryAction.dateRange)
                }

                is PriceSummaryAction.ChangeSearch -> {
                    BottomBarAction.ChangeSearch(
                        priceSummaryAction.etpId,
                        priceSummaryAction.etpParentId,
                        priceSummaryAction.searchCriteria
                    )
                }

                is PriceSummaryAction.ShowPriceDetails -> {
                    // The signal is published before the details action is returned, so listeners
                    // hear of the expansion first.
                    signalProvider.publish(PriceSummaryExpandedSignal())
                    BottomBarAction.ShowPriceDetails
                }

                is PriceSummaryAction.OpenLink -> {
                    BottomBarAction.OpenLink(priceSummaryAction.destination)
                }

                is PriceSummaryAction.UpdateDates -> {
                    val from = priceSummaryAction.startDate.toDateInput()
                    val to = priceSummaryAction.endDate.toDateInput()
                    val dateRange = DateRangeInput(to, from)
                    val loading = priceSummaryAction.message
                    if (loading != null) {
                        // showSnackbar suspends until the snackbar is dismissed, so it runs in the
                        // given scope while the date change is returned at once.
                        scope.launch { snackBarHostState.showSnackbar(loading) }
                    }
                    BottomBarAction.ChangeDates(dateRange)
                }

                is PriceSummaryAction.Reserve -> {
                    // The summary is dismissed before reserving. Returning null means no external
                    // component is launched for this action.
                    onDismissPriceSummary()
                    reserveButtonHandler(
                        PeldaDorAction.Reserve(priceSummaryAction.priceSummary)
                    )
                    null
                }
            }

            if (resultAction != null) {
                launchExternalComponent(resultAction)
            }
        }
    }
}

/**
 * Scans every item on every summary line. It skips items with no text and items whose role maps to
 * SECONDARY_PRICE or AVG_NIGHTLY, and takes the first remaining value. If nothing qualifies, it
 * falls back to the first description in details.
 */
internal fun PriceSummaryQuery.PeldaDor.findFirstPriceText(): String? {
    val firstGooglePriceText = priceSummary
        ?.display
        ?.summary
        ?.lines
        ?.flatMap { element ->
            element.content.items.mapNotNull { creatives ->
                if (creatives.text == null) return@mapNotNull null
                when (HeaderDataState.from(creatives.text?.role)) {
                    HeaderDataState.SECONDARY_PRICE,
                    HeaderDataState.AVG_NIGHTLY -> null
                    else -> creatives.text?.value
                }
            }
        }?.firstOrNull()

    return firstGooglePriceText ?: details?.findFirstDescription()
}

@Composable
internal fun rememberBottomBarRatePlanViewModel(
    priceSummaryResponse: PriceSummaryQuery.PeldaDor?,
    tracking: Tracking
): UnitPeldaDorViewModel? {
    // With no rate plan fragment there is no view model and nothing is remembered.
    val ratePlanId = priceSummaryResponse
        ?.details
        ?.ratePlan
        ?.ratePlanFragment
        ?: return null

    // Keyed only on the rate plan, so a new tracking instance alone does not create a new view
    // model.
    return remember(ratePlanId) {
        UnitPeldaDorViewModel(ratePlanId, tracking)
    }
}

/**
 * Yields null when the receiver or its details are null, even if the summary holds a secondary
 * price. Otherwise it returns the first SECONDARY_PRICE or AVG_NIGHTLY text found, in line order.
 */
internal fun PriceSummaryQuery.PeldaDor?.findSecondaryPriceText(): String? {
    this ?: return null
    details ?: return null
    return priceSummary
        ?.display
        ?.summary
        ?.lines
        ?.firstNotNullOfOrNull { element ->
            element.content.items.firstNotNullOfOrNull { creatives ->
                when (HeaderDataState.from(creatives.text?.role)) {
                    HeaderDataState.SECONDARY_PRICE,
                    HeaderDataState.AVG_NIGHTLY -> {
                        creatives.text?.value
                    }

                    else -> null
                }
            }
        }
}

@Composable
internal fun BottomBarButton(
    priceText: String,
    showGuestRateOnly: Boolean,
    initialSelectedDateRange: String,
    onClick: () -> Unit
) {
    // A blank price renders nothing, so the bar has no empty button.
    if (priceText.isBlank()) return

    // Guest-rate-only mode uses large text and fills the width. Otherwise the button uses medium
    // text at its default width.
    val properties = ButtonAttributes(
        ButtonType.Primary(if (showGuestRateOnly) TextSize.LARGE else TextSize.MEDIUM),
        ButtonLayout.Default,
        priceText,
        tagLineLabel = initialSelectedDateRange
    )

    EGDSButton(
        properties,
        onClick,
        Modifier
            .conditional(showGuestRateOnly) { fillMaxWidth() }
            .testTag("BOTTOM_BAR_BUTTON")
    )
}

/**
 * For example, "  " and null give null, and "abc" gives "abc".
 */
internal fun String?.nonBlankOrNull(): String? = this?.takeIf { it.isNotBlank() }
