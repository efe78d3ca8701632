/*
 * Shows the rewards feedback card by building a RewardsFeedbackCardModel from contextInput,
 * fetching it through a shared batching controller found by queryKey, and rendering the
 * controller's state in a SectionCard. Refetch callbacks bound to the same controller and card go
 * to RewardsFeedbackContent along with onClick. An error state also calls errorContent, except in
 * the composition that created the card.
 */
package app.rewards.tripattach

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import fetch.FetchStrategyProvider
import result.QueryResult
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import sm.RewardsFeedbackCardModel
import java.util.UUID

/**
 * Rewards feedback entry point.
 *
 * Usage:
 *
 * RewardsFeedbackEntryPoint(
 *   modifier = Modifier,
 *   onClick = { feedbackId ->
 *
 *   }
 * )
 */
@Composable
public fun RewardsFeedbackEntryPoint(
    contextInput: ContextInput = SharedUIUtils.contextInputDefault(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = FeedbackEntryPointSingletons.feedbackEntryPointErrorBlock,
    componentName: String = "RewardsFeedbackEntryPoint",
    queryKey: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onClick: (String) -> Unit,
) {
    val navigator = CoroutineScopeProvider.navigator()
    // True when the query model was created in this composition.
    var isNewQuery = false
    // The lambda runs only on first composition or when contextInput changes, and those are the
    // only times isNewQuery is set to true.
    val card = remember(contextInput) {
        isNewQuery = true
        RewardsFeedbackCardModel(contextInput)
    }

    // queryKey defaults to a UUID held by rememberSaveable, so the same key is passed again after
    // saved state is restored.
    val controller = SharedUIUtils.sharedUIBatchingStateViewModel<RewardsFeedbackCardModel.RewardsFeedbackResponse>(
        queryOptions = queryOptions,
        forceFetch = false,
        batching = batching,
        queryKey = queryKey,
    )

    // Because this is keyed on card, the first fetch (isRefetch = false) runs once for each card
    // instance and restarts whenever a new contextInput yields a new card.
    LaunchedEffect(card) {
        controller.fetchQueryWithMetadata<RewardsFeedbackCardModel, RewardsFeedbackCardModel.RewardsFeedbackResponse>(
            card = card,
            cachePolicy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            isRefetch = false,
            navigator = navigator,
        )
    }

    val callbacks = remember(controller, card, cacheStrategy, fetchStrategy) {
        object : FetchStrategyProvider<RewardsFeedbackCardModel, RewardsFeedbackCardModel.RewardsFeedbackResponse> {
            /**
             * The parameter shadows the composable's fetchStrategy, so callers can pick a strategy
             * per refetch, while invoke() below reuses the composable's own strategy; both fetches
             * are marked as refetches.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(
                    card = card,
                    cachePolicy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isRefetch = true,
                    navigator = navigator,
                )
            }

            override fun invoke() {
                controller.fetchQueryWithMetadata(
                    card = card,
                    cachePolicy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    isRefetch = true,
                    navigator = navigator,
                )
            }
        }
    }

    // A freshly created query starts out as loading instead of the controller's current value.
    val state = if (isNewQuery) {
        controller.state.collectAsStateWithLifecycle(QueryResult.Loading(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }

    // Reading the state once into a local gives the content and the error check the same value,
    // and lets the is-check below smart-cast it to reach throwable.
    val stateValue = state.value

    SectionCard(modifier, true, componentName, state = state) { contentModifier, _ ->
        RewardsFeedbackContent.show(
            modifier = contentModifier,
            stateValue = stateValue,
            callbacks = callbacks,
            onClick = onClick,
        )
    }

    if (!isNewQuery && stateValue is QueryResult.ErrorResponse<*>) {
        errorContent(stateValue.throwable)
    }
}
