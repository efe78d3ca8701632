/*
 * Runs a playback query inside a composable and passes its results to the caller's callback. The
 * inputs are built into a remembered PlaybackRequest. A LaunchedEffect keyed on that request asks
 * a shared batching view model to fetch it, and the collected state is rendered in a SectionCard
 * through QueryContent. A per-composition flag controls both the initial loading state and whether
 * errors are reported.
 */
package flightsearch.playback

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.FlightSearchCriteria
import app.content.PageLocation
import app.graphql.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fragments.AncillaryRequest
import models.PlaybackResult
import optionals.AttachRecInputMapper
import queries.PlaybackRequest
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
internal fun FlightSearchResultsPlaybackQueryInternal(
    contextInput: ContextInput? = SharedUIUtils.contextInput(),
    outboundFlightSearchCriteria: AttachRecInputMapper<FlightSearchCriteria?> = AttachRecInputMapper.Absent,
    attachments: AttachRecInputMapper<List<String>?> = AttachRecInputMapper.Absent,
    includePlayback: AttachRecInputMapper<Boolean?> = AttachRecInputMapper.Absent,
    includeToken: AttachRecInputMapper<Boolean?> = AttachRecInputMapper.Absent,
    includeMessages: AttachRecInputMapper<Boolean?> = AttachRecInputMapper.Absent,
    pageLocation: AttachRecInputMapper<PageLocation?> = AttachRecInputMapper.Absent,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.Default,
    rerunQueryOnItemChange: Boolean = true,
    onQueryError: @Composable (Throwable) -> Unit = {},
    cardTitle: String? = "FlightSearchResultsPlaybackQueryInternal",
    optionalQueryKey: String = rememberSaveable { UUID.randomUUID().toString() },
    onDataReceived: (
        playback: PlaybackResult,
        requestedAttachments: AncillaryRequest.Options?,
        loading: Boolean,
    ) -> Unit,
) {
    val navigator = CoroutineScopeProvider.navigator()

    // Set when the query is rebuilt during this composition
    var queryChanged = false
    // A change to any of these seven keys builds a new request object, which restarts the fetch
    // effect below. While the inputs are unchanged, recompositions keep the same instance and do
    // not restart it.
    val queryParams = remember(
        contextInput, outboundFlightSearchCriteria,
        attachments, includePlayback, includeToken, includeMessages, pageLocation
    ) {
        // The var is declared false again on every composition, so it is true only in the pass
        // that rebuilds the request.
        queryChanged = true
        PlaybackRequest(
            contextInput,
            outboundFlightSearchCriteria,
            attachments, includePlayback, includeToken, includeMessages, pageLocation)
    }

    // optionalQueryKey defaults to a UUID held by rememberSaveable, so it stays the same across
    // recompositions and saved-state restoration.
    val viewModel = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions, resetOnQueryChange = false, rerunQueryOnItemChange,
        optionalQueryKey
    )

    // This runs after composition, so the fetch for a new request starts only once the current
    // pass has finished.
    LaunchedEffect(queryParams) {
        viewModel.fetchQueryWithMetadata(
            queryParams,
            cacheStrategy,
            fetchStrategy,
            false,
            navigator = navigator
        )
    }

    // After a rebuild, the collector is given a loading response with no data as its initial
    // value.
    val updatedState = if (queryChanged)
        viewModel.state.collectAsStateWithLifecycle(
            initialValue = Response.LoadingResponse(null)
        )
    else viewModel.state.collectAsStateWithLifecycle()

    val response = updatedState.value
    SectionCard(enabled = true, cardTitle = cardTitle, state = updatedState) { _, _ ->
        QueryContent(
            queryController = updatedState, useQueryContent = onDataReceived,
        )
    }
    // This is skipped in the pass that rebuilds the request, because its fetch has not started yet
    // and any error seen here would belong to the previous request.
    if (!queryChanged && response is Response.ErrorResponse) {
        // Render error content when needed
        onQueryError(response.throwable)
    }
}
