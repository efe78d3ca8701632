/*
 * Shows the sign-in flow through a NavHost on the shared controller that registers only the start
 * route. It reads the composition-local providers first, then builds that screen's view model once
 * from them and from helpers made on the application context. That view model is handed to
 * IdentityViewExecution.
 */
package navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.eg.universal_login.ui.screen.IdentityViewExecution
import com.eg.universal_login.ui.screen.createIdentityViewModel
import providers.LocalAnalyticsProvider
import providers.LocalClickStreamAnalyticsProvider
import providers.LocalPerformanceTrackerProvider
import providers.LocalTelemetryProvider
import providers.LocalTrustWidgetProvider
import recaptcha.ReCaptchaClient
import resources.ResourceHelper

/**
 * The identity (sign-in) flow's screens on the [navigationViewModel]'s nav controller, from its
 * first screen; each screen gets its own view model, made with the providers that `IdentityView`
 * hands down.
 */
@Composable
fun IdentityNavHost(navigationViewModel: NavigationViewModel) {
    // The remembered view model outlives recompositions, so its helpers get the application
    // context rather than the Activity.
    val context = LocalContext.current.applicationContext
    // The locals are read here because the remember block below is not composable and cannot read
    // a CompositionLocal.
    val analyticsProvider = LocalAnalyticsProvider.current
    val clickStreamAnalyticsProvider = LocalClickStreamAnalyticsProvider.current
    val telemetryProvider = LocalTelemetryProvider.current
    val trustWidgetProvider = LocalTrustWidgetProvider.current
    val performanceTrackerProvider = LocalPerformanceTrackerProvider.current
    // Only START_ROUTE is registered, so navigating to any other route on this controller has no
    // destination.
    NavHost(navigationViewModel.navController, startDestination = NavigationViewModel.START_ROUTE) {
        composable(NavigationViewModel.START_ROUTE) {
            // With no keys, the view model is built once while this destination stays composed, so
            // later provider changes are not picked up.
            val identityViewModel = remember {
                createIdentityViewModel(
                    navigationViewModel,
                    ReCaptchaClient(context),
                    ResourceHelper(context),
                    analyticsProvider,
                    clickStreamAnalyticsProvider,
                    telemetryProvider,
                    trustWidgetProvider,
                    performanceTrackerProvider,
                )
            }
            IdentityViewExecution(identityViewModel)
        }
    }
}
