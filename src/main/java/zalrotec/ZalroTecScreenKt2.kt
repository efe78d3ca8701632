/*
 * Shows an account-merge section: it builds an AccountMergeQuery from the value holder and context
 * input, fetches it through a shared UI view model, and draws ZalroTecContent inside a SectionCard
 * from the collected response. The query is rebuilt and refetched only when its inputs change, and
 * errorContent is drawn below the card for error responses.
 */
@file:JvmName("AccountMergeScreenKt2")

package zalrotec

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.content.ContextInput2
import app.content.PackageCrossSellCardBody
import app.graphql.Response2
import app.providers.LocalTelemetryProvider
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import queries.AccountMergeQuery

import cachepolicy.QueryOptions

import com.eg.zenlatro.identity.common.DataResult
import com.eg.calnovan.providers.TelemetryProvider
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import java.util.UUID

import optionals.AttachRecInputMapper

import scopes.navigator

import sharedui.SectionCard

@Composable
fun ZalroTecScreen(
    valueHolder: AttachRecInputMapper<PackageCrossSellCardBody> = AttachRecInputMapper.absent(),
    contextInput: ContextInput2 = rememberContextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    screenName: String = "ZalroTecScreen",
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    showHeader: Boolean,
    dataResult: DataResult?,
    telemetry: TelemetryProvider?,
    onAction: (ZalroTecAction) -> Unit
) {
    val coroutineScope = navigator()
    // True only in the composition that created the query
    var isNewQuery = false
    // The query is rebuilt only when valueHolder or contextInput changes, and the lambda's flag
    // write marks that composition as the one that created it.
    val query = remember(valueHolder, contextInput) {
        isNewQuery = true
        AccountMergeQuery(valueHolder, contextInput)
    }
    // The default requestId comes from rememberSaveable, so it survives configuration changes and
    // the same id reaches the view model on every recomposition.
    val controller = sharedUIViewModel<AccountMergeQuery.Data>(queryOptions, false, batching, requestId)
    // Keyed on the query instance, so a fetch starts only for a newly built query, and any fetch
    // still running for the previous query is cancelled.
    LaunchedEffect(query) {
        controller.fetchQueryWithMetadata(query, cacheStrategy, fetchStrategy, false, coroutineScope)
    }
    // When the query is new, the collected state starts as Loading(null).
    val state = if (isNewQuery) {
        controller.state.collectAsStateWithLifecycle(Response2.Loading(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    val result = state.value
    // A passed-in provider wins; with null, the one from composition locals is used.
    val telemetryProvider = telemetry ?: LocalTelemetryProvider.current
    SectionCard(modifier, true, screenName, state = state) { _, _ ->
        ZalroTecContent(
            state = state,
            hasMigrationFeatureFlag = showHeader,
            inputMapper = valueHolder,
            translationProvider = dataResult,
            screenLoadTracker = null,
            onAction = onAction,
            telemetryProvider = telemetryProvider,
        )
    }
    // Skipped in the composition that built the query; on later recompositions it runs only when
    // the latest response is an error.
    if (!isNewQuery && result is Response2.Error<*>) {
        errorContent(result.throwable)
    }
}
