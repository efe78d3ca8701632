/*
 * Builds a query from the context and attach inputs, fetches it through a shared batching view
 * model, and renders InitialAuthContent inside a ModuleContainer that observes the response. Each
 * new query object starts a fetch in a LaunchedEffect, and an executeQuery callback lets the
 * content refetch with sync enabled, optionally under another strategy. The state is collected
 * with a loading start value only in the composition that rebuilt the query, and onError runs only
 * in later compositions.
 */
package app.login

import actions.AuthActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.AttachRecInput
import app.content.ContextInput2
import batching.rememberContextInput
import batching.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.zenlatro.identity.common.DataResult
import com.eg.zenlatro.identity.common.WebViewResult
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetch.FetchCallback
import modules.ModuleContainer
import navigation.Navigator
import navigation.currentNavigator
import pc.w0_2
import queries.QueryDefaults
import result.ResponseState
import calnovan.viewmodel.QueryController
import webview.WebViewResponse
import java.util.UUID

@Composable
fun InitialAuthScreen(
    contextInput: ContextInput2 = rememberContextInput(),
    attachRecInput: w0_2<AttachRecInput> = w0_2.a_2.b,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    useBatching: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    title: String = "InitialAuthScreen",
    batchingKey: String = rememberSaveable { UUID.randomUUID().toString() },
    actionHandler: AuthActionHandler?,
    onLoadSuccess: () -> Unit,
    webViewResultState: State<WebViewResult<WebViewResponse>>,
    authOptions: DataResult?
) {
    val scope: Navigator = currentNavigator()
    // Set only in the composition where the query is (re)created.
    var isNewQuery = false
    // Keyed on both inputs so the same QueryDefaults instance survives recompositions; its
    // identity is the key for the LaunchedEffect and for executeQuery below.
    val queryCriteria = remember(
        contextInput,
        attachRecInput
    ) {
        isNewQuery = true
        QueryDefaults(
            contextInput = contextInput,
            attachRecInput = attachRecInput
        )
    }
    // batchingKey defaults to a random UUID held by rememberSaveable, so the controller keeps the
    // same batching key across configuration changes.
    val controller: QueryController<QueryDefaults.Data> = sharedUIBatchingStateViewModel(
        pagination = queryOptions,
        useStrongReference = false,
        useBatching = useBatching,
        batchingKey = batchingKey
    )
    // Restarts only when queryCriteria changes; this initial load uses shouldSync false, unlike
    // the refetches below.
    LaunchedEffect(
        queryCriteria
    ) {
        controller.fetch(
            criteria = queryCriteria,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            shouldSync = false,
            queryScope = scope
        )
    }
    val executeQuery = remember(
        controller,
        queryCriteria,
        cacheStrategy,
        fetchStrategy
    ) {
        // Both overloads refetch with shouldSync true: invoke(strategy) swaps in the given
        // strategy, while invoke() reuses the screen's fetchStrategy. Remembering on the four
        // captured values hands the content a stable callback.
        object : FetchCallback {
            override fun invoke(strategy: FetchStrategy) {
                controller.fetch(
                    criteria = queryCriteria,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = strategy,
                    shouldSync = true,
                    queryScope = scope
                )
            }

            override fun invoke() {
                controller.fetch(
                    criteria = queryCriteria,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    shouldSync = true,
                    queryScope = scope
                )
            }
        }
    }
    // A newly created query is collected with a loading initial value.
    val response = if (isNewQuery) {
        controller.state.collectAsStateWithLifecycle(initialValue = ResponseState.Loading(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    // Snapshot of the current state, used only by the error check at the end.
    val data = response.value
    ModuleContainer(
        isDynamic = true,
        moduleName = title,
        responseToObserve = response
    ) { _, _ ->
        InitialAuthContent(
            actionHandler = actionHandler,
            onLoadSuccess = onLoadSuccess,
            executeQuery = executeQuery,
            webViewResultState = webViewResultState,
            data = response,
            authOptions = authOptions,
            attachRecInput = attachRecInput
        )
    }
    // onError is composable and is called again on every recomposition while the state stays
    // Error.
    if (!isNewQuery && data is ResponseState.Error) {
        onError(data.throwable)
    }
}
