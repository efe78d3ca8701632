/*
 * Renders a checkout gift card module from a query response and connects it to a
 * PostAncillaryViewModel that holds the shared UI and sheet state. GiftCardModule passes
 * everything to GiftCardModuleContent. That function reads composition locals and feature flags,
 * builds remembered callbacks, starts initialization and signal-subscription effects, and then
 * branches on the response. On success, GiftCardElements walks the layout elements. Gift card
 * elements are drawn either as a collection-card link or as a standard card with a heading, detail
 * rows and links. Sheet elements are registered with the view model, and GiftCardSheetHost renders
 * the sheet from the view model's state. The string "gift_card_module" ties load monitoring,
 * impressions, the online-gated operations and the reload-signal filter to the same module.
 */
package giftcard

import android.content.Context
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cardlinks.CardLinkSize
import cardlinks.CardLinkType
import cards.CardAttributes
import cards.CardContent
import cards.CardPadding
import cards.ProgressIndicatorType
import checkoutcomponents.CheckoutHeading
import checkoutcomponents.CheckoutLink
import app.checkout.signal.CheckoutReloadModuleSignal
import app.checkout.signal.ErrorCategory
import app.checkout.signal.LoadingCard
import checkoutcore.LocalOnlineStatusProvider
import checkoutcore.ModuleTelemetry
import checkoutcore.ProductSignal
import checkoutevents.CheckoutEvent
import checkoutexperiments.isCheckoutEventFlowEnabled
import checkoutfragments.HeadingText
import checkoutfragments.LinkModel
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.eg.zenlatro.checkout.R
import com.eg.zenlatro.checkout.common.ModulePresentedEvent
import com.eg.zenlatro.checkout.common.composable.runWhenOnline
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.ProgressSpinner
import com.renvarix.egds.components.core.composables.StandardCard
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import giftcardexperiments.isGiftCardLinkViewEnabled
import giftcardfeatures.isGiftCardAutoRefreshEnabled
import giftcardfeatures.isGiftCardSignalsDisabled
import giftcardfeatures.isGiftCardValidationEnabled
import giftcardfragments.BookingSummaryLayout
import giftcardfragments.ClientAction
import giftcardfragments.GiftCardLinkData
import giftcardfragments.GiftCardSheet
import giftcardquery.GiftCardQuery
import giftcardsheet.ComponentDefaults
import giftcardsheet.GiftCardSheetData
import giftcardsheetui.GiftCardSheetContent
import giftcardsheetui.GiftCardSheetHost
import giftcardtracking.AncillaryRequest
import giftcardtracking.giftCardAnalyticsEvent
import giftcardviewmodel.PostAncillaryViewModel
import app.graphql.Response2
import graphqltypes.GiftCardInput
import graphqltypes.HeadingSize
import graphqltypes.LineOfBusiness2
import graphqltypes.LinkSize
import graphqltypes.LinkTarget
import iconresources.iconDrawable
import iconresources.iconDrawableOrNull
import icons.IconSize
import impressions.trackModuleImpression
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import linkfragments.ResourceDetails
import linkfragments.UiLinkAction
import vallato.ModuleCriticality
import vallato.ModuleLoadMonitoring
import modulerefresh.ModuleRefresher
import modulerefreshdefaults.NoOpModuleRefresher
import sharedlocals.LocalExperimentProvider
import sharedlocals.LocalSharedProviders
import sharedlocals.LocalSignalProvider
import sharedlocals.LocalTelemetryProvider
import sheetcomposables.Sheet
import sheets.SheetType
import toolbar.ToolbarAction
import typography.TypographyStyle

/**
 * Renders the gift card module for the given query result.
 */
@Composable
fun GiftCardModule(
    sessionId: String,
    sessionToken: String,
    result: Response2<GiftCardQuery.Data>,
    onShowToast: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: PostAncillaryViewModel = hiltViewModel(),
    moduleRefresher: ModuleRefresher = NoOpModuleRefresher,
    onRemovingChange: (Boolean) -> Unit = {},
    lineOfBusiness: LineOfBusiness2,
    checkoutEvents: MutableSharedFlow<CheckoutEvent> = MutableSharedFlow(),
) {
    // Every argument is forwarded by name, so the two functions can list their parameters in
    // different orders. The hiltViewModel() and NoOpModuleRefresher defaults are resolved here
    // when the caller omits them.
    GiftCardModuleContent(
        result = result,
        modifier = modifier,
        sessionId = sessionId,
        viewModel = viewModel,
        lineOfBusiness = lineOfBusiness,
        sessionToken = sessionToken,
        onShowToast = onShowToast,
        onRemovingChange = onRemovingChange,
        moduleRefresher = moduleRefresher,
        checkoutEvents = checkoutEvents,
    )
}

/**
 * Content of the gift card module: wires the view model, tracking and signals and renders the result.
 */
@Composable
fun GiftCardModuleContent(
    result: Response2<GiftCardQuery.Data>,
    modifier: Modifier = Modifier,
    sessionId: String,
    viewModel: PostAncillaryViewModel = hiltViewModel(),
    lineOfBusiness: LineOfBusiness2,
    sessionToken: String,
    onShowToast: (String) -> Unit,
    onRemovingChange: (Boolean) -> Unit = {},
    moduleRefresher: ModuleRefresher = NoOpModuleRefresher,
    checkoutEvents: MutableSharedFlow<CheckoutEvent> = MutableSharedFlow(),
) {
    // These locals are read on every recomposition. The lambdas built with remember below capture
    // whatever values existed when each lambda was created, and only a change of a remember key
    // rebuilds them.
    val telemetryProvider = LocalTelemetryProvider.current
    val tracking = LocalSharedProviders.current.tracking
    val signalProvider = LocalSignalProvider.current
    val onlineStatusProvider = LocalOnlineStatusProvider.current
    val context: Context = LocalContext.current
    val onValueChange = viewModel.onValueChange
    val updateErrorMessage = viewModel.updateErrorMessage
    // Reading .value makes this composable recompose on each new state emission.
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED.
    val uiState = viewModel.giftCardUiState.collectAsStateWithLifecycle().value
    val sheetContentState = viewModel.giftCardSheetContentState.collectAsStateWithLifecycle().value
    val experimentProvider = LocalExperimentProvider.current
    // eventFlowEnabled is passed to the remove, apply and action calls. autoRefreshEnabled drives
    // the view model and the sheet-closed refresh. validationEnabled goes only to the view model.
    // signalsDisabled decides whether refresh signals are subscribed.
    val eventFlowEnabled = isCheckoutEventFlowEnabled(experimentProvider)
    val autoRefreshEnabled = isGiftCardAutoRefreshEnabled(experimentProvider)
    val validationEnabled = isGiftCardValidationEnabled(experimentProvider)
    val signalsDisabled = isGiftCardSignalsDisabled(experimentProvider)

    // Hand the generic error texts to the view model once
    remember {
        // The remember block has no key, so these setters run on the first composition only, using
        // the strings the context resolves at that moment, and not on later recompositions.
        viewModel.setGenericErrorTitle(context.getString(R.string.something_went_wrong))
        viewModel.setGenericErrorMessage(context.getString(R.string.please_try_again))
    }

    // Remembered without keys, so children receive the same lambda instance across recompositions.
    // Each call builds an analytics event from the request, sessionId and lineOfBusiness, and
    // sends it with lineOfBusiness.name as the second argument.
    val trackGiftCardModuleEvent: (AncillaryRequest) -> Unit = remember {
        { event: AncillaryRequest ->
            tracking.trackEvent(giftCardAnalyticsEvent(event, sessionId, lineOfBusiness), lineOfBusiness.name)
        }
    }

    // Keyed on sessionToken, so a new token rebuilds the lambda and removeGiftCard receives the
    // current token. Other captured values, such as sessionId and lineOfBusiness, stay as they
    // were when the lambda was last built.
    val onRemoveGiftCardClick: () -> Unit = remember(sessionToken) {
        {
            // The removal is handed to runWhenOnline as its trailing block, labelled
            // "RemoveGiftCard" with the module name, session id and the signal, online-status and
            // telemetry providers.
            runWhenOnline(
                "RemoveGiftCard",
                "gift_card_module",
                sessionId,
                signalProvider,
                onlineStatusProvider,
                telemetryProvider,
            ) {
                // The caller is told a removal is pending before the view model call starts. The
                // same onRemovingChange is also given to removeGiftCard so the view model can
                // report later changes.
                onRemovingChange(true)
                viewModel.removeGiftCard(
                    sessionId,
                    sessionToken,
                    onShowToast,
                    onRemovingChange,
                    lineOfBusiness,
                    eventFlowEnabled,
                    checkoutEvents,
                )
            }
        }
    }

    // Keyed on sessionToken for the same reason as the remove callback. The list argument holds
    // the gift card inputs collected by the sheet.
    val onApplyGiftCard: (List<GiftCardInput>) -> Unit = remember(sessionToken) {
        { it: List<GiftCardInput> ->
            runWhenOnline(
                "ApplyGiftCard",
                "gift_card_module",
                sessionId,
                signalProvider,
                onlineStatusProvider,
                telemetryProvider,
            ) {
                // moduleRefresher is wrapped in a lambda, so the view model calls whichever
                // refresher this lambda captured rather than holding the refresher itself.
                viewModel.applyGiftCard(
                    sessionId,
                    sessionToken,
                    it,
                    onShowToast,
                    { moduleRefresher.invoke() },
                    lineOfBusiness,
                    eventFlowEnabled,
                    checkoutEvents,
                )
            }
        }
    }

    // Wire module state handlers
    LaunchedEffect(Unit) {
        // The Unit key runs this effect once each time the composable enters composition.
        // initialize is called before the two flag updates. Flag values that change later are not
        // forwarded from here.
        viewModel.initialize(sessionId, lineOfBusiness)
        viewModel.updateAutoRefreshEnabled(autoRefreshEnabled)
        viewModel.updateValidationEnabled(validationEnabled)
    }

    // The condition is evaluated on every composition. If signalsDisabled changes, the effect
    // leaves or enters composition, and leaving cancels its scope along with any subscriptions
    // started in it.
    if (!signalsDisabled) {
        LaunchedEffect(Unit) {
            // Passing the effect's own CoroutineScope ties both subscriptions to this effect's
            // lifetime, so they end when the effect is cancelled.
            subscribeRefreshSignals(signalProvider, this) { moduleRefresher.invoke() }
        }
    }

    // Load monitoring receives the raw result in every state, loading, error or success, and marks
    // the module as non-critical.
    ModuleLoadMonitoring(
        result,
        "gift_card_module",
        criticality = ModuleCriticality.NON_CRITICAL,
        lineOfBusiness = lineOfBusiness,
        sessionId = sessionId,
    )

    // This adapter adds checkoutEvents to every view-model action call, so callers only supply the
    // action, the toast callback and the event-flow flag.
    val handleAction: (ClientAction, (String) -> Unit, Boolean) -> Unit = remember {
        { action: ClientAction, onShowToast: (String) -> Unit, flowEnabled: Boolean ->
            viewModel.handleAction(action, onShowToast, flowEnabled, checkoutEvents)
        }
    }
    // This adapter forwards the action name, sheet data and handler to the view model, which
    // stores them for the sheet host to read.
    val showSheet: (String, GiftCardSheet, (ClientAction) -> Unit) -> Unit = remember {
        { showOnAction: String, data: GiftCardSheet, actionHandler: (ClientAction) -> Unit ->
            viewModel.showSheet(showOnAction, data, actionHandler)
        }
    }
    val dismissSheet: () -> Unit = remember { { viewModel.onSheetDismiss() } }

    // An error result renders nothing. Its failure event is tracked once per result inside an
    // effect.
    when (result) {
        is Response2.ErrorResponse -> LaunchedEffect(result) { trackGiftCardModuleEvent(AncillaryRequest.GIFT_CARD_MODULE_FAILED) }
        is Response2.LoadingResponse -> LoadingCard(modifier.fillMaxWidth())
        is Response2.SuccessResponse -> {
            // This handler is created when the success branch first composes and fixes onShowToast
            // and eventFlowEnabled at that moment. The same instance is passed to the elements,
            // the sheet registration and the sheet host.
            val actionHandler: (ClientAction) -> Unit = remember {
                { action: ClientAction -> handleAction(action, onShowToast, eventFlowEnabled) }
            }
            // actionHandler is bound here, so GiftCardElements only has to supply the trigger
            // action name and the sheet.
            val setSheetData: (String, GiftCardSheet) -> Unit = remember {
                { showOnAction: String, data: GiftCardSheet -> showSheet(showOnAction, data, actionHandler) }
            }
            // The element list comes straight from the response layout and may be null, which
            // GiftCardElements treats as nothing to draw.
            GiftCardElements(
                elements = result.data.giftCardModule.layout.elements,
                modifier = modifier,
                setSheetData = setSheetData,
                actionHandler = actionHandler,
                onRemoveGiftCardClick = onRemoveGiftCardClick,
                telemetryProvider = telemetryProvider,
                sessionId = sessionId,
                lineOfBusiness = lineOfBusiness,
                trackGiftCardModuleEvent = trackGiftCardModuleEvent,
            )
            // When auto refresh is off, closing the sheet does nothing here. When it is on, the
            // view model refreshes the module.
            val onSheetClosed: () -> Unit = remember {
                {
                    if (autoRefreshEnabled) {
                        viewModel.refreshGiftCardModule()
                    }
                }
            }
            // All arguments are positional, so their order must match GiftCardSheetHost's
            // parameter list exactly.
            GiftCardSheetHost(
                uiState,
                sheetContentState,
                onApplyGiftCard,
                onValueChange,
                updateErrorMessage,
                onSheetClosed,
                dismissSheet,
                actionHandler,
                sessionId,
                lineOfBusiness,
                trackGiftCardModuleEvent,
                modifier,
            )
        }
    }
}

/**
 * Walks the elements in order. When an element has both a gift card and a sheet, only the gift
 * card is drawn, because the when takes the first true branch. Elements with neither render
 * nothing. Sheet registration happens during composition, so every recomposition calls
 * setSheetData again with the same data.
 */
@Composable
fun GiftCardElements(
    elements: List<GiftCardQuery.Element>?,
    modifier: Modifier,
    setSheetData: (String, GiftCardSheet) -> Unit,
    actionHandler: (ClientAction) -> Unit,
    onRemoveGiftCardClick: () -> Unit,
    telemetryProvider: TelemetryProvider,
    sessionId: String,
    lineOfBusiness: LineOfBusiness2,
    trackGiftCardModuleEvent: (AncillaryRequest) -> Unit,
) {
    elements?.forEach { element ->
        when {
            element.giftCard != null -> {
                GiftCard(
                    giftCard = element.giftCard,
                    modifier = modifier.fillMaxWidth(),
                    actionHandler = actionHandler,
                    onRemoveGiftCardClick = onRemoveGiftCardClick,
                    telemetryProvider = telemetryProvider,
                    sessionId = sessionId,
                    lineOfBusiness = lineOfBusiness,
                    trackGiftCardModuleEvent = trackGiftCardModuleEvent,
                )
            }
            element.sheet != null -> {
                // A sheet without a showOnAction is never registered and so cannot be opened by an
                // action.
                element.sheet.showOnAction?.let { showOnAction ->
                    setSheetData(showOnAction, element.sheet)
                }
            }
        }
    }
}

/**
 * Shows a full-screen sheet with a toolbar, the sheet content and an optional loading spinner. The
 * close button and the dialog dismiss request both call onAdditionalDismissRequest first and then
 * sheetData.onDismiss.
 */
@Composable
fun GiftCardFullSheet(
    sheetData: GiftCardSheetData,
    modifier: Modifier,
    showWebViewDialog: (String) -> Unit,
    onApplyGiftCard: (List<GiftCardInput>) -> Unit,
    giftCardSheetContentState: ComponentDefaults,
    onValueChange: (String, String) -> Unit,
    updateErrorMessage: (String, String) -> Unit,
    trackGiftCardModuleEvent: (AncillaryRequest) -> Unit,
    sessionId: String,
    lineOfBusiness: LineOfBusiness2,
    dismissed: Boolean,
    onAdditionalDismissRequest: () -> Unit,
) {
    // The toolbar holds at most one action. A null toolbarAction gives an empty list, and an icon
    // that iconDrawableOrNull cannot map becomes a null icon.
    val toolbarActions = sheetData.toolbarAction?.let { action ->
        listOf(
            ToolbarAction(
                text = action.text,
                icon = action.icon?.iconDrawableOrNull(),
                accessibility = action.accessibility,
                onClick = action.onClick,
            )
        )
    } ?: emptyList()

    // dismissOnBackPress lets the back button trigger the dismiss lambda. usePlatformDefaultWidth
    // = false stops the platform from narrowing the dialog below full screen.
    Sheet(
        SheetType.FullScreen(
            title = sheetData.title,
            onClose = {
                onAdditionalDismissRequest()
                sheetData.onDismiss()
            },
            closeAccessibility = sheetData.closeText ?: "",
            toolbarActions = toolbarActions,
            toolbarContent = {},
            content = {
                Box(modifier = Modifier.fillMaxSize()) {
                    // The content is drawn first inside a Box that fills the sheet. The spinner is
                    // drawn later in the same Box, so it sits above the content.
                    GiftCardSheetContent(
                        sheetData.content,
                        showWebViewDialog,
                        onApplyGiftCard,
                        giftCardSheetContentState,
                        onValueChange,
                        updateErrorMessage,
                        trackGiftCardModuleEvent,
                        sessionId,
                        lineOfBusiness,
                        dismissed,
                        onAdditionalDismissRequest,
                    )
                    // Loading spinner on top of the sheet content
                    if (sheetData.isLoading) {
                        ProgressSpinner(
                            ProgressIndicatorType.Circular,
                            Modifier.align(Alignment.Center).testTag("GiftCardSheetLoadingSpinner"),
                        )
                    }
                }
            },
        ),
        false,
        modifier.testTag("GiftCardFullSheet"),
        sheetData.toolbarType,
        DialogProperties(dismissOnBackPress = true, usePlatformDefaultWidth = false),
        {
            // The same order as onClose is kept, so the extra dismiss handling always runs before
            // the sheet data's own dismiss.
            onAdditionalDismissRequest()
            sheetData.onDismiss()
        },
    )
}

/**
 * Lays out an optional left icon with a spacer, the heading text, and an optional right icon in
 * one row. SpaceBetween keeps the right icon at the end even when the heading text is absent.
 */
@Composable
private fun GiftCardHeading(giftCard: BookingSummaryLayout) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("GiftCardHeadingSection")
            .focusable(true),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon token is mapped to a drawable, falling back to the gift card drawable. The
        // spacer is added only when a left icon exists, so a missing icon leaves no gap.
        giftCard.leftIcon?.let { leftIcon ->
            Icon(
                painterResource(leftIcon.icon.token.iconDrawable(fallback = com.renvarix.egds.tokens.R.drawable.icon__card_giftcard)),
                IconSize.M,
                Modifier.testTag("GiftCardHeadingLeftIcon"),
            )
            Spacer(Modifier.width(DesignTokens.iconSpacing))
        }

        // weight(1f) gives the heading all the width the icons leave free, which pushes the right
        // icon to the far edge.
        giftCard.heading.headingContent.text?.let { headingText ->
            CheckoutHeading(
                Modifier
                    .testTag("GiftCardHeading")
                    .weight(1f),
                HeadingText(headingText, HeadingSize.H6, null),
            )
        }

        // The right icon falls back to the chevron drawable when its token does not map to one.
        giftCard.heading.headingContent.rightIcon?.let { rightIcon ->
            Icon(
                painterResource(rightIcon.icon.token.iconDrawable(fallback = com.renvarix.egds.tokens.R.drawable.icon__chevron_right)),
                IconSize.M,
                Modifier.testTag("GiftCardHeadingRightIcon"),
            )
        }
    }
}

/**
 * Renders the detail rows and then the links of a gift card.
 */
@Composable
private fun GiftCardDetails(
    giftCard: BookingSummaryLayout,
    onRemoveGiftCardClick: () -> Unit,
) {
    // clearAndSetSemantics replaces each text's own semantics with its detail text, so a screen
    // reader announces the value of every detail.
    Column(
        modifier = Modifier.testTag("GiftCardDetails"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.detailSpacing),
    ) {
        // Details are laid out two per row; a row is shown only when its first detail has text
        giftCard.details?.chunked(2)?.forEachIndexed { _, detailsRow ->
            if (!detailsRow.first().content.textFragment.plainText?.value.isNullOrEmpty()) {
                // For example, five details become the chunks [d1,d2], [d3,d4] and [d5]. If d3 has
                // no text, the whole second row, including d4, is skipped, while d5 gets a row of
                // its own.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .focusable(true),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    detailsRow.forEachIndexed { _, detail ->
                        val detailText = detail.content.textFragment.plainText?.value
                        // A second detail with empty text is left out while the first stays.
                        // SpaceBetween then puts the single remaining text at the row's start.
                        if (!detailText.isNullOrEmpty()) {
                            Text(
                                detailText,
                                TypographyStyle.Body(),
                                Modifier
                                    .testTag("GiftCardContentElement")
                                    .clearAndSetSemantics {
                                        contentDescription = detailText
                                    },
                            )
                        }
                    }
                }
            }
        }

        // Each link is shown through toLinkModel, and clicking any of them calls
        // onRemoveGiftCardClick, whatever the link data holds. Its accessibility text replaces the
        // link's own semantics.
        giftCard.links?.forEach { link ->
            CheckoutLink(
                link.linkData.toLinkModel(),
                { onRemoveGiftCardClick() },
                Modifier
                    .testTag("GiftCardLink")
                    .focusable(true)
                    .clearAndSetSemantics {
                        contentDescription = link.linkData.accessibility
                    },
            )
        }
    }
}

/**
 * Draws the gift card as a single collection-card link titled with the heading text. It tracks an
 * impression once, and a click dispatches the card's select action when it has one.
 */
@Composable
private fun GiftCardLinkView(
    modifier: Modifier,
    giftCard: BookingSummaryLayout,
    trackGiftCardModuleEvent: (AncillaryRequest) -> Unit,
    actionHandler: (ClientAction) -> Unit,
    telemetryProvider: TelemetryProvider,
    sessionId: String,
    lineOfBusiness: LineOfBusiness2,
) {
    Row(modifier = modifier) {
        CollectionCard(
            CardLinkType.Standard(
                giftCard.heading.headingContent.text?.toString() ?: "",
                CardLinkSize.MEDIUM,
            ),
            Modifier
                .testTag("GiftCardLinkView")
                .focusable(false)
                .trackModuleImpression("gift_card_module", trackOnce = true) {
                    // With trackOnce = true the impression callback fires once. It first logs a
                    // ModulePresentedEvent to telemetry and then picks the analytics event:
                    // GIFT_CARD_MODULE_PRESENTED when a selectAction exists, otherwise
                    // GIFT_CARD_SUCCESS_PRESENTED.
                    ModuleTelemetry.logInfo(
                        telemetryProvider,
                        ModulePresentedEvent(
                            moduleName = "gift_card_module",
                            sessionId = sessionId,
                            lineOfBusiness = lineOfBusiness,
                        ),
                    )
                    if (giftCard.selectAction != null) {
                        trackGiftCardModuleEvent(AncillaryRequest.GIFT_CARD_MODULE_PRESENTED)
                    } else {
                        trackGiftCardModuleEvent(AncillaryRequest.GIFT_CARD_SUCCESS_PRESENTED)
                    }
                },
            {
                // A card without a selectAction ignores clicks. Otherwise the selection is tracked
                // before the action is dispatched.
                giftCard.selectAction?.let { selectAction ->
                    trackGiftCardModuleEvent(AncillaryRequest.GIFT_CARD_MODULE_SELECTED)
                    actionHandler(selectAction.action)
                }
            },
        )
    }
}

/**
 * Chooses between the link view and the full card view for one gift card element.
 */
@Composable
private fun GiftCard(
    giftCard: BookingSummaryLayout,
    modifier: Modifier,
    actionHandler: (ClientAction) -> Unit,
    onRemoveGiftCardClick: () -> Unit,
    telemetryProvider: TelemetryProvider,
    sessionId: String,
    lineOfBusiness: LineOfBusiness2,
    trackGiftCardModuleEvent: (AncillaryRequest) -> Unit,
) {
    // Show the link view when the experiment is on and the gift card has no links
    if (isGiftCardLinkViewEnabled(LocalExperimentProvider.current) && giftCard.links == null) {
        // The experiment is read from the local provider at this point, separately from the flags
        // read in GiftCardModuleContent.
        GiftCardLinkView(
            modifier = modifier,
            giftCard = giftCard,
            trackGiftCardModuleEvent = trackGiftCardModuleEvent,
            actionHandler = actionHandler,
            telemetryProvider = telemetryProvider,
            sessionId = sessionId,
            lineOfBusiness = lineOfBusiness,
        )
    } else {
        GiftCardView(
            giftCard = giftCard,
            modifier = modifier,
            actionHandler = actionHandler,
            onRemoveGiftCardClick = onRemoveGiftCardClick,
            telemetryProvider = telemetryProvider,
            sessionId = sessionId,
            lineOfBusiness = lineOfBusiness,
            trackGiftCardModuleEvent = trackGiftCardModuleEvent,
        )
    }
}

/**
 * Draws the gift card as an always-expanded standard card. Its impression and click handling
 * mirror GiftCardLinkView, so both need the same changes to keep the analytics consistent.
 */
@Composable
private fun GiftCardView(
    giftCard: BookingSummaryLayout,
    modifier: Modifier,
    actionHandler: (ClientAction) -> Unit,
    onRemoveGiftCardClick: () -> Unit,
    telemetryProvider: TelemetryProvider,
    sessionId: String,
    lineOfBusiness: LineOfBusiness2,
    trackGiftCardModuleEvent: (AncillaryRequest) -> Unit,
) {
    val cardAttributes = CardAttributes(
        cardContent = CardContent(
            expanded = true,
            content = { GiftCardContent(giftCard, onRemoveGiftCardClick) },
        ),
        cardPadding = CardPadding.DEFAULT,
    )
    // The content lambda inside cardAttributes supplies the heading and details. The modifier
    // chain adds the test tag, impression tracking and a non-focusable card.
    StandardCard(
        cardAttributes,
        modifier
            .testTag("GiftCardModule")
            .focusable(false)
            .trackModuleImpression("gift_card_module", trackOnce = true) {
                ModuleTelemetry.logInfo(
                    telemetryProvider,
                    ModulePresentedEvent(
                        moduleName = "gift_card_module",
                        sessionId = sessionId,
                        lineOfBusiness = lineOfBusiness,
                    ),
                )
                // The same presented-event choice as in the link view: an actionable card reports
                // MODULE_PRESENTED, and a card without an action reports SUCCESS_PRESENTED.
                if (giftCard.selectAction != null) {
                    trackGiftCardModuleEvent(AncillaryRequest.GIFT_CARD_MODULE_PRESENTED)
                } else {
                    trackGiftCardModuleEvent(AncillaryRequest.GIFT_CARD_SUCCESS_PRESENTED)
                }
            },
        {
            // Clicks do nothing without a selectAction. Otherwise SELECTED is tracked before the
            // action is handed to actionHandler.
            giftCard.selectAction?.let { selectAction ->
                trackGiftCardModuleEvent(AncillaryRequest.GIFT_CARD_MODULE_SELECTED)
                actionHandler(selectAction.action)
            }
        },
    )
}

/**
 * The heading is always drawn. Links are rendered inside GiftCardDetails, so a card whose details
 * are null shows neither details nor links, even when links exist.
 */
@Composable
private fun GiftCardContent(
    giftCard: BookingSummaryLayout,
    onRemoveGiftCardClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .focusable(false),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.contentSpacing),
    ) {
        GiftCardHeading(giftCard)
        if (giftCard.details != null) {
            GiftCardDetails(giftCard, onRemoveGiftCardClick)
        }
    }
}

/**
 * Builds a link model carrying only the link text; the action and analytics are left empty.
 */
fun GiftCardLinkData.toLinkModel(): LinkModel =
    LinkModel(
        text,
        false,
        LinkSize.MEDIUM,
        null,
        null,
        LinkModel.Action(
            "",
            UiLinkAction(
                null,
                UiLinkAction.Resource("", ResourceDetails("", "", null, null, null, null)),
                LinkTarget.UNKNOWN__,
                UiLinkAction.Analytics("", ClientSideAnalytics("", "", null)),
            ),
        ),
        null,
    )

/**
 * Requests a module refresh on price, session and user state changes and on reload signals for this module.
 */
private fun subscribeRefreshSignals(
    signalProvider: SignalProvider,
    scope: CoroutineScope,
    onModuleRefreshRequested: () -> Unit,
) {
    // Only the four listed categories request a refresh; every other category is ignored.
    // Callbacks run on Dispatchers.Main.
    signalProvider.subscribe(ProductSignal::class, scope, Dispatchers.Main, null) { signal: ProductSignal ->
        when (signal.payload.category) {
            ErrorCategory.PRICE_CHANGED,
            ErrorCategory.SESSION_TOKEN_UPDATED,
            ErrorCategory.PRICE_ADJUSTED,
            ErrorCategory.USER_STATE_UPDATED,
            -> onModuleRefreshRequested()
            else -> Unit
        }
    }

    // A reload signal refreshes this module only when its module name exactly matches
    // "gift_card_module", the same name used for monitoring and impressions.
    signalProvider.subscribe(CheckoutReloadModuleSignal::class, scope, Dispatchers.Main, null) { signal: CheckoutReloadModuleSignal ->
        if (signal.payload.moduleName == "gift_card_module") {
            onModuleRefreshRequested()
        }
    }
}
