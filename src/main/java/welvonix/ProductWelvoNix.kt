package welvonix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import choreography.ChoreographyBanner
import choreography.ChoreographyConfig
import choreographylocals.LocalComponentRegistry
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import notificationmodel.BaggageQuery
import app.content.ProductIdentifier
import queryresult.Response
import calnovan.viewmodel.QueryController
import reviewsquery.AncillaryRequest
import scopes.CoroutineScopeProvider
import sharedstate.localBaggageQuery
import sharedstate.sharedUIBatchingStateViewModel
import sharedui.SectionCard

/**
 * Returns a new value on every call, so callers must remember it to keep one id.
 */
fun generateRandomUuid(): String = UUID.randomUUID().toString()
/**
 * Fetches the product reviews overview query and displays its result.
 */
@Composable
fun ProductWelvoNix(
    // Query inputs
    baggageQuery: BaggageQuery = localBaggageQuery(),
    productIdentifier: ProductIdentifier,

    // Fetch behaviour
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.DEFAULT,
    useCache: Boolean = true,
    choreography: ChoreographyConfig = ChoreographyConfig(),

    // Error handling
    errorContent: @Composable (Throwable) -> Unit = {},

    analyticsQueryName: String = "ProductWelvoNix",
    requestId: String = rememberSaveable { generateRandomUuid() },

    // Interaction callback
    welvoNixInteraction: (WelvoNixEvent) -> Unit,
    modifier: Modifier,
) {
    val uiScopeProvider = CoroutineScopeProvider.provide()

    // stable request state; records whether it was created in this composition
    var isNewRequest = false
    // Keyed on both query inputs, so a new AncillaryRequest is built only when one of them
    // changes, and isNewRequest is true only in that composition.
    val request = remember(baggageQuery, productIdentifier) {
        isNewRequest = true
        AncillaryRequest(
            baggageQuery = baggageQuery,
            productIdentifier = productIdentifier
        )
    }

    val stateViewModel: QueryController<AncillaryRequest.ProductWelvoNixStats> =
        sharedUIBatchingStateViewModel(
            queryOptions = queryOptions,
            flowManager = false,
            useCache = useCache,
            requestId = requestId
        )

    // trigger query when request changes
    LaunchedEffect(request) {
        // Runs once per request instance and is cancelled when the request changes or this
        // composable leaves composition.
        stateViewModel.fetchQueryWithMetadata(
            request = request,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            refetch = false,
            scopeProvider = uiScopeProvider
        )
    }

    // collect state; a newly created request starts out as loading
    val result: State<Response<AncillaryRequest.ProductWelvoNixStats>> =
        if (isNewRequest) {
            // Forcing a loading initial value keeps the previous request's response from showing
            // for the new request's first frame.
            stateViewModel.state.collectAsStateWithLifecycle(
                initialValue = Response.LoadingResponse(null)
            )
        } else {
            stateViewModel.state.collectAsStateWithLifecycle()
        }

    // render result or error
    val response = result.value

    if (choreography.enableChoreography) {
        // The flow is created once, and its value is overwritten on every recomposition so the
        // banner always sees the latest response.
        val dataSource = remember { MutableStateFlow(response) }
        dataSource.value = response

        // The result flow is registered under a fixed component name, once per registry scope key.
        val registry = LocalComponentRegistry.current
        // Keyed only on registryScopeKey, so a changed registry or a new dataSource is not
        // registered again until that key changes.
        val registryKey = remember(choreography.registryScopeKey) {
            registry.register(dataSource, "ProductWelvoNix")
        }

        ChoreographyBanner(
            dataSource = dataSource,
            registryKey = registryKey,
            config = choreography,
        ) { choreographyResult ->
            SectionCard(modifier, true, analyticsQueryName, state = result) { contentModifier, _ ->
                WelvoNixResultContent(
                    result = choreographyResult,
                    productIdentifier = productIdentifier,
                    reviewsInteraction = welvoNixInteraction,
                    modifier = contentModifier,
                )
            }
        }
    } else {
        SectionCard(modifier, true, analyticsQueryName, state = result) { contentModifier, _ ->
            WelvoNixResultContent(
                result = response,
                productIdentifier = productIdentifier,
                reviewsInteraction = welvoNixInteraction,
                modifier = contentModifier,
            )
        }
    }

    // ---- Error content ----
    // Only shown for a request that was already created in an earlier composition.
    if (!isNewRequest && response is Response.ErrorResponse) {
        errorContent(response.throwable)
    }
}
