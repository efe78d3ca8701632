/*
 * Loads an ancillary card query for one order and context, then draws its result inside a section
 * card. A query object is rebuilt whenever the context or order ID changes, and that new instance
 * both restarts the fetch effect and restarts the state collection, so each change of input gives
 * a fresh fetch and a fresh loading state. The shared view model is keyed by the container ID, so
 * fetch and collection go through the same instance. The result-level ROKTAdViewContainer overload
 * renders the collected response, and the caller's error fallback is shown on error.
 */
package com.eg.zenlatro.ixvelor.rokt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import app.graphql.Response2 as Response
import events.IxveLorAction
import events.IxveLorInteraction
import app.providers.sharedUIViewModel
import app.providers.useContext
import query.AncillaryCardContent
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
public fun ROKTAdViewContainer(
    contextInput: ContextInput2 = useContext(),
    orderID: String,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    moduleLevel: QueryOptions = QueryOptions.BatchingDefault,
    shouldBatch: Boolean = true,
    errorFallback: (@Composable (Throwable) -> Unit) = {},
    testTag: String? = "ROKTAdViewContainer",
    containerId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onInteraction: (IxveLorInteraction) -> Unit,
    onAction: (IxveLorAction) -> Unit,
) {
    val sharedUICoroutineScopeProvider = CoroutineScopeProvider.currentNavigator

    // Set when the query is (re)created, so collection starts again from a loading state
    var isNewQuery = false
    // Rebuilt only when contextInput or orderID changes, so isNewQuery is true only in the
    // composition that made a new query and false in every later one.
    val ancillaryQueryInput = remember(contextInput, orderID) {
        isNewQuery = true
        AncillaryCardContent(contextInput = contextInput, orderId = orderID)
    }

    // The container ID is the view model key, and by default it comes from rememberSaveable, so
    // the same random UUID is kept when saved state is restored.
    val sharedViewModel = sharedUIViewModel<AncillaryCardContent.Content>(
        options = moduleLevel,
        allowPartialSuccess = false,
        enableAutoPersistedQueries = shouldBatch,
        key = containerId,
    )

    // Keyed on the query instance, so a fetch starts on first composition and again only when the
    // query is rebuilt; a null strategy falls back to NONE or NETWORK_ONLY.
    LaunchedEffect(ancillaryQueryInput) {
        sharedViewModel.fetchQueryWithMetadata(
            query = ancillaryQueryInput,
            cacheStrategy = cacheStrategy ?: CacheStrategy.NONE,
            fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
            isForced = false,
            viewMetaData = sharedUICoroutineScopeProvider,
        )
    }

    // Collection starts again from a loading value each time the query is recreated, and the
    // same collection is kept across later compositions, so the previous query's result is not
    // shown.
    val resultState = key(ancillaryQueryInput) {
        sharedViewModel.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    }
    val result = resultState.value

    SectionCard(
        modifier = modifier,
        enabled = true,
        title = testTag,
        state = resultState,
    ) { modifier, _ ->
        ROKTAdViewContainer(
            result = result,
            modifier = modifier,
            onInteraction = onInteraction,
            onAction = onAction,
        )
    }

    // The fallback is held back in the composition that rebuilt the query, so it appears only from
    // a later composition that still holds an error.
    if (!isNewQuery && result is Response.ErrorResponse<*>) {
        errorFallback(result.throwable)
    }
}
