/*
 * Shows a product rating summary that loads its data through a query controller. A request is
 * built from the context and product identifier, a coroutine effect fetches it, and the
 * controller's state is collected as the result. That result is drawn in a SectionCard, either
 * directly or through a choreographed component that gets its values from a registered flow. Error
 * results go to the error renderer, except on compositions where the request was just created.
 */
package ui.productrating

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import choreography.ChoreographedComponent
import choreography.ChoreographyConfig

import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy

import content.ContextInput
import app.content.ProductIdentifier

import java.util.UUID

import kotlinx.coroutines.flow.MutableStateFlow

import navigation.rememberNavigator

import options.QueryOptions

import providers.rememberContextInput
import providers.rememberQueryController

import registry.LocalComponentRegistry

import requests.ProductRatingRequest

import results.Response

import sharedui.SectionCard

/**
 * The default refreshTitle is a random UUID, kept across recreation by rememberSaveable, so it
 * stays the same for this call site.
 */
@Composable
fun ProductRatingSummary(
    context: ContextInput? = rememberContextInput(),
    productIdentifier: ProductIdentifier,
    strategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions? = QueryOptions.BatchingDefault,
    refetch: Boolean = true,
    choreography: ChoreographyConfig = ChoreographyConfig(),
    errorRenderer: @Composable (Throwable) -> Unit = {},
    title: String = "ProductRatingSummary",
    refreshTitle: String = rememberSaveable { UUID.randomUUID().toString() },
    modifier: Modifier,
    reviewsDetailedContent: @Composable () -> Unit,
    launchExternal: (String) -> Unit
) {

    val navigator = rememberNavigator()

    // Set when the request is created in this composition
    var isNewRequest = false
    // The remember block runs only on the first composition or when context or productIdentifier
    // changes, so isNewRequest is true only on those compositions.
    val request =
        remember(context, productIdentifier) {
            isNewRequest = true
            ProductRatingRequest(context, productIdentifier)
        }

    val queryController = rememberQueryController(queryOptions, false, refetch, refreshTitle)

    // The fetch is keyed on the request object, so recompositions with the same keys do not start
    // a new fetch.
    LaunchedEffect(request) {
        queryController.fetchQueryWithMetadata(request, strategy, fetchStrategy, false, navigator)
    }

    // A new request starts from LoadingResponse(null). Otherwise the no-argument overload is used,
    // which starts from the flow's current value.
    val productRatingSummaryState = if (isNewRequest) {
        queryController.state.collectAsStateWithLifecycle(Response.LoadingResponse(null))
    } else {
        queryController.state.collectAsStateWithLifecycle()
    }
    val productRatingSummaryResult = productRatingSummaryState.value

    when {
        choreography.enableChoreography -> {
            // The flow is created once with the first result, then given the latest result on each
            // recomposition, so the choreographer always sees current data.
            val source = remember { MutableStateFlow(productRatingSummaryState.value) }
            source.value = productRatingSummaryState.value
            val registry = LocalComponentRegistry.current
            // A new registration is made only when refreshKey changes. Recompositions reuse the
            // same key.
            val sourceKey = remember(choreography.refreshKey) { registry.register(source, "ProductRatingSummary") }
            ChoreographedComponent(
                source,
                sourceKey,
                choreography,
                { choreographedResult ->
                    SectionCard(
                        modifier,
                        true,
                        title,
                        state = productRatingSummaryState,
                        content = { contentModifier, _ ->
                            ProductRatingSummaryContent(
                                contentModifier, choreographedResult, reviewsDetailedContent, launchExternal
                            )
                        })
                })
        }

        else -> {
            SectionCard(
                modifier,
                true,
                title,
                state = productRatingSummaryState,
                content = { contentModifier, _ ->
                    ProductRatingSummaryContent(
                        contentModifier, productRatingSummaryResult, reviewsDetailedContent, launchExternal
                    )
                })
        }
    }

    val productRatingSummaryResultError = productRatingSummaryResult
    // On a composition that has just built a new request, an error left over from earlier is not
    // passed to errorRenderer.
    if (!isNewRequest && productRatingSummaryResultError is Response.ErrorResponse) {
        errorRenderer(productRatingSummaryResultError.throwable)
    }

}
