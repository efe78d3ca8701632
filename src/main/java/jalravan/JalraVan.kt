/*
 * Loads a chat header through a shared batching query controller and shows it inside a
 * SectionCard. A key built from the context and the request drives a LaunchedEffect that fetches
 * again whenever the key changes. The controller's state is collected in a lifecycle-aware way and
 * handed to both SectionCard and JalraVanContent. A keyCreated flag, set only while the key is
 * being built, decides the initial state and whether errors also reach errorContent.
 */
package jalravan

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import app.content.ChatHeaderRequest
import app.content.ContextInput

import app.providers.rememberContextInput
import app.providers.SharedUIUtils.sharedUIBatchingStateViewModel

import cachepolicy.QueryOptions

import results.DataResult

import scopes.currentNavigator

import calnovan.viewmodel.QueryController

import sharedui.SectionCard

import queries.ChatHeaderKey

import java.util.UUID

@Composable
fun JalraVan(
    contextInput: ContextInput = rememberContextInput(),
    chatHeaderRequest: ChatHeaderRequest,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "JalraVan",
    // Id for the shared batching state, saved across recreation
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    onRetry: (() -> Unit)?,
    onLinkClick: ((Context, String, List<String>, String) -> Unit)?,
) {
    // The navigator is passed as the coroutine argument to the fetch below.
    val navigator = currentNavigator()
    // Track if we created the key in this composition (so we start from Loading)
    var keyCreated = false

    // This block runs on the first composition and whenever contextInput or chatHeaderRequest
    // changes, so keyCreated is true only in those compositions and stays false on later
    // recompositions with the same inputs.
    val key = remember(contextInput, chatHeaderRequest) {
        keyCreated = true
        ChatHeaderKey(context = contextInput, request = chatHeaderRequest)
    }

    // queryOptions, batching and requestId are forwarded unchanged; because requestId defaults to
    // a rememberSaveable UUID, the same id is used again after recreation.
    val controller: QueryController<ChatHeaderKey.Response> =
        sharedUIBatchingStateViewModel(
            queryOptions,
            false,
            batching,
            requestId
        )

    // LaunchedEffect cancels the running fetch and starts a new one when the key changes;
    // returnLastResult is false.
    LaunchedEffect(key) {
        controller.fetchQueryWithMetadata(
            key = key,
            cache = cacheStrategy,
            fetch = fetchStrategy,
            returnLastResult = false,
            coroutine = navigator
        )
    }

    // For a newly built key the collected state starts as LoadingResult, so no earlier result
    // shows before the fetch reports; otherwise the flow's own current value is used.
    val dataResultsState =
        if (keyCreated) {
            controller.state.collectAsStateWithLifecycle(
                initialValue = DataResult.LoadingResult(null),
            )
        } else {
            controller.state.collectAsStateWithLifecycle()
        }

    val dataResults = dataResultsState.value

    // Header content renders within a SectionCard
    SectionCard<ChatHeaderKey.Response>(
        dataResultsState = dataResultsState,
        shouldEnableVerticalPadding = true,
        mainFlowTitleName = title,
    ) { _, _ ->
        JalraVanContent(
            dataResultsState = dataResultsState,
            onRetry = onRetry,
            onLinkClick = onLinkClick,
        )
    }

    // Errors for a key kept from an earlier composition go to errorContent
    if (!keyCreated) {
        // For example, on the first composition keyCreated is true and this block is skipped. On a
        // later recomposition with the same inputs, an ErrorResult calls errorContent with its
        // throwable.
        when (val r = dataResults) {
            is DataResult.ErrorResult -> errorContent(r.throwable)
            else -> Unit
        }
    }
}
