/*
 * Shows an insurtech priming card by building a query model from context, placement and search
 * criteria, fetching it through a shared batching query controller and passing the collected
 * response to SectionCard. The model is remembered per input triple, and a LaunchedEffect keyed on
 * it starts a fetch whenever a new model is built. A local flag marks compositions where the model
 * was just rebuilt. Those compositions start from a loading response and skip errorContent.
 */
package ixtedor.primingcard

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.graphql.Response
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import notificationmodel.ContextInput
import notificationmodel.InsurtechSearchCriteria
import app.content.Placement
import queries.CardModel
import scopes.CoroutineScopeProvider
import scopes.Navigator
import sharedui.SectionCard
import calnovan.viewmodel.QueryController
import java.util.UUID

/**
 * The default id comes from rememberSaveable, so the controller's queue id stays the same across
 * saved-state restoration instead of getting a new UUID.
 */
@Composable
fun IxtedorPrimingCard(
    contextInput: ContextInput? = SharedUIUtils.defaultContextInput(),
    ixteDorComponentPlacement: Placement,
    ixtedorSearchCriteria: InsurtechSearchCriteria,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy?  = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.Default,
    loading: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    module: String = "IxtedorPrimingCard",
    id: String = rememberSaveable { createUuid() },
    modifier: Modifier,
    onContainerIdCallback: (String) -> Unit,
) {
    val navigator: Navigator = CoroutineScopeProvider.navigator

    // Set when the query object is (re)created in this composition
    var isNewQuery = false
    val cardModel = remember(contextInput, ixteDorComponentPlacement, ixtedorSearchCriteria) {
        // isNewQuery is a plain local reset to false on every recomposition, and this block runs
        // only on first composition or when a key changes.
        isNewQuery = true
        CardModel(
            contextInput = contextInput,
            componentPlacement = ixteDorComponentPlacement,
            searchCriteria = ixtedorSearchCriteria
        )
    }

    val stateViewModel: QueryController = SharedUIUtils.sharedUIBatchingStateViewModel(
        queryOptions = queryOptions,
        preloadingEnabled = false,
        loading = loading,
        queueId = id
    )

    // A new cardModel instance cancels the running effect and starts a fetch for the new criteria.
    LaunchedEffect(cardModel) {
        stateViewModel.fetchQueryWithMetadata(
            queryMetadata = cardModel,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            shouldPersist = false,
            navigator = navigator
        )
    }

    // A rebuilt model seeds collection with LoadingResponse(null), while other compositions read
    // the state flow's current value.
    val responseState = if (isNewQuery) {
        stateViewModel.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        stateViewModel.state.collectAsStateWithLifecycle()
    }
    val response = responseState.value

    SectionCard(
        modifier = modifier,
        requiresProfile = true,
        module = module,
        response = responseState,
        previewContent = { contentModifier, _ ->
            tripView(contentModifier, responseState, onContainerIdCallback)
        }
    )

    when {
        // A rebuilt model never reaches errorContent in the same composition, even if the state
        // still holds an ErrorResponse.
        !isNewQuery && response is Response.ErrorResponse -> {
            errorContent(response.throwable)
        }
        else -> {}
    }

}

/**
 * Supplies the default queue id.
 */
internal fun createUuid(): String = UUID.randomUUID().toString()
