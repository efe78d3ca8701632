/*
 * Shows a gallery of items for one trip and item inside a section card, and keeps that gallery
 * loaded and refreshable. A query key is remembered from the context, trip id, item id and
 * attachments. A LaunchedEffect fetches that key through a shared batching view model whenever the
 * key changes. A FetchCallback built over the same key lets GallerySheetContent force network
 * refetches. The view model's state is collected once and passed to both the card and the gallery
 * content, and error responses are passed to onLoadError.
 */
package ixnolor.gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput2
import app.graphql.Response2
import app.providers.SharedUIUtils
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import cachepolicy.QueryOptions
import galleryviewer.SortAndFilterBody
import layouts.AncillaryRequest
import optionals.AttachRecInputMapper
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import galleryquery.GalleryQueryKey
import fetching.FetchCallback
import flowstate.StateCollector
import java.util.UUID

@Composable
fun IxnoLorImageGallerySheet(
    context: ContextInput2 = SharedUIUtils.rememberContextInput(),
    tripId: String,
    itemId: String,
    attachments: AttachRecInputMapper<String> =
        AttachRecInputMapper.DefaultValueHolder,
    defaultCacheStrategy: CacheStrategy = CacheStrategy.NONE,
    defaultFetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    caching: QueryOptions = QueryOptions.BatchingDefault,
    autoFetch: Boolean = true,
    onLoadError: @Composable (Throwable) -> Unit = {},
    title: String = "IxnoLorImageGallerySheet",
    requestId: String =  rememberSaveable{ UUID.randomUUID().toString() },
    galleryViewModel: SortAndFilterBody,
    initialLayout: AncillaryRequest,

    ) {
    val scope = CoroutineScopeProvider.current()
    // Set when the query key is (re)created in this composition
    var isNewQuery = false
    // remember runs its block only when one of these four keys changes, so isNewQuery is true only
    // in the composition that creates a new key.
    val query = remember( context, tripId, itemId, attachments) {
        isNewQuery = true
        GalleryQueryKey(
            context = context,
            tripId = tripId,
            itemId = itemId,
            attachments = attachments
        )
    }

    val viewModel = SharedUIUtils.sharedUIBatchingStateViewModel<GalleryQueryKey,GalleryQueryKey.GalleryItem>(
        studyLevel = caching,
        retry = false,
        autoFetch =  autoFetch,
        requestId= requestId,
    )

    // Keyed on the query, so this first fetch runs once for each new key and does not force the
    // network.
    LaunchedEffect(query) {
        viewModel.fetchQueryWithMetadata(
            query = query,
            cacheStrategy = defaultCacheStrategy,
            fetchStrategy = defaultFetchStrategy,
            forceNetwork = false,
            scope = scope,
        )
    }

    // Rebuilt when the view model, query or default strategies change, so a retry always targets
    // the current key. Both overloads set forceNetwork to true. The one-argument form differs only
    // in using the fetch strategy it is given instead of the default.
    val loadStates = remember(viewModel, query, defaultCacheStrategy,defaultFetchStrategy) {
        object :  FetchCallback {
            override operator fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQueryWithMetadata(
                    query = query,
                    cacheStrategy = defaultCacheStrategy,
                    fetchStrategy = fetchStrategy,
                    forceNetwork = true,
                    scope = scope,
                )
            }
            override operator fun invoke() {
                viewModel.fetchQueryWithMetadata(
                    query = query,
                    cacheStrategy = defaultCacheStrategy,
                    fetchStrategy =  defaultFetchStrategy,
                    forceNetwork =  true,
                    scope = scope,
                )
            }
        }
    }

    // For a new key, a loading response with null data is given as the initial value. Otherwise
    // the collector is used without an initial value.
    val dataState = if (isNewQuery) {
        StateCollector.collectStateWithInitial(
            viewModel.state,
            Response2.LoadingResponse(null)
        )
    } else {
        StateCollector.collectState(viewModel.state)
    }
    val response = dataState.value

    SectionCard(
        visible = true,
        isLoading = dataState,
        title = title,
        content = { _, _ ->
            GallerySheetContent(
                dataState,
                galleryViewModel,
                loadStates,
                initialLayout)
        }
    )


    // Skipped while isNewQuery is true, so an error response is reported only in compositions
    // after the key was created. Because onLoadError is composable, it is composed again on every
    // recomposition while the error lasts.
    if (!isNewQuery && response is Response2.ErrorResponse) {
        onLoadError(response.throwable)
    }
}
