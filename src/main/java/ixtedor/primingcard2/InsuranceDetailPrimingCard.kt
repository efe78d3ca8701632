/*
 * Builds a PrimingCardQuery from the context input and request, fetches it through a shared
 * batching QueryController and shows the controller's state in a SectionCard. A new query object
 * is made only when its inputs change. That change re-keys the LaunchedEffect, so the fetch runs
 * again. The local isNewQuery flag, true only in the composition that built the query, picks how
 * the state flow is collected and holds back errorContent for that composition.
 */
package ixtedor.primingcard2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.InsuranceDetailPrimingRequest
import app.graphql.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import queries.PrimingCardQuery
import calnovan.viewmodel.QueryController
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import statecollection.StateCollector
import java.util.UUID

/**
 * The default queryKey is kept with rememberSaveable, so the same key is passed to the controller
 * lookup across recompositions and saved-state restores.
 */
@Composable
fun InsuranceDetailPrimingCard(
    contextInput: ContextInput = SharedUIUtils.contextInput(),
    insuranceDetailPrimingRequest: InsuranceDetailPrimingRequest,
    cache: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = QueryComponentsSingletons.`errorContentLambda-1`,
    title: String? = "InsuranceDetailPrimingCard",
    queryKey: String = rememberSaveable { generateUuid() },
    modifier: Modifier,
    onErrorAction: (String) -> Unit,
) {
    val coroutineScopeProvider = CoroutineScopeProvider.current()
    // Set when the query is created anew in this composition (first time or after its inputs changed)
    var isNewQuery = false
    // Keyed on both inputs, so recompositions with equal inputs reuse one query instance and never
    // restart the fetch.
    val query = remember(contextInput, insuranceDetailPrimingRequest) {
        // isNewQuery is a fresh local set to false on every recomposition, so it is true only when
        // this block runs.
        isNewQuery = true
        PrimingCardQuery(
            contextInput = contextInput,
            request = insuranceDetailPrimingRequest,
        )
    }

    val viewModel: QueryController<PrimingCardQuery.Data> =
        SharedUIUtils.sharedUIBatchingStateViewModel(
            queryOptions = queryOptions,
            isDebugPage = false,
            isBatching = batching,
            queryKey = queryKey,
        )

    // The fetch starts on first composition and starts again only for a new query instance.
    // Compose cancels the coroutine when the card leaves composition.
    LaunchedEffect(key1 = query) {
        viewModel.fetchQueryWithMetadata(
            query,
            cache,
            fetchStrategy,
            isDebugPage = false,
            coroutineScopeProvider,
        )
    }

    // A new query starts from a LoadingResponse(null) initial value. Later compositions read the
    // flow's current value instead.
    val queryState = if (isNewQuery) {
        StateCollector.collectState(
            stateFlow = viewModel.state,
            initial = Response.LoadingResponse(null),
        )
    } else {
        StateCollector.collectCurrentState(
            stateFlow = viewModel.state,
        )
    }
    val response = queryState.value

    SectionCard(
        modifier,
        true,
        title,
        state = queryState,
    ) { contentModifier, _ ->
        LinkClickListener.Content(
            queryState,
            contentModifier,
            onErrorAction,
        )
    }

    // In the composition that built the query, an ErrorResponse is not passed to errorContent.
    if (!isNewQuery && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}

private fun generateUuid() = UUID.randomUUID().toString()
