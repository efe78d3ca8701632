/*
 * Renders a trip cost estimate card: a tappable title with a more-info trigger, the total and
 * per-traveler prices, and a list of itemized lines, or a placeholder while loading. The title and
 * the trigger both call runAfterSheetStateChange, which toggles a shared ModalBottomSheetState
 * from a remembered coroutine scope. On each recomposition, the visibility of that state decides
 * whether the bottom sheet with the legal text is shown or hidden. Visibility modifiers report
 * analytics when the estimate appears and when the legal text is fully visible, and the small
 * functions at the end map the tablet flag to sizes, styles and colors.
 */
package compose.singletons

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.renvarix.egds.components.core.composables.MoreInfoTrigger
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import analytics.trackEstimatePresented
import analytics.trackLegalPresented
import app.providers.LocalTrackingProvider
import bottomsheet.BottomSheetContent
import bottomsheet.EgdsBottomSheet
import app.ads.visibility.trackVisibility
import button.ButtonSize
import heading.HeadingText
import model.EgdsHeading
import sheetmodels.SheetType
import sheets.EgdsSheet
import tripcost.TCEEstimatedResult
import types.HeadingType
import typography.TextColor
import typography.TextStyle
import typography.TextTheme
import typography.TextWeight

@Composable
fun TCEEstimatedResultSection(
    modifier: Modifier = Modifier,
    estimate: TCEEstimatedResult?,
    isLoading: Boolean,
    isTablet: Boolean
) {
    val tracking = LocalTrackingProvider.current.tracking
    // The sheet starts Hidden, so nothing is shown on first composition; this one state drives
    // both the toggling and the show/hide branch at the end.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val moreInfoBottomSheet = EgdsBottomSheet()
    // Content() is composed before the null check below, so it is emitted even when there is no
    // estimate.
    moreInfoBottomSheet.Content()
    val coroutineScope = rememberCoroutineScope()

    // With no estimate, nothing else is drawn and the sheet is neither shown nor hidden, but the
    // state and scope above are still remembered because they come before this return.
    if(estimate == null) {
        return
    }

    Box(
        modifier = modifier.testTag("tce_result_container")
            .padding(DesignTokens.containerPadding)
    ) {
        // Loading takes precedence: a non-null estimate still shows only the placeholder, sized by
        // isTablet.
        if (isLoading) {
            TCEEstimatedResultPlaceholder(isTablet = isTablet)
        } else {
            Column(
                modifier = Modifier
                    .testTag("tce_result_content")
                    .trackVisibility("TCE Estimate Presented", trackOnce = false, trackOnAppear = true) {
                        trackEstimatePresented(tracking, estimate.id())
                    }
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    modifier = Modifier.padding(bottom = DesignTokens.sectionSpacing)
                ) {
                    // Tapping the title toggles the sheet exactly as the trigger does.
                    HeadingText(
                        Modifier.clickable { runAfterSheetStateChange(coroutineScope, sheetState) },
                        EgdsHeading(estimate.moreInfo().title(), titleStyle(isTablet), null)
                    )
                    MoreInfoTrigger(
                        modifier = Modifier.testTag("tce_result_more_info_trigger"),
                        text = "",
                        size = moreInfoTriggerSize(isTablet),
                        onClick = { runAfterSheetStateChange(coroutineScope, sheetState) }
                    )
                }

                // SpaceBetween over the full width puts the price column at the start and the
                // itemized lines at the end.
                Row(
                    horizontalArrangement = Arrangement.SpaceBetween,
                    modifier = Modifier.fillMaxWidth()
                ) {
                    Column(verticalArrangement = Arrangement.spacedBy(DesignTokens.sectionSpacing)) {
                        HeadingText(
                            Modifier.testTag("tce_result_total_estimated_price"),
                            EgdsHeading(estimate.totalPrice(), bodyStyle(isTablet), null)
                        )

                        Text(
                            text = estimate.perTraveler(),
                            textStyle = perTravelerStyle(isTablet),
                            modifier = Modifier.testTag("tce_result_estimated_per_traveler"),
                        )
                    }

                    Column(
                        modifier = Modifier.padding(top = DesignTokens.sectionSpacing),
                        verticalArrangement = Arrangement.spacedBy(DesignTokens.lineSpacing)
                    ) {
                        // Lines are drawn in list order; an empty list leaves this column empty.
                        estimate.lines().forEach {
                            TCEEstimatedResultLine(line = it)
                        }
                    }
                }
            }
        }
    }

    // While the state is visible, the sheet is shown again on each recomposition with the dialog
    // title and legal text; otherwise hide() is called. Dismissing or closing goes through the
    // toggle, so while visible it hides the sheet.
    if(sheetState.isVisible) {
        moreInfoBottomSheet.show(
            BottomSheetContent(
                onDismiss = { runAfterSheetStateChange(coroutineScope, sheetState) },
                content = {
                    EgdsSheet(
                        SheetType.Full(
                            "",
                            { runAfterSheetStateChange(coroutineScope, sheetState) },
                            estimate.moreInfo().dialogTitle()
                        ) {
                            Text(
                                text = estimate.moreInfo().legal(),
                                textStyle = TextStyle.Legal(theme = TextTheme.STANDARD),
                                modifier = Modifier.trackVisibility(
                                    "TCE Legal Presented",
                                    trackOnce = false,
                                    trackOnFullyVisible = true
                                ) {
                                    // Fires each time the legal text becomes fully visible, with
                                    // the legal id rather than the estimate id.
                                    trackLegalPresented(tracking, estimate.moreInfo().legalId())
                                }
                            )
                        },
                        modifier = Modifier.testTag("tce_result_more_info_dialog"),
                        sheetState = sheetState,
                        fullScreen = false
                    )
                }
            )
        )
    } else {
        moreInfoBottomSheet.hide()
    }
}

/**
 * Hides the sheet when it is visible, otherwise shows it, then runs [actionAfterStateChange].
 */
@OptIn(ExperimentalMaterialApi::class)
fun runAfterSheetStateChange(
    coroutineScope: CoroutineScope,
    bottomSheetDialogState: ModalBottomSheetState,
    actionAfterStateChange: () -> Unit = {}
) {
    // show() and hide() are suspend functions, so they run in a coroutine, and the follow-up
    // action runs only after that call returns.
    coroutineScope.launch {
        if (bottomSheetDialogState.isVisible) bottomSheetDialogState.hide() else bottomSheetDialogState.show()
        actionAfterStateChange()
    }
}

/**
 * Title heading: H5 on tablets, H7 otherwise.
 */
fun titleStyle(isTablet: Boolean): HeadingType = if (isTablet) HeadingType.H5 else HeadingType.H7

/**
 * Total price heading: H1 on tablets, H2 otherwise.
 */
fun bodyStyle(isTablet: Boolean): HeadingType = if (isTablet) HeadingType.H1 else HeadingType.H2

/**
 * Per-traveler text is Expanded on tablets and Compact otherwise, both at normal weight.
 */
fun perTravelerStyle(isTablet: Boolean): TextStyle = if (isTablet) TextStyle.Expanded(TextWeight.NORMAL) else TextStyle.Compact(TextWeight.NORMAL)

/**
 * The more-info trigger is MEDIUM on tablets and SMALL otherwise.
 */
fun moreInfoTriggerSize(isTablet: Boolean): ButtonSize = if (isTablet) ButtonSize.MEDIUM else ButtonSize.SMALL

/**
 * Primary color on tablets, Secondary otherwise.
 */
fun estimatedPriceColor(isTablet: Boolean): TextColor = if (isTablet) TextColor.Primary else TextColor.Secondary

/**
 * Tertiary color on tablets, Quaternary otherwise.
 */
fun footnoteColor(isTablet: Boolean): TextColor = if (isTablet) TextColor.Tertiary else TextColor.Quaternary
