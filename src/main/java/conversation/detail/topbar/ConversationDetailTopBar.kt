/*
 * Fetches the conversation detail query through a shared query view model and shows the result
 * inside a section card. A model keyed on the context and conversation id is remembered, and each
 * new model triggers one unforced fetch. The content receives a callback that refetches with
 * isForced set. Null strategy and option arguments fall back to CacheStrategy.NONE,
 * FetchStrategy.NETWORK_ONLY and QueryOptions.BatchingDefault. The collected response state drives
 * both the card and an optional error slot.
 */
package conversation.detail.topbar

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.card.actions.FenroNixEvent
import app.content.ContextInput2
import app.graphql.Response2
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import callbacks.FetchCallback
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.collectCurrentState
import flowstate.collectState
import java.util.UUID
import queries.ConversationDetailModel
import scopes.CoroutineScopeProvider
import sharedui.SectionCard

@Composable
fun ConversationDetailTopBar(
    contextInput: ContextInput2? = useContext(),
    conversationId: String,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions? = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String? = "ConversationDetailTopBar",
    batchingKey: String = rememberSaveable { UUID.randomUUID().toString() },
    onAction: (FenroNixEvent) -> Unit,
    onBackClick: () -> Unit,
    snackbarHostState: SnackbarHostState
) {
    val currentNavigator = CoroutineScopeProvider.currentNavigator
    // Set when the model is created in this composition rather than taken from the slot table.
    var isNewModel = false
    // The block runs only when contextInput or conversationId changes, so isNewModel is true only
    // in that composition; every recomposition resets it to false first.
    val model = remember(contextInput, conversationId) {
        isNewModel = true
        ConversationDetailModel(contextInput, conversationId)
    }

    val queryViewModel =
        sharedUIViewModel<ConversationDetailModel.Data>(options ?: QueryOptions.BatchingDefault, false, batching, batchingKey)
    // Keyed on model, so the unforced fetch runs once per new model rather than on every
    // recomposition.
    LaunchedEffect(model) {
        queryViewModel.fetchQueryWithMetadata(
            model,
            cacheStrategy ?: CacheStrategy.NONE,
            fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
            false,
            currentNavigator
        )
    }

    // Rebuilt when the strategies, view model or model change, so the callback never keeps
    // fetching an old model.
    val fetch = remember(cacheStrategy, queryViewModel, model, fetchStrategy) {
        object : FetchCallback {
            /**
             * This parameter shadows the composable's fetchStrategy, so the caller's strategy is
             * used directly, with no NETWORK_ONLY fallback.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                queryViewModel.fetchQueryWithMetadata(
                    query = model,
                    cacheStrategy = cacheStrategy ?: CacheStrategy.NONE,
                    fetchStrategy = fetchStrategy,
                    isForced = true,
                    viewMetaData = currentNavigator
                )
            }

            /**
             * The zero-argument variant uses the composable's own fetchStrategy, or NETWORK_ONLY
             * when it is null.
             */
            override fun invoke() {
                queryViewModel.fetchQueryWithMetadata(
                    query = model,
                    cacheStrategy = cacheStrategy ?: CacheStrategy.NONE,
                    fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
                    isForced = true,
                    viewMetaData = currentNavigator
                )
            }
        }
    }

    // A newly created model starts from a loading state instead of the view model's current one.
    val stateValue = if (isNewModel) {
        queryViewModel.state.collectState(Response2.LoadingResponse(null))
    } else {
        queryViewModel.state.collectCurrentState()
    }
    val response =
        stateValue.value
    SectionCard.sectionCard(enabled = true, title = title, state = stateValue) { _, _ ->
        ConversationDetailContent.content(
            state = stateValue,
            onAction = onAction,
            onBackClick = onBackClick,
            fetch = fetch,
            snackbarHostState = snackbarHostState
        )
    }

    // The error slot is skipped in the composition that creates a model and is shown only on later
    // recompositions that hold an ErrorResponse.
    if (!isNewModel && response is Response2.ErrorResponse) {
        errorContent(response.throwable)
    }
}
