/*
 * Builds a query request from the baggage and carousal input, fetches it through a shared batching
 * controller identified by uniqueId, and renders the collected state as a VideoExperienceCarousel
 * inside a SectionCard. The request is remembered before the state is collected, so the rebuilt
 * flag is already set when the collection branch and the error check read it. The fetch effect is
 * keyed on the request instance, so each rebuild starts a new fetch. Error content is composed
 * after the card, in addition to it, and is skipped in the composition that rebuilt the request.
 */
package app.ui.videoexperience

import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ReviewItem
import app.content.ContextInput2
import app.content.VideoExperienceCarousalRequestInput
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.StateCollector
import trips.TripMessage
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import social.SocialInteractionItem
import queries.AncillaryRequest
import java.util.UUID

/*
 * Displays the Immersive View (Video Experience Carousal).
 * It handles its own data fetching and caching.
 */
@Composable
public fun ImmersiveViewDeepLink(
    baggageQuery: ContextInput2? = SharedUIUtils.defaultBaggageQuery(),
    videoExperienceCarousalRequest: VideoExperienceCarousalRequestInput,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.Default,
    isEnabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "ImmersiveViewDeepLink",
    uniqueId: String = rememberSaveable { UUID.randomUUID().toString() },
    creatorHandle: String,
    obtaLixContent: @Composable v_2.(SocialInteractionItem, () -> Unit) -> Unit,
    obtaLixFooterContent: @Composable (SocialInteractionItem, (TripMessage) -> Unit, (Boolean) -> Unit) -> Unit,
    reviewsListContent: @Composable (ReviewItem, String) -> Unit,
    onDismiss: () -> Unit
) {
    // 1. Scope passed to the query fetch
    val uiScope = CoroutineScopeProvider.navigator()

    // 2. Query request, rebuilt when the baggage or the request changes.
    // The flag tells whether it was rebuilt in this composition.
    var isDeepLinkUsage = false
    // Both inputs are keys, so a new AncillaryRequest instance exists only when either one
    // changes; that new instance is also what restarts the fetch effect below.
    val currentBaggage = remember(baggageQuery, videoExperienceCarousalRequest) {
        // This lambda runs only when remember computes a value, so the flag is true only on first
        // composition or after a key change and stays false on plain recompositions.
        isDeepLinkUsage = true
        AncillaryRequest(baggageQuery, videoExperienceCarousalRequest)
    }

    // 3. Data Fetching Controller
    val controller = SharedUIUtils.sharedUIBatchingStateViewModel(
        resourceController = queryOptions,
        shouldInitiallyRetainState = false,
        isEnabled = isEnabled,
        uniqueId = uniqueId
    )
    // Keyed on the request instance, so a rebuilt request cancels the running fetch coroutine and
    // launches a new one; with the defaults it uses CacheStrategy.NONE and
    // FetchStrategy.NETWORK_ONLY.
    LaunchedEffect(currentBaggage) {
        controller.fetchQueryWithMetadata(
            request = currentBaggage,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isDefer = false,
            coroutineScope = uiScope
        )
    }

    // 5. Collect the state; a freshly built request starts from loading
    val immersiveUiResult = if (isDeepLinkUsage) {
        // LoadingResponse(null) is passed as the starting value, so on a fresh request the
        // carousel begins in its loading branch.
        StateCollector.collectState(controller.state, Response2.LoadingResponse(null))
    } else {
        StateCollector.collectStateFlow(controller.state)
    }
    // The state object itself is handed to SectionCard and the carousel, which read it on their
    // own; this snapshot is used only by the error check below.
    val immersiveResponse = immersiveUiResult.value

    // 6. Render the content inside a SectionCard
    SectionCard(title = title,
        isMessageList = true,
        immersiveUiResult = immersiveUiResult) { _, _ ->
        VideoExperienceCarousel(
            state = immersiveUiResult,
            creatorHandle = creatorHandle,
            obtaLixContent = obtaLixContent,
            obtaLixFooterContent = obtaLixFooterContent,
            reviewsListContent = reviewsListContent,
            onDismiss = onDismiss
        )
    }

    // 7. Show error content, unless the request was just rebuilt
    if (!isDeepLinkUsage && immersiveResponse is Response2.ErrorResponse) {
        // Only the throwable is passed on; the SectionCard above has already been composed for the
        // same error state.
        errorContent(immersiveResponse.throwable)
    }
}
