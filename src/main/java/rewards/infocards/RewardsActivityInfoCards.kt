/*
 * Shows the rewards activity info cards in a SectionCard, with data from a shared batching view
 * model. A new ActionHandler2 is built whenever the context input changes, and that change starts
 * a fetch that is not forced. A remembered FetchCallback lets the content request forced
 * refetches. The controller's state is collected with lifecycle awareness. The local queryCreated
 * flag decides the starting value of that state and whether an error is passed to errorContent.
 */
package rewards.infocards

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.content.ContextInput2
import app.graphql.Response2
import app.providers.SharedUIUtils

import cachepolicy.QueryOptions

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import java.util.UUID

import scopes.CoroutineScopeProvider
import scopes.rememberCoroutineScopeProvider

import sharedui.SectionCard

import actions.ActionHandler2

import callbacks.FetchCallback

@Composable
fun RewardsActivityInfoCards(
    contextInput: ContextInput2 = SharedUIUtils.contextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batched: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    title: String? = "RewardsActivityInfoCards",
    instanceId: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    
    onLinkClicked: (url: String) -> Unit,
) {
    val scopeProvider: CoroutineScopeProvider = rememberCoroutineScopeProvider()

    // True only in the composition where the query was (re)created for the context input
    var queryCreated = false
    // The remember block runs only when contextInput differs from the last composition, so
    // queryCreated turns true only on that pass.
    val actionHandler: ActionHandler2 = remember (
        contextInput
    ) {
        queryCreated = true
        ActionHandler2(contextInput)
    }

    val controller = SharedUIUtils.sharedUIBatchingStateViewModel<ActionHandler2.Data>(queryOptions, false, batched = batched, instanceId = instanceId)

    // The effect is keyed on the handler, so it runs once per new context input and not on every
    // recomposition.
    LaunchedEffect(actionHandler) {
        controller.fetchQueryWithMetadata(actionHandler, cacheStrategy, fetchStrategy, force = false, scopeProvider)
    }

    val fetchCallback: FetchCallback = remember(
        controller, actionHandler, cacheStrategy, fetchStrategy
    ) {
        object : FetchCallback {
            /**
             * This overload's fetchStrategy parameter shadows the composable's own, so callers can
             * pick a strategy for this refetch.
             */
            override fun invoke(fetchStrategy: FetchStrategy) {
                controller.fetchQueryWithMetadata(actionHandler, cacheStrategy, fetchStrategy, force = true, scopeProvider)
            }

            /**
             * The no-argument refetch uses the fetchStrategy the composable was given.
             */
            override fun invoke() {
                controller.fetchQueryWithMetadata(actionHandler, cacheStrategy, fetchStrategy, force = true, scopeProvider)
            }
        }
    }

    // On the pass that recreates the query, collection starts at Loading(null). This keeps the
    // previous input's result from showing for the new one.
    val responseState: State<Response2<ActionHandler2.Data>> = if (queryCreated) {
        controller.state.collectAsStateWithLifecycle(Response2.Loading(null))
    } else {
        controller.state.collectAsStateWithLifecycle()
    }
    val state: Response2<ActionHandler2.Data> = responseState.value

    SectionCard(modifier, true, title, null, responseState, { modifier, _ ->
        InfoCardsContent(state, modifier, fetchCallback, onLinkClicked)
    })

    // On a recreating pass the state is that Loading placeholder, so errorContent is called only
    // on later passes.
    if (!queryCreated && state is Response2.ErrorResponse<*>) {
        errorContent(state.throwable)
    }
}
