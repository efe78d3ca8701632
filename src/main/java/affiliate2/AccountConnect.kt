/*
 * Shows an account-connect section card backed by a shared query controller. The composable builds
 * the query from the context inputs, fetches it through the controller found by stateKey, and
 * passes the collected state and the dismiss and sign-in callbacks to the card content. The query
 * is rebuilt only when contextInput or clientContext changes. Each new query starts a fetch and
 * shows a loading state. onError is called only on compositions that reuse the existing query.
 */
package affiliate2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.providers.rememberContextInput
import app.providers.sharedUIViewModel
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import sharedui.SectionCard
import app.content.ClientContext
import app.content.ContextInput2
import queries.AccountConnectQuery
import app.graphql.Response2
import calnovan.viewmodel.QueryController
import scopes.CoroutineScopeProvider
import scopes.Navigator
import java.util.UUID

/**
 * stateKey defaults to a UUID held by rememberSaveable, so the key given to sharedUIViewModel
 * survives recreation instead of changing on each composition.
 */
@Composable
fun AccountConnect(
contextInput: ContextInput2 = rememberContextInput(),
clientContext: ClientContext,
cacheStrategy: CacheStrategy = CacheStrategy.NONE,
fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
queryOptions: QueryOptions = QueryOptions.BatchingDefault,
useBatching: Boolean = true,
onError: @Composable (Throwable) -> Unit = {},
title: String = "AccountConnect",
stateKey: String = rememberSaveable { randomUuid() },
onDismiss: () -> Unit,
onSignIn: () -> Unit,
affiliateViewModel: AffiliateViewModel
) {
    val scope: Navigator = CoroutineScopeProvider.currentNavigator
    // Set when the query is built anew for the current inputs
    var isNewQuery = false
    val query = remember(contextInput, clientContext) {
        // isNewQuery is a plain local and not Compose state, so it resets to false on every
        // recomposition and is true only in the composition where this block runs.
        isNewQuery = true
        AccountConnectQuery(
            contextInput,
            clientContext
        )
    }
    val queryController: QueryController<AccountConnectQuery.Data> =
        sharedUIViewModel(queryOptions, false, useBatching, stateKey)
    // Keyed on the query instance, so a fetch runs on first composition and again, with the
    // earlier effect cancelled, whenever a new query is remembered.
    LaunchedEffect(query) {
        queryController.fetchQueryWithMetadata(
            query,
            cacheStrategy,
            fetchStrategy,
            false,
            scope
        )
    }
    // A freshly built query starts out loading instead of showing a stale result
    val stateRef = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(Response2.Loading(null))
    } else {
        // The no-argument form starts from the flow's current value, so a reused query keeps
        // showing its last result.
        queryController.state.collectAsStateWithLifecycle()
    }
    val result = stateRef.value
    SectionCard(
        enabled = true,
        title = title,
        state = stateRef,
        content = { _, _ ->
            AccountConnectContent(stateRef, onDismiss, onSignIn, affiliateViewModel)
        }
    )
    // Errors are forwarded only for a reused query, so a just-rebuilt query is not reported
    // against an error left by the earlier fetch.
    if (!isNewQuery && result is Response2.Error<*>) {
        onError.invoke(result.throwable)
    }
}

/**
 * Gives the default stateKey.
 */
private fun randomUuid(): String {
    return UUID.randomUUID().toString()
}
