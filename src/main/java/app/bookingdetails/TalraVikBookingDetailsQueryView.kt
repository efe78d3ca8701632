/*
 * Shows the results of a booking-details query inside a section card. The query is built from the
 * context, criteria and strategy inputs and fetched through a shared batching state view model
 * identified by instanceId. A newly built query triggers its first fetch in a launched effect, and
 * a remembered callback lets the content fetch again with the refetch flag set. State is collected
 * with lifecycle awareness, and error responses are passed to onError.
 */
package app.bookingdetails

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.CriteriaInput
import app.content.ViewStrategy
import app.graphql.Response
import app.providers.rememberContextInput
import app.providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import events.BookingAction
import events.BookingSuccess
import queries.BookingDetailsQuery
import scopes.rememberNavigator
import sharedui.SectionCard
import java.util.UUID

@Composable
fun TalraVikBookingDetailsQueryView(
    contextInput: ContextInput = rememberContextInput(),
    criteriaInput: CriteriaInput,
    strategy: ViewStrategy,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.DEFAULT,
    isBatching: Boolean = true,
    onError: @Composable ((Throwable) -> Unit) = ListingsHeaderArgs.errorContent(),
    title: String = "TalraVikBookingDetailsQueryView",
    instanceId: String = rememberSaveable { newUuid() },
    modifier: Modifier,
    isVisible: Boolean,
    onAction: (BookingAction) -> Unit,
    onSuccess: (BookingSuccess) -> Unit,
) {
    val navigator = rememberNavigator()
    // Set when the query below is created anew in this composition
    var isNewQuery = false
    // The block runs only when remember builds a new query, on first composition or when a key
    // changes, so isNewQuery stays false on ordinary recompositions.
    val detailsQuery = remember(contextInput, criteriaInput, strategy) {
        isNewQuery = true
        BookingDetailsQuery(contextInput, criteriaInput, strategy)
    }
    val controller =
        sharedUIBatchingStateViewModel<BookingDetailsQuery.Data>(
            options = queryOptions,
            enableLogging = false,
            isBatching = isBatching,
            instanceId = instanceId,
        )

    // Keying on detailsQuery restarts the effect, and fetches again, only when a new query
    // instance is built; the fourth argument is false here and true in the callback.
    LaunchedEffect(detailsQuery) {
        controller.fetchQueryWithMetadata(detailsQuery, cacheStrategy, fetchStrategy, false, navigator)
    }

    val fetchCallback: FetchCallback = remember(cacheStrategy, fetchStrategy, controller, detailsQuery) {
        object : FetchCallback {
            /**
             * This parameter shadows the outer fetchStrategy, so the caller's strategy is used,
             * while the no-argument overload uses the composable's own.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(detailsQuery, cacheStrategy, fetchStrategy, true, navigator)
            }

            override fun invoke() {
                controller.fetchQueryWithMetadata(detailsQuery, cacheStrategy, fetchStrategy, true, navigator)
            }
        }
    }

    // For a fresh query, Response.Loading(null) is supplied as the initial value; otherwise the
    // no-argument overload is used.
    val query = if (isNewQuery) {
        controller.state.collectAsStateWithLifecycle(Response.Loading(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    val result = query.value

    SectionCard(
        modifier,
        true,
        title,
        state = query
    ) { content, _ ->
        BookingDetailsContent(
            state = query,
            modifier = content,
            isVisible = isVisible,
            onAction = onAction,
            onSuccess = onSuccess,
            fetchCallback = fetchCallback,
        )
    }

    // Skipped on the composition that built the query, so onError runs only while the same query
    // is reused.
    if (!isNewQuery && result is Response.ErrorResponse) {
        onError(result.throwable)
    }
}

/**
 * Supplies the default instanceId, which rememberSaveable keeps across recreation.
 */
private fun newUuid(): String {
    return UUID.randomUUID().toString()
}
