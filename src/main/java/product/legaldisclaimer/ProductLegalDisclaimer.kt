/*
 * Shows a legal-disclaimer section card for one product by building an ancillary request from the
 * context and product identifier, fetching it through a shared batching query controller, and
 * collecting that controller's state. The collected result drives the card body directly, or, when
 * choreography is enabled, through a MutableStateFlow that is registered with the local card
 * registry and handed to a banner renderer. Errors reach errorRenderer only on compositions that
 * reuse an existing request.
 */
package product.legaldisclaimer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.content.ContextInput2
import app.content.ProductIdentifier
import app.graphql.DataResult
import app.providers.SharedUIUtils
import scope.CoroutineScopeProvider
import queries.AncillaryRequest
import choreography.ChoreographyConfig
import choreography.BannerRenderer
import cachepolicy.QueryOptions
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import flowstate.StateCollector
import kotlinx.coroutines.flow.MutableStateFlow
import sharedui.SectionCard
import java.util.UUID
import registry.DipCardLocalProvider

@Composable
fun ProductLegalDisclaimer(
    contextInput: ContextInput2 = SharedUIUtils.contextInput(),
    productIdentifier: ProductIdentifier,
    cacheStrategy: CacheStrategy? = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy? = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batching: Boolean = true,
    choreographyConfig: ChoreographyConfig = ChoreographyConfig(),
    errorRenderer: @Composable (Throwable) -> Unit = {},
    title: String? = "ProductLegalDisclaimer",
    uniqueId: String = rememberSaveable { generateUniqueId() },
    modifier: Modifier
) {
    val coroutineScope = CoroutineScopeProvider.rememberScope()
    // Set when the request is created in this composition.
    var isNewRequest = false
    // The block runs only when contextInput or productIdentifier changes, and only then sets
    // isNewRequest; other recompositions get the remembered request, and the flag stays false.
    val ancillaryRequest = remember(contextInput, productIdentifier) {
        isNewRequest = true
        AncillaryRequest(contextInput, productIdentifier)
    }

    val queryController = SharedUIUtils.sharedUIBatchingStateViewModel<AncillaryRequest.Data>(
        queryOptions,
        isPrefetch = false,
        isViewModelEntry = batching,
        uniqueId = uniqueId
    )

    // Keyed on the request object, so the fetch relaunches only for a newly built request, with
    // polling disabled, and is cancelled when the key changes or the composable leaves
    // composition.
    LaunchedEffect(ancillaryRequest) {
        queryController.fetchQueryWithMetadata(
            ancillaryRequest,
            cacheStrategy,
            fetchStrategy,
            pollInterval = false,
            coroutineScope
        )
    }

    // A new request starts from a loading result.
    val resultState = if (isNewRequest) {
        StateCollector.collectWithInitial(
            queryController.getState(),
            DataResult.LoadingResult(null)
        )
    } else {
        StateCollector.collectState(queryController.getState())
    }
    val state = resultState.value

    if (choreographyConfig.enableChoreography) {
        // Created once, then overwritten on every recomposition, so the banner renderer always
        // reads the latest collected result.
        val glueLayer = remember { MutableStateFlow(resultState.value) }
        glueLayer.value = resultState.value

        val registry = DipCardLocalProvider.registryLocal().current
        // Registers again only when registrationKey changes.
        val blocRegistration = remember(choreographyConfig.registrationKey) {
            registry.register(
                glueLayer,
                "ProductLegalDisclaimer"
            )
        }

        BannerRenderer.render(
            wrapper = glueLayer,
            tracker = blocRegistration,
            config = choreographyConfig
        ) { result ->
            SectionCard.show(
                modifier = modifier,
                enabled = true,
                title = title,
                stateProvider = resultState
            ) { sectionModifier, _ ->
                disclaimerResultBody(
                    state = result,
                    modifier = sectionModifier
                )
            }
        }
    } else {
        SectionCard.show(
            modifier = modifier,
            enabled = true,
            title = title,
            stateProvider = resultState
        ) { sectionModifier, _ ->
            disclaimerResultBody(
                state = state,
                modifier = sectionModifier
            )
        }
    }

    // A recomposition that creates a request skips this, so the error callback runs only on later
    // recompositions of the same request.
    if (!isNewRequest && state is DataResult.ErrorResult) {
        errorRenderer(state.throwable)
    }
}

/**
 * Used as the uniqueId default inside rememberSaveable, so one random UUID string persists across
 * state restoration.
 */
private fun generateUniqueId(): String = UUID.randomUUID().toString()
