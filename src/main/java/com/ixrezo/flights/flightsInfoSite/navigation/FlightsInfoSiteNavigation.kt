/*
 * Hosts the flights info site flow as a Compose navigation graph with three destinations (flight
 * details, seat details and bag details), all nested under a parent graph route. The seat and bag
 * destinations first ask FlightsInfoSiteViewModel for a step component. If they get one, they
 * render its observed state, push UI events into its inboundFlow and turn its outboundFlow events
 * into view-state changes; if they get null, they fall back to a standalone step composable. Each
 * route change is mapped to a FlightsStep and stored on the view model, and view state is reset
 * whenever the step actually changes. While one screen is shown, the next step can be prefetched
 * through a view model scoped to the parent graph entry, and an optional survey is shown once,
 * guarded by view-model flags.
 */
package com.ixrezo.flights.flightsInfoSite.navigation

import actionhandler.ActionHandler
import android.annotation.SuppressLint
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import app.bags.ui.BagsDetailsStepComponent
import bagscomponent.BagsDetailsStepUiWrapper
import bagscomponent.BagsFailedEvent
import bagscomponent.BagsLoadedEvent
import bagsdetails.BagsDetailsStep
import bagsdetails.BagsDetailsViewModel
import com.ixrezo.bookings.survey.QualtricsSurvey
import com.ixrezo.flights.flightsInfoSite.presentation.FlightsInfoSiteViewModel
import graphqltype.FlightsStep
import app.chat.state.DetailLoadState
import infositedetails.FlightsInfoSiteDetailsScreen
import infositeinput.FlightsInfoSiteDetailsStepInputParams
import pricedropcomponent.PriceDropComponent
import pricedropui.CalvaZaUi
import seatscomponent.SeatDetailsStepComponentUi
import seatscomponent.SeatPageError
import seatscomponent.SeatPageShown
import seatsdetails.SeatDetailsStep
import seatsdetails.SeatDetailsViewModel
import uicomponent.ModuleState
import uicomponent.SeatMapUiEvent
import unavailabilitycomponent.SeatAndBagsUnavailabilityCardComponent
import unavailabilityui.SeatAndBagsUnavailabilityUi
import viewstate.ViewState

/**
 * Renders the component-driven bags step. It feeds component state into BagsDetailsStepUiWrapper,
 * forwards UI events to the component, and maps the component's loaded and failed events onto the
 * shared view state so the host can drop or show its loading and error overlays.
 */
@Composable
private fun BagsComponentScreen(
    bagsComponent: BagsDetailsStepComponent,
    tripType: String,
    model: FlightsInfoSiteViewModel
) {
    // Lifecycle-aware collection stops reading state while the lifecycle is below STARTED, but
    // keeps the last value.
    val state by bagsComponent.stateManager.observeState().collectAsStateWithLifecycle()

    val modifier = Modifier.testTag("BagDetailsScreen")

    // tryEmit is used because the handler is a plain lambda, not a coroutine; whether an event can
    // be lost depends on the flow's buffer.
    BagsDetailsStepUiWrapper(
        state = state,
        tripType = tripType,
        modifier = modifier,
        inboundFlowHandler = { uiEvent ->
            bagsComponent.inboundFlow.tryEmit(uiEvent)
        }
    )

    // Keyed on Unit, so collection starts once when this composable enters composition and is
    // cancelled when it leaves; events other than loaded and failed are ignored.
    LaunchedEffect(Unit) {
        bagsComponent.outboundFlow.collect { event ->
            when (event) {
                is BagsLoadedEvent -> {
                    model.manageViewState(ViewState.Clear)
                }
                is BagsFailedEvent -> {
                    model.manageViewState(ViewState.Failed)
                }
                else -> {}
            }
        }
    }
}

/**
 * Root of the flow: tracks the current route, routes back presses and builds the graph.
 */
@Composable
fun FlightsInfoSiteNavHost(
    navHostController: NavHostController,
    flightsActionHandler: ActionHandler,
    flightsInfoSiteViewModel: FlightsInfoSiteViewModel,
    modifier: Modifier,
    backPressHandler: () -> Unit,
    survey: QualtricsSurvey?
) {

    // Observing the back stack as state recomposes this host on every navigation, which is what
    // drives the route effect below.
    val backStackEntry by navHostController.currentBackStackEntryAsState()
    val currentRoute = backStackEntry?.destination?.route
    // Starts as null, so the first resolved step always differs from it and triggers a view-state
    // reset.
    val lastStepRef = remember { mutableStateOf<FlightsStep?>(null) }
    // changeCurrentStep runs on every route change, but the Clear and then Visible(true) reset
    // runs only when the mapped step differs from the last one. For example, flight details to
    // seats resets; a route that maps to the same step as before does not.
    LaunchedEffect(currentRoute) {
        currentRoute?.let { route ->
            val currentFlightsStep = flightsInfoSiteViewModel.getCurrentFlightsStep(route)
            flightsInfoSiteViewModel.changeCurrentStep(currentFlightsStep)
            if (lastStepRef.value != currentFlightsStep) {
                lastStepRef.value = currentFlightsStep
                flightsInfoSiteViewModel.manageViewState(ViewState.Clear)
                flightsInfoSiteViewModel.manageViewState(ViewState.Visible(true))
            }
        }
    }

    // Always enabled, so this intercepts every system back press; when navHostController.a0()
    // returns false, the press is passed to backPressHandler.
    BackHandler(enabled = true) {
        if (!navHostController.a0()) {
            backPressHandler()
        }
    }
    // Giving the graph the parent route is what lets child destinations call getBackStackEntry
    // with that route to scope prefetch view models.
    NavHost(
        navController = navHostController,
        startDestination = FlightsInfoSiteScreen.FlightDetailsScreen.route,
        modifier = modifier,
        route = FlightsInfoSiteScreen.FlightsInfoSiteParentScreen.route,
        builder = {
            flightInfoScreen(flightsInfoSiteViewModel, flightsActionHandler, navHostController, survey)
            seatDetailsScreen(flightsInfoSiteViewModel, navHostController)
            bagDetailsScreen(flightsInfoSiteViewModel, navHostController, survey)
        }
    )
}

/**
 * Same pattern as the bags screen: observed state in, UI events pushed back through tryEmit.
 */
@Composable
private fun RenderCalvaZaContent(priceDropComponent: PriceDropComponent) {
    val state by priceDropComponent.stateManager.observeState().collectAsStateWithLifecycle()
    CalvaZaUi(
        state = state,
        inboundFlowHandler = { uiEvent ->
            priceDropComponent.inboundFlow.tryEmit(uiEvent)
        }
    )
}

/**
 * Renders the unavailability card from its component state, forwarding card events to the
 * component.
 */
@Composable
private fun RenderSeatAndBagsUnavailabilityContent(
    card: SeatAndBagsUnavailabilityCardComponent
) {
    val state by card.stateManager.observeState().collectAsStateWithLifecycle()
    SeatAndBagsUnavailabilityUi(
        state = state,
        inboundFlowHandler = { uiEvent ->
            card.inboundFlow.tryEmit(uiEvent)
        }
    )
}

/**
 * Bag details destination: survey trigger, then either the component-driven screen or the fallback
 * step.
 */
private fun NavGraphBuilder.bagDetailsScreen(
    model: FlightsInfoSiteViewModel,
    navHostController: NavHostController,
    survey: QualtricsSurvey?
) {
    composable(route = FlightsInfoSiteScreen.BagDetailsScreen.route) {
        val showDuetSurvey by model.showDuetSurvey.collectAsStateWithLifecycle()
        val isDuetSurveyShown by model.isDuetSurveyShown.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // Restarts only when showDuetSurvey changes. The survey appears only if the flag is true,
        // the feature is enabled and it has not been shown yet; marking it shown also blocks the
        // flight-details trigger.
        LaunchedEffect(showDuetSurvey) {
            if (showDuetSurvey && model.isDuetSurveyFeatureEnabled() && !isDuetSurveyShown) {
                survey?.showSurvey(context, "SV_SURVEY_ID_PLACEHOLDER", "SI_INTERCEPT_ID_PLACEHOLDER")
                model.setDuetSurveyShown(true)
            }
        }
        val journeyContinuationId = model.journeyContinuationId
        val upsellOfferToken = model.upsellOfferToken
        val tripType = model.tripType

        // Non-null means a bags component is available for these journey params; null selects
        // BagsDetailsStep, which reports view-state events itself.
        val bagsComponent = model.resolveBagsComponent()

        if (bagsComponent != null) {
            BagsComponentScreen(
                bagsComponent = bagsComponent,
                tripType = tripType,
                model = model
            )
        } else {
            val modifier = Modifier.testTag("BagDetailsScreen")
            BagsDetailsStep(
                journeyContinuationId = journeyContinuationId,
                upsellOfferToken = upsellOfferToken,
                tripType = tripType,
                modifier = modifier,
                handleViewStateEvent = { event ->
                    model.manageViewState(event)
                }
            )
        }

        DisposableEffect(Unit) {
            onDispose { }
        }
    }
}

/**
 * Flight details destination: optional seat prefetch, the refreshable details screen and its
 * component slots.
 */
@SuppressLint("UnrememberedGetBackStackEntry")
private fun NavGraphBuilder.flightInfoScreen(
    model: FlightsInfoSiteViewModel,
    flightsActionHandler: ActionHandler,
    navHostController: NavHostController,
    survey: QualtricsSurvey?
) {
    composable(route = FlightsInfoSiteScreen.FlightDetailsScreen.route) {
        val refreshPageContent by model.refreshPageContent.collectAsState()
        // The initial UNKNOWN__ value means nothing is prefetched until the flow emits a real
        // step.
        val nextStep by model.prefetchNextStep.collectAsState(
            initial = FlightsStep.UNKNOWN__
        )
        val context = LocalContext.current
        val isDuetSurveyShown by model.isDuetSurveyShown.collectAsStateWithLifecycle()

        val isSteppedIndicatorVisible by model.isSteppedIndicatorVisible.collectAsStateWithLifecycle()

        // Prefetching seats runs only when the next step is SEATS and navHostController.w() is
        // non-null. It is skipped when a seat component already exists, because that path does not
        // use SeatDetailsViewModel.
        if (nextStep == FlightsStep.SEATS && navHostController.w() != null) {
            val journeyContinuationId = model.journeyContinuationId
            val upsellOfferToken = model.upsellOfferToken
            val tripType = model.tripType

            if (model.getSeatDetailsStepComponent(journeyContinuationId, upsellOfferToken, tripType) == null) {
                // remember avoids repeating the lookup on each recomposition; getBackStackEntry
                // throws if the parent route is not on the back stack.
                val parentEntry = remember {
                    navHostController.getBackStackEntry(FlightsInfoSiteScreen.FlightsInfoSiteParentScreen.route)
                }
                // Scoping to the parent entry keeps this view model alive for as long as the whole
                // graph, not just this destination.
                val seatDetailsViewModel = hiltViewModel<SeatDetailsViewModel>(viewModelStoreOwner = parentEntry)
                seatDetailsViewModel.setJourneyParams(
                    journeyContinuationId,
                    upsellOfferToken,
                    tripType
                )
                seatDetailsViewModel.prefetchSeats()
            }
            // Called after both prefetch branches; passing UNKNOWN__ is what lets prefetchNextStep
            // stop matching SEATS on later recompositions, provided the view model reflects it in
            // that flow.
            model.updatePrefetchDone(FlightsStep.UNKNOWN__)
        }

        // Parameters pushed by a page refresh take precedence over the initial ones
        val flightInfoParams = refreshPageContent ?: model.getIxdeTiaDetailsStepInputParams(false)

        // Slots are rebuilt from the current params on each recomposition, so a refresh that
        // changes params can add or remove cards.
        val componentSlots = buildComponentSlots(model, flightInfoParams)

        val modifier = Modifier.testTag("FlightDetailsScreen")

        val uiState = model.flightsInfoSiteDetailsUiState
        val tripType = model.tripType
        // Receives the flows themselves, not collected values, so the details screen can observe
        // refreshes of page content and of the price-drop content separately.
        val loadState = DetailLoadState(
            model.refreshPageContent,
            model.refreshCalvaZa
        )

        FlightsInfoSiteDetailsScreen(
            flightsInfoSiteDetailsUiState = uiState,
            flightsInfoSiteDetailsStepInputParams = flightInfoParams,
            pfiActionHandler = flightsActionHandler,
            detailLoadState = loadState,
            modifier = modifier,
            fetchFlightsInformationSite = { model.displayErrorScreen(true) },
            tripType = tripType,
            handleViewStateEvent = { model.manageViewState(it) },
            onVisibilityChange = {
                if (model.isDuetSurveyFeatureEnabled()
                    && !isSteppedIndicatorVisible
                    && !isDuetSurveyShown
                ) {
                    survey?.showSurvey(context, "SV_SURVEY_ID_PLACEHOLDER", "SI_INTERCEPT_ID_PLACEHOLDER")
                    model.setDuetSurveyShown(true)
                }
            },
            componentSlots = componentSlots
        )

        DisposableEffect(Unit) {
            onDispose { }
        }
    }
}

/**
 * Builds the optional cards keyed by slot name, and leaves a key out when its params or component
 * resolves to null. For example, if calvaZaParams yields no value, the map holds at most the
 * unavailability entry, and the screen gets no price-drop card.
 */
@Composable
private fun buildComponentSlots(
    model: FlightsInfoSiteViewModel,
    flightInfoParams: FlightsInfoSiteDetailsStepInputParams
): Map<String, @Composable () -> Unit> = buildMap<String, @Composable () -> Unit> {
    // Price Drop Protection
    flightInfoParams.calvaZaParams.getOrNull()?.let { params ->
        model.getCalvaZaComponent(params)?.let { component ->
            put("price-drop-protection") { RenderCalvaZaContent(component) }
        }
    }
    // Seat & Bag Unavailability
    val seatAndBagsUnavailabilityCardComponent =
        model.getSeatAndBagsUnavailabilityCardComponent(flightInfoParams, model.tripType)
    seatAndBagsUnavailabilityCardComponent?.let { card ->
        put("seat-and-bags-unavailability") { RenderSeatAndBagsUnavailabilityContent(card) }
    }
}

/**
 * Navigates to bag details by its route; uses the controller's default navigation options.
 */
fun NavHostController.navigateToBagDetailsScreen() = navigate(FlightsInfoSiteScreen.BagDetailsScreen.route)

fun NavHostController.navigateToSeatDetailsScreen() =
    this.navigate(FlightsInfoSiteScreen.SeatDetailsScreen.route)

/**
 * Shared lookup so the bags destination and the seat screen's prefetch check resolve the component
 * with the same three values.
 */
private fun FlightsInfoSiteViewModel.resolveBagsComponent(): BagsDetailsStepComponent? =
    getBagsDetailsStepComponent(journeyContinuationId, upsellOfferToken, tripType)

/**
 * Seat details destination: starts prefetch logic, optionally prefetches bags, then renders the
 * component or the fallback step.
 */
@SuppressLint("UnrememberedGetBackStackEntry")
private fun NavGraphBuilder.seatDetailsScreen(
    model: FlightsInfoSiteViewModel,
    navHostController: NavHostController
) {
    composable(route = FlightsInfoSiteScreen.SeatDetailsScreen.route) {
        // Runs once each time this destination enters composition.
        LaunchedEffect(Unit) {
            model.executePrefetchLogic()
        }

        val nextStep by model.prefetchNextStep.collectAsState(
            initial = FlightsStep.UNKNOWN__
        )

        // Mirrors the seat prefetch. It prefetches bags only when the next step is BAGS and no
        // bags component exists; BagsDetailsViewModel takes trip type through a separate setter.
        if (nextStep == FlightsStep.BAGS && navHostController.w() != null) {
            val journeyContinuationId = model.journeyContinuationId
            val upsellOfferToken = model.upsellOfferToken
            val tripType = model.tripType

            if (model.resolveBagsComponent() == null) {
                val parentEntry = remember {
                    navHostController.getBackStackEntry(FlightsInfoSiteScreen.FlightsInfoSiteParentScreen.route)
                }
                val bagsDetailsViewModel = hiltViewModel<BagsDetailsViewModel>(viewModelStoreOwner = parentEntry)
                bagsDetailsViewModel.setJourneyParams(
                    journeyContinuationId,
                    upsellOfferToken
                )
                bagsDetailsViewModel.setTripType(tripType)
                bagsDetailsViewModel.prefetchBags()
            }
            model.updatePrefetchDone(FlightsStep.UNKNOWN__)
        }

        val journeyContinuationId = model.journeyContinuationId
        val upsellOfferToken = model.upsellOfferToken
        val tripType = model.tripType
        val seatDetailsStepComponent =
            model.getSeatDetailsStepComponent(journeyContinuationId, upsellOfferToken, tripType)

        // Component path: state rendering, automatic retry and mapping of outbound events to view
        // state.
        if (seatDetailsStepComponent != null) {
            val state by seatDetailsStepComponent.stateManager.observeState().collectAsStateWithLifecycle()

            // Keyed on status, so one Retry is sent each time status becomes UiStateFailure. If a
            // retry fails while status stays at failure, nothing is re-sent until status changes
            // and fails again.
            LaunchedEffect(state.status) {
                if (state.status == ModuleState.UiStateFailure) {
                    seatDetailsStepComponent.inboundFlow.emit(SeatMapUiEvent.Retry)
                }
            }

            val modifier = Modifier.testTag("SeatDetailsScreen")

            // Passed as onUnknownEventHandler, so events the seat UI does not handle itself go to
            // the component's content updates.
            val contentUpdates = seatDetailsStepComponent.contentUpdates()

            SeatDetailsStepComponentUi(
                state = state,
                inboundFlowHandler = { uiEvent ->
                    seatDetailsStepComponent.inboundFlow.tryEmit(uiEvent)
                },
                tripType = tripType,
                handleViewStateEvent = { model.manageViewState(it) },
                onUnknownEventHandler = contentUpdates,
                modifier = modifier
            )
            // SeatPageShown clears the view state; SeatPageError sets visibility from the event's
            // own visible flag.
            LaunchedEffect(Unit) {
                seatDetailsStepComponent.outboundFlow.collect { event ->
                    when (event) {
                        is SeatPageShown -> {
                            model.manageViewState(ViewState.Clear)
                        }
                        is SeatPageError -> {
                            model.manageViewState(ViewState.Visible(event.visible))
                        }
                    }
                }
            }
        } else {
            // Fallback when no seat component is available; SeatDetailsStep reports view-state
            // events through the same handler.
            val modifier = Modifier.testTag("SeatDetailsScreen")
            SeatDetailsStep(
                journeyContinuationId = journeyContinuationId,
                upsellOfferToken = upsellOfferToken,
                tripType = tripType,
                handleViewStateEvent = { model.manageViewState(it) },
                modifier = modifier
            )
        }
    }
}
