/*
 * Shows a customer-notification banner built from a query response, and builds and fetches that
 * query. TripsPrimersCustomerNotificationContent reads a response state, logs it, and draws
 * GalneZoBanner only when the response is a success. It also subscribes to NotificationAction
 * signals, and each signal calls the fetch callback to refetch. CustomerNotificationWithModel
 * connects a QueryController to that content: the controller's state feeds the banner and its
 * fetchQuery backs the callback. CustomerNotificationView draws the same banner from a component
 * state, and the remaining functions build the query or fetch it without any UI.
 */
package trips.primers

import ak0.ActionHandler2
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ax3.NotificationAction
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import d75.f1_2
import et3.rememberResponse
import f52.ComponentData
import f52.ComponentEvent
import f52.ComponentState
import g42.NotificationLocation2
import g75.d0_2
import hu3.ActionEvent
import hu3.LocalNavigator
import app.providers.FlightsQueries
import app.providers.LocalSignalProvider
import app.graphql.Response2
import n14.QueryOptions
import pc.w0_2
import app.fetch2.NoOpFetchListener
import calnovan.viewmodel.QueryController
import app.telemetry.LogTelemetry
import app.content.ContextInput2
import app.content.NotificationLocation
import galnezo.GalneZoBanner
import z04.FetchCallback

@Composable
fun TripsPrimersCustomerNotificationContent(
    modifier: Modifier = Modifier,
    state: State<Response2<ActionHandler2.Data>>,
    fetchCallback: FetchCallback = NoOpFetchListener,
    onAction: (ActionEvent) -> Unit = {}
) {
    // The LaunchedEffect below runs only once, so its lambda keeps what it captured at first
    // composition; reading through rememberUpdatedState makes it call the latest callback.
    val currentFetchCallback by rememberUpdatedState(fetchCallback)
    val signalProvider = LocalSignalProvider.current
    // The action's payload is ignored, so every NotificationAction triggers a refetch.
    val onNotificationAction: (NotificationAction) -> Unit = { _ ->
        currentFetchCallback.invoke()
    }
    val dispatcher = f1_2.c()
    // Refetch whenever a notification action signal is received.
    LaunchedEffect(Unit) {
        // The effect's own coroutine scope is passed in, and Compose cancels that scope when this
        // composable leaves composition.
        signalProvider.subscribe(NotificationAction::class, this, dispatcher, null, onNotificationAction)
    }

    // This runs before the success check, so loading and error responses are logged too, under the
    // same query name the factory uses.
    LogTelemetry(
        "SharedUIAndroid_TripsPrimersCustomerNotificationQuery",
        state.value
    )
    val sharedUiModel = rememberResponse(state)

    // Any response that is not a success draws nothing, not even the tagged column.
    if (sharedUiModel is Response2.Success) {
            Column(modifier = modifier.testTag("TripsPrimersCustomerNotification_GalneZoBanner")) {
                // Every argument is derived from the same notification. Caching and fetch
                // strategies are fixed here rather than taken from the caller, and a link click
                // becomes an OpenUrl event passed to onAction.
                GalneZoBanner(
                    pageLocation = getPageLocation(getNotification(sharedUiModel)),
                    lineOfBusiness = getLineOfBusiness(getNotification(sharedUiModel)),
                    notificationLocation = getNotificationLocation(getNotification(sharedUiModel)),
                    optionalContext = getOptionalContext(getNotification(sharedUiModel)),
                    values = getValues(getNotification(sharedUiModel).values),
                    cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
                    fetchableStrategy = FetchStrategy.CACHE_AND_NETWORK,
                    modifier = Modifier,
                    onClickLink = { targetUrl -> onAction(ActionEvent.OpenUrl(targetUrl)) }
                )
            }
    }
}

@Composable
fun CustomerNotificationWithModel(
    modifier: Modifier = Modifier,
    viewModel: QueryController<ActionHandler2.Data>,
    query: ActionHandler2,
    cacheStrategy: CacheStrategy,
    fetchStrategy: FetchStrategy,
    onAction: (ActionEvent) -> Unit = {}
) {
    // Both overloads refetch the same query with a final argument of true. The no-argument form
    // uses the fetchStrategy given to this composable, and the other form replaces it for that
    // call only.
    val fetchCallback = object : FetchCallback {
            override fun invoke() {
                viewModel.fetchQuery(
                    query,
                    cacheStrategy,
                    fetchStrategy,
                    true
                )
            }

            override fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQuery(
                    query,
                    cacheStrategy,
                    fetchStrategy,
                    true
                )
            }
    }

    // collectAsStateWithLifecycle collects the controller's state only while the lifecycle is at
    // least STARTED, so the banner stops updating in the background.
    TripsPrimersCustomerNotificationContent(
        modifier = modifier,
        state = viewModel.state.collectAsStateWithLifecycle(),
        fetchCallback = fetchCallback,
        onAction = onAction
    )
}
    
@Composable
fun CustomerNotificationView(
    state: ComponentState<ComponentData>,
    inboundFlow: d0_2<ComponentEvent>,
    tripsScreen: NotificationLocation2?
) {
    // Only Success draws anything. Even then, the tagged column is emitted when the fragment is
    // missing, and it stays empty.
    if (state.status is ComponentState.Success) {
            // The result must be an ActionHandler2.Data or null, because any other non-null type
            // makes this cast throw; a null anywhere in the chain leaves customerNotification
            // null.
            val customerNotification = (state.data?.result as ActionHandler2.Data?)
                ?.customerNotification
                ?.fragments
                ?.galneZo
            // Link clicks here go through the navigator, unlike the content composable, which
            // hands them to onAction.
            val navigationHandler = LocalNavigator.current

            Column(modifier = Modifier.testTag("TripsPrimersCustomerNotification_GalneZoBanner")) {
                if (customerNotification != null) {
                    GalneZoBanner(
                        pageLocation = getPageLocation(customerNotification),
                                lineOfBusiness = getLineOfBusiness(customerNotification),
                                notificationLocation = getNotificationLocation(customerNotification),
                                optionalContext = getOptionalContext(customerNotification),
                                values = getValues(customerNotification.values),
                                cacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
                                fetchableStrategy = FetchStrategy.CACHE_AND_NETWORK,
                                modifier = Modifier,

                        onClickLink = { targetUrl ->
                            navigationHandler.navigate(ActionEvent.OpenUrl(targetUrl))
                        }
                    )
                }
            }
    }
}

/**
 * This function is not composable: it builds the query from the current context and starts a fetch
 * right away. Its default strategy is NETWORK_ONLY, while the banner uses CACHE_AND_NETWORK.
 */
fun fetchCustomerNotification(
    tripsScreen: NotificationLocation,
    tripId: String? = null,
    cacheStrategy: CacheStrategy = CacheStrategy.IN_MEMORY_AND_DISK,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    batching: QueryOptions = QueryOptions.BatchingDefault,
) {
    val query = ActionHandler2(
        contextInput = FlightsQueries.contextProvider().contextInput(),
        tripsScreen = tripsScreen,
        tripId = w0_2.a.c(tripId),
    )
    FlightsQueries.queryController(batching).fetchQuery(
        query,
        cacheStrategy,
        fetchStrategy,
        true
    )
}

@Composable
fun rememberCustomerNotificationQuery(
    contextInput: ContextInput2? = FlightsQueries.rememberContextInput(),
    tripsScreen: NotificationLocation,
    tripId: w0_2<String> = w0_2.a_2.b,
): ActionHandler2 {
    // The query is keyed on all three inputs, so the same instance survives recompositions until
    // any of them changes.
    return remember(contextInput, tripsScreen, tripId) {
        ActionHandler2(
            contextInput = contextInput,
            tripsScreen = tripsScreen,
            tripId = tripId,
        )
    }
}

@Composable
fun rememberCustomerNotificationSharedUIModel(
    batching: QueryOptions,
    viewModelKey: String
): QueryController<ActionHandler2.Data> {
    return FlightsQueries.rememberQueryController(
        batching,
        viewModelKey = viewModelKey
    )
}
