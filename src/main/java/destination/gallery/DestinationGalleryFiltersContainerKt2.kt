/*
 * Renders a destination gallery filters section backed by a batched query. A SeatListItem query is
 * built from the context input and input mapper, and fetched through a shared batching controller.
 * The controller's state is collected and passed to SectionCard, which renders filtersContent with
 * a refetch callback. A per-composition isNewQuery flag decides how state is collected and whether
 * errors reach onError.
 */
package destination.gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput
import app.content.DipCardData
import app.graphql.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.collectState
import flows.collectStateWithInitial
import optionals.AttachRecInputMapper
import queries.SeatListItem
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
internal fun DestinationGalleryFiltersContainer(
    contextInput: ContextInput? = SharedUIUtils.localContextInput(),
    inputMapper: AttachRecInputMapper<out DipCardData>? = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    useBatching: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    sectionTag: String? = "DestinationGalleryFiltersContainer",
    requestId: String? = rememberSaveable { newUuid() },
    onCategoryClick: (String) -> Unit,
    onTravelGuideClick: (String) -> Unit,
    onToolbarClick: () -> Unit,
) {
    val scope = CoroutineScopeProvider.current()

    // Set when the query is (re)created in this composition
    var isNewQuery = false
    // isNewQuery is a plain local, so it is true only in the composition where remember rebuilds
    // the query because contextInput or inputMapper changed; every later recomposition starts it
    // at false again.
    val seatListItem =
        remember(contextInput, inputMapper) {
            isNewQuery = true
            SeatListItem(
                contextInput = contextInput,
                inputMapper = inputMapper,
            )
        }

    // The controller is looked up by requestId, which rememberSaveable keeps stable across
    // recreation of this composable's saved state.
    val queryController =
        SharedUIUtils.sharedUIBatchingStateViewModel(
            queryOptions,
            false,
            useBatching,
            requestId,
        )

    // Keyed on the query instance, so the initial fetch reruns only when a new SeatListItem is
    // built, and it skips cached refs.
    LaunchedEffect(seatListItem) {
        queryController.fetchQueryWithMetadata(
            query = seatListItem,
            fetchStrategy = fetchStrategy,
            cacheStrategy = cacheStrategy,
            useCachedRefs = false,
            scope = scope,
        )
    }

    val fetchCallback =
        remember(queryController, seatListItem, cacheStrategy, fetchStrategy) {
            // Both overloads refetch the same query with useCachedRefs set to true; the one taking
            // a FetchStrategy lets the caller override the remembered strategy.
            object : FetchCallback {
                override operator fun invoke(fetchStrategy: FetchStrategy) {
                    queryController.fetchQueryWithMetadata(
                        query = seatListItem,
                        fetchStrategy = fetchStrategy,
                        cacheStrategy = cacheStrategy,
                        useCachedRefs = true,
                        scope = scope,
                    )
                }

                override operator fun invoke() {
                    queryController.fetchQueryWithMetadata(
                        query = seatListItem,
                        fetchStrategy = fetchStrategy,
                        cacheStrategy = cacheStrategy,
                        useCachedRefs = true,
                        scope = scope,
                    )
                }
            }
        }

    // For a freshly built query, collection starts from a LoadingResponse.
    val collectedState =
        if (isNewQuery) {
            queryController.state.collectStateWithInitial(initialValue = Response.LoadingResponse(null))
        } else {
            queryController.state.collectState()
        }

    val response = collectedState.value

    SectionCard(
        isVisible = true,
        sectionTag = sectionTag,
        state = collectedState,
        container = { _, _ ->

            filtersContent(
                onCategoryClick,
                onTravelGuideClick,
                onToolbarClick,
                collectedState,
                fetchCallback,
            )
        },
    )

    // Skipped while isNewQuery is true, so onError is not called for an error state collected in
    // the same composition that rebuilt the query.
    if (!isNewQuery && response is Response.ErrorResponse) {
        onError(response.throwable)
    }
}

/**
 * Random UUID string that serves as the default requestId.
 */
private fun newUuid(): String =
    UUID.randomUUID().toString()
