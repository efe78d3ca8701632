/*
 * Shows a property card: it builds a query model from the context, property, filter and flight
 * inputs, asks a shared batching controller to fetch it, and renders the controller's response
 * inside a section card. When one of those four inputs changes, the model is rebuilt, and the
 * effect keyed on the model then starts a new fetch. On the composition that rebuilds the model,
 * the response state starts from a loading response, and errors are not passed to the error
 * renderer.
 */
package app.ixmevik

import notifications.CustomerNotificationContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import content.ContextInput
import app.content.FilterOption
import app.content.FlightSearchDetails
import graphql.Response
import providers.defaultContextInput
import providers.sharedUIBatchingStateViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.collectAsState
import flows.collectCurrentAsState
import queries.CardModel
import optionals.AttachRecInputMapper
import scopes.currentCoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
fun IxmeVikComponent(contextInput: ContextInput? = defaultContextInput(), propertyId: String, filterValueHolder: AttachRecInputMapper<FilterOption?>? = AttachRecInputMapper.Absent, flightDetailsHolder: AttachRecInputMapper<FlightSearchDetails?>? = AttachRecInputMapper.Absent, cacheStrategy: CacheStrategy? = CacheStrategy.NONE, fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY, queryOptions: QueryOptions? = QueryOptions.Default, isBatching: Boolean = true, errorRenderer: @Composable (Throwable?) -> Unit = {}, title: String? = "IxmeVikComponent", uniqueId: String = rememberSaveable { UUID.randomUUID().toString() }, modifier: Modifier, launchExternal: (CustomerNotificationContent?) -> Unit) {
    // Always false, so every fetch started here passes a no-refresh flag.
    val shouldRefresh = false
    val coroutinesScopeProvider = currentCoroutineScopeProvider()
    // Set when the model is (re)created in this composition
    var isNewModel = false
    // Keyed only on the four query inputs, so changing the cache, fetch or query options neither
    // rebuilds the model nor starts a new fetch.
    val model = remember(contextInput, propertyId, filterValueHolder, flightDetailsHolder) {
        isNewModel = true
        CardModel(contextInput, propertyId, filterValueHolder, flightDetailsHolder)
    }
    // The default uniqueId is a random UUID held by rememberSaveable, so it stays the same across
    // recompositions and saved-state restoration.
    val controller = sharedUIBatchingStateViewModel(queryOptions, false, isBatching, uniqueId)
    // Runs once per model instance, so a recomposition that keeps the same model does not fetch
    // again.
    LaunchedEffect(model, {
        controller.fetchQueryWithMetadata(model, cacheStrategy, fetchStrategy, shouldRefresh, coroutinesScopeProvider)
    })
    // A freshly created model starts from a loading state instead of the controller's current one
    val responseState = if (isNewModel) {
        collectAsState(controller.state, Response.LoadingResponse(null))
    } else {
        collectCurrentAsState(controller.state)
    }
    // Read once, so the content lambda and the error check below see the same response.
    val response = responseState.value
    SectionCard(modifier, true, title, state = responseState) { modifier, state -> IxmeVikContent(response, launchExternal, modifier, state) }
    // Skipped on the composition that built a new model, because that state was collected from a
    // loading start and not from the controller's current state.
    if (!isNewModel && response is Response.ErrorResponse) {
        errorRenderer(response.throwable)
    }
}

@Composable
fun IxmeVikContent(response: Response<*>, launchExternal: (CustomerNotificationContent?) -> Unit, modifier: Modifier, state: State<*>) {
    renderResponse(modifier, response, launchExternal)
}
