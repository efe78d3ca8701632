package destination.gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import choreography.ChoreographyConfig
import banner2.render
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.graphql.Response2
import locals.DipCardLocalProvider
import app.content.ContextInput2
import app.content.DipCardData
import optionals.AttachRecInputMapper
import providers.defaultContextInput
import providers.sharedUIBatchingStateViewModel
import queries.QueryRequest
import registry.create
import scopes.coroutineScopeProvider
import sharedui.SectionCard
import states.collectState
import java.util.UUID

@Composable
fun DiscoverDestinationGalleryContainer(
    baggageQuery: ContextInput2 = defaultContextInput(),
    valueHolder: AttachRecInputMapper<out DipCardData> = AttachRecInputMapper.DefaultValueHolder,
    strategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    refresh: Boolean = true,
    choreography: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = { },
    title: String = "DiscoverDestinationGalleryContainer",
    fetchKey: String = rememberSaveable { UUID.randomUUID().toString() },
    onCategoryClick: (String) -> Unit,
    onSeeAllButton: (String) -> Unit,
    showSeeAll: Boolean,
) {
    // Only true in the composition in which the request was (re)created.
    var isLoading = false
    // The remember block runs only when baggageQuery or valueHolder changes, so isLoading is true
    // only in that one composition.
    val request = remember(baggageQuery, valueHolder) {
        isLoading = true
        QueryRequest(baggageQuery, valueHolder)
    }

    val coroutineScope = coroutineScopeProvider()
    val controller = sharedUIBatchingStateViewModel(
        queryOptions = options,
        false,
        synchronizeForSession = refresh,
        fetchKey = fetchKey
    )

    // Keyed on request, so the initial fetch runs again only when the request is recreated, not on
    // every recomposition.
    LaunchedEffect(request) {
        controller.fetchQueryWithMetadata(request, strategy, fetchStrategy, false, coroutineScope)
    }

    // Keyed so the callback always refers to the current request and strategies.
    // invoke(fetchStrategy) overrides the fetch strategy, while invoke() reuses the remembered
    // one.
    val callback =
        remember(controller, request, strategy, fetchStrategy) {
            object : FetchCallback {
                override fun invoke(fetchStrategy: FetchStrategy) {
                    controller.fetchQueryWithMetadata(request, strategy, fetchStrategy, true, coroutineScope)
                }

                override fun invoke() {
                    controller.fetchQueryWithMetadata(request, strategy, fetchStrategy, true, coroutineScope)
                }
            }
        }

    // A freshly created request starts from a loading response with no data instead of the
    // previous request's state.
    val query = if (isLoading) {
        controller.state.collectState(
            initial = Response2.LoadingResponse(null)
        )
    } else {
        controller.state.collectState()
    }
    val response = query.value

    if (choreography.enableChoreography) {

        // Created once from the first value and then updated on every recomposition.
        val mapHolder = remember { create(query.value) }
        mapHolder.update(query.value)

        val registry = DipCardLocalProvider.current

        // Registration is redone only when refreshKey changes; a different registry alone does not
        // trigger it.
        val identity = remember(choreography.refreshKey) {
            registry.register(mapHolder, "DiscoverDestinationGalleryContainer")
        }

        render(
            mapSource = mapHolder,
            identity = identity,
            config = choreography
        ) { state ->
            SectionCard.render(
                enabled = true,
                title = title,
                stateWrapper = query
            ) { _, _ ->
                GalleryContent.render(
                    onCategoryClick = onCategoryClick,
                    onSeeAllButton = onSeeAllButton,
                    query = state,
                    fetchCallback = callback,
                    showSeeAll = showSeeAll
                )
            }
        }

    } else {
        SectionCard.render(
            enabled = true,
            title = title,
            stateWrapper = query
        ) { _, _ ->
            GalleryContent.render(
                onCategoryClick = onCategoryClick,
                onSeeAllButton = onSeeAllButton,
                query = response,
                fetchCallback = callback,
                showSeeAll = showSeeAll
            )
        }
    }

    // No error content is shown in the composition where the request was just recreated.
    if (!isLoading) {
        if (response is Response2.ErrorResponse) {
            errorContent(response.throwable)
        }
    }
}
