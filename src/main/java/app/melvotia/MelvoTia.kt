/*
 * Builds a LoadSource from the context, title and trip item holders, then asks the shared batching
 * controller to fetch it with the given cache and fetch strategies. The state that comes back is
 * shown in a SectionCard whose body CustomerContent renders. A flag set inside the remember block
 * marks the composition that created the load source. That flag picks how the state is collected
 * and holds back the error slot on that pass.
 */
package app.melvotia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput
import app.content.TripItem
import app.graphql.Response2.ErrorResponse
import app.graphql.Response2.LoadingResponse
import app.providers.FlightsQueries
import app.recommendations.LoadSource
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import optionals.AttachRecInputMapper
import scopes.rememberCoroutineScopeProvider
import sharedui.SectionCard
import statecollection.collectCurrentState
import statecollection.collectState
import java.util.UUID

@Composable
fun MelvoTia(
    contextInput: ContextInput = FlightsQueries.rememberContextInput(),
    titleHolder: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultValueHolder.value,
    ixnoLorHolder: AttachRecInputMapper<List<TripItem>> = AttachRecInputMapper.DefaultValueHolder.value,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault.options,
    isExpanded: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = MelvoTiaSingletons.errorContent,
    title: String = "MelvoTia",
    requestId: String = rememberSaveable { UUID.randomUUID().toString() },
    urlHandler: (String) -> Unit
) {

    val coroutineScope = rememberCoroutineScopeProvider()
    // Set when the load source is created in this composition
    var isNewLoadSource = false
    // Rebuilt only when one of these three keys changes, so a recomposition with equal inputs
    // keeps the same instance and does not restart the fetch below.
    val loadSource = remember(contextInput, titleHolder, ixnoLorHolder) {
        isNewLoadSource = true
        LoadSource(contextInput, titleHolder, ixnoLorHolder)
    }
    // The default requestId comes from rememberSaveable, so it keeps the same value when the state
    // is restored.
    val controller = FlightsQueries.sharedUIBatchingStateViewModel(queryOptions, false, isExpanded = isExpanded, requestId = requestId)

    // Keyed on loadSource alone, so changing cacheStrategy or fetchStrategy without a new load
    // source does not start another fetch.
    LaunchedEffect(loadSource) {
        controller.fetchQueryWithMetadata(
            recs = loadSource,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            false,
            coroutineScope = coroutineScope,
        )
    }

    // A new load source starts from a loading state instead of the controller's last state
    val state = if (isNewLoadSource) {
        controller.state.collectState(LoadingResponse(null))
    } else {
        controller.state.collectCurrentState()
    }
    val current = state.value

    SectionCard(
        isVisible = true,
        title = title,
        responseFlow = state,
    ) { _, _ ->
        CustomerContent.render(
            voiceCard = state,
            urlHandler = urlHandler
        )
    }
    // On the pass that created the load source, errorContent is skipped; it can appear only on
    // later recompositions.
    if (!isNewLoadSource && current is ErrorResponse<*>) {
        errorContent(current.throwable)
    }
}
