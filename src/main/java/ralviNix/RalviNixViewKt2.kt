/*
 * Loads a trip's ralviNix query through a shared QueryController and renders the result, while
 * listening for signals that refetch, change tags or run mutations. Each query comes from
 * createQuery and is fetched with the controller's fetchQuery, and the controller's state flow is
 * collected as Compose state. RalviNixView keeps the last result that has data or is an error in a
 * holder, and RalviNix picks a trips view, an error view or card sections from it. Tags live in a
 * remembered MutableState that is a key of the remembered query, so a TagsSignal that writes new
 * tags rebuilds the query on the next recomposition. Refetches come from itinerary signals,
 * refresh or reload signals, a template-changed topic signal, the error view's signal, or a
 * delayed post when legacy content carries a sync interval.
 */
package ralviNix

import actions.rememberActionMutation
import android.os.Handler
import android.os.Looper
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.adaptive.currentWindowAdaptiveInfo
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.window.core.layout.WindowWidthSizeClass
import batching.QueryOptions
import com.apollographql.apollo3.api.Optional
import com.bex.graphqlmodels.trips.ralviNix.SharedUIAndroid_RalviNixQuery
import com.eg.calnovan.services.EGResult
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.tokens.EgdsSpacing
import events.ActionEvent
import experiments.AppExperiments
import fragments.CardFragment
import fragments.SectionFragment
import graphqltypes.ContextInput
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import loading.ItineraryLoadingView
import payloads.TopicPayload
import refresh.Refresher
import refreshdefaults.NoOpRefresher
import app.providers.SharedProviders
import app.providers.SharedUIUtils
import signaling.EgSignalProvider
import signals.ActionSignal
import signals.ItineraryChangedSignal
import signals.ItineraryContentChangedSignal
import signals.ItineraryItemChangedSignal
import signals.ObserveSignals
import signals.PrimaryInputSignal
import signals.RefreshSignal
import signals.ReloadSignal
import signals.SecondaryInputSignal
import signals.Signal
import signals.SignalTopic
import signals.TagsSignal
import signals.TopicSignal
import spacing.MarginSize
import surveys.LocalSurveyProvider
import theme.EgdsTheme
import tripviews.TripsView
import calnovan.viewmodel.QueryController
import java.util.UUID

fun readQueryResult(
    state: MutableState<EGResult<SharedUIAndroid_RalviNixQuery.Data>>,
): EGResult<SharedUIAndroid_RalviNixQuery.Data> = state.value

fun writeQueryResult(
    state: MutableState<EGResult<SharedUIAndroid_RalviNixQuery.Data>>,
    value: EGResult<SharedUIAndroid_RalviNixQuery.Data>,
) {
    state.value = value
}

/**
 * Publishes the signals one by one in list order; an empty list publishes nothing.
 */
fun publishSignals(publisher: EgSignalProvider, signals: List<Signal<*>>) {
    signals.forEach(publisher::publish)
}

/**
 * The state holds a lambda that returns the refresher, so calling it yields the refresher from the
 * latest composition, and that refresher is then run with no arguments.
 */
fun invokeRefresh(state: State<() -> Refresher>, signals: List<Signal<*>>) {
    state.value.invoke().invoke()
}

fun getTags(state: MutableState<List<String>?>): List<String>? = state.value

fun setTags(state: MutableState<List<String>?>, value: List<String>?) {
    state.value = value
}

/**
 * Only called from an observer registered for TagsSignal alone, which the cast depends on; a null
 * payload stores null tags, which drops the tags input from the next query.
 */
fun storeSignalPayload(state: MutableState<List<String>?>, signal: Signal<*>) {
    setTags(state, (signal as TagsSignal).payload?.tags)
}

/**
 * Builds a query without tags and sends the recommendations flag only when it is non-null, then
 * fetches it through a batching view model made for the given options.
 */
fun fetchRalviNix(
    tripId: String,
    isRecommendationsEnabled: Boolean?,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.Default,
) {
    val query = SharedUIAndroid_RalviNixQuery(
        SharedUIUtils.createContextInputProvider().contextInput(),
        tripId,
        Optional.presentIfNotNull(isRecommendationsEnabled),
    )
    SharedUIUtils.createBatchingViewModel(batching).fetchQuery(query, cacheStrategy, fetchStrategy, true)
}

/**
 * Tries the card-content variant before the legacy one; the result is null when neither variant
 * matches or the matched one has no card.
 */
private fun getCardSection(data: SharedUIAndroid_RalviNixQuery.Data): CardFragment? =
    data.asCardContent()?.card?.cardFragment ?: data.asLegacyContent()?.card?.cardFragment

/**
 * Same order as getCardSection, ending in an empty list, so RalviNixCards never receives null
 * sections.
 */
private fun getSections(data: SharedUIAndroid_RalviNixQuery.Data): List<SectionFragment> =
    data.asCardContent()?.sections?.map { it.sectionFragment }
        ?: data.asLegacyContent()?.sections?.map { it.sectionFragment }
        ?: emptyList()

private fun createQuery(
    context: ContextInput,
    tripId: String,
    tags: List<String>?,
    isRecommendationsEnabled: Boolean,
): SharedUIAndroid_RalviNixQuery {
    // Null tags become Optional.Absent, so the tags variable is left out of the request, while the
    // recommendations flag is always sent.
    val tagsInput = Optional.presentIfNotNull(tags)
    val recommendationsInput = Optional.present(isRecommendationsEnabled)
    return SharedUIAndroid_RalviNixQuery(context, tripId, recommendationsInput, tagsInput)
}

/**
 * viewModelKey is passed as the view model tag; both callers default it to a UUID remembered at
 * their own call site.
 */
@Composable
private fun getRalviNixSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.Default,
): QueryController<SharedUIAndroid_RalviNixQuery.Data> =
    SharedUIUtils.sharedUIBatchingStateViewModel(options = batching, tag = viewModelKey)

/**
 * A TagsSignal only stores the new tags; the refetch follows from the rebuilt query, not from this
 * call. Every other observed signal refetches the query passed in, bypassing the cache read when
 * the given strategies allow it.
 */
private fun handleQuerySignal(
    sharedUIViewModel: QueryController<SharedUIAndroid_RalviNixQuery.Data>,
    query: SharedUIAndroid_RalviNixQuery,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
    tagsState: MutableState<List<String>?>,
    signal: Signal<*>,
) {
    if (signal is TagsSignal) {
        setTags(tagsState, signal.payload?.tags)
    } else {
        sharedUIViewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
    }
}

@Composable
fun RalviNixData(
    contextInput: ContextInput = SharedUIUtils.contextInput(),
    tripId: String,
    isRecommendationsEnabled: Boolean = true,
    tags: List<String>? = null,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    refreshKey: String = "",
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.Default,
    onComplete: () -> Unit,
    onStart: () -> Unit,
    onError: () -> Unit,
) {
    // Keyed on the tags parameter, so a new value from the caller resets this state and discards
    // tags that a TagsSignal stored earlier.
    val tagsState = remember(tags) { mutableStateOf(tags) }
    // The tags, the recommendations flag, contextInput and tripId are keys; a change to any of
    // them rebuilds the query.
    val query = remember(getTags(tagsState), isRecommendationsEnabled, contextInput, tripId) {
        createQuery(contextInput, tripId, getTags(tagsState), isRecommendationsEnabled)
    }
    val sharedUIViewModel = getRalviNixSharedUIModel(viewModelKey, batching)
    val state = sharedUIViewModel.state.collectAsStateWithLifecycle()
    // These callbacks run during composition, so each recomposition in an unchanged state calls
    // the same callback again.
    when (state.value) {
        is EGResult.ErrorResult -> onError()
        is EGResult.Success -> {
            // state.value is a property read through State, so Kotlin cannot smart-cast it and the
            // cast is written out.
            val result = state.value as EGResult.Success<SharedUIAndroid_RalviNixQuery.Data>
            val scope = rememberCoroutineScope()
            // Each composition that reaches this branch posts its own delayed fetch whenever the
            // data carries a sync interval.
            scheduleRefresh(sharedUIViewModel, result, scope, query, cacheStrategy, fetchStrategy)
            onComplete()
        }
        else -> onStart()
    }
    ObserveSignals(
        arrayOf(
            ItineraryChangedSignal::class,
            ItineraryItemChangedSignal::class,
            ItineraryContentChangedSignal::class,
            TagsSignal::class,
        ),
    ) { signal ->
        handleQuerySignal(sharedUIViewModel, query, cacheStrategy, fetchStrategy, tagsState, signal)
    }
    // Refetches whenever the refresh key or the query changes.
    LaunchedEffect(refreshKey + query) {
        // The key also holds at first composition, so the initial fetch happens here; changing
        // refreshKey from "" to "1" restarts the effect even when the query is unchanged.
        sharedUIViewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
    }
}

@Composable
fun RalviNixView(
    modifier: Modifier = Modifier,
    state: State<EGResult<SharedUIAndroid_RalviNixQuery.Data>>,
    autoRefresh: Boolean,
    refresher: Refresher = NoOpRefresher,
) {
    val publisher = SharedProviders.localSignalProvider.current
    // The error view's callback can outlive this composition; reading through the updated state
    // makes it use the newest refresher.
    val currentRefresher = rememberUpdatedState { refresher }
    // Starts as a loading result with no data, so the loading view shows until the first result
    // that has data or is an error.
    val holder = remember {
        mutableStateOf<EGResult<SharedUIAndroid_RalviNixQuery.Data>>(EGResult.LoadingResult(null))
    }
    // Keeps the last result with data (or an error) so reloads don't blank the screen.
    if (state.value.data != null || state.value is EGResult.ErrorResult) {
        // Example: after a Success with data, a Loading with null data leaves the holder unchanged
        // and the content stays; an ErrorResult without data replaces it and the error view shows.
        writeQueryResult(holder, state.value)
    }
    Box(
        modifier = modifier.background(EgdsTheme.colors.background),
    ) {
        val data = readQueryResult(holder).data
        if (data != null) {
            RalviNix(
                data,
                autoRefresh,
            ) { signals -> publishSignals(publisher, signals) }
        } else {
            // With no data, the holder holds either the initial loading result or an error; any
            // other result type renders nothing inside the Box.
            val result = readQueryResult(holder)
            if (result is EGResult.LoadingResult) {
                Column(
                    modifier = Modifier.pageMarginModifier(),
                ) {
                    ItineraryLoadingView(1)
                }
            } else if (result is EGResult.ErrorResult) {
                // No error content is passed here, and the view's signals trigger the latest
                // refresher instead of being published.
                RalviNixError(
                    Modifier.fillMaxWidth(),
                    false,
                    null,
                    onSignal = { signals -> invokeRefresh(currentRefresher, signals) },
                )
            }
        }
    }
    // Composed in every state, so refresh and reload signals also act while the loading or error
    // view is shown.
    SignalHandler(refresher)
}

/**
 * Routes signals in order, and the first matching branch wins: a template-changed topic, reload
 * and refresh all invoke the refresher. Primary input goes into the first slot of
 * SignalMutationInput and secondary input into secondaryPayload. Actions run through the action
 * mutation.
 */
@Composable
private fun SignalHandler(refresher: Refresher) {
    val mutationsViewModel = SharedUIUtils.sharedUIMutationsViewModel()
    val signalMutation = rememberSignalMutation(mutationsViewModel = mutationsViewModel)
    val actionMutation = rememberActionMutation(mutationsViewModel = mutationsViewModel)
    ObserveSignals(
        arrayOf(
            RefreshSignal::class,
            ReloadSignal::class,
            PrimaryInputSignal::class,
            SecondaryInputSignal::class,
            ActionSignal::class,
        ),
    ) { signal ->
        if (signal is TopicSignal) {
            // Other topics, or this topic with a different payload, are ignored.
            if (signal.topic == SignalTopic.CHANGED_ITINERARY_TEMPLATE &&
                signal.payload is TopicPayload.TemplateChanged
            ) {
                refresher.invoke()
            }
        } else if (signal is ReloadSignal || signal is RefreshSignal) {
            refresher.invoke()
        } else if (signal is PrimaryInputSignal) {
            signalMutation(SignalMutationInput(signal.payload)).execute()
        } else if (signal is SecondaryInputSignal) {
            signalMutation(SignalMutationInput(secondaryPayload = signal.payload)).execute()
        } else if (signal is ActionSignal) {
            actionMutation(signal.payload).execute()
        }
    }
}

@Composable
private fun RalviNix(
    data: SharedUIAndroid_RalviNixQuery.Data,
    autoRefresh: Boolean,
    onSignal: (List<Signal<*>>) -> Unit,
) {
    // A non-null tripsView takes priority over error content, which takes priority over cards.
    if (data.ralviNix.tripsView != null) {
        Column(
            modifier = Modifier.pageMarginModifier()
                .padding(start = EgdsSpacing.sectionPadding, end = EgdsSpacing.sectionPadding),
        ) {
            TripsView(data.ralviNix.tripsView!!)
        }
    } else if (data.asErrorContent() != null) {
        RalviNixError(
            Modifier.fillMaxWidth(),
            false,
            data.asErrorContent(),
            onSignal = onSignal,
        )
    } else {
        // The card may be null and sections may be empty when the data matches neither content
        // variant.
        val card = getCardSection(data)
        val sections = getSections(data)
        RalviNixCards(
            Modifier.fillMaxWidth(),
            card,
            sections,
            onSignal,
            autoRefresh,
        )
    }
}

/**
 * composed lets each element read the experiment provider, the activity and the window info at
 * composition time.
 */
fun Modifier.pageMarginModifier(): Modifier = composed {
    val useWindowSize = if (SharedProviders.localExperimentProvider.current
            .resolveExperiment(AppExperiments.AppShellTripsM8PageMargin.id).isVariant1()
    ) {
        // Window-based margins need both experiment variant 1 and an activity; without either, the
        // design-token page margin is used.
        LocalActivity.current != null
    } else {
        false
    }
    val marginSize = if (useWindowSize) {
        // Compact width gets the small margin; any wider size class gets the large one.
        if (currentWindowAdaptiveInfo().windowSizeClass.windowWidthSizeClass == WindowWidthSizeClass.COMPACT) {
            MarginSize.SMALL.size
        } else {
            MarginSize.LARGE.size
        }
    } else {
        EgdsSpacing.pageMargin
    }
    then(Modifier.padding(horizontal = marginSize))
}

fun scheduleRefresh(
    sharedUIViewModel: QueryController<SharedUIAndroid_RalviNixQuery.Data>,
    result: EGResult.Success<SharedUIAndroid_RalviNixQuery.Data>,
    scope: CoroutineScope,
    query: SharedUIAndroid_RalviNixQuery,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
    handler: Handler = Handler(Looper.getMainLooper()),
) {
    // Only legacy content carries a sync interval, so card content never schedules a refresh.
    val syncInterval = result.data.asLegacyContent()?.syncInterval
    if (syncInterval != null) {
        // postDelayed takes milliseconds, e.g. a syncInterval of 30000 runs the fetch 30 seconds
        // later. If the scope was cancelled by then, the launched fetch does not run.
        handler.postDelayed({
            launchRefresh(scope, sharedUIViewModel, query, cacheStrategy, fetchStrategy)
        }, syncInterval.toLong())
    }
}

private fun launchRefresh(
    scope: CoroutineScope,
    sharedUIViewModel: QueryController<SharedUIAndroid_RalviNixQuery.Data>,
    query: SharedUIAndroid_RalviNixQuery,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
) {
    scope.launch {
        sharedUIViewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
    }
}

@Composable
fun RalviNixView(
    contextInput: ContextInput = SharedUIUtils.contextInput(),
    tripId: String,
    autoRefresh: Boolean,
    tags: List<String>? = null,
    isRecommendationsEnabled: Boolean = true,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.Default,
    onAction: (ActionEvent) -> Unit = {},
) {
    val surveyProvider = LocalSurveyProvider.current
    val context = LocalContext.current
    // Keyed on Unit, so the survey request runs once each time this composable enters composition.
    LaunchedEffect(Unit) {
        surveyProvider.showSurvey(context, "SURVEY_INTERCEPT_ID")
    }
    val sharedUIViewModel = getRalviNixSharedUIModel(viewModelKey, batching)
    // Unlike RalviNixData, this state has no key, so later changes to the tags parameter are
    // ignored and only TagsSignal updates it.
    val tagsState = remember { mutableStateOf(tags) }
    val query = remember(getTags(tagsState), isRecommendationsEnabled, contextInput, tripId) {
        createQuery(contextInput, tripId, getTags(tagsState), isRecommendationsEnabled)
    }
    // A new refresher is built on every composition and captures the current query. The
    // one-argument form uses the given fetch strategy, and the no-argument form uses the
    // parameter.
    val refresher = object : Refresher {
        override fun invoke(fetchStrategy: FetchStrategy) {
            sharedUIViewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
        }

        override fun invoke() {
            sharedUIViewModel.fetchQuery(query, cacheStrategy, fetchStrategy, true)
        }
    }
    val state = sharedUIViewModel.state.collectAsStateWithLifecycle()
    // New tags rebuild the query, but nothing in this overload fetches except the refresher, so
    // the new query is used on the next refresh.
    ObserveSignals(
        arrayOf(TagsSignal::class),
    ) { signal ->
        storeSignalPayload(tagsState, signal)
    }
    // Passes the collected state and this composition's refresher to the rendering overload.
    RalviNixView(
        Modifier.wrapContentHeight(),
        state,
        autoRefresh,
        refresher,
    )
}
