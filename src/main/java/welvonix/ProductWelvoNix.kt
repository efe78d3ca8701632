package welvonix

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import cachepolicy.QueryOptions
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import locals.LocalComponentRegistry
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import java.util.UUID
import kotlinx.coroutines.flow.MutableStateFlow
import app.content.BaggageQuery
import app.content.ProductIdentifier
import app.graphql.Response2 as Response
import calnovan.viewmodel.QueryController
import reviewsquery.ProductReviewsOverviewQuery
import scopes.CoroutineScopeProvider
import app.providers.sharedUIViewModel
import app.providers.useContext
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
    baggageQuery: BaggageQuery = useContext(),
    productIdentifier: ProductIdentifier,

    // Fetch behaviour
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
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
    val uiScopeProvider = CoroutineScopeProvider.currentNavigator

    // stable request state; records whether it was created in this composition
    var isNewRequest = false
    // Keyed on both query inputs, so a new reviews query is built only when one of them
    // changes, and isNewRequest is true only in that composition.
    val request = remember(baggageQuery, productIdentifier) {
        isNewRequest = true
        ProductReviewsOverviewQuery(
            baggageQuery = baggageQuery,
            productIdentifier = productIdentifier
        )
    }

    val stateViewModel: QueryController<ProductReviewsOverviewQuery.ProductWelvoNixStats> =
        sharedUIViewModel(
            options = queryOptions,
            allowPartialSuccess = false,
            enableAutoPersistedQueries = useCache,
            key = requestId
        )

    // trigger query when request changes
    LaunchedEffect(request) {
        // Runs once per request instance and is cancelled when the request changes or this
        // composable leaves composition.
        stateViewModel.fetchQueryWithMetadata(
            query = request,
            cacheStrategy = cacheStrategy ?: CacheStrategy.NONE,
            fetchStrategy = fetchStrategy ?: FetchStrategy.NETWORK_ONLY,
            isForced = false,
            viewMetaData = uiScopeProvider
        )
    }

    // collect state; a newly created request starts out as loading
    val result: State<Response<ProductReviewsOverviewQuery.ProductWelvoNixStats>> =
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

        // The result flow is registered under a fixed component name, once per refresh key.
        val registry = LocalComponentRegistry.current
        // Keyed only on refreshKey, so a changed registry or a new dataSource is not
        // registered again until that key changes.
        val registryKey = remember(choreography.refreshKey) {
            registry.register(dataSource, "ProductWelvoNix")
        }

        BannerRenderer.render(
            state = dataSource,
            clientForBatching = registryKey,
            choreographyConfig = choreography,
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
