/*
 * Shows a trip savings banner by building an ancillary request from the trip inputs and fetching
 * it through a shared batching state view model. The view model's state flow is collected and
 * handed to a section card, which renders it. Errors go to the caller's errorRenderer, except on a
 * pass where the request was just rebuilt.
 */
package app.trips.banner

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import batching.ModuleRendering
import com.apollographql.apollo3.api.Optional
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import notificationmodel.ContentItem
import app.content.ContextInput2
import notificationmodel.LineOfBusiness3
import queries.AncillaryRequest
import querydefaults.FlightsQueries
import app.graphql.Response2
import scopes.CoroutineScopeProvider
import sharedui.SectionCard

@Composable
fun TripSavingsBanner(
    context: ContextInput2 = FlightsQueries.rememberContextInput(),
    tripId: String,
    stringHolder: Optional<String> = Optional.Absent,
    lobHolder: Optional<LineOfBusiness3> = Optional.Absent,
    contentHolder: Optional<ContentItem> = Optional.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleLevel: ModuleRendering = ModuleRendering.BatchingDefault,
    forceRefresh: Boolean = true,
    errorRenderer: @Composable (Throwable) -> Unit = {},
    title: String? = "TripSavingsBannerComponent",
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
) {
    val scope = CoroutineScopeProvider.current()

    // Set when the request is rebuilt, so the state starts as loading and stale errors are not shown
    var isNewRequest = false
    // The request is rebuilt only when one of these five keys changes. A new request object
    // relaunches the LaunchedEffect keyed on it below.
    val request = remember(context, tripId, stringHolder, lobHolder, contentHolder) {
        // This is a plain local reset to false on every recomposition, so it is true only on the
        // pass where the remember block ran.
        isNewRequest = true
        AncillaryRequest(context, tripId, stringHolder, lobHolder, contentHolder)
    }

    val vm = FlightsQueries.sharedUIBatchingStateViewModel(moduleLevel, isModule = false, forceRefresh, requestId)

    // This runs again only when the request changes, not on every recomposition.
    LaunchedEffect(request) {
        vm.fetchQueryWithMetadata(request, cacheStrategy, fetchStrategy, showLoading = false, scope)
    }

    // On a rebuild pass, collection starts from a LoadingResponse with null payload. Otherwise it
    // starts from the flow's current value.
    val state = if (isNewRequest) {
        vm.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        vm.state.collectAsStateWithLifecycle()
    }
    val response = state.value

    SectionCard.Container(
        modifier,
        showSection = true,
        title = title,
        state = state,
        content = { m, _ ->
            TrackableTavisContainer(state, m)
        },
    )

    // The response can hold an error from the previous request, so errors are ignored on the
    // rebuild pass.
    if (!isNewRequest && response is Response2.ErrorResponse) {
        errorRenderer(response.throwable)
    }
}
