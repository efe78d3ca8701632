/*
 * Builds a gallery query key from the context input and optional card data, starts a fetch through
 * a shared controller whenever that key changes, and renders the collected response inside a
 * section card. With choreography enabled, the response is mirrored into a registered state flow
 * and wrapped by the banner renderer; otherwise the card renders it directly. A remembered retry
 * callback reissues the same request with the refetch flag set to true. Error content is shown
 * only on compositions where the request was not just recreated.
 */
package destination.gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import choreography.ChoreographyConfig
import choreography.BannerRenderer
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.graphql.Response2
import locals.LocalComponentRegistry
import app.content.ContextInput2
import app.content.DipCardData
import app.content.GalleryQueryKey
import optionals.AttachRecInputMapper
import app.providers.sharedUIViewModel
import app.providers.useContext
import kotlinx.coroutines.flow.MutableStateFlow
import scopes.navigator
import sharedui.SectionCard
import flowstate.collectState
import java.util.UUID

@Composable
fun DiscoverDestinationGalleryContainer(
    baggageQuery: ContextInput2 = useContext(),
    valueHolder: AttachRecInputMapper<out DipCardData> = AttachRecInputMapper.absent(),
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
    // The lambda runs only when baggageQuery or valueHolder changes, so isLoading becomes true
    // only on that composition and resets to false on every later one.
    val request = remember(baggageQuery, valueHolder) {
        isLoading = true
        GalleryQueryKey(baggageQuery, valueHolder)
    }

    val coroutineScope = navigator()
    // fetchKey defaults to a UUID kept by rememberSaveable, so the controller key stays stable
    // across configuration changes and saved-state restore.
    val controller = sharedUIViewModel<GalleryQueryKey.Data>(
        options = options,
        false,
        enableAutoPersistedQueries = refresh,
        key = fetchKey
    )

    // The effect restarts and cancels its previous coroutine whenever request changes; this
    // initial fetch passes false, while the retry callback passes true.
    LaunchedEffect(request) {
        controller.fetchQueryWithMetadata(request, strategy, fetchStrategy, false, coroutineScope)
    }

    val callback =
        remember(controller, request, strategy, fetchStrategy) {
            // Remembered on its inputs so children get a stable object; invoke(fetchStrategy)
            // overrides the strategy, while the no-argument invoke reuses the container's
            // fetchStrategy.
            object : FetchCallback {
                override fun invoke(fetchStrategy: FetchStrategy) {
                    controller.fetchQueryWithMetadata(request, strategy, fetchStrategy, true, coroutineScope)
                }

                override fun invoke() {
                    controller.fetchQueryWithMetadata(request, strategy, fetchStrategy, true, coroutineScope)
                }
            }
        }

    // On the composition that recreated the request, collection is given LoadingResponse(null) as
    // its initial value.
    val query = if (isLoading) {
        controller.state.collectState(
            initialValue = Response2.LoadingResponse(null)
        )
    } else {
        controller.state.collectState()
    }
    val response = query.value

    if (choreography.enableChoreography) {

        // Created once and overwritten on each composition, so the registered flow always carries
        // the latest response.
        val mapHolder = remember { MutableStateFlow(query.value) }
        mapHolder.value = query.value

        val registry = LocalComponentRegistry.current

        // The registration is redone only when refreshKey changes.
        val identity = remember(choreography.refreshKey) {
            registry.register(mapHolder, "DiscoverDestinationGalleryContainer")
        }

        BannerRenderer.render(
            state = mapHolder,
            clientForBatching = identity,
            choreographyConfig = choreography
        ) { state ->
            SectionCard.render(
                enabled = true,
                title = title,
                state = query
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
            state = query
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

    // Skipped while isLoading is true, because the response may still belong to the previous
    // request.
    if (!isLoading) {
        if (response is Response2.ErrorResponse<*>) {
            errorContent(response.throwable)
        }
    }
}
