/*
 * Renders the flight details step as a vertically scrolling column: banners, messaging cards, the
 * main details content, and the seat-and-bags, price drop and free cancellation sections, followed
 * by brand policies. FlightDetailsStep collects the step's load state, hands successful product
 * data to FlightDetailsViewModel, and then delegates to FlightDetailsView, which reads the view
 * model's section StateFlows. Each optional section can be replaced through sheetInfoSlots, a map
 * of composables keyed by fixed strings. Scroll offsets go to ScrollStateCollector, which compares
 * them with the seat-and-bags section's y position and calls the survey callback. Primary clicks
 * on messaging cards either dispatch a FlightAction or store a sheet type name that opens a bottom
 * sheet.
 */
package app.chat.state

import analyticsmapping.FlightAnalyticsMapper
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cardcomponents.FlightsInfoSiteMessagingCard
import cardviews.AlertCard
import cardviews.BannerCard
import com.renvarix.egds.tokens.DesignTokens
import detailscontent.FlightDetailsContent
import detailsstep.AncillaryCardContent
import detailsstep.createFlightDetailsInput
import detailsviewstate.ScrollProgressRequest
import flightfragments.FlightAction
import flightsactions.FlightsActionEvent
import flightsactions.FlightsInfoEvent
import flightsactions.QueryConfig
import iconmodels.IconData
import icons.IconResolver
import impressiontracking.ImpressionEvent
import impressiontracking.ImpressionExperience
import impressiontracking.ImpressionTrackingEvent
import interactiontracking.InteractionEvent
import interactiontracking.InteractionExperience
import interactiontracking.InteractionTrackingEvent
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import listingsfragments.ListingsHeaderArgs
import listingsheader.ListingsHeaderContent
import messagingcard.MessagingCardModel
import messagingcard.ModuleLevel
import pricedrop.PriceDropProtectionContent
import schema.IconVerticalAlignment
import schema.PriceDropLearnMore
import seatandbags.SeatAndBagsUnavailabilityContent
import tracking.LocalTracking

/**
 * Flight details step content.
 *
 * @param flightsInfoSiteDetailsUiStateFlow state of the details step.
 * @param ixdeTiaDetailsStepInputParams input parameters of the details step.
 * @param refreshFlows flows feeding the seat-and-bags and price drop sections.
 * @param modifier Modifier to be applied to the layout.
 * @param viewModel the view model.
 */
@Composable
internal fun FlightDetailsStep(
    flightsInfoSiteDetailsUiStateFlow: StateFlow<ListLoadState>,
    ixdeTiaDetailsStepInputParams: AncillaryCardContent,
    flightsActionHandler: QueryConfig,
    viewModel: FlightDetailsViewModel = viewModel(),
    refreshFlows: AncillaryRequest,
    modifier: Modifier,
    errorCallback: () -> Unit,
    tripType: String,
    viewState: (ScrollProgressRequest) -> Unit,
    shouldTriggerDUETSurvey: () -> Unit,
    sheetInfoSlots: Map<String, @Composable () -> Unit> = emptyMap(),
) {
    // This runs on every recomposition, so the view model always holds the latest tripType before
    // FlightDetailsView reads it through getTripType.
    viewModel.setTripType(tripType)
    // Until the flow emits, the step is treated as Loading, so no product data is pushed to the
    // view model.
    val detailsStepState =
        flightsInfoSiteDetailsUiStateFlow.collectAsStateWithLifecycle(initialValue = ListLoadState.Loading).value
    // Only Success updates the view model. Loading and Error leave whatever data it already holds,
    // and the sections below still render from their own flows.
    when (detailsStepState) {
        is ListLoadState.Loading -> Unit
        is ListLoadState.Success -> viewModel.setProductData(detailsStepState.data.result.data)
        is ListLoadState.Error -> Unit
    }
    FlightDetailsView(
        viewModel,
        ixdeTiaDetailsStepInputParams,
        flightsActionHandler,
        refreshFlows,
        modifier,
        errorCallback,
        viewState,
        { shouldTriggerDUETSurvey() },
        sheetInfoSlots,
    )
}

@Composable
internal fun FlightDetailsView(
    viewModel: FlightDetailsViewModel,
    ixdeTiaDetailsStepInputParams: AncillaryCardContent,
    flightsActionHandler: QueryConfig,
    refreshFlows: AncillaryRequest,
    modifier: Modifier,
    errorCallback: () -> Unit,
    viewState: (ScrollProgressRequest) -> Unit,
    shouldTriggerDUETSurvey: () -> Unit = {},
    sheetInfoSlots: Map<String, @Composable () -> Unit> = emptyMap(),
) {
    // The scroll state, the two visibility flags and scrollProgress are remembered together here.
    // ScrollStateCollector reads and writes them, so they must outlive individual scroll events.
    val scrollState: ScrollState = rememberScrollState()
    val isInfoShown = remember { mutableStateOf(false) }
    val isFreeCancellationVisible = remember { mutableStateOf(false) }
    // This holds the seat-and-bags section's y offset in pixels, written by
    // SeatAndBagsUnavailabilitySlot. It stays 0 until that section is first positioned, and at 0
    // the collector ignores it.
    val scrollProgress = remember { mutableStateOf(0F) }
    // The key is the remembered scrollState, so collection starts once for this composable's
    // lifetime. distinctUntilChanged makes the collector see each new offset only once.
    LaunchedEffect(scrollState) {
        snapshotFlow { scrollState.value }.distinctUntilChanged().collect(
            ScrollStateCollector(
                isInfoShown,
                scrollProgress,
                isFreeCancellationVisible,
                scrollState,
                shouldTriggerDUETSurvey,
            ),
        )
    }
    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(
                top = DesignTokens.topPadding(),
                bottom = DesignTokens.verticalPadding(),
            ),
    ) {
        FlightsInfoSiteBanners(viewModel.getBanners())
        FlightsInfoSiteMessagingCards(viewModel.getMessagingCards(), flightsActionHandler)
        // The key is the input's hashCode. When it changes, the details subtree is disposed and
        // rebuilt, which resets any state remembered inside FlightDetailsContent. An input with an
        // equal hash keeps that state.
        key(ixdeTiaDetailsStepInputParams.hashCode()) {
            val detailsInput = createFlightDetailsInput(
                ixdeTiaDetailsStepInputParams,
                flightsActionHandler,
                viewState,
                errorCallback,
            )
            FlightDetailsContent(
                PaddingValues(
                    horizontal = DesignTokens.horizontalPadding(),
                    vertical = DesignTokens.verticalPadding(),
                ),
                detailsInput,
                viewModel.getTripType(),
            )
        }
        // The callback stores the section's vertical position. ScrollStateCollector later compares
        // it with the scroll offset to decide whether the free cancellation area was reached.
        SeatAndBagsUnavailabilitySlot(
            sheetInfoSlots,
            ixdeTiaDetailsStepInputParams,
            refreshFlows.seatAndBagsFlow,
            viewModel.getTripType(),
        ) { newProgress -> scrollProgress.value = newProgress }
        CalvaZaSlot(
            sheetInfoSlots,
            ixdeTiaDetailsStepInputParams,
            refreshFlows.priceDropFlow,
            flightsActionHandler,
        )
        FreeCancellationSlot(sheetInfoSlots, viewModel.getFreeCancellation())
        FlightsInfoSiteBrandPolicies(viewModel.getBrandPolicies(), Modifier.sectionSpacing())
    }
}




/**
 * Banners are wrapped with a null handler. Their primary and secondary clicks therefore do
 * nothing, and they never open a bottom sheet.
 */
@Composable
private fun FlightsInfoSiteBanners(banners: StateFlow<BannersLoadState>) {
    val loadState = banners.collectAsStateWithLifecycle().value
    when (loadState) {
        is BannersLoadState.Loading -> Unit
        is BannersLoadState.Success -> {
            // The last card gets lastCardSpacing and every other card gets cardSpacing. With one
            // item, index 0 equals size - 1, so it gets the last-card spacing. An empty list
            // renders nothing.
            loadState.data.forEachIndexed { index, messagingCardModelItem ->
                val modifier = if (index == loadState.data.size - 1) {
                    Modifier
                        .fillMaxWidth()
                        .lastCardSpacing()
                } else {
                    Modifier
                        .fillMaxWidth()
                        .cardSpacing()
                }
                FlightsInfoSiteMessagingCardWrapper(
                    messagingCardModelItem,
                    null,
                    modifier = modifier,
                )
            }
        }
        is BannersLoadState.Error -> Unit
    }
}

@Composable
private fun FlightsInfoSiteBrandPolicies(policies: StateFlow<ItemLoadState>, modifier: Modifier) {
    // Brand policies appear only on Success. While loading or after an error, the section takes no
    // space.
    val loadState = policies.collectAsStateWithLifecycle().value
    when (loadState) {
        is ItemLoadState.Loading -> Unit
        is ItemLoadState.Success -> FlightsGraphicPlacard(loadState.data, modifier)
        is ItemLoadState.Error -> Unit
    }
}

/**
 * This is the default free cancellation content when no slot overrides it. It passes no handler,
 * so the card's actions are inert.
 */
@Composable
private fun FlightsInfoSiteFreeCancellationCard(card: StateFlow<DetailLoadState>, modifier: Modifier) {
    val loadState = card.collectAsStateWithLifecycle().value
    when (loadState) {
        is DetailLoadState.Loading -> Unit
        is DetailLoadState.Success -> FlightsInfoSiteMessagingCardWrapper(loadState.data, null, modifier)
        is DetailLoadState.Error -> Unit
    }
}

@Composable
private fun FlightsInfoSiteMessagingCardWrapper(
    card: MessagingCardModel,
    flightsActionHandler: QueryConfig? = null,
    modifier: Modifier,
) {
    // Each MessagingCardModel subtype maps to its own card view. Empty renders nothing.
    when (card) {
        is MessagingCardModel.Standard -> {
            val moduleLevel = card.moduleLevel
            // This holds the sheet type name picked by a primary click. An empty string means no
            // sheet is open. It is remembered per call site, so each card keeps its own value.
            val stateText = remember { mutableStateOf("") }
            // The impression is fired only for price drop learn-more cards. See
            // FireCalvaZaImpressionAnalytics.
            FireCalvaZaImpressionAnalytics(card.moduleLevel)
            Box(modifier = modifier.fillMaxWidth()) {
                val headline = moduleLevel.headline
                val message = moduleLevel.message
                // A null iconName yields a null icon. Otherwise the name is resolved with the
                // "icon__" prefix and wrapped in IconData.
                val icon = moduleLevel.iconName
                    ?.let { IconResolver.resolveIconId(it, "icon__") }
                    ?.let { IconData(it) }
                val primaryText = moduleLevel.primaryText
                // Sheet actions take precedence over the plain primary action text
                val sheetActions = card.moduleLevel.sheetActions
                // If sheetActions is present but empty, firstOrNull gives a null label rather than
                // falling back to primaryActionText.
                val primaryAction = if (sheetActions != null) {
                    sheetActions.firstOrNull()?.action?.details?.link?.content?.text
                } else {
                    moduleLevel.primaryActionText
                }
                val secondaryAction = moduleLevel.secondaryActionText
                val theme = moduleLevel.cardTheme
                val iconAlignment = toIconAlignment(moduleLevel.iconVerticalAlignment)
                FlightsInfoSiteMessagingCard(
                    modifier = Modifier.testTag("FlightsInfoSiteMessagingCardWrapper"),
                    headline = headline,
                    label = message,
                    icon = icon,
                    graphic = null,
                    primaryAction = primaryAction,
                    secondaryAction = secondaryAction,
                    onPrimaryActionClick = { onMessagingCardPrimaryAction(flightsActionHandler, card, moduleLevel, stateText) },
                    onSecondaryActionClick = { onMessagingCardSecondaryAction(flightsActionHandler, moduleLevel) },
                    leftFooterText = primaryText,
                    theme = theme,
                    iconAlignment = iconAlignment,
                )
            }
            // The bottom sheet shows while a sheet type name is stored. Its onDismiss clears the
            // text, which removes the sheet on the next recomposition.
            if (stateText.getStateText().isNotEmpty()) {
                SheetInfoContentBottomSheet(card, stateText.getStateText(), flightsActionHandler) { stateText.clearStateText() }
            }
        }

        is MessagingCardModel.Banner -> {
            Box(modifier = modifier.fillMaxWidth()) {
                BannerCard(card.banner)
            }
        }

        is MessagingCardModel.Alert -> {
            Box(modifier = modifier.fillMaxWidth()) {
                AlertCard(card.alert)
            }
        }

        is MessagingCardModel.Empty -> Unit
    }
}

/**
 * These small accessors read, write and clear the sheet type text that drives the bottom sheet.
 */
private fun MutableState<String>.getStateText(): String = this.value

private fun MutableState<String>.setStateText(value: String) {
    this.value = value
}

/**
 * When the handler is null, the click is ignored. With sheet actions, the click stores the first
 * action's sheet type name instead of dispatching anything. Without them, actions.primary is
 * dispatched if present.
 */
private fun onMessagingCardPrimaryAction(
    flightsActionHandler: QueryConfig?,
    card: MessagingCardModel,
    moduleLevel: ModuleLevel,
    stateText: MutableState<String>,
) {
    if (flightsActionHandler != null) {
        // The cast holds for calls from FlightsInfoSiteMessagingCardWrapper, which only wires this
        // handler in the Standard branch.
        val message = (card as MessagingCardModel.Standard).moduleLevel
        val sheetActions = message.sheetActions
        if (sheetActions != null) {
            sheetActions.first().action.details?.sheetType?.name?.let { stateText.setStateText(it) }
        } else {
            moduleLevel.actions.primary?.let { flightAction ->
                dispatchFlightAction(
                    flightsActionHandler,
                    flightAction,
                )
            }
        }
    }
}

/**
 * Secondary clicks never open a sheet. They only dispatch actions.secondary, and only when both
 * the handler and that action exist.
 */
private fun onMessagingCardSecondaryAction(
    flightsActionHandler: QueryConfig?,
    moduleLevel: ModuleLevel,
) {
    if (flightsActionHandler != null) {
        moduleLevel.actions.secondary?.let {
            dispatchFlightAction(
                flightsActionHandler,
                it,
            )
        }
    }
}

private fun MutableState<String>.clearStateText() {
    setStateText("")
}

@Composable
private fun FlightsInfoSiteMessagingCards(
    cards: StateFlow<MessagingCardsLoadState>,
    flightsActionHandler: QueryConfig?,
) {
    // Unlike banners, these cards receive the real handler, so their actions and sheets are live.
    // Spacing follows the same last-card rule.
    val loadState = cards.collectAsStateWithLifecycle().value
    when (loadState) {
        is MessagingCardsLoadState.Loading -> Unit
        is MessagingCardsLoadState.Success -> {
            loadState.data.forEachIndexed { index, messagingCardModelItem ->
                val modifier = if (index == loadState.data.size - 1) {
                    Modifier
                        .fillMaxWidth()
                        .lastCardSpacing()
                } else {
                    Modifier
                        .fillMaxWidth()
                        .cardSpacing()
                }
                FlightsInfoSiteMessagingCardWrapper(messagingCardModelItem, flightsActionHandler, modifier)
            }
        }
        is MessagingCardsLoadState.Error -> Unit
    }
}

/**
 * This collects scroll offsets in pixels. Both flags only ever switch to true here, so once the
 * survey conditions hold, every later distinct offset calls shouldTriggerDUETSurvey again.
 */
private class ScrollStateCollector(
    private val isInfoShown: MutableState<Boolean>,
    private val scrollProgress: MutableState<Float>,
    private val isFreeCancellationVisible: MutableState<Boolean>,
    private val state: ScrollState,
    private val shouldTriggerDUETSurvey: () -> Unit,
) : FlowCollector<Int> {
    override suspend fun emit(value: Int) {
        // Any scroll away from the top marks the info as seen.
        if (value > 0) {
            isInfoShown.value = true
        }
        // This sets the flag once the scroll offset reaches the seat-and-bags section's y. For
        // example, with a section at y = 1200, an offset of 1200 or more sets the flag. The > 0
        // guard skips the case where the position has not yet been reported.
        if (scrollProgress.value > 0 && value >= scrollProgress.value) {
            isFreeCancellationVisible.value = true
        }
        // The maxValue > 0 guard means content that cannot scroll never counts as scrolled to the
        // end.
        val scrolledToEnd = (value == state.maxValue && state.maxValue > 0)
        // The survey fires only after some scrolling and after either reaching the end or passing
        // the section. For example, offset 300 sets isInfoShown, then offset 1200 with the section
        // at 1200 triggers the call.
        if (isInfoShown.value == true && (scrolledToEnd || isFreeCancellationVisible.value == true)) {
            shouldTriggerDUETSurvey()
        }
    }
}


@Composable
private fun FreeCancellationSlot(
    sheetInfoSlots: Map<String, @Composable () -> Unit>,
    card: StateFlow<DetailLoadState>,
) {
    // A slot under "free-cancellation" replaces the default card entirely, and the view model's
    // free cancellation flow is then not collected here.
    Box(modifier = Modifier.sectionSpacing()) {
        val slot = sheetInfoSlots["free-cancellation"]
        if (slot != null) {
            slot()
        } else {
            FlightsInfoSiteFreeCancellationCard(card, Modifier)
        }
    }
}



@Composable
private fun CalvaZaSlot(
    sheetInfoSlots: Map<String, @Composable () -> Unit>,
    ixdeTiaDetailsStepInputParams: AncillaryCardContent,
    priceDrop: StateFlow<AncillaryCardContent>,
    flightsActionHandler: QueryConfig?,
) {
    Box(modifier = Modifier.sectionSpacing()) {
        // Without an override under "price-drop-protection", content appears only when
        // priceDropInput yields a value. couponInput may be absent and is passed as null.
        val slot = sheetInfoSlots["price-drop-protection"]
        if (slot != null) {
            slot()
        } else {
            ixdeTiaDetailsStepInputParams.priceDropInput.getOrNull()?.let { stateItem ->
                PriceDropProtectionContent(
                    modifier = Modifier,
                    stateItem = stateItem,
                    couponItem = ixdeTiaDetailsStepInputParams.couponInput.getOrNull(),
                    stateFlow = priceDrop,
                    flightsActionHandler = flightsActionHandler,
                )
            }
        }
    }
}

@Composable
private fun SeatAndBagsUnavailabilitySlot(
    sheetInfoSlots: Map<String, @Composable () -> Unit>,
    ixdeTiaDetailsStepInputParams: AncillaryCardContent,
    seatAndBagsFlow: StateFlow<AncillaryCardContent>,
    tripType: String,
    viewState: (Float) -> Unit,
) {
    // onGloballyPositioned reports this section's position after each layout pass in which it is
    // placed. This keeps scrollProgress current when content above it changes height.
    Box(
        modifier = Modifier
            .sectionSpacing()
            .onGloballyPositioned { coordinates ->
                reportVerticalPosition(viewState, coordinates)
            },
    ) {
        // An override under "seat-and-bags-unavailability" replaces the content, but the position
        // reporting on the surrounding Box still applies.
        val slot = sheetInfoSlots["seat-and-bags-unavailability"]
        if (slot != null) {
            slot()
        } else {
            SeatAndBagsUnavailabilityContent(
                ixdeTiaDetailsStepInputParams,
                tripType,
                seatAndBagsFlow,
                Modifier,
            )
        }
    }
}

private fun reportVerticalPosition(
    viewState: (Float) -> Unit,
    coordinates: LayoutCoordinates,
) {
    // The y value is the Box's offset within its parent layout, in pixels, which is the unit
    // ScrollState.value uses.
    viewState(coordinates.positionInParent().y)
}


/**
 * The tripType argument receives the stored sheet type name, and it is matched against each
 * sheetInfo entry's sheet type name. A null sheetInfo gives an empty list.
 */
@Composable
internal fun SheetInfoContentBottomSheet(
    card: MessagingCardModel.Standard,
    tripType: String,
    flightsActionHandler: QueryConfig?,
    onDismiss: () -> Unit,
) {
    val listingsHeaderArgs = card.moduleLevel.sheetInfo?.filter {
        tripType == it.sheet.type.name
    } ?: emptyList()
    if (listingsHeaderArgs.isNotEmpty()) {
        // Each matching entry renders as a header with a check-icon bullet list. Any missing part
        // of the header chain becomes null for that field.
        listingsHeaderArgs.forEach { headerItem ->
            val listingsHeaderArg = headerItem.sheet.details.header
            val bulletPoint = listingsHeaderArg?.bullets?.map { it.content }
            val headline = listingsHeaderArg?.title?.heading?.text

            ListingsHeaderContent(
                label = headline,
                body = bulletPoint,
                hasCheckIcon = true,
                linkBanner = listingsHeaderArg?.banner?.linkBanner,
                modifier = Modifier,
                onCloseActionSheet = onDismiss,
                onBannerLinkClick = {
                    handleInfoLinkClick(listingsHeaderArg, flightsActionHandler)
                },
            )
        }
    } else {
        // When no entry matches, this fires interaction analytics and asks the handler to open the
        // sheet info for that type. It then calls onDismiss, which clears the stored text so this
        // branch is not reached again for the same click.
        FireCalvaZaInteractionAnalytics(card.moduleLevel)
        flightsActionHandler?.handle(
            FlightsActionEvent.OpenSheetInfo(
                tripType,
            ),
        )
        onDismiss()
    }
}

private fun handleInfoLinkClick(listingsHeaderArg: ListingsHeaderArgs?, flightsActionHandler: QueryConfig?) {
    // This does nothing if any link in the chain to the URL is missing or the handler is null.
    val url = listingsHeaderArg?.banner?.linkBanner?.link?.action?.resource?.url
    if (url != null) {
        flightsActionHandler?.openLink(url)
    }
}

/**
 * Only BOTTOM and TOP map to their own alignments. A null or any other value centers the icon
 * vertically.
 */
public fun toIconAlignment(iconVerticalAlignment: IconVerticalAlignment?): Alignment.Vertical {
    return when (iconVerticalAlignment) {
        IconVerticalAlignment.BOTTOM -> Alignment.Bottom
        IconVerticalAlignment.TOP -> Alignment.Top
        else -> Alignment.CenterVertically
    }
}

/**
 * A null action, or one without an analytics payload, still dispatches PerformAction, but with
 * null analytics data.
 */
internal fun dispatchFlightAction(
    flightsActionHandler: QueryConfig,
    flightAction: FlightAction?,
) {
    val analytics =
        flightAction?.analytics?.payload
            ?.let { FlightAnalyticsMapper.toClientSideAnalytics(it) }
    val event = FlightsInfoEvent(
        tripInfoAnalyticsData = analytics,
    )
    flightsActionHandler.handle(FlightsActionEvent.PerformAction(event, flightAction, 0))
}

/**
 * The impression is tracked only when the first sheet action's type is PDRP_LEARN_MORE. Keying
 * LaunchedEffect on moduleLevel sends it once per moduleLevel instance while the card stays
 * composed.
 */
@Composable
internal fun FireCalvaZaImpressionAnalytics(moduleLevel: ModuleLevel) {
    val founderModule = moduleLevel.sheetActions?.firstOrNull()
    val sourceId = founderModule?.action?.details?.sheetType
    if (sourceId == PriceDropLearnMore.PDRP_LEARN_MORE) {
        val track = LocalTracking.current.tracking
        LaunchedEffect(moduleLevel) {
            track.track(
                ImpressionTrackingEvent.builder(
                    ImpressionEvent.builder().build(),
                    ImpressionExperience("Product Details"),
                ).build(),
                moduleLevel.trackingPayload,
            )
        }
    }
}

@Composable
internal fun FireCalvaZaInteractionAnalytics(moduleLevel: ModuleLevel) {
    // The function returns without tracking when any link to the first action-analytics event is
    // missing. The event's name, type, version and category are copied from that entry into an
    // interaction event for the "Product Details" experience.
    val analyticsEvent = moduleLevel.actionAnalytics?.firstOrNull()?.analytics?.data?.event ?: return
    val track = LocalTracking.current.tracking
    val event = InteractionEvent.builder()
        .eventName(analyticsEvent.eventName)
        .eventType(analyticsEvent.eventType)
        .eventVersion(analyticsEvent.eventVersion)
        .eventCategory(analyticsEvent.eventCategory)
        .build()
    track.track(
        InteractionTrackingEvent.Builder(
            event,
            InteractionExperience("Product Details"),
        ).build(),
        moduleLevel.trackingPayload,
    )
}
