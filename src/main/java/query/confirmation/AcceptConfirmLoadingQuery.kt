/*
 * Builds a ConfirmLoadKey from the context and criteria inputs, fetches it through a shared
 * batching query controller, and renders the controller's state inside a section card. The key is
 * remembered per input pair, and LaunchedEffect restarts the fetch whenever that key changes. The
 * isNewKey flag, true only in the composition that creates the key, selects a loading initial
 * state and holds back errorRenderer for that composition.
 */
package query.confirmation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput
import app.content.CriteriaInput
import app.graphql.Response
import app.providers.FlightsQueries
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flows.collectState
import java.util.UUID
import navigation.Navigator
import navigation.currentNavigator
import queries.ConfirmLoadKey
import sharedui.SectionCard

/**
 * Query host that renders confirm/load state through ContextInput and CriteriaInput.
 */
@Composable
fun AcceptConfirmLoadingQuery(
    contextInput: ContextInput = FlightsQueries.defaultContextInput(),
    criteriaInput: CriteriaInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    batched: Boolean = true,
    errorRenderer: @Composable (Throwable?) -> Unit = {
        QueryDefaults.errorRenderers.defaultRenderer().invoke(it)
    },
    title: String = "AcceptConfirmLoadingQuery",
    requestId: String = rememberSaveable { newRequestId() },
    modifier: Modifier
){
    val navigator: Navigator = currentNavigator()

    // Becomes true only in the composition where the key is (re)created
    var isNewKey = false
    val key = remember(contextInput, criteriaInput) {
        isNewKey = true
        ConfirmLoadKey(contextInput, criteriaInput)
    }
    val queryController = FlightsQueries.sharedUIBatchingStateViewModel<ConfirmLoadKey.Data>(
        options = options,
        suspendQuery = false,
        batched = batched,
        requestId = requestId
    )

    // Keyed on key, this effect is cancelled and relaunched only when either input changes, so one
    // fetch runs per distinct input pair rather than on every recomposition.
    LaunchedEffect(key) {
        queryController.fetchQueryWithMetadata(
            key = key,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            suspendQuery = false,
            navigator = navigator
        )
    }
    // For a fresh key, collection is given Response.LoadingResponse(null) as its initial value, so
    // the first frame for new inputs starts from loading.
    val state = if (isNewKey) {
        queryController.state.collectState(
            initial = Response.LoadingResponse(null),
        )
    } else {
        queryController.state.collectState()
    }
    SectionCard.Section(modifier, true, title, state = state){
        m , _ ->
        ActionHandler.render(
            state = state,
            modifier = m
        )
    }
    when (val RequestValue = state.value) {
        is Response.ErrorResponse -> {
            // An ErrorResponse in the composition that created the key still reaches the section
            // but not errorRenderer, which runs only on later recompositions.
            if (!isNewKey) {
                errorRenderer(RequestValue.throwable)
            }
        }
        else -> {}
    }
}

/**
 * Each call returns a random UUID string, and the rememberSaveable default keeps one per saved
 * instance.
 */
private fun newRequestId(): String = UUID.randomUUID().toString()
