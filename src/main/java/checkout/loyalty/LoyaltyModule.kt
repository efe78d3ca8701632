/*
 * Renders the checkout loyalty earn card from a loyalty query response and reports what happens to
 * it through tracking and telemetry. LoyaltyModule draws LoyaltyModuleContent and subscribes to
 * server-side signals, so that price or user-state changes call the latest fetch callback.
 * LoyaltyModuleContent branches on the response: it logs a failure event, shows a loading card, or
 * builds LoyaltyModuleCard. The card chooses its border, variant and background theme from
 * experiment flags, dark mode, authentication state and the response's card theme. Clicks pass
 * through onRedirectLinkClick, which hands the sign-in tracking and deep-link launch to
 * runWhenOnline.
 */
package checkout.loyalty

import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.zenlatro.checkout.common.ModulePresentedEvent
import com.eg.zenlatro.checkout.common.composable.runWhenOnline
import com.eg.zenlatro.checkout.common.composable.syncBottomSheetDialogState
import androidx.compose.material.ExperimentalMaterialApi
import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.tokens.EGDSSpacing as EGDSSpacingToken
import d33.CardColorThemes
import d33.CardVariantMapper
import heading.HeadingText
import model.EgdsHeading
import queries.LoyaltyQuery
import bottomsheet.BottomSheetDialogHelper
import bottomsheet.SheetItemContent
import queries.LoyaltyQuery.EarnCalculationCta
import queries.LoyaltyQuery.EarnCalculationCtaContent
import app.providers.LocalExperimentProvider as LocalExperiments
import app.providers.LocalSignalProvider
import app.providers.LocalTelemetryProvider
import app.providers.LocalTrackingProvider
import app.providers.rememberContextInput
import app.checkout.signal.AuthenticationState
import app.checkout.signal.ErrorCategory
import app.checkout.signal.LoadingCard
import app.checkout.signal.LocalCheckoutContext
import app.checkout.signal.NetworkStatusLocal as LocalOnlineStatusProvider
import app.checkout.signal.NoOpFetchCallback
import app.checkout.signal.OnlineStatusProvider
import app.checkout.signal.ServerSideSignal
import app.checkout.signal.TelemetryLogger
import cards.Border
import cards.CardContent
import cards.CardProps
import cards.CardTheme as CardVariant
import kotlinx.coroutines.Dispatchers
import tracking.Tracking
import checkout.util.monitoring.ModuleLevel as MonitoringPriority
import checkout.util.monitoring.monitorModuleLoad
import app.graphql.Response2 as Response
import impressions.trackImpression
import optionals.AttachRecInputMapper
import ph2.isAllowCashEarnEnabled
import ph2.isCobrandedCardIllustrationEnabled
import ph2.isLightWeightRestartRefactorEnabled
import qg.MessageLinkData
import signals.EgSignalProvider
import tj2.LoyaltyDetailsList
import ug4.DefaultIllustration
import ug4.LoyaltyBackground
import app.content.AuthStatus
import app.content.CardColorScheme
import app.content.ContextInput
import types.HeadingType
import app.content.LineOfBusiness
import yf2.LoyaltyEvent
import yf2.LoyaltyEventBuilder
import callbacks.FetchCallback

/**
 * Builds a loyalty event with the checkout session id as page name and the user tier, and sends it
 * through tracking.track with the currency. Unlike trackLoyaltyEvent, it carries the tier and
 * currency, and it calls track rather than trackEvent.
 */
fun trackEvent(
    tracking: Tracking,
    checkoutSessionId: String,
    inputMapper: AttachRecInputMapper<LineOfBusiness>,
    event: LoyaltyEvent,
    currency: String?,
    userTier: String?,
) {
    // An absent mapper yields null here, which is reported as LineOfBusiness.UNCLASSIFIED.
    val partner = inputMapper.getOrNull()
    tracking.track(
        LoyaltyEventBuilder.build(
            event = event,
            pageName = checkoutSessionId,
            lineOfBusiness = partner ?: LineOfBusiness.UNCLASSIFIED,
            userTier = userTier,
        ),
        currency,
    )
}

/**
 * Logs a module-presented telemetry entry for variant "earn", then fires exactly one tracking
 * event. It fires the sign-in event when the message carries link data and the earn event
 * otherwise. The response must be a SuccessResponse; LoyaltyModuleContent only calls this from its
 * success branch.
 */
fun onEarnPresented(
    telemetryProvider: TelemetryProvider,
    checkoutSessionId: String,
    inputMapper: AttachRecInputMapper<LineOfBusiness>,
    response: Response<LoyaltyQuery.Data>,
    linkData: MessageLinkData?,
    trackLoyaltyModuleEvent: (LoyaltyEvent, currency: String?, userTier: String?) -> Unit
) {
    TelemetryLogger.logInfo(
        telemetryProvider,
        ModulePresentedEvent(
            "loyalty",
            variant = "earn",
            checkoutSessionId = checkoutSessionId,
            lineOfBusiness = inputMapper.getOrNull() ?: LineOfBusiness.UNCLASSIFIED,
        ),
    )
    // The `as` cast throws ClassCastException for an error or loading response, so callers must
    // check the type first.
    val data = (response as Response.SuccessResponse<LoyaltyQuery.Data>).data
    // When earnDetails or its event data is missing, both userTier and currency become null and
    // are passed on as null.
    val details = data.earnDetails?.eventData
    val userTier = details?.fragment?.userTier
    val currency = details?.fragment?.currency
    if (linkData != null) {
        trackLoyaltyModuleEvent(
            LoyaltyEvent.ONEKEY_SIGN_IN_PRESENTED,
            currency,
            userTier,
        )
    } else {
        trackLoyaltyModuleEvent(
            LoyaltyEvent.ONEKEY_EARN_MESSAGE_PRESENTED,
            currency,
            userTier,
        )
    }
}

/**
 * Picks the URL to open from the refactor flag. With the flag off, the message's link URL is used
 * and clickedUrl is ignored. With it on, the URL reported by the clicked element is used. Example:
 * flag off and linkData null gives a null URL, so the click does nothing.
 */
fun onRedirectLinkClick(
    isLoyaltyModuleLightWeightRestartRefactorEnabled: Boolean,
    linkData: MessageLinkData?,
    checkoutSessionId: String,
    signalProvider: EgSignalProvider,
    offlineStatusProvider: OnlineStatusProvider,
    telemetryProvider: TelemetryProvider,
    trackLoyaltyModuleEvent: (LoyaltyEvent) -> Unit,
    launchDeeplinkToAuthFlow: (deepLinkUrl: String) -> Unit,
    clickedUrl: String,
) {
    val deepLinkUrl = when {
        !isLoyaltyModuleLightWeightRestartRefactorEnabled -> linkData?.url
        else -> clickedUrl
    }
    if (deepLinkUrl != null) {
        // The first two strings tag the action and the module; the block runs the sign-in
        // selection with the resolved URL.
        runWhenOnline(
            "OneKeySignIn",
            "loyalty",
            checkoutSessionId,
            signalProvider,
            offlineStatusProvider,
            telemetryProvider,
            block = {
                onSignInSelected(
                    trackLoyaltyModuleEvent,
                    launchDeeplinkToAuthFlow,
                    deepLinkUrl
                )
            },
        )
    }
}

/**
 * Records the sign-in selection first and then launches the auth deep link, so the event is sent
 * before navigation begins.
 */
private fun onSignInSelected(
    trackLoyaltyModuleEvent: (LoyaltyEvent) -> Unit,
    launchDeeplinkToAuthFlow: (deepLinkUrl: String) -> Unit,
    deepLinkUrl: String
) {
    trackLoyaltyModuleEvent(LoyaltyEvent.ONEKEY_SIGN_IN_SELECTED)
    launchDeeplinkToAuthFlow(deepLinkUrl)
}

/**
 * Lays out the earn-calculation sheet: an H7 heading, a spacer, then the fare rows list. Padding
 * applies to the start, end and bottom only, so the content sits directly under the sheet's top
 * edge.
 */
@Composable
internal fun LoyaltyModuleBottomSheetContent(
    loyaltyEarnCalculationWidgetCTAContent: EarnCalculationCtaContent,
) {
    val heading = loyaltyEarnCalculationWidgetCTAContent.heading.fragment
    val fareRows = loyaltyEarnCalculationWidgetCTAContent.items.fragment
    Column(
        modifier = Modifier.padding(
            start = EGDSSpacingToken.sheetPadding,
            end = EGDSSpacingToken.sheetPadding,
            bottom = EGDSSpacingToken.sheetPadding
        )
    ) {
        HeadingText(
            Modifier.testTag("BottomSheetHeading"),
            EgdsHeading(heading, HeadingType.H7)
        )
        Spacer(modifier = Modifier.height(EGDSSpacingToken.itemSpacing))
        LoyaltyDetailsList(
            Modifier.testTag("BottomSheetList"),
            fareRows
        )
    }
}

/**
 * Mirrors the sheet state into the dialog helper. The effect is keyed on isVisible, so it restarts
 * on every visibility flip. Becoming visible shows a dialog holding the breakdown content, and
 * becoming hidden dismisses it. The cash-breakdown event is tied to a reportOnce impression on the
 * sheet content.
 */
@Composable
fun LoyaltyDetailsBottomSheet(
    loyaltyEarnCalculationWidgetCTA: EarnCalculationCta,
    bottomSheetDialogState: ModalBottomSheetState,
    bottomSheetDialogHelper: BottomSheetDialogHelper,
    trackLoyaltyModuleEvent: (LoyaltyEvent) -> Unit,
) {
    // This scope is passed to syncBottomSheetDialogState so the dialog can update the sheet state
    // outside composition.
    val currentNavigationViewVisibleState = rememberCoroutineScope()
    LaunchedEffect(bottomSheetDialogState.isVisible) {
        if (bottomSheetDialogState.isVisible) {
            bottomSheetDialogHelper.showDialog(
                SheetItemContent(
                    { syncBottomSheetDialogState(currentNavigationViewVisibleState, bottomSheetDialogState) },
                    {
                        // The test tag and the one-time impression sit on a wrapping Column, so
                        // the presented event follows the rendering of the whole sheet body.
                        val sheetModifier = Modifier
                            .testTag("LoyaltyModuleBottomSheet")
                            .trackImpression("loyalty", reportOnce = true) {
                                trackLoyaltyModuleEvent(LoyaltyEvent.ONEKEY_CASH_BREAKDOWN_PRESENTED)
                            }
                        Column(sheetModifier) {
                            LoyaltyModuleBottomSheetContent(loyaltyEarnCalculationWidgetCTA.content.fragment)
                        }
                    }
                )
            )
        } else {
            bottomSheetDialogHelper.dismissDialog()
        }
    }
}

/**
 * Works out how the earn card looks and then delegates its drawing. Example: cash earn enabled,
 * user authenticated, dark theme, scheme DARK_1. Then cardBorder is DEFAULT but showBorder becomes
 * false, so the card gets Border.NONE and the SECONDARY variant. The three flags are read from
 * LocalExperiments on each composition.
 */
@Composable
internal fun LoyaltyModuleCard(
    loyaltyEarnCalculationDetails: LoyaltyQuery.EarnDetails,
    modifier: Modifier,
    trackLoyaltyModuleEvent: (LoyaltyEvent) -> Unit,
    onCardClick: (deepLinkUrl: String) -> Unit,
    linkData: MessageLinkData?,
) {
    val isLoyaltyModuleLightWeightRestartRefactorEnabled = isLightWeightRestartRefactorEnabled(LocalExperiments.current)
    val allowCashEarn = isAllowCashEarnEnabled(LocalExperiments.current)
    val isCobrandedCreditCardCardLevelIllustrationExperimentEnabled = isCobrandedCardIllustrationEnabled(LocalExperiments.current)
    // With the refactor flag on, the card itself is not clickable, and clicks arrive through
    // onCardClick from the inner message. With it off and link data present, the whole card opens
    // linkData.url.
    val modifier = if (isLoyaltyModuleLightWeightRestartRefactorEnabled) {
        modifier
    } else {
        linkData?.let {
            modifier.clickable {
                notifyCardClick(onCardClick, it)
            }
        } ?: modifier
    }
    val isDarkTheme = isSystemInDarkTheme()
    // Uses the dark or light card theme to match the system theme; a missing link anywhere in the
    // chain leaves the scheme null.
    val cobrandColorScheme = if (isDarkTheme) {
        loyaltyEarnCalculationDetails.cardTheme?.fragment?.dark?.fragment?.colorScheme
    } else {
        loyaltyEarnCalculationDetails.cardTheme?.fragment?.light?.fragment?.colorScheme
    }
    // A border is wanted only for a cobranded scheme; later steps may still turn it off.
    var showBorder = cobrandColorScheme != null
    val cardBorder = when {
        // `&&` binds tighter than `||`, so DARK_1 or LIGHT_1 gives DEFAULT, any other non-null
        // scheme gives NONE, and null gives DEFAULT. With a null scheme, showBorder is false, so
        // the DEFAULT border is never drawn.
        cobrandColorScheme != null && cobrandColorScheme == CardColorScheme.DARK_1 || cobrandColorScheme == CardColorScheme.LIGHT_1 -> Border.DEFAULT
        cobrandColorScheme != null -> Border.NONE
        else -> Border.DEFAULT
    }
    // Collecting with lifecycle awareness recomposes the card whenever the checkout authentication
    // state changes.
    val isAccountAuthenticated =
        LocalCheckoutContext.current.observeState().collectAsStateWithLifecycle().value == AuthenticationState.AUTHENTICATED
    // The illustration treatment applies only to authenticated users in light theme with its
    // experiment on.
    val versionB = isCobrandedCreditCardCardLevelIllustrationExperimentEnabled && isAccountAuthenticated && isDarkTheme.not()
    // The cash-earn dark case forces the SECONDARY variant and removes the border. Every other
    // case maps the server variant's string form through CardVariantMapper.
    val cardVariant = if (allowCashEarn && isAccountAuthenticated && isDarkTheme) {
        showBorder = false
        CardVariant.SECONDARY
    } else {
        CardVariantMapper.map(loyaltyEarnCalculationDetails.variant.toString())
    }
    // The elvis applies to the whole `when`. A null scheme, or a scheme that CardColorThemes
    // cannot map, falls back to the default background theme. versionB wins over any scheme.
    val theme = when {
        versionB -> DefaultIllustration.theme()
        cobrandColorScheme == null -> null
        else -> CardColorThemes.forColorScheme(cobrandColorScheme)
    } ?: LoyaltyBackground.defaultTheme()

    LoyaltyBackground.Provide(theme = theme) {
        loyaltyModuleCardContent(
            details = loyaltyEarnCalculationDetails,
            modifier = modifier,
            showBorder = showBorder,
            cardVariant = cardVariant,
            cardBorder = cardBorder,
            trackLoyaltyModuleEvent = trackLoyaltyModuleEvent,
            launchDeeplinkToAuthFlow = onCardClick,
            versionB = versionB
        )
    }
}

/**
 * Opens the link carried in the message data and ignores any URL from the clicked element.
 */
private fun notifyCardClick(
    launchDeeplinkToAuthFlow: (deepLinkUrl: String) -> Unit,
    linkData: MessageLinkData,
) {
    launchDeeplinkToAuthFlow(linkData.url)
}

@Composable
private fun loyaltyModuleCardContent(
    details: LoyaltyQuery.EarnDetails,
    modifier: Modifier,
    showBorder: Boolean,
    cardVariant: CardVariant,
    cardBorder: Border,
    trackLoyaltyModuleEvent: (LoyaltyEvent) -> Unit,
    launchDeeplinkToAuthFlow: (deepLinkUrl: String) -> Unit,
    versionB: Boolean
) {
    // When showBorder is false the card gets Border.NONE whatever cardBorder was resolved to.
    CollectionCard(
        props = CardProps(
            content = CardContent(false) {
                loyaltyModuleCardBody(
                    details,
                    trackLoyaltyModuleEvent,
                    launchDeeplinkToAuthFlow,
                    showBorder,
                    versionB
                )
            },
            theme = cardVariant,
            border = if (showBorder) cardBorder else Border.NONE
        ),
        modifier = modifier.testTag("LoyaltyModuleCard"),
    )
}

@Composable
private fun loyaltyModuleCardBody(
    details: LoyaltyQuery.EarnDetails,
    trackLoyaltyModuleEvent: (LoyaltyEvent) -> Unit,
    launchDeeplinkToAuthFlow: (deepLinkUrl: String) -> Unit,
    showBorder: Boolean,
    versionB: Boolean
) {
    // Passes the card settings through unchanged; the message body handles its own link clicks
    // with launchDeeplinkToAuthFlow.
    LoyaltyEarnMessage(
        details,
        trackLoyaltyModuleEvent,
        launchDeeplinkToAuthFlow,
        showBorder,
        versionB
    )
}

/**
 * Entry point for the module. It renders the content and keeps one server-signal subscription for
 * as long as it stays composed. Callers supply fetchCallback to reload the loyalty query; the
 * default does nothing.
 */
@Composable
fun LoyaltyModule(
    modifier: Modifier = Modifier,
    contextInput: ContextInput = rememberContextInput(),
    result: Response<LoyaltyQuery.Data>,
    onRedirectLinkAction: (deepLinkUrl: String) -> Unit,
    checkoutSessionId: String,
    inputMapper: AttachRecInputMapper<LineOfBusiness> = AttachRecInputMapper.absent(),
    fetchCallback: FetchCallback = NoOpFetchCallback
) {
    // The subscription is given this composition-bound scope, so its collector belongs to this
    // composable's lifetime.
    val coroutineScope = rememberCoroutineScope()
    val signalSource: EgSignalProvider = LocalSignalProvider.current
    // The signal lambda is set up once under LaunchedEffect(Unit), so it reads fetchCallback
    // through this state to call the newest callback after recomposition.
    val currentFetchCallback = rememberUpdatedState(fetchCallback)
    LoyaltyModuleContent(
        modifier = modifier,
        contextInput = contextInput,
        result = result,
        onRedirectLinkAction = onRedirectLinkAction,
        checkoutSessionId = checkoutSessionId,
        inputMapper = inputMapper
    )

    // Refetch when the server reports a price or user state change
    LaunchedEffect(Unit) {
        signalSource.subscribe(
            ServerSideSignal::class,
            coroutineScope,
            Dispatchers.Main,
            null
        ) { signal ->
            when (signal.payload.category) {
                // Only these four categories cause a refetch; every other server signal is
                // ignored.
                ErrorCategory.PRICE_ADJUSTED,
                ErrorCategory.PRICE_CHANGED,
                ErrorCategory.USER_TIER_UPGRADED,
                ErrorCategory.USER_STATE_UPDATED -> {
                    currentFetchCallback.value.invoke()
                }
                else -> Unit
            }
        }
    }
}

/**
 * Switches on the response state and wires tracking, telemetry and click routing for the card.
 * Results are reported with the session id and the mapped line of business, falling back to
 * UNCLASSIFIED.
 */
@Composable
fun LoyaltyModuleContent(
    modifier: Modifier = Modifier,
    contextInput: ContextInput = rememberContextInput(),
    result: Response<LoyaltyQuery.Data>,
    onRedirectLinkAction: (deepLinkUrl: String) -> Unit,
    checkoutSessionId: String,
    inputMapper: AttachRecInputMapper<LineOfBusiness> = AttachRecInputMapper.absent(),
) {
    val telemetryProvider = LocalTelemetryProvider.current
    val signalSource: EgSignalProvider = LocalSignalProvider.current
    val online: OnlineStatusProvider = LocalOnlineStatusProvider.current
    val tracking = LocalTrackingProvider.current.tracking
    val lineOfBusiness = inputMapper.getOrNull() ?: LineOfBusiness.UNCLASSIFIED
    // Reports the load outcome of this response under the "loyalty" name at non-critical level.
    monitorModuleLoad(
        result = result,
        moduleName = "loyalty",
        moduleLevel = MonitoringPriority.NON_CRITICAL,
        lineOfBusiness = lineOfBusiness,
        checkoutSessionId = checkoutSessionId,
    )
    // Remembered without keys, this lambda keeps the inputMapper, session id and tracking from the
    // first composition, and later values of these are not seen.
    val trackLoyaltyModuleEvent = remember {
        { event: LoyaltyEvent ->
            inputMapper.trackLoyaltyEvent(checkoutSessionId, tracking, event)
        }
    }

    // Same keyless remember; this variant carries currency and tier for the presented events.
    val onEarnStateChange = remember {
        { loyaltyEvent: LoyaltyEvent, currency: String?, userTier: String? ->
            trackEvent(tracking, checkoutSessionId, inputMapper, loyaltyEvent, currency, userTier)
        }
    }

    when (result) {
        is Response.ErrorResponse -> {
            // Keyed on Unit, the failure event fires once each time the error branch enters
            // composition.
            LaunchedEffect(Unit) {
                val authStatus = contextInput.authState.getOrNull()?.status
                // The status is compared with a present-wrapped AUTHENTICATED value. An
                // authenticated user gets the earn-failed event. A guest, or a missing auth state,
                // gets the sign-in-failed event.
                val event = if (authStatus == AttachRecInputMapper.present(
                        AuthStatus.AUTHENTICATED
                    )
                ) {
                    LoyaltyEvent.ONEKEY_EARN_MESSAGE_FAILED
                } else {
                    LoyaltyEvent.ONEKEY_SIGN_IN_FAILED
                }
                trackLoyaltyModuleEvent(event)
            }
        }
        is Response.LoadingResponse -> {
            LoadingCard(
                modifier = modifier
                    .fillMaxWidth()
                    .testTag("LoadingCard")
            )
        }
        is Response.SuccessResponse -> {
            val details = result.data.earnDetails
            // Any null step in this chain leaves linkData null, and the card then treats the
            // message as having no sign-in link.
            val linkData = details?.message?.fragment?.action?.fragment?.link?.fragment
            val isLoyaltyModuleLightWeightRestartRefactorEnabled = isLightWeightRestartRefactorEnabled(LocalExperiments.current)
            var loyaltyModuleModifier = modifier
                .fillMaxWidth()
                .testTag("LoyaltyModule")
            // The presented telemetry and event are sent once, when this modifier's element is
            // first seen. Because result is a SuccessResponse here, the cast in onEarnPresented
            // holds.
            loyaltyModuleModifier = loyaltyModuleModifier.trackImpression("loyalty_earn", reportOnce = true) {
                onEarnPresented(telemetryProvider, checkoutSessionId, inputMapper, result, linkData, onEarnStateChange)
            }
            // With no earn details nothing is drawn, so the impression modifier is never attached
            // and no presented event is sent.
            if (details != null) {
                LoyaltyModuleCard(
                    loyaltyEarnCalculationDetails = details,
                    modifier = loyaltyModuleModifier,
                    trackLoyaltyModuleEvent = trackLoyaltyModuleEvent,
                    onCardClick = { deepLinkUrl ->
                        onRedirectLinkClick(
                            isLoyaltyModuleLightWeightRestartRefactorEnabled,
                            linkData,
                            checkoutSessionId,
                            signalSource,
                            online,
                            telemetryProvider,
                            trackLoyaltyModuleEvent,
                            onRedirectLinkAction,
                            deepLinkUrl
                        )
                    },
                    linkData = linkData
                )
            }
        }
    }
}

/**
 * Sends an event with the session id as page name through tracking.trackEvent. The second argument
 * is the line of business name, which is null when the mapper is absent, while the built event
 * itself falls back to UNCLASSIFIED.
 */
fun AttachRecInputMapper<LineOfBusiness>.trackLoyaltyEvent(
    checkoutSessionId: String,
    tracking: Tracking,
    event: LoyaltyEvent,
) {
    tracking.trackEvent(
        LoyaltyEventBuilder.build(
            event = event,
            pageName = checkoutSessionId,
            lineOfBusiness = this.getOrNull() ?: LineOfBusiness.UNCLASSIFIED,
        ),
        this.getOrNull()?.name,
    )
}
