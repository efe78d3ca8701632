/*
 * Runs the profile settings query and shows its result inside a SectionCard whose body is
 * PublicProfileSettingsContent. The query object is rebuilt only when the context input or client
 * context changes, and a LaunchedEffect keyed on it calls the controller's execute. The
 * controller's state flow is collected with lifecycle awareness and passed to both the card and
 * the content. An error result goes to onError, except on the composition where the query was just
 * recreated.
 */
package publicprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.d_2

import sharedui.SectionCard

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import config.QueryConfig

import graphql.ProfileSettingsQuery

import java.util.UUID

import queries.rememberContextInput
import queries.rememberQueryController

import result.QueryResult

import app.content.ClientContext2
import app.content.ContextInput2

import scope.rememberCoroutineScopeProvider

@Composable
fun PublicProfileSettings(
    contextInput: ContextInput2 = rememberContextInput(),
    clientContext: ClientContext2,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryConfig: QueryConfig = QueryConfig.Default,
    enabled: Boolean = true,
    onError: @Composable (Throwable) -> Unit = {},
    componentName: String = "PublicProfileSettings",
    queryKey: String = rememberSaveable { randomUuid() },
    connectionViewModel: ConnectionViewModel,
    navController: d_2
) {
    val scopeProvider = rememberCoroutineScopeProvider()
    // Set when the query is (re)created, so the state starts from a loading value.
    var isNewQuery = false
    // This is a keyed remember, so the lambda runs only when contextInput or clientContext
    // changes, and isNewQuery is true only on that composition.
    val query = remember(contextInput, clientContext) {
        isNewQuery = true
        ProfileSettingsQuery(contextInput, clientContext)
    }
    val queryController = rememberQueryController(queryConfig, false, enabled, queryKey)
    // When a new query instance appears, the previous effect is cancelled and execute runs again.
    LaunchedEffect(query) {
        queryController.execute(query, cacheStrategy, fetchStrategy, false, scopeProvider)
    }
    val state = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(initialValue = QueryResult.Loading(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val result = state.value
    SectionCard(isVisible = true, componentName = componentName, state = state) { _, _ ->
        PublicProfileSettingsContent(state, connectionViewModel, navController)
    }
    if (!isNewQuery && result is QueryResult.Error) {
        onError(result.throwable)
    }
}

/**
 * Produces a fresh random UUID string; the default queryKey keeps one across recreation through
 * rememberSaveable.
 */
fun randomUuid(): String {
    return UUID.randomUUID().toString()
}
