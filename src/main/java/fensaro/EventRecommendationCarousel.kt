/*
 * Builds an AncillaryRequest from the context and recommendation request, fetches it through a
 * shared UI view model keyed by queryId, and shows the state in a SectionCard holding
 * CarouselItems. A LaunchedEffect keyed on the remembered query starts a fetch whenever the query
 * is recreated. A local flag marks the composition that created the query; it chooses how state is
 * collected and whether errorContent runs.
 */
package fensaro

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.EventRecommendationRequest
import app.providers.useContext
import app.providers.sharedUIViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.graphql.Response2
import recommendationqueries.AncillaryRequest
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import flowstate.collectState
import flowstate.collectStateWithInitial as collectWithInitial
import java.util.UUID

@Composable
fun TripsEventRecommendationCarousel(
    contextInput: ContextInput? = useContext(),
    eventsRecommendationRequest: EventRecommendationRequest,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    useCache: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit =
        ErrorFallbackSingletons.defaultErrorContent,
    sectionName: String = "EventRecommendationCarousel",
    queryId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    openUrl: (Context, Action) -> Unit,
) {
    val scopeProvider = CoroutineScopeProvider.currentNavigator
    // Set when the query is (re)created in this composition.
    var isNewQuery = false
    // Recreated only when contextInput or eventsRecommendationRequest changes; isNewQuery is reset
    // to false on every composition, so it is true only when this block ran.
    val query =
        remember(contextInput, eventsRecommendationRequest) {
            isNewQuery = true
            AncillaryRequest(contextInput, eventsRecommendationRequest)
        }
    // The default queryId comes from rememberSaveable, so the key stays the same across
    // recompositions and saved-state restoration.
    val stateViewModel =
        sharedUIViewModel<AncillaryRequest.Data>(
            options = queryOptions,
            allowPartialSuccess = false,
            enableAutoPersistedQueries = useCache,
            key = queryId,
        )

    // A recomposition with unchanged inputs keeps the same query, so it does not start another
    // fetch.
    LaunchedEffect(query) {
        stateViewModel.fetchQueryWithMetadata(
            query = query,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = false,
            viewMetaData = scopeProvider,
        )
    }

    // A new query starts from a loading state; an existing one keeps its current state.
    val states =
        if (isNewQuery) {
            stateViewModel.state.collectWithInitial(Response2.LoadingResponse(null))
        } else {
            stateViewModel.state.collectState()
        }
    val result = states.value

    SectionCard(
        modifier = modifier,
        enabled = true,
        title = sectionName,
        state = states,
    ) { contentModifier, _ ->
        CarouselItems(
            state = states,
            modifier = contentModifier,
            openUrl = openUrl,
        )
    }

    // Skipped on the composition that creates the query, even if result is already an error.
    if (!isNewQuery && result is Response2.ErrorResponse) {
        errorContent(result.throwable)
    }
}
