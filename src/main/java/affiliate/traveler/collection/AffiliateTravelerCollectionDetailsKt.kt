/*
 * Shows a collection-details card whose data comes from a batching query view model. A card model
 * is remembered per context, client context and request, and a keyed effect fetches it with the
 * given cache and fetch strategies. The resulting state drives a section card whose body renders
 * lodging price content and a dismiss action, and error content is shown once that state is an
 * error.
 */
package affiliate.traveler.collection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ClientContext
import app.content.ContextInput
import app.content.Request
import app.graphql.Response2
import cachepolicy.QueryOptions
import cards.CardModel
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import lodging.LodgingPriceModel
import scopes.rememberCoroutineScopeProvider
import sharedui.SectionCard
import stateflow.collectAsStateWithInitial
import stateflow.collectCurrentState
import viewmodel.rememberContextInput
import viewmodel.sharedUIBatchingStateViewModel

/**
 * queryKey defaults to a UUID kept by rememberSaveable, so it survives saved-state restoration and
 * stays the same for the view model across recompositions.
 */
@Composable
public fun AffiliateTravelerCollectionDetails(
    contextInput: ContextInput = rememberContextInput(),
    clientContext: ClientContext,
    request: Request,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batchingEnabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "AffiliateTravelerCollectionDetails",
    queryKey: String = rememberSaveable { newUuid() },
    affiliatesLodgingPriceContent: @Composable (LodgingPriceModel?, Boolean, Int) -> Unit,
    onDismiss: () -> Unit,
) {
    val coroutineScope = rememberCoroutineScopeProvider()
    // Set when the card model is created anew in this composition
    var isNewCardModel = false
    // Cache card model instance based on equality of contextInput, clientContext and request arguments
    val cardModel = remember(contextInput, clientContext, request) {
        // This runs only when the remember keys change, so the flag stays false on plain
        // recompositions.
        isNewCardModel = true
        CardModel(contextInput, clientContext, request)
    }
    val collectionDetailsQueryControllerModel =
        sharedUIBatchingStateViewModel<CardModel.Data>(
        queryOptions = queryOptions,
        isLazy = false,
        batchingEnabled = batchingEnabled,
        queryKey = queryKey
    )
    // Keyed on the card model, so a new fetch starts each time any of the three inputs yields a
    // new model, and Compose cancels the previous effect.
    LaunchedEffect(cardModel) {
        collectionDetailsQueryControllerModel.fetchQueryWithMetadata(
            cardModel, cacheStrategy, fetchStrategy, false, coroutineScope
        )
    }
    // A newly created model collects with a Loading(null) initial value rather than the existing
    // current state.
    val stateHolder = if (isNewCardModel) {
        collectionDetailsQueryControllerModel.state.collectAsStateWithInitial(Response2.Loading(null))
    } else {
        collectionDetailsQueryControllerModel.state.collectCurrentState()
    }
    val state = stateHolder.value
    SectionCard(
        isVisible = true,
        state = stateHolder,
        title = title
    ) { _, _ ->
        renderContent(
            state = stateHolder,
            renderLodgingPriceContent = affiliatesLodgingPriceContent,
            onClickDismiss = onDismiss
        )
    }
    // Errors are not reported in the same composition that created the card model.
    if(!isNewCardModel && state is Response2.ErrorResponse){
        errorContent(state.throwable)
    }
}

private fun newUuid() =
    UUID.randomUUID().toString()
