/*
 * Renders a user-details screen. The public overload builds a UserDetailsQuery from its inputs and
 * runs it through a shared query view model. It then hands the collected QueryResult state to a
 * PrimaryInfoCard, which renders the stateful overload. That overload picks content by result: a
 * loading indicator, SuccessScreenUnused plus error logging, or the success screen with scaffold,
 * snackbar and analytics. One UserDetailsViewModel from getUserDetailsViewModel is shared by every
 * layer, and its retry state both replaces the success content and, through retryCount, forces a
 * new query.
 */
package app.userdetails

import analytics.createAnalyticsLogger
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.Surface
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import cards.PrimaryInfoCard
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.exception.ApolloException
import com.eg.zenlatro.identity.common.IdentityCallbacks
import com.eg.zenlatro.identity.common.IdentityPageNames
import com.eg.zenlatro.identity.common.ScreenLoadListener
import com.eg.zenlatro.identity.common.SuccessScreenUnused
import com.eg.zenlatro.identity.common.logQueryError
import com.eg.zenlatro.identity.common.logQueryFailure
import com.eg.zenlatro.identity.common.logQuerySuccess
import com.eg.zenlatro.identity.common.trackAnalyticsEvent
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.tokens.EgdsColorTokens
import kotlinx.coroutines.launch
import loading.Loading
import queries.UserDetailsQuery
import results.QueryResult
import services.rememberServices
import settings.IdentitySettings
import app.providers.SharedProviders
import app.providers.SharedUIUtils
import types.ContextInput
import types.IdentityClientInput
import types.UserDetailsRequestInput
import app.viewmodel.ViewModelFactory
import java.util.UUID

/**
 * Swaps the success content for SuccessScreenUnused(false, …) when the view model's retry state
 * reports an error; otherwise shows the scaffolded content, logs success and sends the first
 * analytics event from the data.
 */
@Composable
fun SuccessScreenComponent(viewModel: UserDetailsViewModel, data: UserDetailsQuery.Data, telemetry: TelemetryProvider) {

    // reason is null whenever formHolder, retryHandler or retryState is null, and a null reason
    // always selects the normal content branch.
    val reason = viewModel.formHolder?.retryHandler?.retryState?.let {
        it.collectAsStateWithLifecycle()
    }?.value

    if (reason != null && reason.hasError) {
        // Keyed on reason, so the failure is logged once per distinct retry state rather than on
        // every recomposition.
        LaunchedEffect(reason) {
            logQueryFailure(telemetry, "LoginTelemetry.UserDetailQuery")
        }
        SuccessScreenUnused(false, viewModel)
    } else {
        val scaffoldState = rememberScaffoldState()
        val scope = rememberCoroutineScope()
        val analyticsLogger = createAnalyticsLogger(SharedProviders.LocalAnalyticsProvider.current)

        // The Unit key logs success once while this branch stays composed; returning here from the
        // error branch starts the effect, and the logging, again.
        LaunchedEffect(Unit) {
            logQuerySuccess(telemetry, "LoginTelemetry.UserDetailQuery")
        }

        // Restarts whenever the migration id changes; a non-null id becomes the snackbar message,
        // a null id shows nothing.
        LaunchedEffect(viewModel.getMigrationId()) {
            viewModel.getMigrationId()?.let { newMigrationId ->
                scope.launch {
                    scaffoldState.snackbarHostState.showSnackbar(newMigrationId)
                }
            }
        }

        Scaffold(
            scaffoldState = scaffoldState,
            snackbarHost = { SnackbarHost(it) }
        ) {
            SuccessScreenContent(viewModel, data, it)
        }

        LaunchedEffect(data) {
            // Only the first analytics event is tracked; a null or empty events list tracks
            // nothing, and a new data object tracks again.
            data.userDetails.analytics?.events?.firstOrNull()?.event?.let {
                trackAnalyticsEvent(it, analyticsLogger)
            }
        }
    }
}

@Composable
private fun SuccessScreenContent(viewModel: UserDetailsViewModel, data: UserDetailsQuery.Data, it: PaddingValues) {
    // Applies the Scaffold's inner padding so the content is laid out clear of the scaffold's
    // slots.
    Box(modifier = Modifier.padding(it)) {
        ActionHandlerContent(viewModel, data)
    }
}

/**
 * Does not run the query itself; it renders whatever state it is given, and builds a view model
 * only when the caller passes none.
 */
@Composable
fun UserDetailsScreen(
    state: State<QueryResult<UserDetailsQuery.Data>>,
    onUserDetailsAction: (QueryConfig) -> Unit,
    identityHandler: ScreenLoadListener? = null,
    settings: IdentitySettings?,
    callbacks: IdentityCallbacks? = null,
    viewModel: UserDetailsViewModel = getUserDetailsViewModel(onUserDetailsAction, settings, callbacks),
    ) {
    val telemetry = SharedProviders.LocalTelemetryProvider.current

    Surface(
        modifier = Modifier.testTag("userDetailsContent"),
        color = EgdsColorTokens.backgroundColor
    ) {
        UserDetailsContentByState(
            state = state,
            identityHandler = identityHandler,
            viewModel = viewModel,
            telemetry = telemetry)
    }
}

/**
 * Entry overload: owns the query lifecycle, while the stateful overload above only renders its
 * results.
 */
@Composable
fun UserDetailsScreen(
    contextInput: ContextInput = SharedUIUtils.rememberContextInput(),
    requestInput: Optional<UserDetailsRequestInput> = Optional.Absent,
    clientInput: Optional<IdentityClientInput> = Optional.Absent,
    settings: IdentitySettings?,
    callbacks: IdentityCallbacks? = null,
    queryStrategy: CacheStrategy = CacheStrategy.NONE,
    mutationStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    loggerTag: String = rememberSaveable { UUID.randomUUID().toString() },
    screenLoadListener: ScreenLoadListener? = null,
    onUserDetailsAction: (QueryConfig) -> Unit = { },
) {
    val viewModel = getUserDetailsViewModel(
        onUserDetailsAction = onUserDetailsAction,
        settings = settings,
        callbacks = callbacks
    )
    val query = SharedUIUtils.rememberQueryViewModel(loggerTag = loggerTag)
    // Only retryCount is read, so a change in the count, not in the error flag, rebuilds
    // queryInput.
    val reason = viewModel.formHolder?.retryHandler?.retryState?.let {
        it.collectAsStateWithLifecycle()
    }?.value?.retryCount
    // a new retry count creates a new query, which restarts the effect below
    val queryInput = remember(requestInput, contextInput, clientInput, reason) {
        UserDetailsQuery(contextInput, requestInput, clientInput)
    }
    LaunchedEffect(queryInput) {
        // launch query
        query.executeQuery(
            input = queryInput,
            cacheStrategy = queryStrategy,
            fetchStrategy = mutationStrategy,
        )
        // Runs after executeQuery returns; if clientInput or its inner field is Absent, getOrNull
        // yields null, so an Absent clientInput sets both context and username to null.
        viewModel.setIdentityClientContext(clientInput.getOrNull()?.clientContext?.getOrNull())
        viewModel.setUsername(clientInput.getOrNull()?.username?.getOrNull())
    }

    // collect shared query state
    val queryState = query.state.collectAsStateWithLifecycle()

    // The card and the inner screen read the same queryState; the two lambda arguments are
    // ignored.
    PrimaryInfoCard(
        hasSubtitleAction = true,
        subtitle = IdentityPageNames.userDetails(),
        state = queryState
    ) { _, _ ->
        UserDetailsScreen(  state = queryState,
                            onUserDetailsAction = onUserDetailsAction,
                            settings = settings,
                            identityHandler = screenLoadListener,
                            viewModel = viewModel )
    }
}

@Composable
private fun UserDetailsContentByState(
    state: State<QueryResult<UserDetailsQuery.Data>>,
    identityHandler: ScreenLoadListener? = null,
    viewModel: UserDetailsViewModel,
    telemetry: TelemetryProvider,
) {
    // Reading state.value into a local lets the branches smart-cast it to each QueryResult
    // subtype.
    when (val localState = state.value) {
        is QueryResult.Success -> {
            // Called during composition rather than in an effect, so each recomposition in the
            // Success state calls it again.
            identityHandler?.screenLoadComplete()
            SuccessScreenComponent(viewModel, localState.data as UserDetailsQuery.Data, telemetry)
        }

        is QueryResult.Error -> {
            // The flag is true only when the error's throwable is an ApolloException; any other
            // throwable passes false.
            SuccessScreenUnused((localState.throwable is ApolloException), viewModel)
            // Keyed on the error state, so each new error is logged once.
            LaunchedEffect(localState) {
                logQueryError(telemetry, "LoginTelemetry.UserDetailQuery", localState)
            }
        }
        is QueryResult.Loading -> {
            Loading(Modifier.fillMaxSize().testTag("UserDetailsLoading"))
        }
    }
}

@Composable
fun getUserDetailsViewModel(
    onUserDetailsAction: (QueryConfig) -> Unit,
    settings: IdentitySettings? = null,
    callbacks: IdentityCallbacks? = null
): UserDetailsViewModel {
    // The random key is saved across recreation, so the same call site keeps getting the same
    // ViewModel while separate call sites each get their own.
    val key = rememberSaveable { UUID.randomUUID().toString() }
    val mutations = SharedUIUtils.rememberMutationViewModel()
    val contextInput = SharedUIUtils.rememberContextInput()
    val telemetry = SharedProviders.LocalTelemetryProvider.current
    val analyticsProvider = SharedProviders.LocalAnalyticsProvider.current
    val services = rememberServices()
    // The factory runs only when no ViewModel exists yet for this key, so later values of
    // onUserDetailsAction, settings or callbacks never reach an existing instance.
    return viewModel(
        key = key,
        factory = ViewModelFactory {
            UserDetailsViewModel(
                contextInput,
                mutations,
                telemetry,
                services,
                onUserDetailsAction,
                settings,
                analyticsProvider,
                callbacks)
        }
    )
}
