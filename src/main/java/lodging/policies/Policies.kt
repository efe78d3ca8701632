/*
 * Shows a product's policies section. It builds a request from the context and product identifiers
 * and fetches it through a shared batching state view model. It then renders the collected
 * response inside a section card. The request is rebuilt and refetched only when those two inputs
 * change. With choreography enabled, the result also feeds a map source that is registered with
 * the component registry and drawn through the banner renderer.
 */
package lodging.policies

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import ancillary.AncillaryRequest
import app.content.ContextInput
import app.content.ProductIdentifier
import app.graphql.Response2
import app.providers.SharedUIUtils
import cachepolicy.QueryOptions
import choreography.BannerRenderer
import choreography.ChoreographyConfig
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.StateCollector
import java.util.UUID
import locals.DipCardLocalProvider
import navigation.currentNavigator
import registry.MapSourceFactory
import sharedui.SectionCard

@Composable
fun renderPolicies(
    contextInput: ContextInput? = SharedUIUtils.defaultContextInput(),
    productIdentifier: ProductIdentifier,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.DEFAULT,
    autoRefresh: Boolean = true,
    choreographyConfig: ChoreographyConfig = ChoreographyConfig(),
    errorContent: @Composable (Throwable) -> Unit = PolicySingletons.errorFallbackLambda,
    title: String? = "Policies",
    cacheKey: String? = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    onActionInvoked: (String) -> Unit
) {
    val navigator = currentNavigator()
    // Set when a new request is created for the current inputs
    var started = false
    // This block runs only on first composition or when contextInput or productIdentifier change,
    // so started is true just in that composition and false on every other recomposition.
    val newRequest = remember(contextInput, productIdentifier) {
        started = true
        AncillaryRequest(contextInput, productIdentifier)
    }

    val stateViewModel = SharedUIUtils.sharedUIBatchingStateViewModel(queryOptions, false, autoRefresh, cacheKey)

    // Keyed on the request instance, so the fetch relaunches only when a new request is
    // remembered, not on each recomposition.
    LaunchedEffect(newRequest) {
        stateViewModel.fetchQueryWithMetadata(
            query = newRequest,
            cacheStrategy = cacheStrategy,
            fetchStrategy = fetchStrategy,
            false,
            navigator = navigator
        )
    }

    // The composition that creates a request starts collecting from a loading response with no
    // data, and later ones collect the view model state as is.
    val queryResultLiveData = if (started) {
        StateCollector.collectStateWithInitial(stateViewModel.state, Response2.LoadingResponse(null))
    } else {
        StateCollector.collectState(stateViewModel.state)
    }
    val queryResult = queryResultLiveData.value

    if (choreographyConfig.enableChoreography) {
        // Created once and kept, while the next line pushes the latest result into it on every
        // recomposition.
        val mapSource = remember { MapSourceFactory.create(queryResultLiveData.value) }

        mapSource.update(queryResultLiveData.value)

        val registry = DipCardLocalProvider.localComponentRegistry().current
        // Registered under "Policies" again only when refreshKey changes.
        val source = remember(choreographyConfig.refreshKey) {
            registry.register(mapSource, "Policies")
        }

        BannerRenderer.renderBanner(
            mapSource = mapSource,
            source = source,
            choreographyConfig = choreographyConfig
        ) { detail ->
            SectionCard.renderSection(
                modifier = modifier,
                true,
                title = title,
                state = queryResultLiveData,
                content = { m, _ ->
                    renderPolicyResult(detail, m, onActionInvoked)
                }
            )
        }
    } else {
        SectionCard.renderSection(
            modifier = modifier,
            true,
            title = title,
            state = queryResultLiveData,
            content = { m, _ ->
                renderPolicyResult(queryResult, m, onActionInvoked)
            }
        )
    }

    // Error content is drawn only in compositions that did not create a request, and only for an
    // error response.
    if (!started) {
        val state = queryResult
        when (state) {
            is Response2.ErrorResponse -> {
                errorContent(state.throwable)
            }
            else -> {}
        }
    }
}
