/*
 * Shows a place's best-time-to-go section card by building a query from the place id and context,
 * fetching it through a shared view model keyed by a saveable id, and rendering the collected
 * state in a SectionCard. The query is rebuilt only when placeId or baggageQuery change, and a
 * launched effect keyed on that query starts one fetch per rebuild. Errors reach onError only on
 * compositions that did not rebuild the query.
 */
package com.eg.zenlatro.destination.besttimetogo

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import links.InboxButtonModel
import links.LinkClickListener
import app.graphql.Response2
import scopes.navigator
import sharedui.SectionCard
import app.providers.sharedUIViewModel
import app.providers.useContext
import java.util.UUID

@Composable
fun DestinationBestTimeToGo(
    placeId: String,
    baggageQuery: ContextInput2 = useContext(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    lazyQueryOptions: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    tag: String = "DestinationBestTimeToGo",
    queryId: String = rememberSaveable { UUID.randomUUID().toString() },
    linkClickListener: LinkClickListener,
    bookingCardFooterContent: InboxButtonModel?,
    showBookingFooter: Boolean,
    ) {
    val coroutineScope = navigator()
    // Set when the query is (re)built for new arguments
    var isNewQuery = false
    // The block runs only when a key changes, so isNewQuery is true just for that composition; on
    // every other recomposition it stays false.
    val cardQuery = remember(placeId, baggageQuery) {
        isNewQuery = true
        DestinationBestTimeToGoQuery(
            id = placeId,
            baggageQuery = baggageQuery
        )
    }
    val stateViewModel = sharedUIViewModel<DestinationBestTimeToGoQuery.Data>(
        options = queryOptions,
        allowPartialSuccess = false,
        enableAutoPersistedQueries = lazyQueryOptions,
        key = queryId
    )

    // A new query cancels the previous fetch coroutine and starts one for the new query; isForced
    // is false.
    LaunchedEffect(cardQuery) {
        stateViewModel.fetchQueryWithMetadata(
            query = cardQuery,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isForced = false,
            viewMetaData = coroutineScope
        )
    }
    // A newly built query starts out as loading instead of showing the previous result
    val data = if (isNewQuery) {
        stateViewModel.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        stateViewModel.state.collectAsStateWithLifecycle()
    }
    val dataResponse = data.value

    SectionCard(
        enabled = true,
        title = tag,
        state = data
    ){ _, _ ->
        val content = bestTimeToGoContent(
            data = data,
            linkClickListener = linkClickListener,
            bookingCardFooterContent = bookingCardFooterContent,
            showBookingFooter = showBookingFooter
        )
        return@SectionCard content
    }

    // Skipped on a rebuilding composition, so an error left over from the previous query is not
    // reported against the new one.
    if (!isNewQuery && dataResponse is Response2.ErrorResponse<*>){
        onError(dataResponse.throwable)
    }

}
