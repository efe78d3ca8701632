package checkout.okcc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.CardEvent
import app.content.ContextInput
import app.content.LineOfBusinessDomain
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import optionals.ValueHolder
import providers.rememberExecutionContext
import queries.OKCCQuery
import queryhooks.rememberContextInput
import queryhooks.rememberQueryController
import results.QueryResult
import sharedui.SectionCard
import stateflows.observe
import stateflows.observeWithInitial
import java.util.UUID

@Composable
fun OKCCModule(
    input: ValueHolder<String> = ValueHolder.Empty,
    contextInput: ContextInput = rememberContextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    autoRefresh: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = { },
    moduleName: String = "OKCCModule",
    sessionId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onCardClick: (String, CardEvent) -> Unit,
    lineOfBusinessDomain: LineOfBusinessDomain,
    okccViewModel: OKCCViewModel,
) {
    val executionContext = rememberExecutionContext()

    // Set when a new query instance is created; the state then starts out as loading.
    var isNewQuery = false
    // Runs only on the first composition or when input or contextInput changes. isNewQuery is a
    // plain local reset to false on every pass, so it is true only in the pass that builds a new
    // query.
    val query = remember(input, contextInput) {
        isNewQuery = true
        OKCCQuery(input, contextInput)
    }

    val controller = rememberQueryController(queryOptions, false, autoRefresh, sessionId)

    // Keyed on the query instance, so the initial fetch reruns only when a new query is built. It
    // passes false where the fetch callback passes true.
    LaunchedEffect(query) {
        controller.execute(query, cacheStrategy, fetchStrategy, false, executionContext)
    }

    val fetchCallback = remember(controller, query, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.execute(query, cacheStrategy, fetchStrategy, true, executionContext)
            }

            /**
             * The no-argument call uses OKCCModule's fetchStrategy parameter. The overload above
             * shadows it with its own argument.
             */
            override fun invoke() {
                controller.execute(query, cacheStrategy, fetchStrategy, true, executionContext)
            }
        }
    }

    val state = if (isNewQuery) {
        controller.state.observeWithInitial(QueryResult.Loading(null))
    } else {
        controller.state.observe()
    }
    val result = state.value

    SectionCard(modifier, true, moduleName, state = state) { contentModifier, _ ->
        OKCCContent(
            contentModifier,
            result,
            onCardClick,
            lineOfBusinessDomain,
            input,
            fetchCallback,
            okccViewModel
        )
    }

    // Skipped in the pass that creates a query, where the state starts as loading, so errors
    // surface only on later recompositions.
    if (!isNewQuery && result is QueryResult.Error) {
        errorContent(result.throwable)
    }
}
