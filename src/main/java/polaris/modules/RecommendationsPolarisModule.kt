package polaris.modules

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.PolarisExperienceContextInput
import app.graphql.Response2 as Response
import app.providers.rememberContextInput
import app.providers.SharedUIUtils.sharedUIBatchingStateViewModel
import app.recommendations.RecommendationsPolarisQuery
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectState
import interactions.PolarisInteraction.RecommendationsEvent
import optionals.AttachRecInputMapper
import scopes.navigator as currentNavigator
import sharedui.SectionCard
import skeleton.SkeletonType
import java.util.UUID

/**
 * The RecommendationsPolarisModule loads one Polaris Experience component for the given placement
 * and renders it inside a section card.
 *
 * @param contextInput Optional the Polaris Experience ContextInput | NOTE: (defaults if none is passed)
 * @param placementId identifier string to specify the section of the Polaris Experience page we want returned from the subgraph
 * @param attachRecInputMapper optional input of type PolarisExperienceContextInput attached to the query
 * @param cacheStrategy optional cache strategy used when fetching the query
 * @param fetchStrategy optional fetch strategy used when fetching the query
 * @param queryOptions optional argument to configure caching, fetching and batching behaviour
 * @param isBatched is a flag to indicate if the operation should be batched
 * @param errorContent Composable that renders errors
 * @param sectionTitle string passed to the section card
 * @param batchingKey String to identify the type of request being sent; a random id is remembered by default
 * @param modifier Modifier applied to the section card
 * @param analyticsInput passed to the rendered page together with onDuiInteraction
 * @param skeletonType Loading Skeleton based on entryPoint
 * @param onDuiInteraction Lambda that gets called when user interacts with a component
 * @param onLoaded Lambda that returns if all components in page are loaded
 */
@Composable
fun RecommendationsPolarisModule(
    contextInput: ContextInput? = rememberContextInput(),
    placementId: String,
    attachRecInputMapper: AttachRecInputMapper<PolarisExperienceContextInput>? =
        AttachRecInputMapper.absent(),
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    isBatched: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = { error ->
        PrimaryErrorState(
            errorType = ErrorType.RenderError(error)
        )
    },
    sectionTitle: String? = "RecommendationsPolarisModule",
    batchingKey: String? = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    analyticsInput: PolarisAnalyticsInput,
    skeletonType: SkeletonType,
    onDuiInteraction: (RecommendationsEvent) -> Unit,
    onLoaded: (Boolean) -> Unit,
) {
    val navigator = currentNavigator()
    // Set when the query is created in this composition, so the state starts from a loading response
    var isNewQuery = false
    // The block runs only when one of these three keys changes, which is the only time isNewQuery
    // becomes true; a change to cacheStrategy, fetchStrategy or queryOptions alone keeps the same
    // query.
    val query = remember(contextInput, placementId, attachRecInputMapper) {
        isNewQuery = true
        RecommendationsPolarisQuery(
            contextInput = contextInput,
            placementId = placementId,
            attacRecInputMapper = attachRecInputMapper,
        )
    }
    val controller = sharedUIBatchingStateViewModel<RecommendationsPolarisQuery.Data>(
        queryOptions,
        false,
        isBatched,
        batchingKey,
    )

    // Keyed on the query instance, so a fetch starts only when a new query is built, not on each
    // recomposition or when only the strategies change.
    LaunchedEffect(query) {
        controller.fetchQueryWithMetadata(
            query,
            cacheStrategy ?: CacheStrategy.NONE,
            fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
            false,
            navigator
        )
    }

    // isNewQuery is a plain local, not remembered, so it is false again on every later
    // recomposition, and those collect without a supplied initial value.
    val responseState = if (isNewQuery) {
        controller.state.collectState(Response.LoadingResponse(null))
    } else {
        controller.state.collectState()
    }
    // Reading the value here makes this function recompose whenever the controller state changes.
    val response = responseState.value

    // The content renders the response value read above, while the card itself receives the State
    // holder.
    SectionCard(
        modifier = modifier,
        enabled = true,
        title = sectionTitle,
        state = responseState,
        content = { modifier, _ ->
            PageNavigator(
                modifier = modifier,
                response = response,
                analyticsInput = analyticsInput,
                skeletonType = skeletonType,
                onDuiInteraction = onDuiInteraction,
                onLoaded = onLoaded
            )
        }
    )

    // Errors are rendered only in compositions after the one that built the query; in that first
    // pass the state starts from a loading response.
    if (!isNewQuery && response is Response.ErrorResponse<*>) {
        errorContent(response.throwable)
    }
}
