/*
 * Builds a CardModel query from the context and request inputs, fetches it through a shared
 * batching query controller, and renders the streamed response in a SectionCard around
 * PublicProfileContent. A new CardModel is made only when one of those three inputs changes. That
 * change restarts the fetch effect and marks this composition as a new query. The instanceId
 * defaults to a UUID kept in saved state, so the same id reaches the controller after recreation.
 */
package publicprofile

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import app.content.ClientContext2
import app.content.ContextInput2
import app.content.RequestInput
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import query.CardModel
import scopes.rememberCoroutineScopeProvider
import sharedui.SectionCard

@Composable
fun PublicProfileScreen(
    contextInput: ContextInput2 = SharedUIUtils.rememberContextInput(),
    clientContext: ClientContext2,
    requestInput: RequestInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    forceRefresh: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    screenName: String = "PublicProfileScreen",
    instanceId: String = rememberSaveable { generateUuid() },
    navController: NavController,
) {
    val coroutineScopeProvider = rememberCoroutineScopeProvider()
    // Plain local, reset to false on every recomposition; it is true only in the composition where
    // remember rebuilds cardModel.
    var isNewQuery = false
    val cardModel = remember(contextInput, clientContext, requestInput) {
        isNewQuery = true
        CardModel(contextInput, clientContext, requestInput)
    }

    val queryController = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        importModuleData = false,
        forceRefresh = forceRefresh,
        instanceId = instanceId,
    )
    // Keyed on cardModel, so the fetch reruns only when a new model is created.
    LaunchedEffect(cardModel) {
        queryController.fetchQueryWithMetadata(
            cardModel,
            cacheStrategy,
            fetchStrategy,
            false,
            coroutineScope = coroutineScopeProvider,
        )
    }

    // A freshly created query starts from a loading state instead of the controller's last result.
    val stateValue = if (isNewQuery) {
        queryController.state.collectAsStateWithLifecycle(Response2.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    SectionCard(
        isVisible = true,
        componentName = screenName,
        state = stateValue,
    ) { _, _ ->
        PublicProfileContent(
            stateValue,
            navController,
        )
    }

    val response = stateValue.value
    // Skipped while isNewQuery is true, so an error left from an earlier model is not shown for
    // the new one.
    if (!isNewQuery && response is Response2.ErrorResponse) {
        errorContent(response.throwable)
    }
}

fun generateUuid(): String {
    return UUID.randomUUID().toString()
}
