/*
 * Composable that runs the contextual login query and shows its result inside a SectionCard. It
 * remembers a query object for the current input provider and mapper, and starts a fetch whenever
 * that object changes. It also builds a callback that refetches, passing true where the initial
 * fetch passes false. The response state flows from the batching view model into EvleNiaContent.
 * Errors reach errorComposable only when the query was not created in this composition.
 */
package evlenia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import callbacks.FetchCallback
import com.eg.zenlatro.identity.common.PerformanceTrackingHandler
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import content.ContextInput
import content.ContextualLoginInput
import navigation.SmsOtpNavigationActionHandler
import optionals.AttachRecInputMapper
import app.providers.SharedUIUtils
import queries.ContextualLoginResponse
import querydefaults.QueryOptions
import responses.Response
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import stateflows.collectAsState
import stateflows.collectCurrentState
import java.util.UUID

@Composable
internal fun EvleNiaScreen(
    contextInputProvider: ContextInput = SharedUIUtils.createContextInputProvider(),
    attachRecInputMapper: AttachRecInputMapper<ContextualLoginInput> = AttachRecInputMapper.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    autoFetch: Boolean = true,
    errorComposable: @Composable (Throwable) -> Unit = {},
    componentName: String = "EvleNiaScreen",
    uuid: String = rememberSaveable { newRequestUuid() },
    smsOTPNavigationActionHandler: SmsOtpNavigationActionHandler,
    performanceTrackingHandler: PerformanceTrackingHandler,
) {
    val coroutineScope = CoroutineScopeProvider.currentScope()

    // Set when the query is created anew in this composition
    var isNewQuery = false
    // isNewQuery becomes true only in compositions where this block runs: the first one, or one
    // where either key has changed. Later recompositions leave it false.
    val actionHandler =
        remember(contextInputProvider, attachRecInputMapper) {
            isNewQuery = true
            ContextualLoginResponse(contextInputProvider, attachRecInputMapper)
        }

    val fetchOptions =
        SharedUIUtils.sharedUIBatchingStateViewModel(
            queryOptions,
            false,
            autoFetch,
            uuid,
        )

    // Keyed on the query object, so a new query fetches once. Recompositions that reuse the same
    // object do not refetch.
    LaunchedEffect(actionHandler) {
        fetchOptions.fetchQueryWithMetadata(
            actionHandler,
            cacheStrategy,
            fetchStrategy,
            false,
            coroutineScope,
        )
    }

    val triggerAction =
        remember(fetchOptions, actionHandler, cacheStrategy, fetchStrategy) {
            // Both overloads fetch with true as the fourth argument. The one with a parameter uses
            // the strategy passed in, which shadows the screen's fetchStrategy. The no-argument
            // one uses the screen's own fetchStrategy.
            object : FetchCallback {
                override fun invoke(fetchStrategy: FetchStrategy) {
                    fetchOptions.fetchQueryWithMetadata(
                        actionHandler,
                        cacheStrategy,
                        fetchStrategy,
                        true,
                        coroutineScope,
                    )
                }

                override fun invoke() {
                    fetchOptions.fetchQueryWithMetadata(
                        actionHandler,
                        cacheStrategy,
                        fetchStrategy,
                        true,
                        coroutineScope,
                    )
                }
            }
        }

    // A new query starts from a loading state instead of the last collected one
    val state =
        if (isNewQuery) {
            fetchOptions.state.collectAsState(Response.LoadingResponse(null))
        } else {
            fetchOptions.state.collectCurrentState()
        }
    // Read once here so that the error check at the end sees the same value the card was given.
    val response = state.value
    SectionCard(
        enabled = true,
        componentName = componentName,
        state = state,
    ) { _, _ ->
        EvleNiaContent(
            state,
            attachRecInputMapper,
            triggerAction,
            smsOTPNavigationActionHandler,
            performanceTrackingHandler,
        )
    }

    // Skipped for a new query, whose state starts as loading. Otherwise, a current error response
    // is passed to errorComposable in addition to the card being rendered.
    if (!isNewQuery && response is Response.ErrorResponse) errorComposable(response.throwable)
}

/**
 * Random UUID string. It is generated only when rememberSaveable has no saved value.
 */
private fun newRequestUuid(): String = UUID.randomUUID().toString()
