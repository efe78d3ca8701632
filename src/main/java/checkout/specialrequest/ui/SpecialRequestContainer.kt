/*
 * Loads the special request query for a session and product type and shows the result inside a
 * section card that hosts the page navigator. The query object is rebuilt only when the context,
 * session or type changes. That change starts a non-forced fetch through a shared view model tied
 * to instanceId. A callback passed down lets the content trigger forced refetches of the same
 * query. Collected state feeds both the card and the navigator, while errors go to errorContent.
 */
package checkout.specialrequest.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content.ContextInput
import app.content.LineOfBusiness
import app.content.ProductTypes
import app.graphql.Response2 as Response
import app.providers.sharedUIViewModel
import app.providers.useContext
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import callbacks.FetchCallback
import java.util.UUID
import queries.SpecialRequestQuery
import scopes.CoroutineScopeProvider
import sharedui.SectionCard
import specialrequest.SpecialRequestViewModel

@Composable
fun SpecialRequestContainer(
    contextInput: ContextInput = useContext(),
    sessionId: String,
    type: ProductTypes,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    options: QueryOptions = QueryOptions.BatchingDefault,
    mocked: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = {},
    contentDescription: String = "SpecialRequestContainer",
    instanceId: String = rememberSaveable { UUID.randomUUID().toString() },
    lineOfBusiness: LineOfBusiness,
    modifier: Modifier,
    isEnabled: Boolean,
    specialRequestViewModel: SpecialRequestViewModel,
    onShowToast: (String) -> Unit
) {

    // The navigator is sent as view metadata with every fetch, both the initial one and those from
    // the callback.
    val nav = CoroutineScopeProvider.currentNavigator

    // Tracks whether the request was built during this composition
    var requestCreated = false
    // Only these three keys rebuild the query, so a change to cacheStrategy or fetchStrategy alone
    // reuses the existing request.
    val ancillaryRequest = remember(contextInput, sessionId, type) {
        // The flag is set inside the remember block, so it is true only on a composition where
        // that block actually ran.
        requestCreated = true
        SpecialRequestQuery(contextInput, sessionId, type)
    }

    // Passing instanceId, which rememberSaveable keeps across recompositions, keeps the same view
    // model and its state across recompositions.
    val viewModel = sharedUIViewModel<SpecialRequestQuery.Data>(options, false, mocked, instanceId)

    // Keyed on the request object, so the fetch runs once per newly built query rather than on
    // every recomposition.
    LaunchedEffect(key1 = ancillaryRequest) {
        viewModel.fetchQueryWithMetadata(query = ancillaryRequest, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, isForced = false, viewMetaData = nav)
    }

    // Each method of the callback calls the current query with isForced set to true, unlike the
    // initial effect.
    val callback = remember(viewModel, ancillaryRequest, cacheStrategy, fetchStrategy) {
        object : FetchCallback {
            /**
             * The caller's strategy shadows the container's fetchStrategy here.
             */
            override operator fun invoke(fetchStrategy: FetchStrategy) {
                viewModel.fetchQueryWithMetadata(query = ancillaryRequest, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, isForced = true, viewMetaData = nav)
            }

            override operator fun invoke() {
                viewModel.fetchQueryWithMetadata(query = ancillaryRequest, cacheStrategy = cacheStrategy, fetchStrategy = fetchStrategy, isForced = true, viewMetaData = nav)
            }
        }
    }

    // A newly built request starts out as loading instead of showing the previous result
    val queryState = if (requestCreated) {
        viewModel.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        viewModel.state.collectAsStateWithLifecycle()
    }
    // Reading the value once gives the card content and the error check below the same snapshot.
    val currentState = queryState.value

    // The card is always enabled; isEnabled is passed on to the navigator instead.
    SectionCard(modifier = modifier,
        enabled = true,
        title = contentDescription,
        state = queryState,
        content = { modifier, _ ->
            PageNavigator(
                currentState,
                sessionId,
                lineOfBusiness,
                modifier,
                isEnabled,
                specialRequestViewModel,
                callback,
                onShowToast
            )
        })

    // On the composition that rebuilt the request, errorContent is skipped, because the state seen
    // then may still be the previous request's result.
    if (!requestCreated && currentState is Response.ErrorResponse) {
        errorContent(currentState.throwable)
    }
}
