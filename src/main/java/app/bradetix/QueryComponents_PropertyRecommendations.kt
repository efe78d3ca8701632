/*
 * Builds a price summary recommendation query from the card's inputs, fetches it through a shared
 * batching state view model, and shows the result in a section card. The query is remembered
 * against eight of the inputs. Changing any of them rebuilds the query, which relaunches the fetch
 * effect and makes the first collection start from a loading state. One state object drives both
 * the card frame and its content, and an error response also invokes errorContent outside the
 * card.
 */
package app.bradetix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.CardContentSize
import content.ContextInput
import content.OfferingType
import content.RecommendationContext
import content.RecommendationItem
import content.RecommendationStrategy
import fragment.TripSaveItem
import listeners.InboxButtonModel
import listeners.LinkClickListener
import providers.contextInputDefault
import providers.sharedUIBatchingStateViewModel
import queries.PriceSummaryAction
import querystate.QueryStateSharedViewModel
import response.Response
import scopes.CoroutineScopeProvider
import scopes.Provider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun PropertyRecommendations(
    contentSize: CardContentSize,
    contextInput: ContextInput? = contextInputDefault(),
    input: List<RecommendationItem>,
    offeringType: OfferingType,
    placementId: String,
    recommendationContext: RecommendationContext,
    strategy: RecommendationStrategy,
    configurationIdentifier: String,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Defaults,
    useCache: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    cardTitleKey: String = "PropertyRecommendations",
    sessionId: String = rememberSaveable { UUID.randomUUID().toString() },
    linkClickListener: LinkClickListener,
    inboxButtonModel: InboxButtonModel?,
    tripSaveItem: @Composable (TripSaveItem) -> Unit,
    showTripSave: Boolean,
    onSaveChanged: ((Boolean) -> Unit)?
) {
    // A new provider is built on each composition, and the fetch effect keeps the instance from
    // the composition that launched it.
    val provider: Provider = CoroutineScopeProvider()

    // Becomes true when the query is created or rebuilt for changed inputs
    var isNewQuery = false
    // cacheStrategy, fetchStrategy and queryOptions are not keys, so changing only those neither
    // rebuilds the query nor triggers a refetch.
    val query = remember(
        contentSize,
        contextInput,
        input,
        offeringType,
        placementId,
        recommendationContext,
        strategy,
        configurationIdentifier
    ) {
        // The calculation block runs only when a key changes, so on later recompositions the flag
        // stays false.
        isNewQuery = true
        PriceSummaryAction(
            contentSize = contentSize,
            contextInput = contextInput,
            input = input,
            offeringType = offeringType,
            placementId = placementId,
            recommendationContext = recommendationContext,
            strategy = strategy,
            configurationIdentifier = configurationIdentifier
        )
    }

    // The default sessionId is held by rememberSaveable, so the same id is passed again after the
    // activity is recreated.
    val queryState: QueryStateSharedViewModel<PriceSummaryAction.Data> = sharedUIBatchingStateViewModel(
        queryOptions,
        false,
        useCache,
        sessionId
    )

    // Keyed on the query instance, so a fetch starts only when the query is rebuilt, and any fetch
    // still running for the previous query is cancelled.
    LaunchedEffect(query) {
        queryState.fetchQueryWithMetadata(
            query,
            cacheStrategy,
            fetchStrategy,
            false,
            provider
        )
    }

    // A freshly built query starts out loading instead of showing the previous result
    val state = if (isNewQuery) {
        queryState.state.collectAsStateWithLifecycle(initialValue = Response.Loading(null))
    } else {
        // Without an initial value this collects the flow's current value, so a recomposition
        // keeps the result already loaded.
        queryState.state.collectAsStateWithLifecycle()
    }
    val response = state.value

    // The card and its content read the same state, and the two arguments the content lambda
    // receives are ignored.
    SectionCard(
        paddingBetweenElements = true,
        title = cardTitleKey,
        state = state
    ) { _, _ ->
        PropertyRecommendationsContent(
            state,
            linkClickListener,
            inboxButtonModel,
            tripSaveItem,
            showTripSave,
            onSaveChanged
        )
    }

    // On the composition that rebuilds the query, an error left over from the previous query is
    // not passed to errorContent.
    if (!isNewQuery && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}
