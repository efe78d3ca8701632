/*
 * Builds a trip-item contextual cards query from its inputs, fetches it and shows the result
 * inside a section card. The query object is remembered under its five inputs, and a
 * LaunchedEffect keyed on that object starts the fetch with the given cache and fetch strategies.
 * The query state's flow is collected with lifecycle awareness and passed to both SectionCard and
 * the content composable. Errors reach onError only on compositions that did not just recreate the
 * query.
 */
package app.trip.contextualcards

import actions.NavigationAction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import sharedui.SectionCard
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import holder.ValueHolder
import operations.TripItemContextualCardsQuery
import options.QueryOptions
import providers.rememberNavigator
import query.rememberContextInput
import query.rememberQueryState
import response.QueryResponse
import types.CardModel
import types.ContextInput
import app.content.DipCardModel
import java.util.UUID

/**
 * Renders the contextual cards for a trip item.
 */
@Composable
fun TripItemContextualCards(
    contextInput: ContextInput? = rememberContextInput(),
    tripItemId: String,
    stringInput: ValueHolder<String?> = ValueHolder.Defaults,
    navTitle: ValueHolder<DipCardModel?> = ValueHolder.Defaults,
    subtitle: ValueHolder<CardModel?> = ValueHolder.Defaults,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.CACHE_AND_NETWORK,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    showCard: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    sectionTitle: String? = "TripItemContextualCards",
    sectionSubtitle: String? = rememberSaveable { randomUuid() },
    imageUrl: String,
    navAction: (NavigationAction) -> Unit,
) {
    val navigator = rememberNavigator()

    // Set when the query below is created in this composition
    var isNewQuery = false
    // The block runs only on first composition or when a key changes, so isNewQuery, a plain local
    // reset each composition, is true only then.
    val queryInput = remember(contextInput, tripItemId, stringInput, navTitle, subtitle) {
        isNewQuery = true
        TripItemContextualCardsQuery(
            contextInput,
            tripItemId,
            stringInput, navTitle, subtitle,
        )
    }

    val queryState = rememberQueryState(
        queryOptions,
        false,
        showCard,
        sectionSubtitle,
    )
    // The effect restarts only when queryInput is a new object; recompositions that keep it do not
    // fetch again.
    LaunchedEffect(queryInput) {
        queryState.fetchQueryWithMetadata(queryInput, cacheStrategy, fetchStrategy, false, navigator)
    }
    // A newly created query starts from a loading state
    val queryResponse = if (isNewQuery) {
        // A loading response is given as the initial value of this collection for a freshly
        // created query.
        queryState.state.collectAsStateWithLifecycle(QueryResponse.LoadingResponse(null))
    } else {
        queryState.state.collectAsStateWithLifecycle()
    }
    val response = queryResponse.value

    SectionCard(
        applyDefaultPadding = true,
        title = sectionTitle,
        state = queryResponse,
        content = { _, _ ->
            TripItemContextualCardsContent(queryResponse, imageUrl, navAction, subtitle)
        },
    )
    // Skipping new queries keeps an error held from the previous input from being reported when
    // the inputs change.
    if (!isNewQuery && response is QueryResponse.ErrorResponse) {
        onError(response.throwable)
    }
}

/**
 * Default for sectionSubtitle through rememberSaveable, so the generated id survives recreation
 * and is passed to rememberQueryState.
 */
private fun randomUuid(): String =
    UUID.randomUUID().toString()
