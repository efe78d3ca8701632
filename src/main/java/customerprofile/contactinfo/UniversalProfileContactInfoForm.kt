/*
 * Renders a contact-info profile form from a card query and handles its loading, error and sign-in
 * states. The outer composable builds the query, starts its fetch and subscribes to app signals
 * for toasts and retries. It wraps everything in a Scaffold whose snackbar host shows those
 * toasts. The inner composable turns the query's Response state into the form, a sign-in prompt, a
 * loading indicator or an error view. Both retry paths refetch with forceRefresh set to true, but
 * only the signal-driven one also sends FormAction.Retry to the form handler.
 */
package customerprofile.contactinfo

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.apollographql.apollo.exception.ApolloNetworkException
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import common.AnalyticsTracker
import common.ConversationsUiState
import common.ErrorContent
import common.FormLoadingIndicator
import common.FormRetrySignal
import common.NetworkErrorAlert
import common.TrackingActionHandler

import forms.FormAction
import forms.FormActionHandler

import fragment.ContactInfoForm
import fragment.SaveButton

import graphql.Response

import holders.ValueHolder

import kotlinx.coroutines.launch

import options.QueryMode

import profilefields.FieldFactory

import providers.defaultBaggageQuery
import providers.sharedUIMutationViewModel
import providers.sharedUIQueryViewModel
import providers.signalSource
import providers.trackingProvider

import query.CardModel

import signin.SignInActionHandler
import signin.SignInClickHandler
import signin.SignInPrompt

import telemetry.Tracking

import types.ContextInput
import types.UniversalProfileClientInfo
import types.UniversalProfileContext

import calnovan.viewmodel.QueryController

/**
 * Shows the form on success when contactInfo is present, a sign-in prompt when only errorData is
 * present, and generic error content when the section has neither.
 */
@Composable
fun UniversalProfileContactInfoComponent(
    state: State<Response<CardModel.Content>>,
    signInActionHandler: SignInActionHandler,
    universalProfileContext: UniversalProfileContext,
    formActionHandler: FormActionHandler,
    retry: () -> Unit
) {
    val tracking = trackingProvider.current.tracking

    when (val response = state.value) {
        is Response.SuccessResponse -> {
            val mutationViewModel = sharedUIMutationViewModel()
            val content = response.data
            val model = content.section.section
            val contactInfo = model.contactInfo
            if (contactInfo != null) {

                // Keyed on contactInfo, so the form content and its load analytics event are
                // created once for each distinct contactInfo value, not on every recomposition. A
                // new contactInfo rebuilds the form and tracks a second load.
                val formContent = remember(contactInfo) {
                    val formData = contactInfo.fragments.formData
                    trackFormLoad(formData, tracking)
                    ContactInfoFormContent(
                        formData = formData,
                        context = universalProfileContext,
                        fieldFactory = ContactInfoFieldFactory(formActionHandler, FieldFactory()),
                        mutationViewModel = mutationViewModel,
                        formActionHandler = formActionHandler,
                        provider = tracking
                    )
                }
                formContent.Content()
            } else {
                // A null contactInfo with non-null errorData means the section asks the user to
                // sign in instead of showing the form.
                val contactInfoReponse = model.errorData
                if (contactInfoReponse != null) {
                    val isDarkTheme = isSystemInDarkTheme()
                    val clickHandler = SignInClickHandler(signInActionHandler)
                    SignInPrompt(
                        contactInfoReponse,
                        TrackingActionHandler(clickHandler, tracking),
                        signInActionHandler,
                        isDarkTheme
                    )
                } else {
                    ErrorContent(
                        title = "User Account Profile",
                        tracking = tracking,
                        retry = retry
                    )
                }
            }
        }
        is Response.LoadingResponse -> {
            FormLoadingIndicator()
        }
        is Response.ErrorResponse -> {
            // The alert flag is remembered, so after retry or dismiss the alert stays hidden while
            // this branch stays composed. Leaving the branch, for example to Loading on retry, and
            // returning resets the flag to true.
            if (response.throwable is ApolloNetworkException) {
                var showNetworkErrorDialog by remember { mutableStateOf(true) }
                if (showNetworkErrorDialog) {
                    NetworkErrorAlert(
                        retryAction = { showNetworkErrorDialog = false; retry.invoke() },
                        dismiss = { showNetworkErrorDialog = false }
                    )
                }
            }
            // Shown for every error type, including underneath the network alert.
            ErrorContent(
                title = "User Account Profile",
                tracking = tracking,
                retry = retry
            )
        }
    }
}

@Composable
fun UniversalProfileContactInfoComponent(
    context: ContextInput = defaultBaggageQuery(),
    universalProfileClientInfo: ValueHolder<UniversalProfileClientInfo>,
    universalProfileContext: UniversalProfileContext,
    signInActionHandler: SignInActionHandler,
    queryCacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    formActionHandler: FormActionHandler,
) {
    // Changing any of the three inputs creates a new CardModel, which also restarts the
    // LaunchedEffect below and fetches again.
    val query = remember(context, universalProfileClientInfo, universalProfileContext) {
        CardModel(context, universalProfileClientInfo, universalProfileContext)
    }
    val queryViewModel: QueryController<CardModel.Content> =
        sharedUIQueryViewModel(query, QueryMode.Default, false)

    // The first fetch does not force a refresh and uses the caller's strategies, which default to
    // NONE and NETWORK_ONLY.
    LaunchedEffect(query) {
        queryViewModel.fetchQuery(query, queryCacheStrategy, fetchStrategy, forceRefresh = false)
    }

    val scaffoldState = rememberScaffoldState()
    // showSnackbar suspends until the snackbar is dismissed, so the signal handler launches each
    // toast in its own coroutine.
    val showToast: suspend (String) -> Unit = { message ->
        scaffoldState.snackbarHostState.showSnackbar(message)
    }

    // A retry driven by a signal refetches and also notifies the form, unlike the retry passed to
    // the inner component.
    ContactInfoSignalSubscribers(
        showToast = showToast,
        retry = {
            // Refetch and let the form know that a retry happened
            queryViewModel.fetchQuery(query, queryCacheStrategy, fetchStrategy, forceRefresh = true)
            formActionHandler.handle(FormAction.Retry)
        }
    )

    // The flow is collected only while the lifecycle is at least STARTED, so updates arriving in
    // the background appear on return.
    val contactInfoState = queryViewModel.state.collectAsStateWithLifecycle()

    Scaffold(
        scaffoldState = scaffoldState,
        snackbarHost = { hostState -> SnackbarHost(hostState) },
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // This retry only refetches the query and does not send FormAction.Retry.
            UniversalProfileContactInfoComponent(
                state = contactInfoState,
                signInActionHandler = signInActionHandler,
                universalProfileContext = universalProfileContext,
                formActionHandler = formActionHandler,
                retry = {
                    queryViewModel.fetchQuery(query, queryCacheStrategy, fetchStrategy, forceRefresh = true)
                },
            )
        }
    }
}

@Composable
fun ContactInfoSignalSubscribers(
    showToast: suspend (String) -> Unit,
    retry: () -> Unit
) {
    val eventSignal = signalSource.current
    // The effect below is keyed on Unit and never restarts, so it reads the latest retry lambda
    // through this state instead of the one captured at first composition.
    val currentRetry by rememberUpdatedState(retry)
    // Both subscriptions are tied to this effect's coroutine scope, which is passed as this, so
    // they last as long as the composable stays in composition.
    LaunchedEffect(Unit) {

        // Generic Conversations UI signal → show toast/snackbar
        eventSignal.subscribe(ConversationsUiState::class, this) { event ->
            launch {
                showToast(event.topic.text())
            }
        }

        eventSignal.subscribe(FormRetrySignal::class, this) {
            currentRetry.invoke()
        }
    }
}

/**
 * Only the first analytics event of the save action is tracked. Nothing is sent if any link in the
 * chain is null or the analytics list is empty.
 */
fun trackSaveButton(saveButton: SaveButton?, tracking: Tracking) {
    saveButton?.action?.buttonAction?.analytics?.firstOrNull()?.event?.let {
        AnalyticsTracker.track(it, tracking)
    }
}

fun trackFormSubmit(formData: ContactInfoForm, tracking: Tracking) {
    // The submit analytics may be null here and are passed through unchanged to
    // AnalyticsTracker.submit.
    AnalyticsTracker.submit(formData.submit?.button?.analytics, tracking)
}

fun trackFormLoad(formData: ContactInfoForm, tracking: Tracking) {
    // Called from the remember block in the inner component, so the impression is tracked once for
    // each contactInfo value.
    AnalyticsTracker.track(formData.impression.event, tracking)
}
