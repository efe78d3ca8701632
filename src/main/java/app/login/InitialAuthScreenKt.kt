/*
 * Renders the initial authentication screen from a query response held in Compose state and builds
 * the view models it needs. InitialAuthScreen reads the telemetry and tracking providers, gets an
 * InitialAuthViewModel from getViewModel (which in turn builds a SocialViewModel through
 * getSocialVM), and then checks the view model's refetch signal before drawing InitialAuthContent
 * inside a Surface. InitialAuthContent picks what to show from the response: a success carrying
 * identity details counts as a failure, a plain success triggers the load-success path and
 * Initialize, an error shows the error view, and loading shows a loading view. Both view models
 * are keyed by a random UUID kept with rememberSaveable, so the same instance is looked up again
 * after recreation.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.f
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import app.providers.SharedProviders
import app.providers.SharedUIUtils
import app.viewmodel.ViewModelFactory

import callbacks.AncillaryRequest

import com.apollographql.apollo.exception.ApolloException
import com.eg.zenlatro.identity.common.DipCardBody
import com.eg.zenlatro.identity.common.IdentityErrorView
import com.eg.zenlatro.identity.common.IdentityTracking
import com.eg.zenlatro.identity.common.InitialAuthData
import com.eg.zenlatro.identity.common.LoginTelemetry
import com.eg.zenlatro.identity.common.StampedValue
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.renvarix.egds.tokens.ColorTokens

import config.AppConfigProvider

import external.ExternalSignIn
import external.ExternalSignInClient
import external.ExternalSignInRequest

import fetch.FetchCallback

import java.util.UUID

import loading.LoadingView

import navigation.SmsOtpNavigationActionHandler

import optionals.AttachRecInputMapper

import parsing.Decoder
import parsing.ErrorMapper
import parsing.Parser
import parsing.ResultMapper

import queries.InitialAuthQuery

import results.Response

import social.GoogleSignInHandler
import social.GoogleTokenHandler
import social.SocialAuthConfig
import social.SocialAuthHandler
import social.SocialViewModel
import social.SortAndFilterBody

import tracking.TrackingProvider

import types.DipCardDataType

@Composable
fun InitialAuthScreen(
    state: State<Response<InitialAuthQuery.Data>>,
    w0: AttachRecInputMapper<DipCardDataType> = AttachRecInputMapper.Absent,
    handler: SmsOtpNavigationActionHandler,
    initialAuthLoadSuccess: () -> Unit,
    loadState: State<StampedValue<SortAndFilterBody>> = mutableStateOf(StampedValue(null)),
    initialData: InitialAuthData? = null,
    fetchCallback: FetchCallback = AncillaryRequest
) {
    val provider =
        SharedProviders.getTelemetryProvider().current
    val trackingProvider =
        SharedProviders.getTrackingProvider().current

    val viewModel = getViewModel(w0, provider, handler, initialData)

    val refetchSignal = viewModel.refetchSignal()
    // The refetch signal and its flow may both be absent, so collection only happens when a flow
    // exists; collectAsStateWithLifecycle pauses collection while the lifecycle is below started.
    val refetchFlow = refetchSignal?.state()
    val collected = refetchFlow?.let {
        it.collectAsStateWithLifecycle()
    }
    val refetchState = collected?.value

    // Refetch from the network when requested, then clear the request.
    if (refetchState?.shouldRefetch() == true) {
        // This runs in the composition body rather than in an effect, so the flag is reset right
        // after; without the reset every later recomposition would start another network-only
        // fetch.
        fetchCallback.invoke(FetchStrategy.NETWORK_ONLY)
        val signal = viewModel.refetchSignal()
        if (signal != null) {
            signal.setRefetch(false)
        }
    }

    Surface {
        InitialAuthContent(state, viewModel, provider, trackingProvider, initialAuthLoadSuccess, loadState)
    }
}

@Suppress("LongMethod", "SwallowedException")
@Composable
private fun InitialAuthContent(
    state: State<Response<InitialAuthQuery.Data>>,
    viewModel: InitialAuthViewModel,
    provider: TelemetryProvider,
    trackingProvider: TrackingProvider,
    initialAuthLoadSuccess: () -> Unit,
    loadState: State<StampedValue<SortAndFilterBody>>
) {
    // Reading state.value here makes this content recompose whenever the response changes.
    when (val value = state.value) {
        is Response.SuccessResponse -> {
            val identityDetails = value.data.getIdentityDetails()
            // A successful response that still carries identity details is treated as a failure:
            // the error view is shown and failure is tracked instead of success.
            if (identityDetails != null) {
                // The first argument is fixed to false here, whereas the error branch passes
                // whether the throwable is an ApolloException.
                IdentityErrorView(
                    false,
                    viewModel,
                    "InitialAuthErrorIdentifier"
                )
                // Keyed on Unit, the failure is tracked once while this branch stays in
                // composition, not on each recomposition.
                LaunchedEffect(Unit) {
                    LoginTelemetry.trackFailure(provider, "LoginTelemetry.InitialAuthQuery")
                    val detailEntry = value.data.getFirstDetailEntry()
                    // Tracking is skipped when the response has no first detail entry.
                    if (detailEntry != null) IdentityTracking.track(
                        detailEntry,
                        trackingProvider.getTracking()
                    )
                }
            } else {
                // This callback is invoked during composition, so it runs on every recomposition
                // of this branch, unlike onLoadSuccess and the success telemetry, which run once
                // inside the effect.
                initialAuthLoadSuccess()
                // The context is read here because composition locals cannot be read from inside
                // the effect's coroutine.
                val context = LocalContext.current
                LaunchedEffect(Unit) {
                    viewModel.onLoadSuccess(context)
                    LoginTelemetry.trackSuccess(provider, "LoginTelemetry.InitialAuthQuery")
                }
                Initialize(value.data, viewModel, loadState)
            }
        }
        is Response.ErrorResponse -> {
            IdentityErrorView(
                value.throwable is ApolloException,
                viewModel,
                "InitialAuthErrorIdentifier"
            )
            // Keyed on the response object, so each new error response tracks its error again,
            // while recompositions with the same response do not.
            LaunchedEffect(value) {
                LoginTelemetry.trackError(
                    provider,
                    "LoginTelemetry.InitialAuthQuery", value
                )
            }
        }
        is Response.LoadingResponse -> {
            LoadingView(
                modifier = Modifier
                    .f()
                    .background(
                        ColorTokens.backgroundColor()
                    )
            )
        }
    }
}

@Composable
fun getSocialVM(): SocialViewModel {
    // Saved across recreation so viewModel returns the same SocialViewModel for this key.
    val socialKey = rememberSaveable { UUID.randomUUID().toString() }
    val googleConfig = DipCardBody.getGoogleConfig().current
    val appleConfig = DipCardBody.getAppleConfig().current
    val provider =
        SharedProviders.getTelemetryProvider().current
    val identityConfig =
        SocialAuthConfig.create(provider)
    // A Google configuration with a client id is required; if either is missing, control falls
    // through to the exception below.
    if (googleConfig != null) {
        val googleClientId = googleConfig.clientId()
        if (googleClientId != null) {
            val googleSignInHandler = GoogleSignInHandler(
                googleClientId, identityConfig
            )
            val socialAuthHandler = SocialAuthHandler()
            val googleTokenHandler = GoogleTokenHandler(googleConfig.clientId(), identityConfig)
            val appleId = appleConfig?.clientId()
            // Apple sign-in is optional: externalSignIn is null unless both the Apple
            // configuration and its client id are present.
            val externalSignIn = if (appleConfig != null && appleId != null) {
                // One request instance is shared by the client and by ExternalSignIn itself.
                val request = ExternalSignInRequest(appleId)
                ExternalSignIn(
                    ExternalSignInClient(
                        appleId,
                        request,
                        appleConfig.redirectUri(),
                        appleConfig.scopes(),
                        provider
                    ),
                    ResultMapper(
                        Parser(), Decoder()
                    ),
                    ErrorMapper(
                        Parser(), Decoder()
                    ),
                    appleConfig.redirectUri(),
                    request
                )
            } else {
                null
            }
            // The handlers above are rebuilt on every composition, but the factory is only used
            // when the store has no view model under socialKey, so an existing instance keeps the
            // handlers it was created with.
            return viewModel(
                key = socialKey,
                factory = ViewModelFactory {
                    SocialViewModel(
                        googleSignInHandler,
                        socialAuthHandler,
                        googleTokenHandler,
                        externalSignIn,
                        provider
                    )
                }
            )
        }
    }
    // Reached when the Google configuration or its client id is null, so a caller without Google
    // configuration fails here.
    throw IllegalArgumentException("googleClientId is null")
}

@Suppress("LongMethod")
@Composable
fun getViewModel(
    dipCardDataTypeResolver: AttachRecInputMapper<DipCardDataType>,
    provider: TelemetryProvider,
    actionHandler: SmsOtpNavigationActionHandler,
    initialData: InitialAuthData? = null
): InitialAuthViewModel {

    // Kept with rememberSaveable so recomposition and recreation look up the same
    // InitialAuthViewModel rather than creating a new one.
    val viewModelStoreKey = rememberSaveable { UUID.randomUUID().toString() }

    val mutationViewModel = SharedUIUtils.sharedUIMutationsViewModel()
    val appConfig = AppConfigProvider.getAppConfig()

    // setContext is called on every composition, so the social view model always holds the context
    // of the latest composition.
    val socialViewModel = getSocialVM().apply {
        setContext(LocalContext.current)
    }
    val contextInputProvider = SharedUIUtils.contextInput()
    // As with the social view model, the factory only runs when no view model exists under this
    // key, so later changes to the arguments do not reach an existing instance.
    val viewModel: InitialAuthViewModel = viewModel(
        key = viewModelStoreKey,
        factory = ViewModelFactory {
            InitialAuthViewModel(
                mutationViewModel,
                contextInputProvider,
                dipCardDataTypeResolver.value,
                provider,
                appConfig,
                actionHandler,
                socialViewModel,
                initialData
            )
        }
    )
    return viewModel
}
