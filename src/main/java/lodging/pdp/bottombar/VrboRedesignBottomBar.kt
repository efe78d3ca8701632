/*
 * Draws a sticky bottom bar for a lodging details page: a rounded, elevated surface whose row
 * holds a left column with the price summary and a secondary pill, and a right column with the
 * primary button. The top composable resolves its price data, preferring viewModel over the
 * passed-in fragments, and hands it down to the private helpers. A price-block experiment flag,
 * read from LocalExperimentProvider, switches the pill between a date range and "see details" and
 * switches the reserve button between opening the price summary and tracking then launching an
 * external component. Button semantics are replaced as a whole so accessibility services get one
 * label and one click path.
 */
package lodging.pdp.bottombar

import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag

import com.eg.zenlatro.lodgingpdp.R as LodgingPdpR
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSPill
import com.renvarix.egds.tokens.EGDSColor
import com.renvarix.egds.tokens.EGDSDimension
import com.renvarix.egds.tokens.R

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

import analytics.trackAnalyticsEvent
import button.ButtonAttributes
import button.ButtonLayout
import button.ButtonSize
import button.ButtonType
import experiments.isPriceBlockExperimentEnabled
import fragments.PriceSummaryFragment
import fragments.PriceSummaryInfoFragment
import locals.LocalExperimentProvider
import locals.LocalTracking
import pdpdata.PriceDetails
import pill.PillSize
import pill.PillType
import pricesummary.AncillaryConfig
import pricesummary.AncillaryPage
import pricesummary.PriceSummaryBlock
import telemetry.TrackingProvider

/**
 * isCustomButton wins over the price model: when it is false and no model resolves, the right
 * column stays empty. onPriceSummaryClick is used twice, as the secondary pill's click when the
 * flag is off and as the reserve click when the flag is on.
 */
@Composable
fun RedesignPriceSummaryBottomBar(
    priceSummaryModel: PriceSummaryFragment?,
    priceSummaryInfo: PriceSummaryInfoFragment?,
    viewModel: PriceDetails? = null,
    buttonLabel: String,
    checkAvailabilityButtonHandler: () -> Unit,
    isCustomButton: Boolean = false,
    stayDates: StayDates? = null,
    launchExternalComponent: (ExternalComponent) -> Unit,
    shouldShowDateCalendar: () -> Unit,
    onPriceSummaryClick: () -> Unit
) {
    // One TrackingProvider from the composition is shared by the secondary pill and the reserve
    // button.
    val tracking = LocalTracking.current.tracking
    // When viewModel is provided, prefer its data and fall back to the passed-in values
    val effectivePriceSummaryModel = if (viewModel != null) {
        // A viewModel with a null priceSummary still falls back to priceSummaryModel, so a partly
        // filled viewModel does not blank the button.
        viewModel.priceSummary ?: priceSummaryModel
    } else {
        priceSummaryModel
    }
    
    val effectivePriceSummaryInfo = if (viewModel != null) {
        // A null at any link of the propertyOffer chain falls back to the priceSummaryInfo
        // argument.
        viewModel.propertyOffer?.priceSummarySection?.priceSummaryInfo ?: priceSummaryInfo
    } else {
        priceSummaryInfo
    }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Bottom
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = if (isSystemInDarkTheme()) {
                        // The background colour is picked on every recomposition from the system
                        // dark-theme setting.
                        EGDSColor.darkSurfaceBackground
                    } else {
                        EGDSColor.surfaceUtilityBackground
                    }
                )
                .testTag("StickyBar"),
            shape = RoundedCornerShape(
                topStart = EGDSDimension.cornerRadiusLarge,
                topEnd = EGDSDimension.cornerRadiusLarge
            ),
            elevation = EGDSDimension.cardRestElevation
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        vertical = EGDSDimension.verticalPadding,
                        horizontal = EGDSDimension.horizontalPadding
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The flag is read here for the pill, and RedesignButton reads it again itself, so
                // both read the same LocalExperimentProvider.
                val isPriceBlockEnabled = isRedesignPriceBlockEnabled()

                // Both columns take weight 1f, so each gets half of the padded row width.
                Column(
                    modifier = Modifier
                        .semantics { applyPriceSummarySemantics() }
                        .weight(1f),
                    horizontalAlignment = Alignment.Start
                ) {
                    // The block's own tracking hook is given an empty lambda, so it sends no
                    // events from this bar.
                    PriceSummaryBlock(
                        priceSummaryText = effectivePriceSummaryInfo,
                        ancillaryCardConfig = AncillaryConfig(AncillaryPage.PDP),
                        trackingAction = { /* No-op */ }
                    )

                    // Spacing between price section and date section
                    Spacer(modifier = Modifier.height(EGDSDimension.itemSpacing))

                    RedesignBottomBarSecondaryAction(
                        isDatePlayback = isPriceBlockEnabled,
                        stayDates = stayDates,
                        tracking = tracking,
                        shouldShowDateCalendar = shouldShowDateCalendar,
                        onSecondaryClick = onPriceSummaryClick
                    )
                }

                Column(
                    modifier = Modifier
                        .semantics { applyPriceSummarySemantics() }
                        .weight(1f),
                    horizontalAlignment = Alignment.End,
                    verticalArrangement = Arrangement.Bottom
                ) {
                    // Falls back to an empty string when any link is null; it only feeds the
                    // reserve button's content description.
                    val actionButtonMessaging = effectivePriceSummaryModel?.messaging?.message?.text ?: ""
                    if (isCustomButton) {
                        val egdsButton = ButtonAttributes(
                            ButtonType.Primary(ButtonSize.LARGE),
                            ButtonLayout.Default,
                            buttonLabel
                        )
                        // clearAndSetSemantics drops the button's inner semantics, so the label
                        // and click action must be set again here.
                        EGDSButton(
                            config = egdsButton,
                            onClick = checkAvailabilityButtonHandler,
                            modifier = Modifier.clearAndSetSemantics {
                                applyButtonSemantics(
                                    buttonLabel = buttonLabel
                                )
                                // The accessibility click calls the same handler as a touch;
                                // returning true reports the action as handled.
                                onClick {
                                    checkAvailabilityButtonHandler()
                                    true
                                }
                            }
                        )
                    } else if (effectivePriceSummaryModel != null) {
                        RedesignButton(
                            priceSummaryModel = effectivePriceSummaryModel,
                            buttonLabel = actionButtonMessaging,
                            launchExternalComponent = launchExternalComponent,
                            tracking = tracking,
                            onReserveClick = onPriceSummaryClick
                        )
                    }
                }
            }
        }
    }
}

/**
 * Marks each column as a traversal group so a screen reader reads its contents together before
 * moving to the other column.
 */
private fun SemanticsPropertyReceiver.applyPriceSummarySemantics() {
    isTraversalGroup = true
}

private fun SemanticsPropertyReceiver.applyButtonSemantics(
    buttonLabel: String
) {
    contentDescription = buttonLabel
    role = Role.Button
}

@Composable
private fun isRedesignPriceBlockEnabled(): Boolean {
    // Must be composable because it reads a composition local.
    val isFeatureEnabled = isPriceBlockExperimentEnabled(
        LocalExperimentProvider.current
    )

    return isFeatureEnabled
}

@Composable
private fun RedesignBottomBarSecondaryAction(
    isDatePlayback: Boolean = false,
    stayDates: StayDates?,
    tracking: TrackingProvider,
    shouldShowDateCalendar: () -> Unit,
    onSecondaryClick: () -> Unit = {}
) {
    // Built before the null check below. With the flag on, a click tracks "calendar.opened" and
    // opens the calendar; with it off, it tracks "see_details.selected" and calls
    // onSecondaryClick.
    val onClick: () -> Unit = {
        if (isDatePlayback) {
            tracking.trackEvent(
                action = "calendar.opened",
                eventData = mapOf("event.action_location" to "Sticky footer")
            )
            shouldShowDateCalendar.invoke()
        } else {
            tracking.trackEvent(
                action = "see_details.selected",
                type = "Interaction"
            )
            onSecondaryClick.invoke()
        }
    }
    
    // With no stay dates the pill is not drawn at all, in either mode.
    if (stayDates == null) {
        return
    }
    val pillIcon = R.drawable.icon__chevron_right
    val pillModel = if (isDatePlayback) {
        // Date playback mode - show selected dates
        if (stayDates.checkIn.isEmpty() || stayDates.checkOut.isEmpty()) {
            // An empty check-in or check-out gives a null model, so no pill is drawn.
            null
        } else {
            // Input must match MM/dd/yyyy, or LocalDate.parse throws DateTimeParseException.
            // Locale.ENGLISH keeps month names English whatever the device locale, so a check-in
            // of month 7, day 4 renders as "Jul 4".
            val inputFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy", Locale.ENGLISH)
            val outputFormatter = DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH)
            val checkInDate = LocalDate.parse(stayDates.checkIn, inputFormatter)
            val checkOutDate = LocalDate.parse(stayDates.checkOut, inputFormatter)

            // Both dates are joined with an en dash, for example "Jul 4 – Jul 9".
            val dateRangeText = "${checkInDate.format(outputFormatter)} – ${checkOutDate.format(outputFormatter)}"
            PillType.Standard(
                text = dateRangeText,
                size = PillSize.SMALL,
                trailingIcon = pillIcon
            )
        }
    } else {
        // Static mode - show "See Details"
        val pillText = LocalContext.current.resources.getString(
            com.eg.zenlatro.lodgingpdp.R.string.see_details
        )
        PillType.Standard(
            text = pillText,
            size = PillSize.SMALL,
            trailingIcon = pillIcon
        )
    }
    
    // A null model draws nothing.
    pillModel?.let { model ->
        EGDSPill(
            model = model,
            modifier = Modifier.semantics { applySecondaryActionSemantics(isDatePlayback) },
            onClick = onClick
        )
    }
}

/**
 * The test tag differs by mode, so tests can tell the date pill from the details pill.
 */
private fun SemanticsPropertyReceiver.applySecondaryActionSemantics(isDatePlayback: Boolean) {
    role = Role.Button
    // Apply testTag based on mode
    testTag = if (isDatePlayback) "DatePlayback" else "SeeDetails"
}

@Composable
private fun RedesignButton(
    priceSummaryModel: PriceSummaryFragment,
    buttonLabel: String,
    launchExternalComponent: (ExternalComponent) -> Unit,
    tracking: TrackingProvider,
    onReserveClick: () -> Unit
) {
    // Only the Context's resources are used, to look up the button label.
    val locale = LocalContext.current
    val isPriceBlockEnabled = isRedesignPriceBlockEnabled()
    
    // Flag on uses the variant2 reserve label and flag off uses variant1; the label is both the
    // visible text and the start of the content description.
    val regularText = if (isPriceBlockEnabled) {
        locale.resources.getString(LodgingPdpR.string.price_block_variant2_reserve_button_label)
    } else {
        locale.resources.getString(LodgingPdpR.string.price_block_variant1_reserve_button_label)
    }
    // For example, a label "Reserve" with messaging "Free cancellation" gives "Reserve. Free
    // cancellation"; empty messaging leaves "Reserve. ".
    val reserveButtonContentDescription = "$regularText. $buttonLabel"
    
    // Only the first offer is used; an empty offers list gives null, so no server analytics events
    // are replayed.
    val primaryCta = priceSummaryModel.offers.firstOrNull()?.propertyOffer
    
    val trackingData = primaryCta?.purchaseAction?.details?.analytics?.events
    
    // The order is each server-sent analytics event, then the sticky-footer purchase event, then
    // the launch, so all tracking is sent before the external component opens.
    val reserveAction: () -> Unit = {
        val params = ExternalComponent.Params(priceSummaryModel)
        trackingData?.forEach { data ->
            trackAnalyticsEvent(tracking, data.event)
        }
        tracking.trackEvent(
            action = "purchase_button.selected",
            eventData = mapOf("event.action_location" to "Sticky footer")
        )
        launchExternalComponent(params)
    }
    
    val egdsButton = ButtonAttributes(
        ButtonType.Primary(ButtonSize.LARGE),
        ButtonLayout.Default,
        regularText
    )
    
    // The touch click and the semantic click take the same branch. With the flag on, only
    // onReserveClick runs, so reserveAction's tracking and launch are skipped.
    EGDSButton(
        config = egdsButton,
        modifier = Modifier.clearAndSetSemantics {
            // Apply accessibility semantics: contentDescription, role, testTag and click action
            applyReserveButtonSemantics(
                buttonLabel = reserveButtonContentDescription,
                isPriceBlockEnabled = isPriceBlockEnabled,
                onReserveClick = onReserveClick,
                reserveAction = reserveAction
            )
        },
        onClick = {
            if (isPriceBlockEnabled) {
                onReserveClick()
            } else {
                reserveAction()
            }
        }
    )
}

/**
 * Mirrors the button's onClick branch so accessibility users reach the same action; the test tag
 * is set again because clearAndSetSemantics removed everything else.
 */
private fun SemanticsPropertyReceiver.applyReserveButtonSemantics(
    buttonLabel: String,
    isPriceBlockEnabled: Boolean,
    onReserveClick: () -> Unit,
    reserveAction: () -> Unit
) {
    contentDescription = buttonLabel
    role = Role.Button
    testTag = "ReserveButton"
    onClick {
        if (isPriceBlockEnabled) {
            onReserveClick()
        } else {
            reserveAction()
        }
        // Reports the accessibility click as handled.
        true
    }
}
