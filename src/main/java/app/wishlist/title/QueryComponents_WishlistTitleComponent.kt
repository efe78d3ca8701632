/*
 * Builds an AncillaryRequest from the place id and its inputs, starts its fetch through a shared
 * batching view model, and shows the collected response in a SectionCard. The request is
 * remembered against four inputs, and a change to any of them rebuilds it, which re-keys the
 * LaunchedEffect and refetches. On the composition that rebuilds the request, isNewQuery makes the
 * state start as loading and holds back errorContent.
 */
package app.wishlist.title

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import content.ContextValue
import app.graphql.Response2
import pc.w0_2
import app.providers.SharedUIUtils
import queries.AncillaryRequest
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun WishlistTitleComponent(
    placeId: String,
    count: w0_2<Int> = w0_2.a_2,
    contextValue: w0_2<ContextValue> = w0_2.a_2,
    baggageQuery: ContextInput2 = SharedUIUtils.rememberContextInput(),
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    addLaunchTrigger: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    sourceComponent: String = "WishlistTitleComponent",
    baggageCacheKey: String = rememberSaveable { UUID.randomUUID().toString() },
    topBar: @Composable () -> Unit,
) {
    val coroutineScope = CoroutineScopeProvider.rememberScope()

    // Set when the query is (re)created during this composition
    var isNewQuery = false
    // Keyed only on the four request inputs, and the fetch below is keyed only on this request.
    // Changing only cacheStrategy, fetchStrategy or queryOptions therefore neither rebuilds the
    // request nor refetches.
    val stateHandler = remember(
        placeId,
        count,
        contextValue,
        baggageQuery,
    ) {
        isNewQuery = true
        AncillaryRequest(placeId, count, contextValue, baggageQuery)
    }
    val requiredInput = stateHandler

    val vieWstate = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        initAtomicStore = false,
        updateOnConfigChange = addLaunchTrigger,
        cacheKey = baggageCacheKey,
    )

    // Runs once per request instance. A rebuilt request cancels the running block and starts a new
    // fetch with the current strategies.
    LaunchedEffect(stateHandler) {
        vieWstate.fetchQueryWithMetadata(
            requiredInput,
            cacheStrategy,
            fetchStrategy,
            false,
            coroutineScope,
        )
    }

    // A freshly created query starts out as loading instead of showing the previous result
    val state = if (isNewQuery) {
        vieWstate.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        vieWstate.state.collectAsStateWithLifecycle()
    }

    val currentState = state.value
    SectionCard(
        contentSize = true,
        contentTitle = sourceComponent,
        state = state
    ) { _: Modifier, _: State<Response2<AncillaryRequest.CardModel>> ->
        WishListTitleContent(state, topBar)
    }

    // isNewQuery is false again on every later recomposition. So an error left over from the
    // previous request is not reported on the composition that rebuilds it. From the next
    // recomposition on, an error response calls errorContent every time this runs.
    if (!isNewQuery && currentState is Response2.ErrorResponse<*>) {
        errorContent.invoke(currentState.throwable)
    }
}
