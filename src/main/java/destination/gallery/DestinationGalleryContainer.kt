package destination.gallery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import sharedui.SectionCard
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.BaggageQuery
import app.content.DipCardData
import flowstate.collectCurrentState
import flowstate.collectStateWithInitial
import optionals.AttachRecInputMapper as ValueHolder
import app.providers.sharedUIViewModel
import app.providers.useContext
import app.content.GalleryQueryKey
import app.graphql.Response2.ErrorResponse
import app.graphql.Response2.LoadingResponse
import scopes.CoroutineScopeProvider
import scopes.Navigator
import callbacks.FetchCallback
import calnovan.viewmodel.QueryController
import java.util.UUID

/**
 * The top-level DestinationGallery container. Drives the gallery fetch
 * (via [QueryController]) and renders it inside a [SectionCard].
 */
@Composable
fun DestinationGalleryContainer(
    /** Used with [valueHolder] to build the gallery query key. */
    baggageQuery: BaggageQuery = useContext(),
    /** Used with [baggageQuery] to build the gallery query key. */
    valueHolder: ValueHolder<DipCardData> = ValueHolder.absent(),
    /** The cache strategy. Defaulted to `CacheStrategy.NONE`. */
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    /** The fetch strategy. Defaulted to `FetchStrategy.NETWORK_ONLY`. */
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    /** Options for the query controller. Defaulted to `QueryOptions.BatchingDefault`. */
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    /** Passed to the query controller. Defaulted to `true`. */
    forceRefresh: Boolean = true,
    /** Shown for an error result. */
    errorContent: @Composable (Throwable) -> Unit = {},
    /** The card title. */
    sectionTitle: String = "DestinationGalleryContainer",
    /** Per-instance saveable key. Defaulted to a saveable UUID string. */
    contextKey: String = rememberSaveable { newUuid() },
    onCategoryClick: (String) -> Unit,
    onTravelGuideClick: (String) -> Unit,
    onToolbarClick: () -> Unit,
) {
    val navigator: Navigator = CoroutineScopeProvider.currentNavigator

    // Set when the query key is created anew in this composition.
    var queryCreated = false
    // queryCreated is true only in a composition where this block runs: the first one, or one
    // after baggageQuery or valueHolder changed.
    val key = remember(baggageQuery, valueHolder) {
        queryCreated = true
        GalleryQueryKey(baggageQuery = baggageQuery, valueHolder = valueHolder)
    }

    val queryController: QueryController<GalleryQueryKey.Data> = sharedUIViewModel(
        queryOptions,
        false,
        forceRefresh,
        contextKey,
    )

    // Restarts whenever key changes, so each new key is fetched once with namespaceOnly = false;
    // refetches through fetchCallback pass true.
    LaunchedEffect(key) {
        queryController.fetchQueryWithMetadata(key, cacheStrategy, fetchStrategy, false, navigator)
    }

    // Refetch callback: with an explicit fetch strategy, or with the container's one.
    val fetchCallback = remember(queryController, key, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * This parameter shadows the container's fetchStrategy, so the caller's strategy is
             * used for this refetch only.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(key, cacheStrategy, fetchStrategy, true, navigator)
            }
            override fun invoke() {
                queryController.fetchQueryWithMetadata(key, cacheStrategy, fetchStrategy, true, navigator)
            }
        }
    }

    val resultState = queryController.state
    // A newly created query starts from a loading result.
    val response = if (queryCreated) {
        // The loading initial value makes the first frame for a new key show loading rather than
        // the controller's current state.
        collectStateWithInitial(resultState, LoadingResponse(null))
    } else {
        resultState.collectCurrentState()
    }
    val gql = response.value

    SectionCard(
        enabled = true,
        title = sectionTitle,
        state = response,
        content = { _, _ ->
            DestinationGalleryFiltersContainer(onCategoryClick, onTravelGuideClick, onToolbarClick, response, fetchCallback)
        },
    )

    // Skipped in the composition that creates the key, where the result starts as loading; an
    // error shows from the next composition on.
    if (!queryCreated && gql is ErrorResponse<*>) {
        errorContent(gql.throwable)
    }
}

/** Default value for the saveable context key. */
private fun newUuid(): String = UUID.randomUUID().toString()
