/*
 * Builds a conversations query from the context and two mapped inputs, fetches it through a shared
 * batching view model, and shows the result as a banner inside a SectionCard. The query object is
 * remembered per set of inputs. A LaunchedEffect keyed on that object runs the fetch, and the view
 * model's state is collected with a loading value as the starting point. Error content is shown
 * only on compositions that did not just rebuild the query.
 */
package gallaRel

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.e_2
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.graphql.queryresult.QueryResult
import app.providers.querydefaults.rememberContextInput
import app.providers.querydefaults.sharedUIBatchingStateViewModel
import app.recommendations.ConversationsUiState
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import layers.AncillaryRequest
import optionals.AttachRecInputMapper
import scopes.rememberNavigator
import sharedui.SectionCard
import java.util.UUID

@Composable
public fun GallaRel(
    context: ContextInput = rememberContextInput(),
    primaryInput: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultValueHolder,
    secondaryInput: AttachRecInputMapper<String> = AttachRecInputMapper.DefaultValueHolder,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = GallaRelSingletons.errorContentFirst,
    pageName: String = "GallaRel",
    componentId: String = rememberSaveable {
        // Created once and restored by rememberSaveable, so the view model below is looked up with
        // the same id after the UI is recreated.
        generateRandomId()
    },
    graphicsLayer: AncillaryRequest,
    alignment: e_2.b_2?
) {
    val viewModel = sharedUIBatchingStateViewModel<ConversationsUiState.Data>(
        queryOptions,
        false,
        enabled,
        componentId
    )

    val navigator = rememberNavigator()

    // Set when the query object is (re)created in this composition
    var isNewQuery = false
    val conversationState = remember(context, primaryInput, secondaryInput) {
        isNewQuery = true
        ConversationsUiState(context, primaryInput, secondaryInput)
    }

    // Restarts only when conversationState changes, which happens when context or either input
    // changes; Compose cancels the earlier fetch coroutine on that change.
    LaunchedEffect(conversationState) {
        viewModel.fetchQueryWithMetadata(
            conversationState,
            cacheStrategy,
            fetchStrategy,
            false,
            navigator
        )
    }

    // On a new query, start from loading instead of the view model's last value, so the previous
    // result is never shown for the new inputs.
    // Keyed on the query, so later compositions keep this state instead of seeding a new one.
    val dataState = key(conversationState) {
        viewModel.state.collectAsStateWithLifecycle(QueryResult.LoadingResponse(null))
    }
    val result = dataState.value

    // The State object itself is passed, not its value, so renderBanner and tracking read the
    // latest result.
    SectionCard(
        section = { _, _ ->
            renderBanner(dataState, graphicsLayer, alignment)
        },
        withImpression = true,
        pageName = pageName,
        tracking = dataState
    )

    // isNewQuery is a plain local that starts false on every recomposition and is set only on the
    // pass where remember rebuilt the query, so error content is skipped on exactly that pass.
    if (!isNewQuery) {
        (result as? QueryResult.ErrorResponse<*>)?.let { errorResult ->
            errorContent(errorResult.throwable)
        }
    }
}

/**
 * Each call returns a new random UUID in its 36-character text form.
 */
internal fun generateRandomId(): String {
    return UUID.randomUUID().toString()
}
