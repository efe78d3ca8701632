/*
 * Draws a checkout nudge card in its rejected state. Collapsed, it shows only a title and an
 * expand link; expanded, it adds a header above the card, the details, the price and a primary
 * button, and a footer of links below the card. The expanded flag lives in remembered state, is
 * seeded from the view model and is written back to it when the user expands. A primary button
 * click marks the view model, tracks matching click stream actions, then passes the action result
 * to the view model. A footer link click stores a URL that opens a web view sheet until it is
 * dismissed, and tracks analytics and terms click stream events.
 */
package ixtedor.checkout.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import analytics.Tracking

import buttons.ButtonModel
import buttons.ButtonStyle
import buttons.TextSize

import clickstream.mapToTrackingEvent

import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R

import dialogs.DialogHelper

import graphql.ClickStreamActions
import graphql.CollapsedNudgeView
import graphql.NudgeButtonData
import graphql.PriceDetails
import graphql.SelectPlanItem

import java.util.ArrayList

import links.LinkPlainText
import links.StandardLink

import nudge.ClickStreamPayload
import nudge.NudgeRejectedViewData

import nudgecomponents.NudgeDetails
import nudgecomponents.NudgeExpandLink

import providers.LocalTrackingProvider

import trackingutils.trackAnalytics

import types.LineOfBusiness

import typography.TextStyleArgs
import typography.TextWeight

import viewmodels.CardModel

import webview.NudgeWebView

@Composable
fun IxtedorNudgeRejectedView(
    ixtedorNudgeRejectedView: NudgeRejectedViewData,
    ixtedorNudgeRejectedCollapsedView: CollapsedNudgeView,
    viewmodel: CardModel? = null,
    tidsResponse: SelectPlanItem? = null,
    header: SelectPlanItem? = null,
    nudgeClickStream: ArrayList<ClickStreamPayload>? = null,
    lineOfBusiness: LineOfBusiness
) {
    // Seeded only on first composition, so later changes to viewmodel.isExpanded are not picked up
    // here. The flag has three states: true shows the expanded content, false shows the expand
    // link, and null (no view model) shows neither, because both checks compare against a literal.
    val isExpanded = remember { mutableStateOf(viewmodel?.isExpanded) }

    // Throws IllegalArgumentException when no tracking provider has been supplied higher in the
    // composition.
    val provider = requireNotNull(LocalTrackingProvider.current)
    val tracking = provider.tracking

    // The header is drawn outside and above the card. The header argument is passed into
    // HeaderForAIG's tidsResponse parameter.
    if (isExpanded.value == true) {
        HeaderForAIG(ixtedorNudgeRejectedView, viewmodel, header)
    }

    CollectionCard(false, modifier = Modifier.wrapContentHeight()) {
        Column(
            modifier = Modifier
                .testTag("Checkout nudge no view")
                .padding(horizontal = DesignTokens.spacingLarge, vertical = DesignTokens
                    .spacingXXSmall)
                .wrapContentSize()
        ) {
            // If there is no title, nothing is drawn, but the spacer below still adds its height.
            ixtedorNudgeRejectedCollapsedView.title()?.let {
                NudgeTitle(title = it.text())
            }
            Spacer(modifier = Modifier.height(DesignTokens.spacingLarge))
            ixtedorNudgeRejectedCollapsedView.expandButton()?.let {
                val button = it.button()
                // The expand link is only offered while the nudge is known to be collapsed
                if (isExpanded.value == false) {
                    Column(modifier = Modifier.padding(start = DesignTokens.spacingMedium)) {
                        NudgeExpandLink(
                            button,
                            lineOfBusiness = lineOfBusiness
                        ) {
                            // Updating the local state recomposes this view at once. Writing to
                            // the view model keeps the flag, so a fresh composition reads true
                            // from it in the remember block.
                            isExpanded.value = true
                            viewmodel?.isExpanded = true
                        }
                    }
                }
            }
            if (isExpanded.value == true) {
                ExpandedView(
                    ixtedorNudgeRejectedView,
                    tidsResponse,
                    viewmodel,
                    nudgeClickStream,
                    tracking,
                    lineOfBusiness
                )
            }
        }
    }

    // The footer sits outside the card and gets the nullable flag as it is; it draws its links
    // only when the flag is true.
    val expanded = isExpanded.value
    Footer(ixtedorNudgeRejectedView, expanded, tracking, nudgeClickStream, lineOfBusiness)
}

@Composable
private fun HeaderForAIG(
    ixtedorNudgeRejectedView: NudgeRejectedViewData,
    viewmodel: CardModel?,
    tidsResponse: SelectPlanItem?,
    nudgeClickStream: ArrayList<ClickStreamPayload>? = null
) {
    // With no header in the data, neither the header nor its trailing spacer is drawn.
    ixtedorNudgeRejectedView.header()?.let {
        NudgeHeader(it.headerContent(), viewmodel, tidsResponse, nudgeClickStream = nudgeClickStream)
        Spacer(modifier = Modifier.height(DesignTokens.spacingLarge))
    }
}

@Composable
private fun ExpandedView(
    ixtedorNudgeRejectedView: NudgeRejectedViewData,
    tidsResponse: SelectPlanItem?,
    viewmodel: CardModel?,
    nudgeClickStream: ArrayList<ClickStreamPayload>? = null,
    tracking: Tracking,
    lineOfBusiness: LineOfBusiness
) {
    // Package and flex details are switched off for this rejected-state card.
    ixtedorNudgeRejectedView.details()?.let {
        NudgeDetails(
            viewmodel = viewmodel,
            content = it.content(),
            isPackageDetailNeeded = false,
            tidsResponse = tidsResponse,
            showFlexDetails = false,
            nudgeClickStream = nudgeClickStream
        )
    }
    // The divider is drawn even when the details section is absent.
    Divider(modifier = Modifier.padding(vertical = DesignTokens.spacingXXLarge))
    // SpaceBetween puts the price at the start and the button at the end. If only one of them
    // exists, it sits at the start.
    Row(
        modifier = Modifier
            .testTag("Checkout nudge no footer view")
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        ixtedorNudgeRejectedView.footer()?.let { footer ->
            footer.footerContent().priceSection().price()?.let {
                PriceDetailsSection(it)
            }
            // The button is drawn only when every step of the label chain down to primaryText is
            // non-null; a gap anywhere hides the button.
            footer.footerContent().buttonSection().primaryButton()?.let { button ->
                button.buttonDetails()?.buttonContent()?.egdsButton()?.label()?.labelContent()?.primaryText()?.let { Text ->
                    NudgeButton(
                        ButtonStyle.Primary(TextSize.SMALL),
                        "IxtedorPrimaryButton",
                        Text
                    ) {
                        // The clicked flag is set before handlePrimaryAction runs, so the view
                        // model already holds it when the action result arrives.
                        viewmodel?.setPrimaryClicked(true)
                        handlePrimaryAction(
                            button.buttonDetails()?.buttonAction()?.clickAction()?.clickStream(),
                            button,
                            tracking,
                            viewmodel,
                            lineOfBusiness
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun NudgeButton(
    style: ButtonStyle,
    tag: String,
    title: String,
    onClick: () -> Unit
) {
    val modifier = Modifier.testTag(tag)
    val buttonModel = ButtonModel(style = style, title = title)
    // The click is wrapped in a fresh lambda rather than passed on directly; the behaviour is the
    // same.
    EGDSButton(buttonLabel = buttonModel, onClickAction = { onClick() }, modifier = modifier)
}

@Composable
private fun Footer(
    ixtedorNudgeRejectedView: NudgeRejectedViewData,
    isExpanded: Boolean?,
    tracking: Tracking,
    clickStream: ArrayList<ClickStreamPayload>?,
    lineOfBusiness: LineOfBusiness
) {
    // A non-null URL means the web view sheet is showing; resetting it to null closes the sheet.
    val bottomSheetUrl = remember { mutableStateOf<String?>(null) }

    // A new helper is built on each composition of Footer and is handed to the web view below.
    val dialogHelper = DialogHelper()
    dialogHelper.show()

    if (isExpanded == true) {
        Column(
            modifier = Modifier
                .testTag("Checkout footer view")
                .padding(
                    top = DesignTokens.spacingXLarge,
                    end = DesignTokens.spacingXLarge,
                    bottom = DesignTokens.spacingSmall
                )
                .wrapContentSize()
        ) {
            // Each link entry can give plain text items, a tappable link, both or neither, drawn
            // in that order.
            ixtedorNudgeRejectedView.links()?.forEach {
                it.linkContent().plainText()?.let { plainText ->
                    plainText.texts().forEach { item ->
                        item.textItem()?.let { text ->
                            LinkPlainText(
                                text,
                                Modifier
                                    .padding(DesignTokens.spacingXSmall)
                                    .testTag("upFunnelPlainText")
                            )
                        }
                    }
                }
                it.linkContent().link()?.let { link ->
                    StandardLink(
                        link.linkData().standardLink(),
                        {
                            // If the link carries no URI, the click still sends its analytics and
                            // click stream events but opens no sheet.
                            link.linkData().standardLink().linkAction().actionDetails().resource().uriDetails().uri()?.value?.let { url ->
                                bottomSheetUrl.value = url
                            }
                            // track events
                            trackAnalytics(tracking, link.linkData().standardLink().linkAction().actionDetails().analytics().analyticsPayload())
                            // Track click stream events
                            trackTermsClicks(clickStream, tracking, lineOfBusiness)
                        },
                        Modifier
                            .padding(DesignTokens.spacingXSmall)
                            .testTag("upFunnelStandardLink"),
                        iconTint = R.color.link__default__icon__fill_color
                    )
                }
            }
        }
    }
    // The sheet is drawn outside the expanded check, so it stays open even if the footer links are
    // no longer shown.
    bottomSheetUrl.value?.let {
        NudgeWebView(it, dialogHelper) {
            bottomSheetUrl.value = null
        }
    }
}

@Composable
private fun PriceDetailsSection(
    ixtedorPrice: PriceDetails
) {
    Column(modifier = Modifier.testTag("Checkout nudge no price view" )) {
        Text(
            text = ixtedorPrice.priceLabel(),
            styleArgs = TextStyleArgs.Emphasized(TextWeight.BOLD),
            modifier = Modifier.testTag("Checkout nudge no IxtedorPrice")
        )
        // Only the message is aligned to the end; the price label keeps the column's default start
        // alignment.
        Text(
            text = ixtedorPrice.message(),
            styleArgs = TextStyleArgs.Standard(),
            modifier = Modifier
                .align(Alignment.End)
                .testTag("Checkout nudge no IxtedorPriceMessage")
        )
    }
}

// Tracks the click stream events that belong to the button's action, then hands the result to the view model.
fun handlePrimaryAction(
    resultForPrimary: ClickStreamActions?,
    button: NudgeButtonData,
    tracking: Tracking,
    viewmodel: CardModel?,
    lineOfBusiness: LineOfBusiness
) {
    // With a null result, no tracking happens, but the view model still gets null below.
    resultForPrimary?.let { result ->
        val actions = result.actions()
        if (actions != null && actions.isNotEmpty()) {
            actions.forEach {
                //    Track click stream events
                val buttonDetails = button.buttonDetails()
                // Only actions whose type equals the button's actionType are tracked. For example,
                // with actions of types A and B and a button of type B, exactly one event is sent.
                if (buttonDetails != null &&
                    buttonDetails.buttonContent().egdsButton().actionType() == it.action().type()
                ) {
                    // The returned pair is destructured, and an event is sent only when both
                    // halves are non-null.
                    val (action, label) = mapToTrackingEvent(
                        it.action(),
                        "Booking Form"
                    )
                    if (action != null && label != null) {
                        // The enum constant's name is sent as the second argument for the line of
                        // business.
                        tracking.trackEvent(action, lineOfBusiness.name, label)
                    }
                }
            }
        }
    }
    // Runs whether or not any event was tracked, so the view model always receives the result,
    // including null.
    viewmodel?.setPrimaryActionResult(resultForPrimary)
}

/**
 * Sends one event for each click stream payload whose type is exactly TERMS_AND_CONDITION and
 * ignores all other payloads; a null list does nothing.
 */
private fun trackTermsClicks(
    clickStream: ArrayList<ClickStreamPayload>?,
    tracking: Tracking,
    lineOfBusiness: LineOfBusiness
) {
    clickStream?.forEach { payload ->
        if ("TERMS_AND_CONDITION" == payload.type()) {
            val (action, label) = mapToTrackingEvent(
                payload,
                "Booking Form"
            )
            if (action != null && label != null) {
                tracking.trackEvent(action, lineOfBusiness.name, label)
            }
        }
    }
}
