/*
 * Renders the checkout product summary's more-info policies link and, after a tap, shows the first
 * policy's text. Larger screens get an anchored pop-over and extra-small or small screens get a
 * modal bottom sheet, chosen from the screen size at first composition.
 * ProductSummaryPoliciesSection owns the shared state: a visibility flag, set to true by the
 * link's click and back to false by every close path, plus the link's measured width and height,
 * used as the pop-over offset. Each open, visibility and close action sends a tracking event built
 * from the checkout session id, the link text and the line of business. Every close path goes
 * through trackAndDismiss, which records the close event and dismisses the bottom sheet helper,
 * and then clears the flag so the details stop being composed.
 */
package ui.checkout.productsummary

import analytics.TrackingEvents
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.IntOffset
import bottomsheet.BottomSheetDialogContent
import bottomsheet.BottomSheetDialogHelper
import checkoutmodels.ProductSummaryElement
import com.renvarix.egds.components.core.composables.EgdsLink
import com.renvarix.egds.components.core.composables.EgdsText
import com.renvarix.egds.tokens.DesignTokens
import fragments.StylizedText
import graphqltypes.LineOfBusiness
import iconmapping.mapLinkIcon
import impressions.trackVisibility
import linkmodels.LinkSize
import overlaymodels.ButtonComponents
import bottomsheet.EgdsBottomSheet
import overlays.EgdsPopover
import providers.LocalTrackingProvider
import telemetry.Tracking
import textstyles.TextType
import windowsize.ScreenSize
import windowsize.rememberScreenSize

/**
 * Sends the policy-info trigger event. ProductSummaryPoliciesSection calls it from the link's
 * visibility callback with trackOnce set, not from its click, so it reports the link being shown
 * rather than tapped.
 */
private fun trackPolicyInfoClick(
    lineOfBusiness: LineOfBusiness,
    checkoutSessionId: String,
    stylizedText: StylizedText,
    tracking: Tracking
) {
    tracking.track(TrackingEvents.policyInfoTriggerEvent(checkoutSessionId, stylizedText.text, lineOfBusiness), lineOfBusiness.name)
}

/**
 * Runs on the link's click. It records the open event first, then sets the visibility flag, which
 * recomposes ProductSummaryPoliciesSection into its pop-over or bottom-sheet branch.
 */
private fun trackPolicyInfoOpen(
    lineOfBusiness: LineOfBusiness,
    checkoutSessionId: String,
    stylizedText: StylizedText,
    tracking: Tracking,
    policyDetailsVisible: MutableState<Boolean>
) {
    tracking.track(TrackingEvents.policyInfoOpenEvent(checkoutSessionId, stylizedText.text, lineOfBusiness), lineOfBusiness.name)
    setMoreInfoExpanded(policyDetailsVisible, true)
}

/**
 * Dismiss handler given to the bottom sheet helper's show call. It tracks the close, dismisses the
 * helper, then clears the flag so the sheet branch is not composed again.
 */
private fun dismissPolicyDetails(
    tracking: Tracking,
    checkoutSessionId: String,
    stylizedText: StylizedText,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    lineOfBusiness: LineOfBusiness,
    policyDetailsVisible: MutableState<Boolean>
) {
    trackAndDismiss(tracking, checkoutSessionId, stylizedText, bottomSheetDialogHelper, lineOfBusiness)
    setMoreInfoExpanded(policyDetailsVisible, false)
}

/**
 * Called when the pop-over is dismissed. Clearing the flag after tracking drops
 * ProductPoliciesTabletPopOver from the next composition.
 */
private fun dismissPolicyPopOver(
    tracking: Tracking,
    checkoutSessionId: String,
    stylizedText: StylizedText,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    lineOfBusiness: LineOfBusiness,
    policyDetailsVisible: MutableState<Boolean>
) {
    trackAndDismiss(tracking, checkoutSessionId, stylizedText, bottomSheetDialogHelper, lineOfBusiness)
    setMoreInfoExpanded(policyDetailsVisible, false)
}

/**
 * Adapts ProductPoliciesBottomSheet for the helper by routing its close callback to
 * dismissPolicyPanel. That callback also fires when the sheet is found no longer expanded.
 */
@Composable
private fun ProductPoliciesBottomSheetHost(
    element: ProductSummaryElement.Content,
    tracking: Tracking,
    checkoutSessionId: String,
    stylizedText: StylizedText,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    lineOfBusiness: LineOfBusiness,
    policyDetailsVisible: MutableState<Boolean>
) {
    ProductPoliciesBottomSheet(
        element = element,
        onCloseClick = {
            dismissPolicyPanel(
                tracking = tracking,
                checkoutSessionId = checkoutSessionId,
                stylizedText = stylizedText,
                bottomSheetDialogHelper = bottomSheetDialogHelper,
                lineOfBusiness = lineOfBusiness,
                policyDetailsVisible = policyDetailsVisible
            )
        }
    )
}

/**
 * Close path taken from inside the sheet content. It has the same steps as the other close paths:
 * close event, helper dismissal, then the flag is cleared.
 */
private fun dismissPolicyPanel(
    tracking: Tracking,
    checkoutSessionId: String,
    stylizedText: StylizedText,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    lineOfBusiness: LineOfBusiness,
    policyDetailsVisible: MutableState<Boolean>
) {
    trackAndDismiss(tracking, checkoutSessionId, stylizedText, bottomSheetDialogHelper, lineOfBusiness)
    setMoreInfoExpanded(policyDetailsVisible, false)
}

/**
 * Thin accessor over remembered Compose state. Reading through it inside a composable still
 * subscribes that composable, so a later write to the flag triggers recomposition.
 */
private fun getMoreInfoExpanded(state: MutableState<Boolean>): Boolean = state.value

private fun setMoreInfoExpanded(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

private fun getShowAsPopOver(state: MutableState<Boolean>): Boolean = state.value

/**
 * Despite the name, this holds the link's measured width in pixels, not a position read from
 * layout.
 */
private fun getSavedOffsetX(state: MutableIntState): Int = state.intValue

private fun setSavedOffsetX(state: MutableIntState, value: Int) {
    state.intValue = value
}

private fun getSavedOffsetY(state: MutableIntState): Int = state.intValue

private fun setSavedOffsetY(state: MutableIntState, value: Int) {
    state.intValue = value
}

/**
 * Copies the link's laid-out size into the offset states on each global positioning pass. For
 * example, a link measured at 240 by 48 pixels gives the pop-over IntOffset(240, 48).
 */
private fun updateMeasuredSize(
    savedOffsetX: MutableIntState,
    savedOffsetY: MutableIntState,
    coordinates: LayoutCoordinates
) {
    setSavedOffsetX(savedOffsetX, coordinates.size.width)
    setSavedOffsetY(savedOffsetY, coordinates.size.height)
}

/**
 * Draws nothing when element.content is null. Otherwise it shows the more-info link, then the
 * policy details while the flag is set, then the tooltip description.
 */
@Composable
fun ProductSummaryPoliciesSection(
    element: ProductSummaryElement,
    checkoutSessionId: String,
    modifier: Modifier = Modifier,
    lineOfBusiness: LineOfBusiness
) {
    val content = element.content
    if (content != null) {
        // The helper is built in composition without remember, so each recomposition creates a new
        // instance and calls BuildBottomSheet on it. The dismiss lambdas capture the instance from
        // the composition that created them.
        val bottomSheetDialogHelper = BottomSheetDialogHelper()
        bottomSheetDialogHelper.BuildBottomSheet()
        val stylizedText = content.policies.moreInfoLink.stylizedText
        val tracking = LocalTrackingProvider.current.tracking
        // Shared open/closed flag. It starts false, so only the link and tooltip show on first
        // composition.
        val policyDetailsVisible = remember { mutableStateOf(false) }
        val screenSize = rememberScreenSize()
        // Larger screens show the policy details in a pop-over, smaller ones in a bottom sheet.
        val showAsPopOver = remember {
            // EXTRA_SMALL and SMALL get the bottom sheet, and any other size gets the pop-over.
            // Because remember has no key, the choice is made once and kept even if
            // rememberScreenSize later reports a different size.
            mutableStateOf(screenSize != ScreenSize.EXTRA_SMALL && screenSize != ScreenSize.SMALL)
        }
        // Both offsets start at 0 and are filled in by onGloballyPositioned after the link's first
        // layout.
        val savedOffsetX = remember { mutableIntStateOf(0) }
        val savedOffsetY = remember { mutableIntStateOf(0) }
        Column(modifier = modifier.testTag("ProductSummaryPoliciesSectionContainer")) {
            // The link's modifiers measure it for the pop-over offset and report its visibility
            // for tracking, and its click opens the details.
            EgdsLink(
                Modifier
                    .testTag("ProductSummaryPoliciesSectionMoreInfoTrigger")
                    .onGloballyPositioned { updateMeasuredSize(savedOffsetX, savedOffsetY, it) }
                    .trackVisibility(
                        "product_details_module.product_summary",
                        trackOnce = true,
                        onVisible = { trackPolicyInfoClick(lineOfBusiness, checkoutSessionId, stylizedText, tracking) }
                    ),
                stylizedText.text,
                icon = mapLinkIcon(stylizedText.icon),
                size = LinkSize.MEDIUM,
                onClick = {
                    trackPolicyInfoOpen(lineOfBusiness, checkoutSessionId, stylizedText, tracking, policyDetailsVisible)
                }
            )
            // Both branches require the flag, and showAsPopOver alone picks between them. While
            // the flag is false neither runs, which is how every close path hides the details.
            if (getMoreInfoExpanded(policyDetailsVisible) && getShowAsPopOver(showAsPopOver)) {
                ProductPoliciesTabletPopOver(
                    content,
                    getSavedOffsetX(savedOffsetX),
                    getSavedOffsetY(savedOffsetY)
                ) {
                    dismissPolicyPopOver(
                        tracking,
                        checkoutSessionId,
                        stylizedText,
                        bottomSheetDialogHelper,
                        lineOfBusiness,
                        policyDetailsVisible
                    )
                }
            } else if (getMoreInfoExpanded(policyDetailsVisible) && !getShowAsPopOver(showAsPopOver)) {
                // show is called from composition on each recomposition while the flag is true and
                // the sheet is chosen. The first lambda is the dismiss handler and the second is
                // the sheet body.
                bottomSheetDialogHelper.show(
                    BottomSheetDialogContent(
                        {
                            dismissPolicyDetails(
                                tracking,
                                checkoutSessionId,
                                stylizedText,
                                bottomSheetDialogHelper,
                                lineOfBusiness,
                                policyDetailsVisible
                            )
                        },
                        {
                            ProductPoliciesBottomSheetHost(
                                content,
                                tracking,
                                checkoutSessionId,
                                stylizedText,
                                bottomSheetDialogHelper,
                                lineOfBusiness,
                                policyDetailsVisible
                            )
                        }
                    )
                )
            }
            // The tooltip description renders only when it is non-null and non-empty, whether or
            // not the details are open.
            element.tooltipDescription?.let { tooltipDescription ->
                if (tooltipDescription.isNotEmpty()) {
                    EgdsText(
                        tooltipDescription,
                        TextType.Body(),
                        Modifier.testTag("ProductSummaryPoliciesSectionTooltipDescription")
                    )
                }
            }
        }
    }
}

/**
 * The sheet state starts expanded and the sheet is drawn while it stays Expanded. Once the state
 * leaves Expanded, for example after a swipe, the next composition calls onCloseClick instead of
 * drawing the sheet.
 */
@Composable
fun ProductPoliciesBottomSheet(element: ProductSummaryElement.Content, onCloseClick: () -> Unit) {
    val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Expanded)
    if (sheetState.currentValue == ModalBottomSheetValue.Expanded) {
        EgdsBottomSheet(
            ButtonComponents.Sheet(fullScreen = false) {
                val details = element.policies.details
                if (details != null) {
                    // Only the first policy item is shown. A null details object, a null or empty
                    // list, or a first item with null or empty text leaves the sheet body empty.
                    val firstPolicy = details.policyContent.items?.firstOrNull()
                    if (firstPolicy != null && !firstPolicy.policyText?.text.isNullOrEmpty()) {
                        // The fallback to an empty string is never used, because the check above
                        // guarantees the text is non-empty. It is needed only because the
                        // safe-call chain keeps the type nullable.
                        EgdsText(
                            firstPolicy.policyText?.text ?: "",
                            TextType.Body(),
                            Modifier
                                .padding(bottom = DesignTokens.policyDetailsBottomSpacing)
                                .padding(horizontal = DesignTokens.policyDetailsHorizontalSpacing)
                                .testTag("ProductSummaryPoliciesSectionPolicyDetails")
                        )
                    }
                }
            },
            Modifier.testTag("ProductSummaryPoliciesSectionBottomSheet"),
            sheetState
        )
    } else {
        // The sheet was swiped away, so treat it like a close click.
        onCloseClick()
    }
}

/**
 * Shows the same first-policy body as the bottom sheet, in a pop-over offset by the link's
 * measured width and height and sized by DesignTokens.popOverWidth. Both the button component's
 * callback and the pop-over's own dismiss callback call onDismiss.
 */
@Composable
private fun ProductPoliciesTabletPopOver(
    element: ProductSummaryElement.Content,
    offsetX: Int,
    offsetY: Int,
    onDismiss: () -> Unit
) {
    EgdsPopover(
        ButtonComponents.Popover({ onDismiss() }) {
            val details = element.policies.details
            if (details != null) {
                val firstPolicy = details.policyContent.items?.firstOrNull()
                if (firstPolicy != null && !firstPolicy.policyText?.text.isNullOrEmpty()) {
                    EgdsText(
                        firstPolicy.policyText?.text ?: "",
                        TextType.Body(),
                        Modifier
                            .padding(bottom = DesignTokens.policyDetailsBottomSpacing)
                            .padding(horizontal = DesignTokens.policyDetailsHorizontalSpacing)
                            .testTag("ProductSummaryPoliciesSectionPolicyDetails")
                    )
                }
            }
        },
        { onDismiss() },
        offset = IntOffset(offsetX, offsetY),
        width = DesignTokens.popOverWidth
    )
}

/**
 * Shared by every close path. The close event is sent before the helper is dismissed and carries
 * the same session id and link text as the open event, with the line of business name passed as
 * the second argument.
 */
private fun trackAndDismiss(
    tracking: Tracking,
    checkoutSessionId: String,
    stylizedText: StylizedText,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    lineOfBusinessDomain: LineOfBusiness
) {
    tracking.track(
        TrackingEvents.policyInfoCloseEvent(checkoutSessionId, stylizedText.text, lineOfBusinessDomain),
        lineOfBusinessDomain.name
    )
    bottomSheetDialogHelper.dismiss()
}
