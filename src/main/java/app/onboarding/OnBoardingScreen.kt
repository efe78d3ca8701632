/*
 * Shows onboarding content from an AncillaryRequest inside a SectionCard, with close and continue
 * callbacks passed to the body. The request is rebuilt only when contextInput changes, and a
 * LaunchedEffect keyed on it fetches through a shared controller. The controller's state flow
 * feeds both the card and the body. The flag isNewRequest links these steps: it picks the initial
 * collected value and whether errors go to errorRenderer.
 */
package app.onboarding

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import app.content.ContextInput
import app.graphql.DataResult
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import queries.AncillaryRequest
import querystate.defaultContextInput
import querystate.sharedUIBatchingStateViewModel
import requestcontext.currentRequestContext
import calnovan.viewmodel.QueryController
import sharedui.SectionCard
import stateflow.collectAsStateWithLifecycle
import java.util.UUID

@Composable
fun OnBoardingScreen(
    contextInput: ContextInput = defaultContextInput(),
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.Default,
    refresh: Boolean = true,
    errorRenderer: @Composable (Throwable) -> Unit = { t -> SectionError(t) },
    title: String = "OnBoardingScreen",
    instanceId: String = rememberSaveable { UUID.randomUUID().toString() },
    onClose: () -> Unit,
    onContinue: () -> Unit
) {
    val requestContext = currentRequestContext()
    // Build request for this contextInput
    var isNewRequest = false
    val req = remember(contextInput) {
        // Runs only on first composition or when contextInput changes, so isNewRequest is true
        // just for that composition and false on later recompositions.
        isNewRequest = true
        AncillaryRequest(contextInput = contextInput)
    }
    // The default instanceId comes from rememberSaveable, so the same id is passed after
    // saved-state restoration.
    val uiStateVM: QueryController<AncillaryRequest.OnBoardingViewResult> = sharedUIBatchingStateViewModel(
        options       = queryOptions,
        keepOnRefresh = false,
        isRefreshable = refresh,
        id            = instanceId
    )

    // Fetch whenever the request changes
    LaunchedEffect(req) {
        uiStateVM.fetchQueryWithMetadata(req, cacheStrategy, fetchStrategy, false, requestContext)
    }

    // A request created in this composition starts as loading instead of the controller's last state
    val stateHolder = if (isNewRequest) {
        uiStateVM.state.collectAsStateWithLifecycle(initialValue = DataResult.Loading(null))
    } else {
        uiStateVM.state.collectAsStateWithLifecycle()
    }
    val state = stateHolder.value

    SectionCard(
        includePadding = true,
        state = stateHolder,
        title = title
    ) { _, _ ->
        OnBoardingBody(stateHolder, onClose, onContinue)
    }

    // Skipped on the composition that built a new request, so an error left from the previous
    // request is not rendered then.
    if (!isNewRequest && state is DataResult.ErrorResult) errorRenderer(state.throwable)
}
