/*
 * Fetches a popular-destinations gallery through a batching state view model and shows the result
 * in a SectionCard. A key built from the context input and mapper identifies the gallery, and a
 * new key starts a non-deferred fetch in a LaunchedEffect. The content gets a callback that issues
 * deferred fetches for the same key. The response is collected from the controller's state, and an
 * error is passed to onError only on compositions that did not create the key.
 */
package ui.typeahead

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import collectors.StateCollector
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import app.content.DipCardData
import app.graphql.Response2
import optionals.AttachRecInputMapper
import app.providers.SharedUIUtils
import queries.GalleryQueryKey
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import app.wishlist.wizard.WishlistWizardViewModel
import java.util.UUID

@Composable
fun PopularDestinationsBlock(
    contextInput: ContextInput2 = SharedUIUtils.defaultContextInput(),
    mapper: AttachRecInputMapper<out DipCardData> = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    title: String = "PopularDestinationsBlock",
    sessionId: String = rememberSaveable { UUID.randomUUID().toString() },
    onTravelGuideClick: (String) -> Unit,
    isSelectedTypeahead: () -> Boolean,
    wishListViewModel: WishlistWizardViewModel
) {

    val boundary = CoroutineScopeProvider.current()

    // 1) Identify the gallery; note whether the key was created in this composition
    var isNewGalleryKey = false
    // The block runs only on the first composition or when contextInput or mapper change, so the
    // flag is true only on those compositions. Every other recomposition resets the plain local to
    // false.
    val galleryKey = remember(contextInput, mapper) {
        isNewGalleryKey = true
        GalleryQueryKey(contextInput, mapper)
    }

    // 2) Create the resource controller
    val resourceController = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        shouldShare = false,
        batching = batching,
        sessionId = sessionId
    )

    // 3) Kick off the first load / re-load whenever galleryKey changes
    LaunchedEffect(galleryKey) {
            // Non-deferred, unlike the fetches made through fetchMore, and run in the boundary
            // scope taken from CoroutineScopeProvider.
            resourceController.fetchQueryWithMetadata(
                key = galleryKey,
                cacheStrategy = cacheStrategy,
                fetchStrategy = fetchStrategy,
                isDeferred = false,
                boundary
            )
    }

    // Keyed on everything the callback captures, so the content gets a new callback object only
    // when the key, controller or a strategy changes.
    val fetchMore: FetchCallback = remember(resourceController, galleryKey, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke() {
                resourceController.fetchQueryWithMetadata(
                    key = galleryKey,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isDeferred = true,
                    boundary
                )
            }
            /**
             * This parameter shadows the outer fetchStrategy, letting a caller override it while
             * cacheStrategy stays the composable's own.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                resourceController.fetchQueryWithMetadata(
                    key = galleryKey,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isDeferred = true,
                    boundary
                )

            }
        }
    }

    // A freshly created key starts from a loading response instead of the controller's current state
    val responseState = if (isNewGalleryKey) {
        StateCollector.collectWithInitial(resourceController.state, Response2.LoadingResponse(null))
    } else {
        StateCollector.collect(resourceController.state)
    }
    // The value is read into a local so the ErrorResponse check below can smart-cast it.
    val currentResponse = responseState.value
    // The content ignores the lambda's two arguments and reads responseState directly.
    SectionCard(
        showLoading = true,
        title = title,
        response = responseState,
        content = { _, _ ->
            PopularDestinationsContent(
                onTravelGuideClick = onTravelGuideClick,
                isSelectedTypeahead = isSelectedTypeahead,
                wishListViewModel = wishListViewModel,
                response = responseState,
                fetchMore = fetchMore,
            )
        }
    )

    // The error is reported while this composable composes, so onError runs again on each
    // recomposition that still holds an ErrorResponse.
    if (!isNewGalleryKey && currentResponse is Response2.ErrorResponse) {
        onError(currentResponse.throwable)
    }

}
