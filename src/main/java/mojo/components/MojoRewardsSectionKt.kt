/*
 * Builds a rewards section that creates an action handler from its context inputs, fetches rewards
 * through a batching section controller and wraps the resulting state in a section card. The first
 * fetch starts from an effect keyed on the handler, and later page fetches go through a remembered
 * callback passed to the content. A separate error slot appears only on compositions where the
 * handler was not just built.
 */
package mojo.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphql.Response2
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import callbacks.FetchCallback
import handlers.ActionHandler2
import loyalty.LoyaltyAdaptiveInterface
import app.content.ContextInput2
import notificationmodel.MojoContext
import querydefaults.rememberDefaultContextInput
import querydefaults.sharedUIBatchingStateViewModel
import scopes.rememberCoroutineScopeNavigation
import sharedui.SectionCard
import java.util.UUID

@Composable
fun MojoRewardsSection(
    contextInput: ContextInput2 = rememberDefaultContextInput(),
    mojoContext: MojoContext,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enableBatching: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = MojoRewardsSingletons.errorStateContent,
    title: String = "MojoRewardsSection",
    sectionKey: String = rememberSaveable { randomKey() },
    loyaltyAdaptiveInterface: LoyaltyAdaptiveInterface,
    loadingContent: @Composable () -> Unit,
){
    val scope = rememberCoroutineScopeNavigation()
    // Set when the action handler was created in this composition rather than restored
    var contentRendered = false
    // The block, and so the flag, runs only on first composition or when contextInput or
    // mojoContext changes; on every other recomposition the plain local stays false.
    val actionHandler = remember(contextInput, mojoContext) {
        contentRendered = true

        ActionHandler2(
            context = contextInput,
            mojoContext = mojoContext,
        )
    }

    val sectionController = sharedUIBatchingStateViewModel<ActionHandler2.RewardsData>(
        queryOptions = queryOptions,
        enableSwr = false,
        enableBatching = enableBatching,
        sectionKey = sectionKey,
    )

    // Does the initial, non-paging load, and restarts only when a new handler is created.
    LaunchedEffect(actionHandler) {
        sectionController.fetchQueryWithMetadata(
            actionHandler = actionHandler,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            nextPageQuery = false,
            coroutineScopeNavigation = scope
        )
    }

    // Both overloads request the next page. The parameterless one uses the remembered
    // fetchStrategy, while the other uses its own argument, which shadows it.
    val onFetchAction: FetchCallback = remember(sectionController, actionHandler, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            override fun invoke(fetchStrategy: FetchStrategy) {
                sectionController.fetchQueryWithMetadata(
                    actionHandler = actionHandler,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    nextPageQuery = true,
                    coroutineScopeNavigation = scope
                )
            }
            override fun invoke() {
                sectionController.fetchQueryWithMetadata(
                    actionHandler = actionHandler,
                    cacheStrategy = cacheStrategy,
                    fetchStrategy = fetchStrategy,
                    nextPageQuery = true,
                    coroutineScopeNavigation = scope
                )
            }
        }
    }

    // On the pass that built a new handler, collection starts from a loading value; on other
    // passes it is collected without an explicit initial value.
    val state = if (contentRendered) sectionController.state.collectAsStateWithLifecycle(
        Response2.LoadingResponse(null)
    ) else sectionController.state.collectAsStateWithLifecycle()
    val dataState = state.value

    SectionCard(
        isEnabled = true,
        title = title,
        state = state,
        content = { _, _ ->
            MojoRewardsSectionContent(state, loyaltyAdaptiveInterface, onFetchAction, loadingContent)
        },
    )

    // Example: a recomposition after a failed fetch has contentRendered false, so errorContent
    // gets the throwable; on the pass that built the handler it is skipped.
    when {
        dataState is Response2.ErrorResponse && !contentRendered -> errorContent(dataState.throwable)
    }
}

private fun randomKey() = UUID.randomUUID().toString()
