/*
 * Draws the checkout price-details card. PriceDetailsContent wraps a card around
 * PriceDetailsCardContent. PriceDetailsCardContent turns the card model's summary into a
 * price-details model and draws a heading above the price section. PriceDetailsContent builds a
 * trailing slot and passes it down, so the slot renders inside that price section. The slot holds
 * a native message module, and only when the module experiment is on. The beta experiment switches
 * the padding, adds an expand button and shows promotions and payment content below the price
 * section.
 */
package app.checkout4

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import cards.CardBorder
import cards.CardConfig
import cards.CardContent
import cards.CardVariant
import checkoutevents.UiEvent
import com.eg.zenlatro.checkout.R
import com.renvarix.egds.components.core.composables.Card
import com.renvarix.egds.tokens.DesignTokens
import experiments.ExperimentUtils
import g75.d0_2
import kotlinx.coroutines.flow.MutableSharedFlow
import checkout.messagemodule.ModuleViewModel
import checkout.messagemodule.NewMessageModule
import models.TextModel
import notificationmodel.LineOfBusiness
import notificationmodel.ModuleType
import notificationmodel.TypographyStyle
import pc.w0_2
import pricedetails.priceDetailsSection
import promotions.PromotionsAndPaymentContent
import providers.LocalExperimentProvider
import queries.AncillaryRequest
import textcomponents.Text

/**
 * The key joins a fixed prefix with the module type name, so every viewModel call using it under
 * the same ViewModelStoreOwner gets one shared ModuleViewModel.
 */
val moduleViewModelKey = "MESSAGE_MODULE_VIEWMODEL_KEY" + ModuleType.PRICE_DETAILS_IN_MODULE_NATIVE.name

@Composable
fun PriceDetailsCardContent(
    card: AncillaryRequest.CardModel,
    isInteractive: Boolean,
    trailingContent: @Composable (() -> Unit) = {},
    onActionLabelClick: ((String) -> Unit)? = null,
) {
    val experiment = LocalExperimentProvider.current
    // remember has no keys, so the flag is read once and kept for as long as this call stays in
    // composition.
    val isBetaEnabled = remember { ExperimentUtils.isBetaEnabled(experiment) }
    val seatListItem = card.details.summary
    val detailsCard = seatListItem.heading
    val priceTitleFromGql = detailsCard?.text?.value
    // The model is rebuilt only when the summary or the trailing lambda instance changes.
    // isBetaEnabled needs no key because it is fixed for this composition.
    val priceDetailsModel = remember(seatListItem, trailingContent) {
        seatListItem.toPriceDetailsModel(
            trailingContent = trailingContent,
            showExpandButton = isBetaEnabled,
        )
    }
    // The beta layout uses one spacing token on both axes, while the default layout uses separate
    // vertical and horizontal tokens.
    val verticalPadding = if (isBetaEnabled) DesignTokens.betaSpacing else DesignTokens.verticalSpacing
    val horizontalPadding = if (isBetaEnabled) DesignTokens.betaSpacing else DesignTokens.horizontalSpacing
    Column(
        modifier = Modifier.padding(horizontal = horizontalPadding, vertical = verticalPadding),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The server heading is used when both heading and its text are non-null. A null at either
        // step falls back to the localized resource string.
        val headingText = priceTitleFromGql ?: stringResource(id = com.eg.zenlatro.checkout.R.string.price_details_heading)
        Text(
            modifier = Modifier.testTag("PriceDetailsHeading"),
            text = TextModel(headingText, TypographyStyle.H5, null),
        )
        // Both sections start expanded, and the two zero paddings are there because the enclosing
        // Column already applies the outer padding. Fare details collapse only for interactive
        // cards.
        priceDetailsSection(
            priceDetailsModel = priceDetailsModel,
            priceSummaryExpanded = true,
            learnMoreExpanded = true,
            0.dp,
            0.dp,
            isCheckout = true,
            shouldCollapsedFareDetails = isInteractive,
            renderNativeLink = onActionLabelClick,
        )
    }
}

@Composable
fun PriceDetailsContent(
    priceDetails: AncillaryRequest.CardModel,
    modifier: Modifier = Modifier,
    isInteractive: Boolean = false,
    checkoutSessionId: String,
    lineOfBusiness: LineOfBusiness,
    onActionLabelClick: (String) -> Unit,
    onSignInLinkClick: (String) -> Unit,
    isCompact: Boolean = false,
    renderConsentsAndPaymentsActionLabelClick: (String) -> Unit = {},
    events: d0_2<UiEvent> = MutableSharedFlow(),
    sessionToken: w0_2<String> = w0_2.a(),
    sessionTag: String = "",
    onToggle: (Boolean) -> Unit = {},
) {
    val experiment = LocalExperimentProvider.current
    // This flag has no remember around it, so it is re-read on every recomposition, unlike the
    // beta flag below.
    val isSignedInModuleEnabled = ExperimentUtils.isModuleNativeEnabled(experiment)
    val isBetaEnabled = remember { ExperimentUtils.isBetaEnabled(experiment) }
    // The lambda is created anew on each recomposition and handed down as the trailing slot.
    val trailingContent: @Composable () -> Unit = {
        if (isSignedInModuleEnabled) {
            // The module's own action clicks go to a no-op handler, separate from the caller's
            // onActionLabelClick.
            NewMessageModule(
                modifier = Modifier.testTag("PRICE_DETAILS_IN_MODULE_NATIVE").padding(top = if (isBetaEnabled) DesignTokens.betaSpacing else DesignTokens.topSpacing),
                checkoutSessionId = checkoutSessionId,
                moduleType = ModuleType.PRICE_DETAILS_IN_MODULE_NATIVE,
                isPHP = false,
                onActionLabelClick = {},
                lineOfBusiness = lineOfBusiness,
                module = viewModel<ModuleViewModel>(key = moduleViewModelKey),
            )
        }
    }
    Card(
        CardConfig(
            CardContent(false) {
                Column {
                    PriceDetailsCardContent(
                        card = priceDetails,
                        isInteractive = isInteractive,
                        trailingContent = trailingContent,
                        onActionLabelClick = onActionLabelClick,
                    )
                    // Visibility follows the remembered beta flag, so it stays fixed while this
                    // call remains in composition.
                    AnimatedVisibility(
                        visible = isBetaEnabled,
                    ) {
                        // Session data, the event flow and the callbacks pass through unchanged.
                        PromotionsAndPaymentContent(
                            checkoutSessionId = checkoutSessionId,
                            sessionToken = sessionToken,
                            modifier = Modifier,
                            sessionTag = sessionTag,
                            lineOfBusiness = lineOfBusiness,
                            onSignInLinkClick = onSignInLinkClick,
                            onTextClick = renderConsentsAndPaymentsActionLabelClick,
                            events = events,
                            isCompact = isCompact,
                            onToggle = onToggle,
                        )
                    }
                }
            },
            CardVariant.PRIMARY,
            border = CardBorder.DEFAULT,
        ),
        modifier = modifier.testTag("PriceDetailsContent"),
    )
}
