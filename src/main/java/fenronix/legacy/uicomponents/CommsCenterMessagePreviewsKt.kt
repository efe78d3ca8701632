/*
 * Builds a TripViewModel from the context, pagination and mapper inputs, fetches its query through
 * a shared state holder keyed by queryId, and renders the response inside a SectionCard. The view
 * model is remembered against those three inputs, and a new one sets isNewQuery for that
 * composition only. LaunchedEffect runs one unforced fetch per view model, while a remembered
 * FetchCallback lets the child view force refetches. The isNewQuery flag picks the initial value
 * used to collect the state and decides whether errorRenderer runs.
 */
package fenronix.legacy.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.card.actions.FenroNixEvent
import app.content.ContentInput
import app.content.ContextInput
import app.content.PaginationInput
import app.graphql.Response2 as Response
import app.providers.sharedUIViewModel
import app.providers.useContext
import queries.TripViewModel
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import optionals.AttachRecInputMapper
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import flowstate.collectState
import flowstate.collectStateWithInitial
import java.util.UUID

@Composable
fun CommsCenterMessagePreviews(
    contextInput: ContextInput = useContext(),
    paginationInput: PaginationInput,
    attachRecInputMapper: AttachRecInputMapper<ContentInput> = AttachRecInputMapper.absent(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batchingOptions: QueryOptions? = QueryOptions.BatchingDefault,
    shouldBatch: Boolean = true,
    errorRenderer: @Composable (Throwable) -> Unit = {},
    className: String = "CommsCenterMessagePreviews",
    queryId: String = rememberSaveable { UUID.randomUUID().toString() },
    onAction: (FenroNixEvent) -> Unit
) {
    val navigator = CoroutineScopeProvider.currentNavigator
    // Set when the query is created in this composition.
    var isNewQuery = false
    // The lambda runs only on first composition or when one of the three keys changes, so
    // isNewQuery is true only in that composition; later recompositions reuse the same
    // TripViewModel and leave the flag false.
    val viewModel = remember(
        contextInput,
        paginationInput,
        attachRecInputMapper
    ) {
        isNewQuery = true
        TripViewModel(
            contextInput = contextInput,
            paginationInput = paginationInput,
            attachRecInputMapper = attachRecInputMapper
        )
    }
    // A null batchingOptions falls back to BatchingDefault, and shouldBatch is passed as
    // enableAutoPersistedQueries; queryId comes from rememberSaveable, so the same key is used
    // across recompositions.
    val state = sharedUIViewModel<TripViewModel.Response>(
        options = batchingOptions ?: QueryOptions.BatchingDefault,
        allowPartialSuccess = false,
        enableAutoPersistedQueries = shouldBatch,
        key = queryId
    )
    // Keyed on viewModel, so changing any input that recreates the view model starts a new
    // unforced fetch.
    LaunchedEffect(viewModel) {
        state.fetchQueryWithMetadata(viewModel, cacheStrategy, fetchStrategy, isForced = false, viewMetaData = navigator)
    }
    // Both overloads force a refetch; the one-argument form uses the strategy it is handed in
    // place of the captured fetchStrategy parameter it shadows.
    val callback = remember(state, viewModel, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                state.fetchQueryWithMetadata(viewModel, cacheStrategy, fetchStrategy, isForced = true, viewMetaData = navigator)
            }

            override fun invoke() {
                state.fetchQueryWithMetadata(viewModel, cacheStrategy, fetchStrategy, isForced = true, viewMetaData = navigator)
            }
        }
    }

    // For a new query, collection starts from Response.Loading(null) instead of whatever the
    // shared holder currently holds.
    val response = if (isNewQuery) {
        collectStateWithInitial(state.state, Response.Loading(null))
    } else {
        collectState(state.state)
    }
    val currentResponse = response.value

    SectionCard(
        state = response,
        title = className,
        enabled = true
    ) { _, _ ->
        CommsCenterMessagePreviewsView(
            response = response,
            callback = callback,
            onAction = onAction
        )
    }

    // Errors reach errorRenderer only in compositions where the view model was not just created,
    // so an error seen during the creating composition is not rendered here.
    if (!isNewQuery && currentResponse is Response.ErrorResponse<*>) {
        errorRenderer(currentResponse.throwable)
    }
}
