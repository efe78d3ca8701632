/*
 * Shows a section card that fetches data through the shared batching query controller and renders
 * CollapsibleContainer with the result. An ActionHandler, remembered per contextInput and
 * sessionId, drives an initial fetch in a LaunchedEffect. The same handler backs a FetchCallback
 * that the child content can use to refetch as a refresh. The controller's state flow is collected
 * with lifecycle awareness. A flag set inside the handler's remember block picks the initial
 * collected value and whether errorContent is shown.
 */
package checkout.garvavio.collapsible

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.providers.SharedUIUtils
import kn.ActionHandler
import app.graphql.Response
import n14.QueryOptions
import garvavio.ui.GarvaVioViewModel
import app.content.ContextInput
import app.content.LineOfBusiness
import sharedui.SectionCard
import yt0.rememberNavigator
import z04.FetchCallback
import java.util.UUID

@Composable
public fun GarvaVioCollapsibleContainer(
    contextInput: ContextInput? = SharedUIUtils.contextInput(),
    sessionId: String,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    isEnabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    tag: String? = "GarvaVioCollapsibleContainer",
    cacheKey: String? = rememberSaveable { UUID.randomUUID().toString() },
    lineOfBusiness: LineOfBusiness,
    modifier: Modifier,
    garvaVioViewModel: GarvaVioViewModel,
    sessionToken: String,
    legacyUrl: String,
    onShowToast: (String) -> Unit
) {
    // This value is passed as navigator to every fetch, initial and refresh alike.
    val scope = rememberNavigator()
    // Set when the handler is created in this composition.
    var isNewActionHandler = false
    val actionHandler = remember(contextInput, sessionId) {
        // This block runs only on the first composition or when contextInput or sessionId changes.
        isNewActionHandler = true
        ActionHandler(contextInput, sessionId)
    }
    val queryController = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        locationServicesEnabled = false,
        isEnabled = isEnabled,
        cacheKey = cacheKey
    )
    // Keyed on the handler, this effect fetches again only when a new ActionHandler replaces the
    // old one; those fetches are marked as not from refresh.
    LaunchedEffect(actionHandler) {
        queryController.fetchQueryWithMetadata(
            actionHandler = actionHandler,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isFromRefresh = false,
            navigator = scope
        )
    }
    // The callback is rebuilt when any key changes, so refreshes use the current strategies and
    // handler.
    val fetchCallback = remember(
        cacheStrategy,
        queryController,
        actionHandler,
        fetchStrategy
    ) {
        object : FetchCallback {
            /**
             * This overload uses the caller's fetchStrategy, which shadows the remembered
             * parameter.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryController.fetchQueryWithMetadata(
                    actionHandler = actionHandler,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isFromRefresh = true,
                    navigator = scope
                )
            }

            /**
             * This overload falls back to the fetchStrategy remembered with this callback.
             */
            override fun invoke() {
                queryController.fetchQueryWithMetadata(
                    actionHandler = actionHandler,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isFromRefresh = true,
                    navigator = scope
                )
            }
        }
    }
    // When the handler is new, collection starts from Response.Loading(null); otherwise it is
    // collected with no explicit initial value.
    val responseState = if (isNewActionHandler) {
        queryController.state.collectAsStateWithLifecycle(Response.Loading(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    // This is read once per composition; SectionCard receives the State itself, while the content
    // gets this snapshot.
    val response = responseState.value
    SectionCard(
        modifier = modifier,
        includeOuterPadding = true,
        tag = tag,
        response = responseState,
        content = { modifier, _ ->
            CollapsibleContainer(
                response = response,
                sessionId = sessionId,
                lineOfBusiness = lineOfBusiness,
                modifier = modifier,
                garvaVioViewModel = garvaVioViewModel,
                sessionToken = sessionToken,
                legacyUrl = legacyUrl,
                fetchCallback = fetchCallback,
                onShowToast = onShowToast
            )
        }
    )
    // An error is shown only in compositions where the remember block did not just create the
    // handler.
    if (!isNewActionHandler && response is Response.Error) {
        errorContent(response.getThrowable())
    }
}
