/*
 * Renders the controller sheet from the result of the configuration query.
 * ConversationControllerScreen makes one random key and hands it both to ConversationController,
 * which starts the fetch, and to ConversationControllerViewModelView, which collects the view
 * model state. ViewStateContent maps a loading, error or success response to a blank box, an error
 * message or SuccessContent. SuccessContent shows AgentConversationController only when a
 * controller configuration is present.
 */
package aiagent.ccui.sheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphql.Response2 as Response
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.Text
import trip.planner.recommendations.AncillaryRequest
import typography.TextVariant
import java.util.UUID

@Composable
fun ViewStateContent(
    modifier: Modifier = Modifier,
    viewState: State<Response<AncillaryRequest.Data>>,
    useCaseId: String,
    config: SheetConfig,
) {
    // Each response kind gets its own test tag, so UI tests can tell which branch rendered.
    when (val state = viewState.value) {
        is Response.LoadingResponse -> {
            // While loading, only an empty full-size box is shown; it holds the space without any
            // progress indicator.
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .testTag("CCUIControllerView_LoadingView"),
                contentAlignment = Alignment.Center
            ) {}
        }

        is Response.ErrorResponse -> {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .testTag("CCUIControllerView_ErrorView"),
                contentAlignment = Alignment.Center
            ) {
                // The message is fixed and carries no detail from the error response.
                Text("Failed to load AI Assistant", TextVariant.Standard())
            }
        }

        is Response.SuccessResponse -> {
            SuccessContent(
                modifier = modifier.testTag("CCUIControllerView_SuccessView"),
                data = state.data,
                useCaseId = useCaseId,
                config = config
            )
        }
    }
}

@Composable
fun ConversationControllerViewModelView(
    modifier: Modifier = Modifier,
    viewModelKey: String,
    useCaseId: String,
    config: SheetConfig,
    batchingOptions: QueryOptions = QueryOptions.BatchingDefault
) {
    val viewModel = getConversationControllerViewModel(
        viewModelKey = viewModelKey,
        batching = batchingOptions
    )

    // Collection is tied to the lifecycle, so updates are gathered only while the owner is at
    // least started.
    val viewState: State<Response<AncillaryRequest.Data>> =
        viewModel.state.collectAsStateWithLifecycle()

    ViewStateContent(modifier, viewState, useCaseId, config)
}

@Composable
fun ConversationControllerScreen(
    modifier: Modifier = Modifier,
    useCaseId: String,
    config: SheetConfig,
    strategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
) {
    // The key stays the same across recompositions. A new key, and so a fresh view model lookup,
    // comes only when the screen leaves and re-enters composition.
    val viewModelKey = remember { UUID.randomUUID().toString() }

    ConversationController(
        useCaseId = useCaseId,
        viewModelKey = viewModelKey,
        strategy = strategy,
        fetchStrategy = fetchStrategy
    )

    // This uses the same key as the fetch above, so it renders the state that fetch fills.
    ConversationControllerViewModelView(
        modifier = modifier,
        viewModelKey = viewModelKey,
        useCaseId = useCaseId,
        config = config,
    )
}

@Composable
fun SuccessContent(
    modifier: Modifier = Modifier,
    data: AncillaryRequest.Data,
    useCaseId: String,
    config: SheetConfig,
) {
    // Only controllerConfiguration is checked for null before use.
    val entryPoint = data.aiAncillaryRequestV1Action
        .aiAncillaryRequestV1
        .aiAppFeatureCommonAncillaryRequestControllerV1
        .controllerConfiguration

    // A success response without a configuration renders nothing at all, not the error view.
    if (entryPoint != null) {
        AgentConversationController(
            modifier = modifier,
            useCaseId = useCaseId,
            config = config,
            sheetEntryPoint = entryPoint,
        )
    }
}
