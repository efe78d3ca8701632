/*
 * Hosts the identity flow in Compose: IdentityView exposes the optional analytics, telemetry,
 * trust widget and performance providers through composition locals, binds a remembered nav
 * controller into the file-level navigationViewModel, and renders IdentityNavHost from it.
 * IdentityViewExecution draws IdentityContent for one IdentityViewModel and forwards host
 * lifecycle events to it. Both use ObserveViewStatus to attach a lifecycle observer for the life
 * of the composition. createIdentityViewModel builds an IdentityViewModelImpl from the navigation
 * view model's modules and links it to that model's shared state.
 */
package com.eg.universal_login.ui.screen

import actions.IdentityAction
import analytics.AnalyticsProvider
import analytics.ClickStreamAnalyticsProvider
import com.eg.calnovan.providers.TelemetryProvider
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import content.IdentityContent
import events.IdentityEvent
import navigation.IdentityNavHost
import navigation.NavigationViewModel
import navigation.ScreenContext
import networking.NetworkingModule
import providers.LocalAnalyticsProvider
import providers.LocalClickStreamAnalyticsProvider
import providers.LocalPerformanceTrackerProvider
import providers.LocalTelemetryProvider
import providers.LocalTrustWidgetProvider
import providers.PerformanceTrackerProvider
import providers.TrustWidgetProvider
import recaptcha.ReCaptchaClient
import resources.ResourceHelper
import social.SocialModule

// Kept across compositions; later compositions only rebind the nav controller and event callback.
lateinit var navigationViewModel: NavigationViewModel

@Composable
fun IdentityView(
    screenContext: ScreenContext,
    networkingModule: NetworkingModule,
    socialModule: SocialModule,
    onEvent: (IdentityEvent) -> Unit = {},
    analyticsProvider: AnalyticsProvider? = null,
    clickStreamAnalyticsProvider: ClickStreamAnalyticsProvider? = null,
    telemetryProvider: TelemetryProvider? = null,
    trustWidgetProvider: TrustWidgetProvider? = null,
    performanceTrackerProvider: PerformanceTrackerProvider? = null,
) {
    // Any provider left null is still provided, so readers of these locals get null rather than a
    // value from an outer provider.
    CompositionLocalProvider(
        LocalAnalyticsProvider provides analyticsProvider,
        LocalClickStreamAnalyticsProvider provides clickStreamAnalyticsProvider,
        LocalTelemetryProvider provides telemetryProvider,
        LocalTrustWidgetProvider provides trustWidgetProvider,
        LocalPerformanceTrackerProvider provides performanceTrackerProvider
    ) {
        // Survives recomposition but not a new composition, which gets a fresh controller that
        // bindViewModel then rebinds.
        val navController = rememberNavController()
        // Has to run before IdentityNavHost reads navigationViewModel, because on the first
        // composition this call is what initializes the lateinit property.
        navController.bindViewModel(
            socialModule,
            networkingModule,
            onEvent,
            screenContext,
        )
        IdentityNavHost(navigationViewModel)

        ObserveViewStatus(LocalLifecycleOwner.current) { event ->
            when (event) {
                // Lifecycle replays missed events to a newly added observer, so this also fires
                // when the view enters an already-created owner, restarting the flow each time.
                Lifecycle.Event.ON_CREATE -> {
                    navigationViewModel.resetFlow()
                    navigationViewModel.startFlow()
                    // On the first composition bindViewModel has already set this same context.
                    navigationViewModel.setScreenContext(screenContext)
                }

                else -> {}
            }
        }
    }
}

@Composable
fun IdentityViewExecution(identityViewModel: IdentityViewModel) {
    Column {
        IdentityContent(identityViewModel)
    }
    ObserveViewStatus(LocalLifecycleOwner.current) { event ->
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
                identityViewModel.onAction(IdentityAction.ViewCreated)
            }

            Lifecycle.Event.ON_START -> {
                identityViewModel.onStart()
            }

            Lifecycle.Event.ON_STOP -> {
                identityViewModel.onStop()
            }

            Lifecycle.Event.ON_DESTROY -> {
                identityViewModel.onDestroy()
            }

            else -> {}
        }
    }
}

@Composable
private fun ObserveViewStatus(
    lifecycleOwner: LifecycleOwner,
    onEvent: (Lifecycle.Event) -> Unit = {},
) {
    // Keyed on the owner: a new owner removes the observer from the old lifecycle and adds one to
    // the new, but a changed onEvent lambda alone is not picked up.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, event ->
            onEvent(event)
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Detaches when the composable leaves composition, so the lifecycle no longer calls into
        // it.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

private fun NavHostController.bindViewModel(
    socialModule: SocialModule,
    networkingModule: NetworkingModule,
    onEvent: (IdentityEvent) -> Unit,
    screenContext: ScreenContext,
) {
    if (::navigationViewModel.isInitialized) {
        // An existing model keeps its modules and screen context; only the controller and callback
        // are replaced, and the other arguments are ignored.
        navigationViewModel.setNavController(this)
        navigationViewModel.setOnEvent(onEvent)
    } else {
        navigationViewModel = NavigationViewModel(
            navController = this,
            socialModule = socialModule,
            networkingModule = networkingModule,
            onEvent = onEvent,
        )
        navigationViewModel.setScreenContext(screenContext)
    }
}

/**
 * Takes its social and networking modules from the navigation view model rather than as
 * parameters.
 */
fun createIdentityViewModel(
    navigationViewModel: NavigationViewModel,
    reCaptchaClient: ReCaptchaClient,
    resourceHelper: ResourceHelper,
    analyticsProvider: AnalyticsProvider?,
    clickStreamAnalyticsProvider: ClickStreamAnalyticsProvider?,
    telemetryProvider: TelemetryProvider?,
    trustWidgetProvider: TrustWidgetProvider?,
    performanceTrackerProvider: PerformanceTrackerProvider?,
): IdentityViewModel {
    return IdentityViewModelImpl(
        socialModule = navigationViewModel.socialModule,
        networkingModule = navigationViewModel.networkingModule,
        analyticsProvider = analyticsProvider,
        resourceHelper = resourceHelper,
        clickStreamProvider = clickStreamAnalyticsProvider,
        telemetryProvider = telemetryProvider,
        trustWidgetProvider = trustWidgetProvider,
        reCaptchaClient = reCaptchaClient,
        performanceTrackerProvider = performanceTrackerProvider,
    ).also {
        // Hands over the navigation view model's shared state and initial data, then a reference
        // to the navigation view model itself.
        it.setSharedState(navigationViewModel.sharedState)
        it.setInitialData(navigationViewModel.initialData)
        it.setNavigationViewModel(navigationViewModel)
    }
}
