/*
 * Fetches customer notification data for a funnel, line of business and notification location,
 * then shows it in a section card. The input parameters are bundled into a remembered
 * NotificationInput. A LaunchedEffect keyed on that input starts the fetch through a shared
 * batching state view model, and that model's state flow drives the card. Building a new input
 * marks the composition as a new query, which changes how state is collected and suppresses error
 * reporting for that pass.
 */
package app.customer.notifications

import actions.ActionHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput
import app.content.FunnelLocation
import app.content.LineOfBusiness
import app.content.NotificationItem
import app.content.NotificationLocation
import app.graphql.Response
import app.providers.contextInput
import app.providers.sharedUIBatchingStateViewModel
import banner.NotificationInput
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.collectState
import flows.collectStateWithInitial
import optionals.OneOf
import scopes.currentScope
import sharedui.SectionCard
import java.util.UUID

@Composable
public fun renderCustomerNotification(
    context: ContextInput = contextInput(),
    funnelLocation: FunnelLocation,
    lineOfBusiness: LineOfBusiness,
    notificationLocation: NotificationLocation,
    notificationItem: OneOf<NotificationItem> = OneOf.Absent,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String = "CustomerNotification",
    id: String = rememberSaveable { UUID.randomUUID().toString() },
    onLinkClicked: (ActionHandler) -> Unit,
) {
    val scope = currentScope()

    // Set only in the composition that builds a new query; such a query starts from a loading state.
    var isNewQuery = false
    // This block runs again only when one of these five keys changes. Changing only the cache
    // strategy, fetch strategy or query options therefore builds no new input and starts no new
    // fetch.
    val input = remember(context, funnelLocation, lineOfBusiness, notificationLocation, notificationItem) {
        isNewQuery = true
        NotificationInput(
            context,
            funnelLocation,
            lineOfBusiness,
            notificationLocation,
            notificationItem
        )
    }

    // By default the id is a UUID kept with rememberSaveable, so the same id reaches this call on
    // every recomposition.
    val stateViewModel = sharedUIBatchingStateViewModel(
        queryOptions,
        false,
        batching,
        id,
    )

    // Keyed on the input instance, so the fetch restarts only when the remember block above
    // produced a new NotificationInput.
    LaunchedEffect(input) {
        stateViewModel.fetchQueryWithMetadata(input, cacheStrategy, fetchStrategy, false, scope)
    }

    val state = if (isNewQuery) {
        stateViewModel.state.collectStateWithInitial(Response.Loading(null))
    } else {
        stateViewModel.state.collectState()
    }

    val response = state.value

    SectionCard(
        toolbar = title,
        showContent = true,
        contentState = state,
    ) { _, _ ->
        customerNotification(state, onLinkClicked)
    }

    // Skipped in the composition that built a new query, so errorContent only receives failures on
    // later recompositions.
    if (!isNewQuery && response is Response.Failure) {
        errorContent(response.throwable)
    }
}
