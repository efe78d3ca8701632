/*
 * Builds a request from the item and context inputs and fetches it through a batching controller
 * keyed by stateKey. The response state is shown in a section card. The request is remembered for
 * each pair of inputs. On the composition that rebuilds it, collection starts from Loading and
 * error content is skipped.
 */
package app.trips.creation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput2
import app.content.ItemInput
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.StateCollector
import java.util.UUID
import optionals.AttachRecInputMapper
import queries.ActionHandler2
import scopes.CoroutineScopeProvider
import sharedui.SectionCard

@Composable
fun TripCreation(
    valueHolder: AttachRecInputMapper<ItemInput> = AttachRecInputMapper.Absent,
    contextInput: ContextInput2 = SharedUIUtils.contextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    message: String? = "TripCreation",
    stateKey: String = rememberSaveable { generateRandomId() },
    onCloseDrawer: () -> Unit,
) {
    val navigator = CoroutineScopeProvider.current()
    // Set when the request is (re)created during this composition
    var isNewRequest = false
    // A new request is built only when valueHolder or contextInput changes, and only this block
    // sets isNewRequest.
    val batchRequest = remember(valueHolder, contextInput) {
        isNewRequest = true
        ActionHandler2(
            valueHolder,
            contextInput,
        )
    }
    // stateKey defaults to a random UUID that rememberSaveable keeps across recreation.
    val batchController = SharedUIUtils.sharedUIBatchingStateViewModel(queryOptions, false, enabled, stateKey)

    // Keyed on the request, so the fetch is cancelled and relaunched only when a new request is
    // built.
    LaunchedEffect(batchRequest) {
        batchController.fetchQueryWithMetadata(batchRequest, cacheStrategy, fetchStrategy, false, navigator)
    }
    val collectAsState = if (isNewRequest) {
        // For a new request, collection starts with Loading(null) as its initial value.
        StateCollector.collectWithInitial(batchController.state, Response2.Loading(null))
    } else {
        StateCollector.collect(batchController.state)
    }
    val state = collectAsState.value

    SectionCard(
        shouldDisplayLoader = true,
        tripCreation = message,
        responseState = collectAsState,
        content = { _, _ ->
            TripCreationContent(collectAsState, onCloseDrawer)
        },
    )

    // Errors appear only on compositions that reuse the existing request, such as recompositions
    // with unchanged inputs.
    if (!isNewRequest && state is Response2.ErrorResponse) {
        errorContent(state.throwable)
    }
}

/**
 * Dynamically create a UUID string
 */
fun generateRandomId(): String = UUID.randomUUID().toString()
