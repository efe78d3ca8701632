/*
 * Shows a section card of lodging trip upgrades, backed by an AncillaryRequest built from the
 * context input and input mapper. A LaunchedEffect fetches the request through a shared batching
 * query controller. The controller's state is collected and passed to both SectionCard and
 * lodgingTripUpgrades. A local flag marks compositions where the request was rebuilt, so that
 * state starts as loading and no error content is shown in that composition.
 */
package app.lodging.upgrades

import actions.ActionHandler2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import collectors.StateCollector
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import optionals.AttachRecInputMapper
import requests.AncillaryRequest
import responses.Response
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import java.util.UUID

@Composable
public fun LodgingTripUpgrades(
    contextInput: ContextInput2 = SharedUIUtils.defaultContextInput(),
    inputMapper: AttachRecInputMapper<String> = AttachRecInputMapper.Absent,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.Default,
    useBatching: Boolean = true,
    useCache: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = LodgingTripUpgradesSingletons.errorContent,
    title: String = "LodgingTripUpgrades",
    batchKey: String = rememberSaveable { generateUuid() },
    isEnabled: Boolean?,
    onSuccess: () -> Unit,
    onUpgradeClick: (ActionHandler2.UpgradeAction) -> Unit,
) {
    val coroutineScope = CoroutineScopeProvider.navigator()
    // Set when the request is rebuilt, so its state is collected starting from loading
    var isNewRequest = false
    // Keeps the same request across recompositions until contextInput or inputMapper changes, and
    // only then runs this lambda and sets the flag.
    val request = remember(contextInput, inputMapper) {
        isNewRequest = true
        AncillaryRequest(contextInput, inputMapper)
    }
    val queryController = SharedUIUtils.sharedUIBatchingStateViewModel<AncillaryRequest, String>(options = options, useBatching = useBatching, useCache = useCache, batchKey = batchKey)
    // Keyed on the request instance, so the fetch runs on the first composition and again only
    // after a rebuild, which cancels the earlier effect.
    LaunchedEffect(request) {
        queryController.fetchQueryWithMetadata(request, cacheStrategy, fetchStrategy, onBackground = false, fetcher = coroutineScope)
    }
    // A rebuilt request starts from LoadingResponse(null) instead of showing the controller's
    // current state.
    val responseState = if (isNewRequest) {
        StateCollector.collectStateWithInitial(queryController.state, initial = Response.LoadingResponse(null))
    } else {
        StateCollector.collectState(queryController.state)
    }
    val response = responseState.value
    SectionCard(
        isLoading = true,
        title = title,
        response = responseState,
    ) { _, _ ->
        lodgingTripUpgrades(
            responseState,
            isEnabled,
            onSuccess,
            onUpgradeClick)
    }
    // Skipped in a composition where the request was just rebuilt.
    if (!isNewRequest && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}

/**
 * Default batch key, which rememberSaveable keeps across recreation.
 */
internal fun generateUuid(): String {
    return UUID.randomUUID().toString()
}
