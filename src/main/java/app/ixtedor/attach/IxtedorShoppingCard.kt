/*
 * Renders a section card for a shopping query keyed by the context, placement, criteria and view
 * type, fetched through a shared batching view model. Each new key starts a fetch in a
 * LaunchedEffect, and until that fetch replaces the shared state, the previous key's response is
 * shown as loading. The card content reads the same derived response state. Errors reach onError
 * only on compositions where the key did not change.
 */
package app.ixtedor.attach

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.IxtedorViewType
import app.content.Placement
import app.content.ShoppingCriteria
import app.graphql.Response2
import app.providers.localContextInput
import app.providers.sharedUIBatchingStateViewModel
import buttons.InsurtechButtonEvent
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import scopes.coroutineScopeProvider
import sharedui.SectionCard
import ux.IxtedorShoppingKey
import java.util.UUID

@Composable
fun IxtedorShoppingCard(
    contextInput: ContextInput = localContextInput(),
    placement: Placement,
    shoppingCriteria: ShoppingCriteria,
    ixtedorViewType: IxtedorViewType,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    enabled: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    title: String = "IxtedorShoppingCard",
    viewModelKey: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onIxtedorButtonClicked: (btnType: InsurtechButtonEvent) -> Unit
) {
    val coroutineScope = coroutineScopeProvider()

    // Set when the key is (re)created, i.e. a fresh query is about to be fetched
    var keyChanged = false
    // remember rebuilds the key only when one of these four inputs changes, so keyChanged is true
    // on the first composition and on compositions right after such a change.
    val key = remember(contextInput, placement, shoppingCriteria, ixtedorViewType) {
        keyChanged = true
        IxtedorShoppingKey(contextInput, placement, shoppingCriteria, ixtedorViewType)
    }

    // Keyed by viewModelKey, which rememberSaveable keeps across recreation unless a caller passes
    // its own.
    val sharedQueryViewModel = sharedUIBatchingStateViewModel<IxtedorShoppingKey.Data>(
        queryOptions,
        false,
        enabled,
        viewModelKey
    )
    // After a later key change the shared state still holds the previous key's response until the
    // new fetch replaces it; the first key finds its own (kept) response there.
    val firstKey = remember { key }
    // Captured in the composition that builds the new key, before the LaunchedEffect below starts
    // its fetch.
    val staleResponse = remember(key) { sharedQueryViewModel.state.value.takeIf { key !== firstKey } }

    LaunchedEffect(key) {
        sharedQueryViewModel.fetchQueryWithMetadata(key, cacheStrategy, fetchStrategy, false, coroutineScope)
    }

    // On a key change the collector starts from a loading value; otherwise it starts from the
    // flow's current value.
    val collectedState = if (keyChanged) {
        sharedQueryViewModel.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        sharedQueryViewModel.state.collectAsStateWithLifecycle()
    }
    // That previous response is shown as loading, whichever collector delivers it.
    val responseState = remember(collectedState, staleResponse) {
        // Uses identity, so a new response equal in content to the stale one is still shown.
        derivedStateOf { collectedState.value.takeIf { it !== staleResponse } ?: Response2.LoadingResponse(null) }
    }
    val response = responseState.value

    val isError = response is Response2.ErrorResponse
    SectionCard(
        modifier = modifier,
        isLaunched = true,
        title = title,
        response = responseState,
        content = { mod, _ ->
            IxtedorShoppingCardContent(
                mod,
                responseState,
                onIxtedorButtonClicked
            )
        }
    )

    // For example, an error still held for key A is not reported on the composition that switches
    // to key B.
    if (!keyChanged && isError) {
        if (response is Response2.ErrorResponse) {
            val errorResponse = response as Response2.ErrorResponse
            onError.invoke(errorResponse.throwable)
        }
    }
}
