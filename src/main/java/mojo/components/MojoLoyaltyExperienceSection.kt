/*
 * Shows a loyalty section that fetches its data through a shared batching query view model and
 * renders the result inside a SectionCard. A LoyaltyActionHandler built from the context inputs
 * drives the fetch, and the collected response state is passed to LoyaltyExperienceSection. When
 * the handler is new, the fetch restarts and the collected state begins as loading. Error
 * responses raise a toast, except in the composition that created the handler.
 */
package mojo.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphql.Response2
import app.providers.defaultContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import mojo.actions.LoyaltyActionHandler
import mojo.loyalty.LoyaltyAdaptiveInterface
import app.content.ContextInput2
import app.content.MojoContext
import scopes.rememberCoroutineScope
import sharedui.SectionCard
import java.util.UUID

@Composable
fun MojoLoyaltyExperienceSection(
    contextInput: ContextInput2 = defaultContextInput(),
    mojoContext: MojoContext,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.options,
    isLoggedIn: Boolean = true,
    renderToast: @Composable (Throwable) -> Unit = {},
    description: String = "MojoLoyaltyExperienceSection",
    requestId: String = rememberSaveable { randomRequestId() },
    loyaltyAdaptiveInterface: LoyaltyAdaptiveInterface,
    loadingState: @Composable () -> Unit,
    onUiShown: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // Set when the handler is created for new keys in this composition
    var isNewRequest = false
    // The handler is rebuilt only when contextInput or mojoContext change, so isNewRequest is true
    // only in the composition where that happens.
    val actionHandler = remember(contextInput, mojoContext) {
        isNewRequest = true
        LoyaltyActionHandler(contextInput, mojoContext)
    }

    val queryStateViewModel = sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        logCacheRead = false,
        isAuthenticated = isLoggedIn,
        networkRequestID = requestId,
    )

    // Keyed on the handler, so a new fetch starts whenever the handler is rebuilt, and the running
    // one is cancelled when it is replaced.
    LaunchedEffect(actionHandler) {
        queryStateViewModel.fetchQueryWithMetadata(
            actionHandler = actionHandler,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            forceRefresh = false,
            scope = scope,
        )
    }

    // For a new handler the collected state starts as LoadingResponse(null), so the card shows
    // loading until the new fetch emits.
    val state = if (isNewRequest) {
        queryStateViewModel.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        queryStateViewModel.state.collectAsStateWithLifecycle()
    }
    val response = state.value

    SectionCard(
        showContent = true,
        description = description,
        state = state,
    ) { _, _ ->
        LoyaltyExperienceSection(
            state = state,
            loyaltyAdaptiveInterface = loyaltyAdaptiveInterface,
            loadingState = loadingState,
            onUiShown = onUiShown,
        )
    }
    // Skipped in the composition that built a new handler, so an error left from the earlier keys
    // is not toasted again.
    if (!isNewRequest && response is Response2.ErrorResponse) {
        renderToast(response.throwable)
    }
}

/**
 * Used as the default requestId, which rememberSaveable keeps across recompositions and
 * saved-state restore.
 */
private fun randomRequestId(): String {
    return UUID.randomUUID().toString()
}
