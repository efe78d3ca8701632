/*
 * Shows a property comparison section backed by a batching query controller tied to instanceId. A
 * remembered action handler, rebuilt only when contextInput changes, is the key for a
 * LaunchedEffect that runs the fetch. The controller's state is collected once and handed to both
 * the SectionCard and the content, which receives viewModel and interaction as given. errorContent
 * runs only on compositions that reuse an existing handler.
 */
package lodging.propertycompare

import actions.ActionHandler2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import app.content.ContextInput2
import flowstate.StateCollector
import app.graphql.Response2
import fensarix.CardModel
import app.providers.SharedUIUtils
import scopes.rememberNavigator
import sharedui.SectionCard
import java.util.UUID

/**
 * Property Compare - consumer SUI component with the batching wiring from
 * [SharedUIUtils.sharedUIBatchingStateViewModel], rendered inside a [SectionCard].
 *
 * - Bubbles user actions to the parent via [interaction]; holds no selection state.
 * - Passes the [viewModel] on to the content.
 */
@Composable
public fun PropertyCompareM1(
    contextInput: ContextInput2 = SharedUIUtils.defaultContextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batched: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = { DefaultComposables.DefaultComposableHolder.FullErrorView(it) },
    title: String? = "PropertyCompareM1",
    instanceId: String = rememberSaveable { randomId() },
    viewModel: LodgingCompareViewModel?,
    interaction: (CardModel) -> Unit,
) {
    val navigator = rememberNavigator()
    // Set when the action handler is created in this composition
    var isNewActionHandler = false
    // remember runs this lambda only on first composition or when contextInput changes, so
    // isNewActionHandler, a plain local reset to false on every recomposition, is true only in
    // that pass.
    val actionHandler = remember(contextInput) {
        isNewActionHandler = true
        ActionHandler2(contextInput)
    }
    val queryController = SharedUIUtils.sharedUIBatchingStateViewModel(
        hotSwappableSherpaOptions = queryOptions,
        brand = false,
        batched = batched,
        instanceId = instanceId
    )

    // Keyed on actionHandler, so the fetch runs on first composition and again whenever a new
    // contextInput yields a new handler, but not on ordinary recompositions.
    LaunchedEffect(actionHandler) {
        queryController.fetchQueryWithMetadata(
            actionHandler = actionHandler,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            triggeredFromPoll = false,
            navigator = navigator
        )
    }

    // A freshly created handler starts from a loading state
    val currentResponse = if (isNewActionHandler) {
        // A new handler supplies LoadingResponse as the initial value for this collection.
        StateCollector.collectAsStateWithInitial(
            flow = queryController.state,
            initial = Response2.LoadingResponse(null)
        )
    } else {
        StateCollector.collectAsStateWithoutInitial(
            flow = queryController.state
        )
    }

    SectionCard(
        visible = true,
        title = title,
        providerState = currentResponse
    ) { _, _ ->
        PropertyCompareContent(
            state = currentResponse,
            viewModel = viewModel,
            interaction = interaction
        )
    }

    val response = currentResponse.value
    // On the pass that created a handler the flag is true, so errorContent is skipped there even
    // if the response is an error.
    if (!isNewActionHandler && response is Response2.ErrorResponse) {
        errorContent(response.throwable)
    }
}

// utility functions

private fun randomId(): String = UUID.randomUUID().toString()

// end utility functions
