package collection.discovery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.BaggageQuery
import app.content.FlightFilter
import app.content.PaginationContext
import app.graphql.Response2
import app.providers.rememberBaggageQuery
import app.providers.rememberQueryController
import clickstream.ClickstreamEvent
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import config.ModuleLevel
import coroutines.rememberCoroutineScopeProvider
import flowstate.collectState
import flowstate.collectWithInitial
import inputs.AttachRecInputMapper
import queries.ActionHandler2
import sharedui.SectionCard
import uiconfig.DataStore
import java.util.UUID

@Composable
fun DiscoveryFlightModule(
    query: BaggageQuery = rememberBaggageQuery(),
    collectionId: String,
    paginationContext: PaginationContext,
    flightFilter: AttachRecInputMapper<FlightFilter?> = AttachRecInputMapper.Absent,
    count: AttachRecInputMapper<Int> = AttachRecInputMapper.Absent,
    countSecondary: AttachRecInputMapper<Int> = AttachRecInputMapper.Absent,
    showHeader: AttachRecInputMapper<Boolean> = AttachRecInputMapper.Absent,
    showFooter: AttachRecInputMapper<Boolean> = AttachRecInputMapper.Absent,
    showDivider: AttachRecInputMapper<Boolean> = AttachRecInputMapper.Absent,
    showBadge: AttachRecInputMapper<Boolean> = AttachRecInputMapper.Absent,
    showTitle: AttachRecInputMapper<Boolean> = AttachRecInputMapper.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    moduleLevel: ModuleLevel = ModuleLevel.Default,
    refreshable: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    titleOverride: String = "DiscoveryFlightModule",
    subtitleOverride: String = rememberSaveable { randomId() },
    modifier: Modifier,
    uiConfiguration: DataStore,
    onClickstreamEvent: (ClickstreamEvent) -> Unit,
    onInteraction: (InteractionEvent) -> Unit
) {
    val provider = rememberCoroutineScopeProvider()
    // Set only when the query object is created in this composition
    var isNewQuery = false
    val flightQuery = remember(
        query,
        collectionId,
        paginationContext,
        flightFilter,
        count,
        countSecondary,
        showHeader,
        showFooter,
        showDivider,
        showBadge,
        showTitle
    ) {
        // This block runs only when a key changes, so the flag is true only in the composition
        // that builds a new query object.
        isNewQuery = true
        ActionHandler2(
            query,
            collectionId,
            paginationContext,
            flightFilter,
            count,
            countSecondary,
            showHeader,
            showFooter,
            showDivider,
            showBadge,
            showTitle
        )
    }
    val queryController = rememberQueryController<ActionHandler2.Data>(moduleLevel, false, refreshable, subtitleOverride)
    // Keyed on the query object, so the fetch restarts only when a key above changes; the previous
    // fetch's coroutine is cancelled.
    LaunchedEffect(flightQuery) {
        queryController.fetch(flightQuery, cacheStrategy, fetchStrategy, false, provider)
    }
    // A freshly created query starts from a loading state
    val state = if (isNewQuery) {
        // On later compositions collectState is used, so the loading value applies only to the
        // composition that creates the query.
        queryController.state.collectWithInitial(Response2.Loading(null))
    } else {
        queryController.state.collectState()
    }
    val result = state.value
    SectionCard(modifier, true, titleOverride, state = state) { contentModifier, _ ->
        FlightModuleContent(contentModifier, result, uiConfiguration, onClickstreamEvent, onInteraction)
    }
    // Errors are reported only when the query was reused. Because onError is composable, whatever
    // it shows stays only while the error state persists.
    if (!isNewQuery && result is Response2.Error) {
        onError(result.throwable)
    }
}

/**
 * Used as the default subtitleOverride. rememberSaveable keeps the same id across recomposition
 * and saved-state restore.
 */
private fun randomId(): String = UUID.randomUUID().toString()
