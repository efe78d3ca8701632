/*
 * Builds the pieces of a lodging bottom bar: a full-screen overlay that swallows taps, a content
 * builder that turns price, calendar and rate-plan inputs into the argument list of
 * BottomBarLayout, a secondary row with the rate plan and an optional reassurance text, and a
 * wrapper that can slide content in and out. State is shared through MutableState values passed in
 * by the caller. The rate-plan visibility flag is only ever set to true here, and the selected
 * rate plan is written by handleRatePlanSelected and reset to null by clearSelectedRatePlan.
 * Rate-plan actions from the UI are reduced to one String? callback that receives either a link
 * URL or null.
 */
package lodging.pdp.bottombar

import lodging.pdp.bottombar.BottomBarAction
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.testTag
import app.content.ContextInput2
import apitypes.SearchCriteria
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import common.ValueHolder
import display.DisplayEvent
import emitter.EventEmitter
import entrypoint.SharedEntryPoint
import lodging.pdp.unitcategorization.PeldaDorAction
import lodging.pdp.unitcategorization.UnitPeldaDorViewModel
import pricing.PriceInsightData
import soldaza.SoldaZaFAB
import rateplan.PriceSummaryModel
import textstyle.TextVariant
import tracking.PageContext

/**
 * Only ever sets the shared flag to true and never back to false.
 */
fun markVisible(visibleState: MutableState<Boolean>, event: DisplayEvent) {
    visibleState.value = true
}

/**
 * Fills all available space with the given color and takes every press, so anything drawn
 * underneath gets no taps while the overlay is shown.
 */
@Composable
fun ClickableOverlay(
    color: Color
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                awaitEachGesture {
                    // With requireUnconsumed set to false, a press is caught even if another
                    // handler has already consumed it.
                    val down = awaitFirstDown(requireUnconsumed = false)
                    // Consumes the event so that content beneath the overlay does not receive it.
                    down.consume()
                    // The up is consumed as well; on cancellation the wait returns null and the
                    // safe call skips consuming.
                    waitForUpOrCancellation()?.consume()
                }
            }
            .background(color),
    )
}

/**
 * Derives display values from its inputs and hands them, with three newly built callbacks, to
 * BottomBarLayout.
 */
@Composable
fun BottomBarContent(
    priceLineItem: PriceInsightData.PriceLine,
    tripSummaryActionHandler: ActionHandler2,
    calendarDataStore: ValueHolder<SearchCriteria>,
    priceInfo: PriceInsightData.PriceInfo?,
    priceInfoTestTag: String,
    ratePlan: PriceSummaryModel?,
    viewModel: UnitPeldaDorViewModel,
    onRatePlanAction: (String?) -> Unit,
    modifier: Modifier,
    priceLocalizeTestTag: String,
    priceInfoVisible: Boolean,
    totalPriceLocalizeVisible: Boolean,
    onEdit: () -> Unit,
    editButtonVisible: Boolean,
    defaultEmitter: BottomBarAction,
    dialogText: String,
    lineItemSelected: ValueHolder<*>,
    lineItemDetails: ValueHolder<*>,
    settings: BottomBarSettings,
    ratePlanVisible: MutableState<Boolean>
) {
    val rawPrice = priceLineItem.rawPrice()
    // The price is passed only when priceInfoVisible is true and a raw price exists; with
    // priceInfoVisible false it is null even when rawPrice has a value.
    val formattedPrice = if (rawPrice != null && priceInfoVisible) rawPrice else null
    val localizedLine = priceLineItem.localizedLine()
    val expectedLine = priceLineItem.expectedLocalizedLine()
    // Only the expected line is gated by priceInfoVisible; localizedLine is passed whatever that
    // flag is.
    val localizedLineExpected = if (priceInfoVisible) expectedLine else null

    val context = tripSummaryActionHandler.isActive()

    val checkInSharedKey = calendarDataStore.getOrNull()

    // When the holder has no search criteria, dateSelectorCriteria is null.
    val dateSelectorCriteria = checkInSharedKey?.toDateSelection()

    val disabledCheckInContext = priceInfo?.details

    // A Link action forwards its url; every other action forwards null, which is the same call
    // onRatePlanCleared makes.
    val onRatePlanActionHandler = { action: PeldaDorAction ->
        when (action) {
            is PeldaDorAction.Link -> onRatePlanAction(action.url)
            else -> onRatePlanAction(null)
        }
    }

    val onRatePlanCleared = { onRatePlanAction(null) }

    val onShowRatePlan = { ratePlanVisible.value = true }

    // Arguments are positional, so their order must match the layout's parameter list; swapping
    // two parameters of the same type would still compile. Both the raw calendarDataStore and the
    // derived dateSelectorCriteria are passed, and ratePlanVisible is reachable only through
    // onShowRatePlan.
    BottomBarLayout(
        formattedPrice,
        localizedLine,
        priceInfoTestTag,
        ratePlan,
        viewModel,
        onRatePlanActionHandler,
        onRatePlanCleared,
        modifier,
        priceLocalizeTestTag,
        priceInfoVisible,
        localizedLineExpected,
        totalPriceLocalizeVisible,
        context,
        onEdit,
        dateSelectorCriteria,
        editButtonVisible,
        defaultEmitter,
        disabledCheckInContext,
        calendarDataStore,
        dialogText,
        lineItemSelected,
        lineItemDetails,
        onShowRatePlan,
        settings
    )
}

@Composable
fun ExpertButton(
    onClick: () -> Unit
) {
    // Passes an empty Modifier, so the button gets no extra size or placement from this call.
    SoldaZaFAB(Modifier, onClick)
}

@Composable
fun SecondaryBottomBarRow(
    modifier: Modifier = Modifier,
    ratePlan: PriceSummaryModel?,
    skipHiding: Boolean,
    onRatePlanAction: (PeldaDorAction) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Spacer(
            Modifier
                .width(DesignTokens.spacingSmall)
                .testTag("BottomBarPriceRatePlan")
        )

        // Sits after a fixed small leading gap.
        PriceRatePlan(ratePlan, onRatePlanAction, skipHiding)

        // The weighted spacer takes the remaining width, so any reassurance text is pushed to the
        // end of the row.
        Spacer(Modifier.weight(1f))

        val reassuranceMessage = ratePlan?.reassurance?.message
        // The text appears only when the rate plan, its reassurance and that reassurance's message
        // are all non-null.
        if (reassuranceMessage != null) {
            val reassuranceModifier = Modifier.testTag("LodgingBottomBarReassuranceText")
            Text(
                reassuranceMessage.text,
                TextVariant.Standard(textAlign = t2.j_2.b.b()),
                reassuranceModifier
            )
        }
    }
}

/**
 * The link, null or not, is wrapped unchanged in a LinkClicked event.
 */
fun emitLinkClicked(onEvent: (BottomBarEvent) -> Unit, link: String?) {
    onEvent(BottomBarEvent.LinkClicked(link))
}

@Composable
fun VisibilityWrapper(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    isAnimated: Boolean,
    content: @Composable () -> Unit
) {
    // When animated, the content slides up from below by its own full height on entry and slides
    // down by the same amount on exit.
    if (isAnimated) {
        AnimatedVisibility(
            visible = isVisible,
            modifier = modifier.testTag("AnimatedVisibility"),
            enter = slideInVertically { it },
            exit = slideOutVertically { it }
        ) {
            AnimatedVisibilityContent(content, this)
        }
    } else {
        // Without animation the content is always shown.
        Box(modifier) {
            content()
        }
    }
}

/**
 * Forwards every argument except the selection state to onRatePlanSelected, placing ratePlan
 * before translationType in that call.
 */
fun handleRatePlanSelected(
    entryPoint: SharedEntryPoint,
    priceSection: PriceInsightData.PriceSection,
    pageContext: PageContext,
    shareEmitterKey: String,
    actionHandler: ActionHandler2,
    weeklyCheckInDatePickerVisible: Boolean,
    eventEmitter: EventEmitter,
    contextInput: ContextInput2,
    onEvent: (BottomBarEvent) -> Unit,
    telemetryProvider: TelemetryProvider,
    selectedRatePlanState: MutableState<PriceSummaryModel?>,
    translationType: Boolean,
    ratePlan: PriceSummaryModel
) {
    // If this call throws, the next line is not reached and the selection is not recorded.
    onRatePlanSelected(
        entryPoint,
        priceSection,
        pageContext,
        shareEmitterKey,
        actionHandler,
        weeklyCheckInDatePickerVisible,
        eventEmitter,
        contextInput,
        onEvent,
        telemetryProvider,
        ratePlan,
        translationType
    )
    // The stored selection is set to the chosen plan after a pick is handled; clearing it is
    // left to clearSelectedRatePlan.
    setSelectedRatePlan(selectedRatePlanState, ratePlan)
}

/**
 * Resets the stored selection to null through the same setter used when a plan is chosen.
 */
fun clearSelectedRatePlan(selectedRatePlanState: MutableState<PriceSummaryModel?>) {
    setSelectedRatePlan(selectedRatePlanState, null)
}
