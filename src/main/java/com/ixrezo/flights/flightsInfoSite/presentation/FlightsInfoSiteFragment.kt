/*
 * Hosts a stepped flights info flow drawn in Compose inside a fragment, with most state held in
 * FlightsInfoSiteViewModel. onCreate picks a navigation source, feeds the view model shared search
 * data and fragment arguments, and then either hands over search meta params or marks the deeplink
 * resolved and starts the network calls itself. The composed UI shows a loading skeleton until
 * onDeeplinkResolved is true, then a scaffold with a toolbar (the version is chosen by an
 * experiment), a snackbar host and the step content. Back presses pop the inner stepper controller
 * first and only leave the flow when nothing is left to pop. View-state collection routes events
 * to the details-and-fares dialog or the change-flight deeplink.
 */
package com.ixrezo.flights.flightsInfoSite.presentation

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.fragment.app.viewModels
import androidx.fragment.compose.content
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.Navigation
import androidx.navigation.compose.rememberNavController
import com.ixrezo.android.foundation.remotelogger.RemoteLogger
import com.ixrezo.android.foundation.remotelogger.model.Log
import com.ixrezo.bookings.androidcommon.pos.PointOfSaleSource
import com.ixrezo.bookings.androidcommon.utils.Ui
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.survey.QualtricsProperty
import com.ixrezo.bookings.survey.QualtricsSurvey
import com.ixrezo.bookings.tnl.TnLEvaluator
import com.ixrezo.bookings.tnl.isVariant
import com.ixrezo.flights.detailsAndFares.utils.getDialogIdString
import com.ixrezo.flights.flightsInfoSite.data.FlightsInfoSiteShareParams
import com.ixrezo.flights.flightsInfoSite.data.FlightsInfoSiteStepperParams
import com.ixrezo.flights.flightsInfoSite.presentation.flightInfoScreen.FlightsInfoSiteToolbarV2
import com.ixrezo.flights.flightsInfoSite.presentation.flightInfoScreen.FlightsInfoSiteToolbar
import com.ixrezo.flights.rateDetails.detailsAndFares.DetailsAndFaresRateDetailsVM
import com.ixrezo.flights.results.common.FlightsTnLEvaluator
import com.ixrezo.flights.results.utils.buildFlightSearchUrl
import com.ixrezo.flights.results.utils.getFlightResultsBaseUrl
import com.ixrezo.flights.results.utils.hasValidLegNumber
import com.ixrezo.flights.results.utils.isFlightSearchUrlValid
import com.ixrezo.flights.shared.dialogState.FlightsDialogStateProvider
import com.ixrezo.flights.shared.navigation.FlightsNavigationSource
import com.ixrezo.flights.shared.navigation.FlightsNavigationSourceProviderFactory
import com.ixrezo.flights.shared.navutils.clearSystemBackPressedEvent
import com.ixrezo.flights.shared.navutils.isFlightComposeNavigationEnabled
import com.ixrezo.flights.shared.navutils.observeSystemBackPressed
import com.ixrezo.flights.shared.sharedViewModel.FlightsSharedViewModel
import com.ixrezo.flights.shared.viewModel.FlightViewModelFactory
import com.ixrezo.platformfeatures.buildconfig.BuildConfigProvider
import com.ixrezo.platformfeatures.user.UserState
import com.ixrezo.shopping.flights.fragments.NavHost
import com.renvarix.egds.components.core.composables.EGDSSnackbarHost
import designtokens.DesignTokens
import fragments.DetailsAndFaresPresentation
import graphql.SelectedTokensInput
import ixtedor.IxtedorQueryDialogViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import linking.DialogHelper
import linking.LinkLauncher
import linking.QueryConfig
import loading.LoadingSkeleton
import sharedui.SharedUI
import snackbar.SnackbarType
import state.FlightsInfoSiteViewState
import theme.AppTheme

class FlightsInfoSiteFragment : Hilt_FlightsInfoSiteFragment() {

    @Inject
    lateinit var pointOfSaleSource: PointOfSaleSource

    @Inject
    lateinit var remoteLogger: RemoteLogger

    @Inject
    lateinit var flightsLinkLauncher: LinkLauncher

    @Inject
    lateinit var tnLEvaluator: TnLEvaluator

    @Inject
    lateinit var dialogStateProvider: FlightsDialogStateProvider

    @Inject
    lateinit var qualtricsSurvey: QualtricsSurvey

    @Inject
    lateinit var buildConfigProvider: BuildConfigProvider

    @Inject
    lateinit var userState: UserState

    @Inject
    lateinit var flightsTnLEvaluator: FlightsTnLEvaluator

    @Inject
    lateinit var flightsNavigationSourceProviderFactory: FlightsNavigationSourceProviderFactory

    /**
     * Taken from the PRIMING_CONTAINER_ID_DATA argument in onCreate and passed on for insurance
     * priming; it stays null when that argument is absent.
     */
    private var primingContainerID: String? = null

    /**
     * A non-null value marks a launch that carries search meta params. It selects the onCreate
     * branch, and in onBackPressInvoked it sends the user to the search screen when the stepper
     * has nothing left to pop.
     */
    private var searchMetaParams: String? = null

    @Inject
    lateinit var viewModelFactory: FlightViewModelFactory

    /**
     * Assigned during the first composition in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavHostController

    /**
     * Although injected, onCreate still assigns it when injection left it unset, and only in that
     * case does it also pass on the arguments and wire it into detailsAndFaresViewModel.
     */
    @Inject
    lateinit var flightsNavigationSource: FlightsNavigationSource

    private var _navHostFragment: NavHost? = null

    /**
     * Created lazily on first read through createNavHostWithFallback, so onCreate and back
     * handling can ask it for the outer NavController without setup elsewhere; the setter replaces
     * the instance.
     */
    var navHostFragment: NavHost
        get() {
            if (_navHostFragment == null) {
                _navHostFragment = createNavHostWithFallback()
            }
            return _navHostFragment!!
        }
        set(value) {
            _navHostFragment = value
        }

    /**
     * Scoped to this fragment and built by the injected factory; ixtedorQueryDialogViewModel below
     * uses the default factory instead.
     */
    private val flightsInfoSiteViewModel by viewModels<FlightsInfoSiteViewModel> { viewModelFactory }

    private val ixtedorQueryDialogViewModel by viewModels<IxtedorQueryDialogViewModel>()

    private val detailsAndFaresViewModel by viewModels<DetailsAndFaresRateDetailsVM> { viewModelFactory }

    /**
     * Injected rather than obtained through viewModels; it supplies search params, trip type,
     * handlers and the standalone flag to this screen.
     */
    @Inject
    lateinit var flightsSharedViewModel: FlightsSharedViewModel

    /**
     * LaunchedEffect(Unit) starts one collector when this enters the composition and keeps it
     * until it leaves, so navigation actions can post to the scaffold's snackbar host using the
     * composition's Context.
     */
    @Composable
    private fun FlightsInfoSiteActions(snackbarHostState: SnackbarHostState) {
        val context = LocalContext.current
        val flightsNavigationActionFlow by rememberUpdatedState(flightsInfoSiteViewModel.flightsNavigationActionFlow)
        LaunchedEffect(Unit) {
            collectFlightsNavigationActions(flightsNavigationActionFlow, context, snackbarHostState)
        }
    }

    /**
     * rememberNavController keeps one inner controller across recompositions. The root component
     * registers it on the view again in a LaunchedEffect, which covers the case where view is
     * still null here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView =
        content {
            Ui.setFullScreen(requireActivity(), false)
            navController = rememberNavController()
            view?.let { Navigation.setViewNavController(it, navController) }
            DeeplinkStateHandler()
        }

    @Composable
    fun DeeplinkStateHandler() {

        // Only true shows the full UI; false or any other value keeps the loading skeleton on
        // screen.
        val onDeeplinkResolved by flightsInfoSiteViewModel.onDeeplinkResolved.collectAsState()

        when (onDeeplinkResolved) {
            true -> {
                AppTheme {
                    SharedUI.provideCompositionLocals {
                        CompositionLocalProvider {
                            FlightsInfoSiteRootComponent()
                        }
                    }
                }
            }

            else -> {
                FlightsInfoSiteLoadingComponent()
            }
        }
    }

    @Composable
    fun FlightsInfoSiteLoadingComponent() {
        Box(Modifier) {
            LoadingSkeleton(Modifier.fillMaxWidth().testTag("FlightsStepperInfoLoading"))
        }
    }

    @Composable
    fun FlightsInfoSiteRootComponent() {
        // Keyed on navController, so the registration runs again only if a different controller
        // instance is remembered.
        LaunchedEffect(navController) {
            view?.let { view ->
                Navigation.setViewNavController(view, navController)
            }
        }
        val currentStep by flightsInfoSiteViewModel.currentStep.collectAsState()
        val scaffoldState = rememberScaffoldState()
        // Read once when this component enters the composition; later changes in the shared view
        // model are not picked up here.
        val searchParams = remember { flightsSharedViewModel.searchParams }
        val destinationLocation: String? = remember { searchParams?.destination?.regionNames?.displayName }
        // Recomputed whenever the current step changes, so the toolbar shows cached data for the
        // active step.
        val data = remember(currentStep) {
            flightsInfoSiteViewModel.getCachedToolbarData(currentStep, searchParams, flightsSharedViewModel.isFlightsStandalone)
        }
        val flightsDetailCriteria = remember(currentStep) {
            flightsInfoSiteViewModel.flightsDetailsQueryInputs.flightsDetailCriteria.getOrNull()
        }
        val tripType = remember { flightsInfoSiteViewModel.tripType }
        // The experiment is evaluated and logged once per composition entry; the result decides
        // the toolbar version and whether share data is prepared.
        val isFlightsInfoSiteToolbarV2 = remember {
            tnLEvaluator.evaluateAndLog(TnLMVTValue.FLIGHTS_TOOLBAR_BANNERS_CARDS).isVariant()
        }
        // Remembered so the same lambda instance goes to the V2 toolbar; reverse progression is
        // tracked before navigating so the event records the step being left.
        val onBackClick: () -> Unit = remember {
            {
                flightsInfoSiteViewModel.trackReverseProgression()
                onBackPressInvoked(navController, navHostFragment.findNavController(this))
            }
        }
        val hideSteppedIndicator: () -> Unit = remember {
            { flightsInfoSiteViewModel.setSteppedIndicatorVisibility(false) }
        }
        val updateShareData: (String, String?) -> Unit = remember {
            { jcid, shareText -> flightsInfoSiteViewModel.updateShareData(jcid, shareText) }
        }
        // Re-read on every step change; the LaunchedEffect below restarts only when the id itself
        // changes.
        val journeyContinuationId = remember(currentStep) { flightsInfoSiteViewModel.journeyContinuationId }

        LaunchedEffect(journeyContinuationId) {
            // Share data is needed only by the V2 toolbar, and it cannot be built without a
            // journey continuation id, so the effect returns early in either case.
            if (!isFlightsInfoSiteToolbarV2 || journeyContinuationId == null) return@LaunchedEffect
            flightsInfoSiteViewModel.updateShareData(journeyContinuationId, destinationLocation)
        }

        // The content block's addPaymentMethod callback goes up on the outer NavController, not on
        // the inner stepper controller.
        Scaffold(
            modifier = Modifier.fillMaxWidth(),
            scaffoldState = scaffoldState,
            topBar = {
                if (isFlightsInfoSiteToolbarV2) {
                    // Collected only in the V2 branch and with lifecycle awareness, so updates
                    // stop while the view lifecycle is below STARTED.
                    val shareData by flightsInfoSiteViewModel.shareData.collectAsStateWithLifecycle()
                    FlightsInfoSiteToolbarV2(
                        FlightsInfoSiteStepperParams(
                            currentStep,
                            flightsDetailCriteria,
                            tripType,
                            flightsInfoSiteViewModel.refreshPageContent),
                        data,
                        FlightsInfoSiteShareParams(
                            shareData,
                            destinationLocation,
                            updateShareData),
                        onBackClick,
                        hideSteppedIndicator
                    )
                } else {
                    // The legacy toolbar takes the view model directly and gets fresh,
                    // unremembered lambdas that do the same as onBackClick and
                    // hideSteppedIndicator.
                    FlightsInfoSiteToolbar(
                        currentStep,
                        flightsInfoSiteViewModel,
                        data,
                        destinationLocation,
                        {
                            flightsInfoSiteViewModel.trackReverseProgression()
                            onBackPressInvoked(navController, navHostFragment.findNavController(this))
                        }
                    ) {
                        flightsInfoSiteViewModel.setSteppedIndicatorVisibility(false)
                    }
                }
            },
            snackbarHost = {
                EGDSSnackbarHost(
                    Modifier.testTag("FlightsStepperInfoSnackBarHost"),
                    scaffoldState.snackbarHostState,
                    SnackbarType.TEXT_ONLY
                )
            },
            content = { innerPadding ->
                FlightsInfoSiteContent(
                    modifier = Modifier.fillMaxWidth().padding(innerPadding)
                        .background(DesignTokens.colors.background)
                        .testTag("FlightsStepperInfoScreen"),
                    navController = navController,
                    viewModel = flightsInfoSiteViewModel,
                    queryConfig = QueryConfig(LocalContext.current,
                        flightsLinkLauncher, actionData = flightsInfoSiteViewModel.handleActionData()),
                    dialogStateProvider = dialogStateProvider,
                    detailsAndFaresViewModel = detailsAndFaresViewModel,
                    uriIntentHandler = flightsLinkLauncher,
                    ixtedorQueryDialogViewModel = ixtedorQueryDialogViewModel,
                    addPaymentMethod = { navHostFragment.findNavController(this).navigateUp() },
                    qualtricsSurvey = qualtricsSurvey
                )
            }
        )
        // Placed after the scaffold and given the scaffold's snackbar host state, so
        // navigation-action messages show in the EGDSSnackbarHost above.
        FlightsInfoSiteActions(snackbarHostState = scaffoldState.snackbarHostState)
    }

    /**
     * A null survey means no properties are added. A missing loyalty tier is sent as an empty
     * string, and the app flavor comes from build config.
     */
    private fun addQualtricsProperties(qualtricsSurvey: QualtricsSurvey?, context: Context, buildConfigProvider: BuildConfigProvider, userState: UserState) {
        qualtricsSurvey?.addQualtricsProperties(context, mapOf(
            QualtricsProperty.SURVEY.key to "udp_flights_expedia_us",
            QualtricsProperty.VIEW.key to "udp_flights",
            QualtricsProperty.APP.key to buildConfigProvider.flavor,
            QualtricsProperty.LOB.key to "flights",
            QualtricsProperty.LOYALTY.key to userState.getLoyaltyTierName().orEmpty()))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Skipped when the field is already set, which leaves both the arguments hand-off and the
        // details-and-fares wiring below undone.
        if (!this::flightsNavigationSource.isInitialized) {
            flightsNavigationSource = when {
                // With compose navigation the provider gets no controller; otherwise it gets the
                // outer NavController, and reading navHostFragment there creates the NavHost on
                // first access.
                isFlightComposeNavigationEnabled() -> flightsNavigationSourceProviderFactory.getFlightsNavSourceProvider(requireContext())
                else -> flightsNavigationSourceProviderFactory.getFlightsNavSourceProvider(
                    requireContext(),
                    navHostFragment.findNavController(this)
                )
            }
            flightsNavigationSource.setFragmentArguments(arguments)
            detailsAndFaresViewModel.setNavigationSource(flightsNavigationSource)
        }

        // Gives the view model the shared handlers and trip type before the argument-driven calls
        // below use it.
        flightsInfoSiteViewModel.initializeDataInputs(
            flightsSharedViewModel.flightsRateDetailsFragmentDataHandler,
            flightsSharedViewModel.searchHandler,
            flightsSharedViewModel.tripType)

        // Each missing argument key yields null rather than failing.
        val searchParamsData = arguments?.getString("SEARCH_PARAMS")
        val rateDetailMetaParams = arguments?.getString("RATE_DETAIL_META_PARAMS")
        searchMetaParams = arguments?.getString("SEARCH_META_PARAMS")
        primingContainerID = arguments?.getString("PRIMING_CONTAINER_ID_DATA")

        flightsInfoSiteViewModel.updateInsurancePrimingCriteria(primingContainerID)

        // The elvis fallback is needed because a mutable property cannot be smart-cast after the
        // null check; here it is never empty. Without meta params the deeplink counts as resolved
        // right away, so the root UI shows while the network calls start from the shared search
        // params.
        if (searchMetaParams != null) {
            flightsInfoSiteViewModel.setSearchParams(searchParamsData, rateDetailMetaParams, searchMetaParams ?: "")
        } else {
            flightsInfoSiteViewModel.updateDeeplinkState(true)
            callFlightsInfoSiteCall()
        }

        // Runs on every onCreate, including after recreation.
        addQualtricsProperties(qualtricsSurvey, requireContext(), buildConfigProvider, userState)
    }

    private fun callFlightsInfoSiteCall() {
        // Both values come from the shared view model at call time, so a null searchParams is
        // passed through unchanged.
        flightsInfoSiteViewModel.callFlightsInfoSiteNetworkCalls(flightsSharedViewModel.searchParams, flightsSharedViewModel.isFlightsStandalone)
    }

    /**
     * Clears the back-press registration only when compose navigation is enabled, which matches
     * the condition under which onViewCreated registered it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        if (isFlightComposeNavigationEnabled()) {
            clearSystemBackPressedEvent()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Started here rather than in onCreate, because it uses viewLifecycleOwner, which exists
        // only once a view has been created.
        observeFlightsInfoSiteState()

        if (isFlightComposeNavigationEnabled()) {
            // Routes system back to the same handler the toolbar uses, but without tracking
            // reverse progression.
            observeSystemBackPressed {
                onBackPressInvoked(navController, navHostFragment.findNavController(this))
            }
        }
    }

    private fun createNavHostWithFallback(): NavHost {
        return NavHost()
    }

    /**
     * Pops the inner stepper controller first. Only when that reports nothing popped does it leave
     * the flow: with compose navigation and meta params it goes to search, with compose navigation
     * alone it goes up through the navigation source, and otherwise it goes up on the outer
     * controller. For example, if step 2 sits above step 1, the pop succeeds and the outer
     * navigation is left untouched.
     */
    fun onBackPressInvoked(navHostController: NavHostController, navController: NavController) {
        if (!navHostController.popBackStack()) {
            if (isFlightComposeNavigationEnabled() && searchMetaParams != null) {
                flightsNavigationSource.navigateToSearchFragment()
            } else if (isFlightComposeNavigationEnabled()) {
                flightsNavigationSource.navigateUp()
            } else {
                navController.navigateUp()
            }
        }

        // Whether or not the pop succeeded, the step is synced from the inner controller's current
        // route. With a null route the current step is left as it was, but BackNavigation(true) is
        // still sent below.
        val stepperRoute = navHostController.currentDestination?.route
        stepperRoute?.let { navigationRoute ->
            val step = flightsInfoSiteViewModel.getCurrentFlightsStep(navigationRoute)
            flightsInfoSiteViewModel.changeCurrentStep(step)
            flightsInfoSiteViewModel.manageViewState(FlightsInfoSiteViewState.StepChanged)
        }

        flightsInfoSiteViewModel.manageViewState(FlightsInfoSiteViewState.BackNavigation(true))
    }


    /**
     * repeatOnLifecycle(CREATED) runs the collector while the view lifecycle is at least CREATED
     * and cancels it when the view is destroyed, so a new view starts a new collector.
     */
    private fun observeFlightsInfoSiteState() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Passes the two handlers below as callbacks for the view-state events.
                collectViewState(flightsInfoSiteViewModel, ::displayDetailsAndFares, ::handleChangeFlightActionWithContainer)
            }
        }
    }

    /**
     * Builds a flight search URL from the shared search params, the point-of-sale base URL and
     * date format, and the journey continuation id. If there are no search params, nothing happens
     * and nothing is logged.
     */
    fun handleChangeFlightActionWithContainer(legNumber: Int, jcId: String?) {
        var deepLinkUrl: String? = null // used for change flights only
        flightsSharedViewModel.searchHandler.searchParams?.let {
            deepLinkUrl = buildFlightSearchUrl(
                it,
                pointOfSaleSource.getPointOfSale().url.getFlightResultsBaseUrl(),
                pointOfSaleSource.getPointOfSale().dateFormat,
                null,
                jcId)
        }

        deepLinkUrl?.let { urlString ->
            if (isFlightSearchUrlValid(urlString, pointOfSaleSource.getPointOfSale().dateFormat) &&
                hasValidLegNumber(urlString, legNumber)) {
                flightsNavigationSource.handleChangeFlightWithContainer(legNumber, urlString)
            } else {
                remoteLogger.log(Log.Level.ERROR, "Generated an invalid deeplink URL for change flight: $urlString and legNumber: $legNumber")
            }
        }
    }

    /**
     * upgradeData, when given, takes precedence over the cached presentation for the leg, and an
     * explicit selectedTokensInput takes precedence over the cached tokens. For example, with
     * legNumber 1, no upgrade, no tokens and a cached pair (P, T), P is shown with tokens T.
     */
    fun displayDetailsAndFares(legNumber: Int = 0, upgradeData: DetailsAndFaresPresentation? = null, fareScrollIndex: Int = 0, selectedTokensInput: SelectedTokensInput? = null) {
        val detailsAndFarePresentationData = flightsInfoSiteViewModel.getDetailsAndFarePresentationData(legNumber)
        val presentationData = upgradeData ?: detailsAndFarePresentationData?.first
        val selectedTokens = detailsAndFarePresentationData?.second

        // Without presentation data, neither the view model nor the dialog state is touched.
        if (presentationData == null) return

        detailsAndFaresViewModel.setPresentationData(presentationData, legNumber, false, fareScrollIndex, selectedTokensInput ?: selectedTokens)
        // The dialog id is derived from the same presentation data that was just set, so the
        // dialog that opens matches that content.
        DialogHelper.openDialog(presentationData.getDialogIdString(), dialogStateProvider.getDialogState())
    }
}
