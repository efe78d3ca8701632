/*
 * Decides where the app-start router screen sends the user and publishes that choice as an Event
 * on one of several LiveData streams for the activity to observe. Routing waits for beginRouting
 * to turn true, which happens when the splash animation ends, when no animation is shown, or when
 * a deep link or GDPR skip cuts the animation. It also waits for Branch session data in
 * branchRoutingFlow, fed by conditionalBranchSync or branchCallback. A bucketing flag picks one of
 * two pipelines: one combines nine startup operation flows; the other uses a single precomputed
 * LaunchScreenArgs. In both, the targets are checked in order: force upgrade, GDPR consent, Branch
 * link, then the blocking, onboarding, sign-in or launch screen.
 */
package com.ixrezo.vm

import android.net.Uri
import android.os.Build

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.ixrezo.analytics.legacy.branch.data.BranchSessionInitResponseData
import com.ixrezo.analytics.tracking.trace.BexTrace
import com.ixrezo.analytics.tracking.trace.BexTraceProvider
import com.ixrezo.analytics.tracking.trace.addError
import com.ixrezo.bookings.activity.SplashScreenVisibilityManagerInt
import com.ixrezo.bookings.analyticsServiceUtils.AnalyticsServiceUtils
import com.ixrezo.bookings.androidcommon.gdpr.tcf.GdprConsentManager
import com.ixrezo.bookings.androidcommon.signin.SignInOptions
import com.ixrezo.bookings.androidcommon.splashscreen.SplashScreenLaunchListener
import com.ixrezo.bookings.androidcommon.startup.AppLaunchType
import com.ixrezo.bookings.androidcommon.startup.AppLaunchTypeEvaluator
import com.ixrezo.util.RouterBucketingUtil
import com.ixrezo.bookings.androidcommon.utils.Event
import com.ixrezo.bookings.androidcommon.utils.SettingUtilsWrapper
import com.ixrezo.bookings.androidcommon.utils.UriProvider
import com.ixrezo.bookings.appstartup.AppStartupTelemetry
import com.ixrezo.bookings.appstartup.LaunchScreenArgs
import com.ixrezo.bookings.appstartup.LaunchScreenProvider
import com.ixrezo.bookings.appstartup.operations.StartupOperation
import com.ixrezo.bookings.authrefresh.AuthRefreshManager
import com.ixrezo.bookings.cookiecleanup.CookieCleanupManager
import com.ixrezo.bookings.deeplink.MarketingDeepLinkData
import com.ixrezo.bookings.itin.utils.TripsSyncOnLaunchListener
import com.ixrezo.bookings.launch.incentives.IncentivesProvider
import com.ixrezo.bookings.launch.profilecompleteness.UserSessionCounter
import com.ixrezo.bookings.loyalty.OneKeyUser
import com.ixrezo.bookings.loyalty.onboarding.OnboardingController
import com.ixrezo.bookings.loyalty.onboarding.UniversalOnboardingPrefetchHandler
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import com.ixrezo.bookings.splashscreen.RouterActivityArgs
import com.ixrezo.bookings.splashscreen.SplashScreenViewResources
import com.ixrezo.bookings.telemetry.WebkitCookieStoreTelemetry
import com.ixrezo.bookings.utils.AppLaunchCounter
import com.ixrezo.bookings.utils.RouterResourceProvider
import com.ixrezo.bookings.utils.combine
import com.ixrezo.hotels.utils.ComparePeekManager
import com.ixrezo.search.utils.SearchFormParamsManager
import com.ixrezo.util.AppInitializerChecker
import com.ixrezo.util.BranchUtil
import com.ixrezo.vm.launch.LaunchScreenHelper

import io.branch.referral.Branch

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class RouterActivityViewModelImpl(
    private val authRefreshManager: AuthRefreshManager,
    private val appInitializerChecker: AppInitializerChecker,
    private val systemEventLogger: SystemEventLogger,
    private val analyticsUtils: AnalyticsServiceUtils,
    private val oneKeyUser: OneKeyUser,
    private val gdprConsentManager: GdprConsentManager,
    private val incentivesProvider: IncentivesProvider,
    private val cookieCleanupManager: CookieCleanupManager,
    private val cookieTelemetry: WebkitCookieStoreTelemetry,
    private val comparePeekManager: ComparePeekManager,
    private val traceProvider: BexTraceProvider,
    private val resourceProvider: RouterResourceProvider,
    private val splashScreenVisibilityManagerInt: SplashScreenVisibilityManagerInt,
    private val userSessionCounter: UserSessionCounter,
    private val marketingDeepLinkData: MarketingDeepLinkData,
    private val bucketingUtil: RouterBucketingUtil,
    private val branchUtil: BranchUtil,
    private val appStartupTelemetry: AppStartupTelemetry,
    private val splashScreenLaunchListener: SplashScreenLaunchListener,
    private val appLaunchTypeEvaluator: AppLaunchTypeEvaluator,
    private val onboardingPrefetchHandler: UniversalOnboardingPrefetchHandler,
    private val settingsUtils: SettingUtilsWrapper,
    private val tripsSyncOnLaunchListener: TripsSyncOnLaunchListener,
    private val appLaunchCounter: AppLaunchCounter,
    private val searchFormParamsManager: SearchFormParamsManager,
    private val onboardingController: OnboardingController,
    private val uriParser: UriProvider,
    authRefreshOperation: StartupOperation<Boolean>,
    egtnlOperation: StartupOperation<Boolean>,
    forceAppUpgradeOperation: StartupOperation<Boolean>,
    gdprOperation: StartupOperation<Boolean>,
    onboardingStartupOperation: StartupOperation<Boolean>,
    private val loyaltyCelebrationOperation: StartupOperation<Boolean>,
    private val launchScreenProvider: LaunchScreenProvider,
    private val launchScreenHelper: LaunchScreenHelper,
) : RouterActivityViewModel() {

    // Makes finish() one-shot, since the onboardingFinished and sectionLaunched watchers in init
    // can both call it.
    private var finishCalled = false
    // Copied from RouterActivityArgs in onCreate. It is read each time the legacy pipeline builds
    // a RouterLaunchData, so values built after onCreate carry it.
    private var skipGdprCheck = false

    // Snapshot of every input the legacy pipeline routes on. Because it is a data class,
    // distinctUntilChanged compares it field by field and passes on only snapshots that differ.
    data class RouterLaunchData(
        val isEnterAnimationComplete: Boolean,
        val isTnlSdkReady: Boolean,
        val branchData: BranchSessionInitResponseData?,
        val shouldSkipGdprCheck: Boolean,
        val shouldShowGdprScreen: Boolean,
        val isLoadSignInView: Boolean,
        val shouldShowForceUpdate: Boolean,
        val beginRouting: Boolean
    )

    // Every navigation target is a private MutableLiveData holding an Event, exposed through a
    // read-only LiveData override. Only startRouting, startIntentForNextScreen and
    // handleBranchCallback set these values.
    private val _navigateToTcfScreen = MutableLiveData<Event<Unit>>()
    override val navigateToTcfScreen: LiveData<Event<Unit>>
        get() = _navigateToTcfScreen
    private val _navigateToTcfScreenWithData = MutableLiveData<Event<BranchSessionInitResponseData>>()
    override val navigateToTcfScreenWithData: LiveData<Event<BranchSessionInitResponseData>>
        get() = _navigateToTcfScreenWithData
    private val _navigateToForceUpgradeActivity = MutableLiveData<Event<Unit>>()
    override val navigateToForceUpgradeActivity: LiveData<Event<Unit>>
        get() = _navigateToForceUpgradeActivity
    private val _navigateToIncentives = MutableLiveData<Event<String>>()
    override val navigateToIncentives: LiveData<Event<String>>
        get() = _navigateToIncentives

    // Built on first access in onStart, started there and stopped in onStop. It therefore times
    // how long the router screen stays visible.
    private val splashScreenPresentedTrace: BexTrace by lazy {
        traceProvider.newTrace("AppStartupMeasurementEvent", "app_startup_launch_screen_presented")
    }

    // replay = 1 keeps the latest Branch result, so the combine in init still sees it when the
    // emit happened before collection began. A null value means routing proceeds without Branch
    // data.
    private val branchRoutingFlow: MutableSharedFlow<BranchSessionInitResponseData?> =
        MutableSharedFlow(replay = 1)

    // Used only by the optimized pipeline. It maps one LaunchScreenArgs value onto the flags of
    // the general startRouting, so at most one flag is true. For example, LaunchScreenArgs.Gdpr
    // gives all false except the GDPR lambda. SignIn uses a type check, while the others use
    // equality.
    private suspend fun startRouting(screenArgs: LaunchScreenArgs, branchData: BranchSessionInitResponseData?) {
        startRouting(
            branchData = branchData,
            shouldShowForceUpdate = screenArgs == LaunchScreenArgs.ForceUpgrade,
            isLoadSignInView = screenArgs is LaunchScreenArgs.SignIn,
            isOnboardingEnabled = screenArgs == LaunchScreenArgs.Onboarding,
            isBlockingScreenEnabled = screenArgs == LaunchScreenArgs.BlockingScreen,
            shouldShowGdprScreen = { screenArgs == LaunchScreenArgs.Gdpr },
        )
    }

    private val _navigateToOnboardingActivity = MutableLiveData<Event<Unit>>()
    override val navigateToOnboardingActivity: LiveData<Event<Unit>>
        get() = _navigateToOnboardingActivity
    private val _navigateToLaunchScreen = MutableLiveData<Event<Unit>>()
    override val navigateToLaunchScreen: LiveData<Event<Unit>>
        get() = _navigateToLaunchScreen
    private val _navigateToSignIn = MutableLiveData<Event<SignInOptions>>()
    override val navigateToSignIn: LiveData<Event<SignInOptions>>
        get() = _navigateToSignIn
    private val _navigateToBlockingScreen = MutableLiveData<Event<Unit>>()
    override val navigateToBlockingScreen: LiveData<Event<Unit>>
        get() = _navigateToBlockingScreen
    private val _navigateToDeepLink = MutableLiveData<Event<String>>()
    override val navigateToDeepLink: LiveData<Event<String>>
        get() = _navigateToDeepLink
    private val _viewResources = MutableLiveData<SplashScreenViewResources>()
    override val viewResources: LiveData<SplashScreenViewResources>
        get() = _viewResources
    private val _initializeBranch = MutableLiveData<Event<Unit>>()
    override val initializeBranch: LiveData<Event<Unit>>
        get() = _initializeBranch
    private val _finish = MutableLiveData<Event<Unit>>()
    override val finish: LiveData<Event<Unit>>
        get() = _finish
    private val _launchOnboardingController = MutableLiveData<Event<Unit>>()
    override val launchOnboardingController: LiveData<Event<Unit>>
        get() = _launchOnboardingController

    // Set only when the onboarding target is chosen. After that, startIntentForNextScreen returns
    // at once.
    private var wasOnboardingLaunched = false
    // Turned true by onAnimationEnd, by onCreate when no animation will play, or by
    // inflateLayoutIfRequired when the animation is cut. Writing true again is ignored, because a
    // StateFlow drops equal values.
    private val beginRouting = MutableStateFlow(false)

    // Set by onEnterAnimationComplete. Both pipelines combine it, but neither routing decision
    // reads its value.
    @VisibleForTesting
    val isEnterAnimationFlowComplete = MutableStateFlow(false)

    init {
        // The bucketing flag is read once here, so one ViewModel instance uses a single pipeline
        // for its whole life.
        viewModelScope.launch {
            if (!bucketingUtil.isDeeplinkOnboardingOptimizationEnabled()) {
                // Legacy pipeline. The GDPR operation runs only when preloading is enabled;
                // otherwise a constant false is used, and shouldShowGdprConsent asks
                // GdprConsentManager instead. The onboarding and loyalty celebration results are
                // combined but then discarded.
                combine(
                    egtnlOperation.execute(),
                    branchRoutingFlow,
                    authRefreshOperation.execute(),
                    forceAppUpgradeOperation.execute(),
                    beginRouting,
                    if (bucketingUtil.getShouldPreloadGdprSDK()) gdprOperation.execute() else flowOf(false),
                    isEnterAnimationFlowComplete,
                    onboardingStartupOperation.execute(),
                    loyaltyCelebrationOperation.execute()
                ) { isTnlSdkReady, data, isLoadSignInView, shouldShowForceUpdate, shouldBeginRouting,
                    shouldShowGdprScreen, isEnterAnimationComplete, _, _ ->
                    RouterLaunchData(
                        isEnterAnimationComplete = isEnterAnimationComplete,
                        isTnlSdkReady = isTnlSdkReady,
                        branchData = data,
                        shouldSkipGdprCheck = skipGdprCheck,
                        shouldShowGdprScreen = shouldShowGdprScreen,
                        isLoadSignInView = isLoadSignInView,
                        shouldShowForceUpdate = shouldShowForceUpdate,
                        beginRouting = shouldBeginRouting,
                    )
                }.distinctUntilChanged().collect {
                    // Both flags are needed: beginRouting marks the end of the splash step, and
                    // isTnlSdkReady comes from egtnlOperation. Branch data is not checked here and
                    // may be null.
                    if (it.beginRouting && it.isTnlSdkReady) {
                        startRouting(it)
                    }
                }
            } else {
                // Optimized pipeline. launchScreenArgs() is evaluated once, when the combine is
                // built. Routing runs inside the transform on each new combination while
                // shouldBeginRouting is true, and collect() with no action only drives the flow.
                combine(
                    branchRoutingFlow.distinctUntilChanged(),
                    beginRouting,
                    flowOf(launchScreenProvider.launchScreenArgs()),
                    isEnterAnimationFlowComplete,
                ) { data, shouldBeginRouting, args, isAnimationComplete ->
                    if (shouldBeginRouting) {
                        startRouting(args, data)
                    }
                }.collect()
            }
        }
        viewModelScope.launch {
            // first() suspends until the first emission and then ends the coroutine, so this
            // watcher can call finish() at most once.
            onboardingController.onboardingFinished.first()
            if (bucketingUtil.isRoutingOptimizationEnabled()) {
                finish()
            }
        }
        viewModelScope.launch {
            // Same pattern as the watcher above, keyed on the first section launch instead of
            // onboarding completion.
            onboardingController.sectionLaunched.first()
            if (bucketingUtil.isRoutingOptimizationEnabled()) {
                finish()
            }
        }
    }

    // Ends the splash step. It tells the activity to initialize Branch, matching the delay
    // requested in onStart, and releases routing.
    override fun onAnimationEnd() {
        splashScreenVisibilityManagerInt.updatePrefs()
        // When the animation is shown, onStart only asks Branch to expect delayed session
        // initialization, so the actual trigger comes here.
        _initializeBranch.value = Event(Unit)
        beginRouting.value = true
    }

    override fun onEnterAnimationComplete() {
        isEnterAnimationFlowComplete.value = true
    }

    // Both paths set up the splash screen, sync Branch and inflate the layout. Only the legacy
    // path also records telemetry and updates counters, cookies, trips sync and the first-launch
    // setting.
    override fun onCreate(args: RouterActivityArgs) {
        // Assigned first, because inflateLayoutIfRequired gets the same value from args and later
        // RouterLaunchData snapshots read this field.
        skipGdprCheck = args.skipGdprCheck

        if (bucketingUtil.isDeeplinkOnboardingOptimizationEnabled()) {
            launchScreenHelper.initializeSplashScreen(args.isTaskRoot)

            conditionalBranchSync()
            inflateLayoutIfRequired(args)
            // With no splash animation, onAnimationEnd never runs, so routing is released here
            // instead.
            if (!showSplashScreenAnimation()) {
                beginRouting.value = true
            }
        } else {
            appStartupTelemetry.recordAndReportApplicationStart()

            onboardingPrefetchHandler.prefetch()
            userSessionCounter.incrementUserSessionCounter()

            cookieTelemetry.log()
            cookieCleanupManager.cleanUpCookieStore()
            splashScreenLaunchListener.onSplashScreenLaunched()
            conditionalBranchSync()

            updateFirstLaunchAndUpdateSettings()
            inflateLayoutIfRequired(args)
            tripsSyncOnLaunchListener.subscribe()

            // Same release as the optimized path. It comes after inflateLayoutIfRequired, which
            // may already have set the flag.
            if (!showSplashScreenAnimation()) {
                beginRouting.value = true
            }

            appLaunchCounter.incrementAppLaunchCount()
            comparePeekManager.showPropertyComparePeek()
            logLaunchInformationEvent()
            marketingDeepLinkData.clearData()
            // Runs only when the router is the task root, so hotel search params are reset only on
            // a fresh task.
            if (args.isTaskRoot) {
                searchFormParamsManager.updateHotelSearchParams(null)
            }
        }
    }

    // Starts startup telemetry and the presented trace, then sets up Branch unless the onboarding
    // blocking screen is on.
    override fun onStart(uri: Uri?) {
        appStartupTelemetry.recordAndReportLaunchActivityStart()
        splashScreenPresentedTrace.start()

        // With the blocking screen enabled, the deep link parameter is not passed to onboarding
        // and Branch initialization is not requested here.
        if (bucketingUtil.isOnboardingBlockScreenEnabled()) {
            return
        }

        onboardingController.setDeeplinkParameter(uri)

        // Showing the animation defers Branch session start until onAnimationEnd; otherwise the
        // activity is asked to initialize Branch right away.
        if (showSplashScreenAnimation()) {
            Branch.expectDelayedSessionInitialization(true)
        } else {
            _initializeBranch.value = Event(Unit)
        }
    }

    override fun onStop() {
        splashScreenPresentedTrace.stop()
    }

    // Cancels any auth refresh still in progress when the ViewModel is cleared.
    override fun onCleared() {
        super.onCleared()
        authRefreshManager.cancelRefresh()
    }

    // True only when the animation flag is on and the app was either updated or freshly installed.
    // Example: flag on, isUpdated false, isFirstInstall true gives true.
    fun showSplashScreenAnimation(): Boolean {
        val shouldShowSplashScreen = splashScreenVisibilityManagerInt.isUpdated() || splashScreenVisibilityManagerInt.isFirstInstall()
        return bucketingUtil.isSplashAnimationEnabled() && shouldShowSplashScreen
    }

    // Picks the layout and decides whether it carries the Lottie resource. Example: animation on,
    // a Lottie resource present and fromDeeplink true releases routing at once and publishes the
    // layout with a null Lottie. With neither fromDeeplink nor skipGdprCheck set, the Lottie
    // resource is published and routing waits for onAnimationEnd.
    private fun inflateLayoutIfRequired(startArgs: RouterActivityArgs) {
        val lottieResource = resourceProvider.getLottieResource()
        val splashScreenLayoutResource = resourceProvider.getLayoutResource()
        val showLottie: Boolean =
            if (showSplashScreenAnimation() && lottieResource != null) {
                if (startArgs.skipGdprCheck || startArgs.fromDeeplink) {
                    beginRouting.value = true
                    false
                } else {
                    true
                }
            } else false
        _viewResources.value = SplashScreenViewResources(
            splashScreenLayoutResource,
            if (showLottie) lottieResource else null
        )
    }

    // A missing key counts as a first launch because the default is true. The key is then stored
    // as false, so later calls change nothing.
    private fun updateFirstLaunchAndUpdateSettings() {
        if (settingsUtils.get(PREF_FIRST_LAUNCH, true)) {
            settingsUtils.save(PREF_FIRST_LAUNCH, false)
        }
    }

    // Logs the SDK level, model and device name under LAUNCH_INFO_EVENT, using an anonymous
    // SystemEvent subclass to carry the name.
    private fun logLaunchInformationEvent() {
        val metadata = mapOf(
            "systemVersion" to Build.VERSION.SDK_INT.toString(),
            "model" to Build.MODEL,
            "modelName" to Build.DEVICE,
        )
        systemEventLogger.log(object : SystemEvent(LAUNCH_INFO_EVENT) {}, metadata)
    }

    // -------- BRANCH ROUTING LOGIC --------

    private fun conditionalBranchSync() {
        // Outside the first launch, routing goes on without waiting for Branch data
        if (appLaunchTypeEvaluator.getCurrentLaunchType() != AppLaunchType.FIRST_LAUNCH) {
            // On a first launch nothing is emitted here, so branchRoutingFlow gets its value only
            // from branchCallback.
            viewModelScope.launch {
                branchRoutingFlow.emit(null)
            }
        }
    }

    // Receives the Branch session result from the activity. Null is allowed and routes as if no
    // link was clicked.
    override fun branchCallback(responseData: BranchSessionInitResponseData?) {
        viewModelScope.launch {
            branchRoutingFlow.emit(responseData)
        }
    }

    // With preloading on, the decision is the flag produced by gdprOperation. Otherwise it asks
    // GdprConsentManager directly: the check must not be skipped, GDPR must apply, and
    // shouldShowBanner decides. Example: skip false, applicable true, banner false gives false.
    private suspend fun shouldShowGdprConsent(routerData: RouterLaunchData): Boolean {
        val shouldPreloadGdprSDK = bucketingUtil.getShouldPreloadGdprSDK()

        return if (shouldPreloadGdprSDK) {
            !routerData.shouldSkipGdprCheck && routerData.shouldShowGdprScreen
        } else {
            if (!routerData.shouldSkipGdprCheck && gdprConsentManager.isGdprApplicable()) {
                gdprConsentManager.shouldShowBanner()
            } else false
        }
    }

    // Legacy adapter. Onboarding and blocking come from bucketing flags, not from the snapshot.
    // The GDPR lambda is suspend, so the consent manager is queried only if force upgrade did not
    // win.
    private suspend fun startRouting(routerData: RouterLaunchData) {
        startRouting(
            branchData = routerData.branchData,
            shouldShowForceUpdate = routerData.shouldShowForceUpdate,
            isLoadSignInView = routerData.isLoadSignInView,
            isOnboardingEnabled = bucketingUtil.isOnboardingFrameworkEnabled(),
            isBlockingScreenEnabled = bucketingUtil.isOnboardingBlockScreenEnabled(),
            shouldShowGdprScreen = { shouldShowGdprConsent(routerData) },
        )
    }

    // The when picks the first matching target. Force upgrade returns early, so it initializes
    // analytics itself; every other branch falls through to the call at the end. Either way,
    // analytics is initialized exactly once per call.
    private suspend fun startRouting(
        branchData: BranchSessionInitResponseData?,
        shouldShowForceUpdate: Boolean,
        isLoadSignInView: Boolean,
        isOnboardingEnabled: Boolean,
        isBlockingScreenEnabled: Boolean,
        shouldShowGdprScreen: suspend () -> Boolean
    ) {
        when {
            shouldShowForceUpdate -> {
                _navigateToForceUpgradeActivity.value = Event(Unit)
                analyticsUtils.initializeAnalytics()
                return
            }
            // The lambda runs only here, after force upgrade was ruled out. A valid Branch link is
            // handed to the TCF screen with its data; otherwise the plain TCF event is sent.
            shouldShowGdprScreen() -> {
                if (branchData != null && isBranchLink(branchData)) {
                    _navigateToTcfScreenWithData.value = Event(branchData)
                } else {
                    _navigateToTcfScreen.value = Event(Unit)
                }
            }
            // Reached only when GDPR consent is not needed and the link passed isBranchLink, which
            // also checked the canonical URL.
            branchData != null && isBranchLink(branchData) -> {
                handleBranchCallback(branchData)
            }
            else -> {
                // Runs checkAndSet on the path that does not go to a deep link, force upgrade or
                // TCF screen.
                appInitializerChecker.checkAndSet()
                startIntentForNextScreen(isLoadSignInView, isBlockingScreenEnabled, isOnboardingEnabled)
            }
        }
        analyticsUtils.initializeAnalytics()
    }

    // Called only after isBranchLink succeeded. When the onboarding framework is on and the
    // placement qualifies for incentives, onboarding also gets the parsed URL; otherwise the
    // activity simply opens the link.
    private fun handleBranchCallback(responseData: BranchSessionInitResponseData) {
        val canonicalUrl = responseData.canonicalURL!!
        if (bucketingUtil.isOnboardingFrameworkEnabled() && shouldLaunchIncentives(responseData.customerPlacement)) {
            onboardingController.setDeeplinkParameter(
                uriParser.parse(canonicalUrl)
            )
            _navigateToIncentives.value = Event(canonicalUrl)
        } else {
            _navigateToDeepLink.value = Event(canonicalUrl)
        }
    }

    // A link counts only if Branch reports a click and BranchUtil accepts the canonical URL.
    private fun isBranchLink(responseData: BranchSessionInitResponseData): Boolean {
        return responseData.isBranchLinkClicked && branchUtil.isValidCanonicalURL(responseData.canonicalURL)
    }

    private fun shouldLaunchIncentives(customerPlacementId: String?): Boolean {
        return incentivesProvider.shouldLaunchIncentivesScreen(customerPlacementId)
    }

    // The blocking screen wins and skips the OneKey fetch. Otherwise OneKey data is fetched, then
    // onboarding is chosen over sign-in and the launch screen.
    private fun startIntentForNextScreen(
        loadSignInView: Boolean,
        blockingScreenEnabled: Boolean,
        onboardingEnabled: Boolean
    ) {
        if (wasOnboardingLaunched) return

        when {
            blockingScreenEnabled -> {
                _navigateToBlockingScreen.value = Event(Unit)
            }
            else -> {
                fetchOneKeyData()
                if (onboardingEnabled) {
                    wasOnboardingLaunched = true
                    // With routing optimization on, the activity runs OnboardingController in
                    // place, and the init watchers call finish() once it reports progress.
                    // Otherwise a separate onboarding activity is opened.
                    if (bucketingUtil.isRoutingOptimizationEnabled()) {
                        _launchOnboardingController.value = Event(Unit)
                    } else {
                        _navigateToOnboardingActivity.value = Event(Unit)
                    }
                } else {
                    if (loadSignInView) {
                        // retryLogin is always true on this path.
                        _navigateToSignIn.value = Event(SignInOptions(retryLogin = true))
                    } else {
                        _navigateToLaunchScreen.value = Event(Unit)
                    }
                }
            }
        }
    }

    // Runs in viewModelScope without blocking routing. A failed Result records its message, or a
    // fixed text when there is none. The finally block stops the trace even if the fetch throws or
    // the coroutine is cancelled.
    private fun fetchOneKeyData() {
        viewModelScope.launch {
            val trace = traceProvider.newTrace("AppStartupMeasurementEvent", "app_startup_one_key_fetch")
            trace.start()
            try {
                val result = oneKeyUser.fetchOneKeyUserData()
                if (result.isFailure) {
                    trace.addError(
                        result.exceptionOrNull()?.message ?: "Error fetching OneKey data"
                    )
                }
            } finally {
                trace.stop()
            }
        }
    }

    // Only the first call emits the finish Event; later calls do nothing.
    private fun finish() {
        if (!finishCalled) {
            finishCalled = true
            _finish.value = Event(Unit)
        }
    }

    companion object {
        /**
         * Name of the launch information system event.
         */
        private const val LAUNCH_INFO_EVENT = "LaunchInformationEvent";
        /**
         * Settings key read and cleared by updateFirstLaunchAndUpdateSettings.
         */
        private const val PREF_FIRST_LAUNCH = "PREF_FIRST_LAUNCH"
    }
}
