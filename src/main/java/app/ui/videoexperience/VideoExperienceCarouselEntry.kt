/*
 * Composable entry point that turns a carousel request into a fetched, rendered section. It wraps
 * the context and request into an AncillaryRequest and gets a batching state holder keyed by
 * uniqueComponentId. An effect keyed on that request starts the fetch, and the collected response
 * state is handed to SectionCard, which renders showCarousel. Error content is drawn separately,
 * after the card, and only when the error does not belong to a request created in this pass.
 */
package app.ui.videoexperience

import androidx.compose.foundation.layout.v_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.ReviewItem
import app.content.VideoExperienceCarousalRequest
import app.coroutines.CoroutineScopeProvider
import app.graphql.ErrorResponse
import app.graphql.LoadingResponse
import app.graphql.Response
import app.providers.SharedUIUtils
import app.query.AncillaryRequest
import app.social.SocialInteractionItem
import app.trips.TripMessage
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import sharedui.SectionCard

/**
 * Callers must supply the modifier, creator handle, tracking URLs, forceHome flag and the three
 * content slots; all other parameters have defaults, including a random component id that
 * rememberSaveable keeps stable across recreation.
 */
@Composable
fun renderCarousel(
    context: ContextInput? = SharedUIUtils.contextInput(),
    videoExperienceCarousalRequest: VideoExperienceCarousalRequest,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    isMockRequiredForUITesting: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    loggingTag: String? = "VideoExperienceCarousel",
    uniqueComponentId: String? = rememberSaveable { newRandomId() },
    carouselModifier: Modifier,
    creatorHandle: String,
    trackingURLs: List<String>?,
    forceHome: Boolean,
    obtaLixContent: @Composable (v_2, SocialInteractionItem, () -> Unit) -> Unit,
    obtaLixFooterContent: @Composable (SocialInteractionItem, (TripMessage) -> Unit, (Boolean) -> Unit) -> Unit,
    reviewsListContent: @Composable (ReviewItem, String) -> Unit
) {
    val coroutineScope = CoroutineScopeProvider.rememberScope()

    // Set when the request is created in this composition
    var isNewRequest = false
    // The remember block runs only on first composition or when context or the request changes, so
    // isNewRequest is true on exactly those passes and false on every later recomposition.
    val ancillaryRequest: AncillaryRequest = remember(context, videoExperienceCarousalRequest) {
        isNewRequest = true
        AncillaryRequest(context = context, requests = videoExperienceCarousalRequest)
    }
    val state = SharedUIUtils.sharedUIBatchingStateViewModel<AncillaryRequest.Data>(
        queryController = queryOptions, swrMutationInUse = false,
        isMockRequiredForUITesting = isMockRequiredForUITesting, uniqueComponentId = uniqueComponentId
    )
    // Keyed on the remembered request, so a new fetch starts only when that object is rebuilt, and
    // Compose cancels the effect started for the previous key.
    LaunchedEffect(ancillaryRequest) {
        state.fetchQueryWithMetadata(
            ancillaryRequest,
            cacheStrategy,
            fetchStrategy,
            false,
            coroutineScope
        )
    }

    // A newly created request starts out as loading rather than showing the previous result
    val egCardState = if (isNewRequest) {
        state.state.collectAsStateWithLifecycle(LoadingResponse(null))
    } else {
        // On later recompositions the holder's current value is read with no substituted initial
        // value.
        state.state.collectAsStateWithLifecycle()
    }

    // Read once here for the error check below, while the card receives the State object itself.
    val response : Response<AncillaryRequest.Data> = egCardState.value

    // The content lambda ignores both values SectionCard passes and renders from egCardState
    // directly.
    SectionCard(
        isBatchedRequest = true,
        loggingTag = loggingTag,
        egCardState = egCardState
    ) { _, _ ->
        showCarousel(egCardState,
            carouselModifier, creatorHandle, trackingURLs, forceHome, obtaLixContent, obtaLixFooterContent,reviewsListContent)
    }
    // Skipping the new-request pass keeps the previous request's error from being shown; for
    // example, after a failure, changing the request shows loading first and calls errorContent
    // only if a later pass still sees ErrorResponse.
    if(!isNewRequest && response is ErrorResponse) {
        errorContent(response.throwable)
    }
}

fun newRandomId(): String = UUID.randomUUID().toString()
