/*
 * Runs a multi-item purchase query for one trip and renders its state through QueryView. The query
 * object is rebuilt only when tripId or context change. A LaunchedEffect keyed on it runs each new
 * query once. The callback handed to the body re-executes the same query with true as the fourth
 * argument. State is collected from the controller and starts as loading when the query was just
 * created. Errors reach errorContent only when the query was reused.
 */
package trips.attach

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.IntentLauncher
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.TextLine
import com.renvarix.egds.tokens.DesignTokens
import java.util.UUID
import app.graphql.Response2
import callbacks.FetchCallback
import components.QueryView
import calnovan.viewmodel.QueryController
import lines.TextLineType
import options.QueryOptions
import queries.contextInput
import queries.rememberQueryController
import request.rememberRequestContext
import tripqueries.TripsMultiItemPurchaseQuery
import types.ContextInput

@Composable
fun TripsMultiItemPurchaseView(
    context: ContextInput = contextInput(),
    tripId: String,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    enabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    componentName: String = "TripsMultiItemPurchaseView",
    controllerKey: String = rememberSaveable { UUID.randomUUID().toString() },
    intentLauncher: IntentLauncher,
) {
    val requestContext = rememberRequestContext()
    // Set when the query is created in this composition; its state then starts as loading.
    var isNewQuery = false
    // Keyed on tripId and context, so recomposing with the same values reuses the query, leaves
    // isNewQuery false and does not relaunch the effect below.
    val query = remember(tripId, context) {
        isNewQuery = true
        TripsMultiItemPurchaseQuery(context, tripId)
    }
    // The default controllerKey is a random UUID held by rememberSaveable, so it stays the same
    // across recompositions and recreation rather than changing each time.
    val queryController: QueryController<TripsMultiItemPurchaseQuery.Data> =
        rememberQueryController(queryOptions, false, enabled, controllerKey)
    // A new tripId or context yields a new query, which cancels this effect and restarts it,
    // issuing a fresh execute with false as the fourth argument.
    LaunchedEffect(query) {
        queryController.execute(query, cacheStrategy, fetchStrategy, false, requestContext)
    }
    val fetchCallback = remember(cacheStrategy, queryController, query, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                // This overload uses the caller's strategy, which shadows the fetchStrategy
                // parameter of the view.
                queryController.execute(query, cacheStrategy, fetchStrategy, true, requestContext)
            }

            override fun invoke() {
                // Retries with the fetchStrategy captured when this callback was remembered.
                queryController.execute(query, cacheStrategy, fetchStrategy, true, requestContext)
            }
        }
    }
    // A query created in this composition shows LoadingResponse(null) until the controller's flow
    // emits.
    val state = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(initialValue = Response2.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val result = state.value
    QueryView(
        showLoading = true,
        componentName = componentName,
        state = state,
    ) { _, _ ->
        TripsMultiItemPurchaseViewBody(state, fetchCallback, intentLauncher)
    }
    // Skipped when the query was just created, since its state then begins as loading. For
    // example, after tripId changes, an error can show only on a later recomposition.
    if (!isNewQuery && result is Response2.ErrorResponse) {
        errorContent(result.throwable)
    }
}

/**
 * Layout-only preview: a full-width padded row holding a weighted column with a primary and a
 * secondary text line.
 */
@Preview
@Composable
private fun TripsMultiItemPurchaseContent() {
    val modifier = Modifier
        .fillMaxWidth()

    Row(
        modifier = modifier.padding(all = DesignTokens.spacingOuter),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = DesignTokens.spacingInner, end = DesignTokens.spacingInner),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextLine(TextLineType.PRIMARY_LINE)
            // The outer spacing token sets the vertical gap between the two lines.
            Spacer(modifier = Modifier.height(DesignTokens.spacingOuter))
            TextLine(TextLineType.SECONDARY_LINE)
        }
    }
}
