/*
 * Builds a ground-transportation recommendation query, fetches it through a keyed shared model and
 * renders the result with analytics logging data attached. A caller composes
 * fetchGroundTransportRecommendationComponentView to get a QueryController, which builds the
 * query, obtains the model and launches the fetch. That controller then goes to
 * GroundTransportRecommendationComponentView, which collects its state and passes it to Content.
 * prefetchRecommendation sends the same kind of query outside composition, with memory and disk
 * caching by default.
 */
package ui.recommendation.groundtransport

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import androidx.lifecycle.compose.collectAsStateWithLifecycle

import analytics.LocalTimelinePassportLoggingData
import analytics.TimelineAnalyticsContext
import analytics.TimelineAnalyticsTracking
import analytics.TimelinePassportLoggingData

import app.content.AttachRecInput
import app.content.ContextInput2
import app.content.PresentationType
import app.content.RecommendationType

import app.providers.SharedProviders
import app.providers.SharedUIUtils

import app.recommendations.DaldaViaQuery

import cachepolicy.QueryOptions

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import components.ActionHandler2
import components.CardModel

import pc.w0_2

import plugins.TimelinePlugin

import calnovan.viewmodel.QueryController

import java.util.UUID

@Composable
fun GroundTransportRecommendationComponentView(
    modifier: Modifier = Modifier,
    viewModel: QueryController<DaldaViaQuery.Data>
){
    // Collection follows the host lifecycle and pauses below the started state; each new emission
    // recomposes Content.
    val recommendationState = viewModel.state.collectAsStateWithLifecycle()
    // New plugin instances are created on every recomposition.
    val plugins = listOf<TimelinePlugin>(ActionHandler2(), CardModel())
    // Content and everything it composes read LocalTimelinePassportLoggingData from here; tracking
    // and the view-model context come from the current SharedProviders values.
    CompositionLocalProvider(
        LocalTimelinePassportLoggingData provides TimelinePassportLoggingData(
            trackingReference = SharedProviders.trackingProvider.current.tracking,
            // The component's own plugins come before the default ones.
            analyticsTracking = TimelineAnalyticsTracking(null, plugins + TimelineAnalyticsTracking.defaultPlugins()),
            analyticsContext = TimelineAnalyticsContext(context = SharedProviders.viewModelProvider.current)
        )
    ) {
        Content(modifier, recommendationState)
    }
}


/**
 * The default keys are remembered random UUIDs, so recompositions keep the model key and do not
 * relaunch the fetch. Other keys mean another model and a new fetch.
 */
@Composable
fun fetchGroundTransportRecommendationComponentView(
    contextInput: ContextInput2 = SharedUIUtils.currentContextInput(),
    tripId: String,
    presentationType: PresentationType = PresentationType.CARD,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
    viewModelKey: String = remember { UUID.randomUUID().toString() },
    effectKey: String = remember { UUID.randomUUID().toString() }
): QueryController<DaldaViaQuery.Data> {
    val query = getGroundTransportRecommendationQuery(
        contextInput,
        tripId,
        presentationType
    )
    // The model is requested from SharedUIUtils under viewModelKey.
    val model = getGroundTransportRecommendationSharedUIModel(viewModelKey, batching)

    LaunchedEffect(effectKey) {
        // The fetch runs in the effect's coroutine, which is cancelled if this call leaves
        // composition.
        model.fetchQuery(query, cacheStrategy, fetchStrategy, true)
    }
    return model
}

/**
 * Not composable, so it can run before any UI exists. It takes context input from a fresh provider
 * rather than the composition, and it uses an unkeyed batching model.
 */
fun prefetchRecommendation(
    tripId: String,
    presentationType: PresentationType = PresentationType.CARD,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault
) {
    val daldaViaInput = AttachRecInput(
        RecommendationType.GROUND_TRANSPORTATION,
        presentationType
    )

    val query = DaldaViaQuery(
        SharedUIUtils.createContextInputProvider().contextInput(),
        tripId,
        w0_2.b(daldaViaInput)
    )
    val model = SharedUIUtils.batchingStateViewModel(
        queryOptions = batching
    )
    model.fetchQuery(query, cacheStrategy, fetchStrategy, true)
}

/**
 * The default here is CAROUSEL, but fetchGroundTransportRecommendationComponentView always passes
 * its own presentationType, which defaults to CARD.
 */
@Composable
fun getGroundTransportRecommendationQuery(
    contextInput: ContextInput2 = SharedUIUtils.currentContextInput(),
    tripId: String,
    presentationType: PresentationType = PresentationType.CAROUSEL
): DaldaViaQuery {
    val daldaViaInput = AttachRecInput(
        RecommendationType.GROUND_TRANSPORTATION,
        presentationType
    )

    val query = DaldaViaQuery(
        contextInput,
        tripId,
        w0_2.b(daldaViaInput)
    )
    return query
}

/**
 * Only fixes the model's data type to DaldaViaQuery.Data, so it can be called only from a
 * composable.
 */
@Composable
fun getGroundTransportRecommendationSharedUIModel(
    viewModelKey: String,
    batching: QueryOptions = QueryOptions.BatchingDefault
): QueryController<DaldaViaQuery.Data> {
    val model = SharedUIUtils.sharedUIBatchingStateViewModel<DaldaViaQuery.Data>(
        queryOptions = batching,
        stateViewModelKey = viewModelKey
    )
    return model
}
