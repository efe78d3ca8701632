/*
 * Renders the contextual login screen from a query state. EvleNiaScreen gets the view model,
 * honors any pending refresh by refetching, and passes control to EvleNiaContent, which shows a
 * loading indicator, the form or an error view. getViewModel builds EvleNiaViewModel through a
 * factory and injects a SocialViewModel from getSocialVM. Both view models are keyed by a saved
 * random UUID, so recomposition returns the same instances. The status bar color is set for each
 * state and repainted by WindowColorRestorer when the content leaves composition.
 */
package evlenia

import analytics.rememberAnalyticsRepository
import android.app.Activity
import android.view.View
import android.view.Window
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.apollographql.apollo.exception.ApolloException
import com.eg.zenlatro.identity.common.IdentityErrorView
import com.eg.zenlatro.identity.common.LocalSocialAuthConfig
import com.eg.zenlatro.identity.common.PerformanceTrackingHandler
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.renvarix.egds.tokens.EgdsColorTokens
import fetchdefaults.NoOpFetchCallback
import fetching.FetchCallback
import graphqltype.ContextualLoginInput
import loading.LoadingIndicator
import pc.w0_2
import providers.LocalTelemetryProvider
import providers.LocalTrackingProvider
import providers.rememberIdentityConfig
import providers.rememberLoginRepository
import query.ContextualLoginQuery
import result.QueryState
import smsotp.SmsOTPNavigationActionHandler
import social.SocialRepository
import social.SocialTelemetryManager
import social.SocialViewModel
import systembars.applyDefaultStatusBar
import systembars.applyStatusBarColor
import theme.IdentityTheme
import app.viewmodel.ViewModelFactory
import java.util.UUID

@Composable
fun EvleNiaScreen(
    state: State<QueryState<ContextualLoginQuery.Data>>,
    valueHolder: w0_2<ContextualLoginInput> = w0_2.a_2.b,
    fetchCallback: FetchCallback = NoOpFetchCallback,
    smsOTPNavigationActionHandler: SmsOTPNavigationActionHandler,
    performanceTrackingHandler: PerformanceTrackingHandler,
) {
    val provider = LocalTelemetryProvider.current
    val viewModel: EvleNiaViewModel = getViewModel()
    // This runs on every composition of this function, so the view model always holds the handler
    // most recently passed in.
    viewModel.setNavigationActionHandler(smsOTPNavigationActionHandler)
    // refreshController is nullable. When it is null, refreshState is null and the refresh branch
    // below is skipped.
    val refreshState = viewModel.refreshController?.state?.collectAsStateWithLifecycle()
    // Refetch from the network when a refresh was requested, then clear the request.
    if (refreshState?.value?.refreshRequested == true) {
        fetchCallback(FetchStrategy.NETWORK_ONLY)
        // Without this reset the flag would stay true, and every later recomposition that reads it
        // would start another network fetch.
        viewModel.refreshController?.setRefreshRequested(false)
    }
    Surface {
        EvleNiaContent(state, performanceTrackingHandler, viewModel, provider)
    }
}

@Composable
private fun EvleNiaContent(
    state: State<QueryState<ContextualLoginQuery.Data>>,
    performanceTrackingHandler: PerformanceTrackingHandler,
    viewModel: EvleNiaViewModel,
    provider: TelemetryProvider,
) {
    val egdsScreenBackground = EgdsColorTokens.screenBackground
    val view = LocalView.current

    val trackingProvider = LocalTrackingProvider.current
    val context = view.context
    // A context that is not an Activity gives a null window, and every status bar call below is
    // then skipped.
    val activity = context as? Activity
    val window = activity?.window

    // Reading state.value makes this composable recompose whenever the query state changes.
    when (val response = state.value) {
        is QueryState.Loading -> {
            LoadingIndicator(Modifier.fillMaxWidth().testTag("evleNiaLoading"))
        }

        is QueryState.Success -> {
            performanceTrackingHandler.screenLoadComplete()
            // The fetched data reaches the view model before the form composes below.
            viewModel.onQueryLoaded(response.data)
            IdentityTheme {
                ScreenWindowContent(window, view, viewModel)
            }
        }
        is QueryState.Error -> {
            if (window != null) {
                // In the error state the status bar is painted with the screen background,
                // converted by toArgb to a packed ARGB Int.
                applyStatusBarColor(window, view, egdsScreenBackground.toArgb())
            }
            val errorResponse = response

            // Keyed on Unit, so the telemetry runs once each time the Error branch enters
            // composition, using the error captured at that moment.
            LaunchedEffect(Unit) {
                EvleNiaTelemetryCoroutine(provider, errorResponse, viewModel, trackingProvider).run()
            }

            // Only an ApolloException counts as a query error; any other Throwable passes false.
            val isQueryError = errorResponse.error is ApolloException
            IdentityErrorView(isQueryError, viewModel, "EvleNiaErrorIdentifier")
        }
    }

    // Restores the status bar color when this content leaves the composition.
    DisposableEffect(Unit) {
        // The effect runs once. Its dispose repaints the status bar with the screen background,
        // using the window, view and color from the first composition.
        createWindowColorEffect(window, view, egdsScreenBackground)
    }
}

@Composable
private fun ScreenWindowContent(window: Window?, view: View, viewModel: EvleNiaViewModel) {
    if (window != null) {
        // The Success branch resets the status bar to its default before the form is drawn.
        applyDefaultStatusBar(window, view)
    }
    EvleNiaForm(viewModel)
}

/**
 * Nothing happens at setup; the returned object does all its work in dispose().
 */
private fun DisposableEffectScope.createWindowColorEffect(window: Window?, view: View, screenBgColor: Color): DisposableEffectResult {
    return WindowColorRestorer(window, view, screenBgColor)
}

@Composable
@Suppress("UNCHECKED_CAST")
fun getSocialVM(): SocialViewModel {
    // The key is saved, so it stays stable across recompositions. Each call site gets its own view
    // model instance.
    val socialStateKey = rememberSaveable { UUID.randomUUID().toString() }
    val clientInfo = LocalSocialAuthConfig.current
    val provider = LocalTelemetryProvider.current
    val telemetryManager =
        SocialTelemetryManager.create(
            provider,
        )
    val socialRepository =
        SocialRepository(
            clientInfo?.googleClientId ?: throw IllegalArgumentException("Google Client ID is required for social authentication but was not provided in configuration"),
            telemetryManager,
        )
    // viewModel() calls this factory only when no instance exists for the key, so only the
    // repository captured at first creation is used.
    val socialViewModelFactory = ViewModelFactory {
        SocialViewModel(
            socialRepository,
            null,
            null,
            null,
            provider,
        )
    }
    return viewModel(
        key = socialStateKey,
        factory = socialViewModelFactory,
    )
}

@Composable
@Suppress("UNCHECKED_CAST")
fun getViewModel(): EvleNiaViewModel {
    val loginStateKey = rememberSaveable { UUID.randomUUID().toString() }
    val loginRepository =
        rememberLoginRepository(
        )
    val analyticsRepository =
        rememberAnalyticsRepository(
        )
    val socialViewModel = getSocialVM().apply {
        // Reading LocalConfiguration recomposes on configuration changes, pushing each new
        // configuration into the social view model.
        val configuration = LocalConfiguration.current
        updateConfiguration(configuration)
    }

    val identityConfig = rememberIdentityConfig()
    val provider = LocalTelemetryProvider.current
    // As with the social factory, this lambda is used only when no EvleNiaViewModel exists yet for
    // loginStateKey.
    val contextuaLoginFactory = ViewModelFactory {
        EvleNiaViewModel(
            loginRepository,
            identityConfig,
            provider,
            analyticsRepository,
            socialViewModel,
        )
    }
    return viewModel(
        key = loginStateKey,
        factory = contextuaLoginFactory,
    )
}
