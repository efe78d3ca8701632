/*
 * Shows a product carousel section whose data comes from a shared batching controller. An
 * ActionHandler built from the context and the shopping criteria is remembered, and a
 * LaunchedEffect asks the controller to fetch with it. The controller's state is collected and
 * passed both to SectionCard and to the carousel content drawn inside it. Error content is drawn
 * after the card only for a failed response, and only on a recomposition that kept the same
 * handler.
 */
package carousel2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import e5.StateCollector
import app.providers.currentContextInput
import app.providers.sharedUIBatchingStateViewModel
import app.graphql.Response2
import n14.QueryOptions
import sn.ActionHandler
import renmeRia.CarouselInteraction
import renmeRia.ExternalComponentRequest
import app.content.ContextInput
import app.content.ProductShoppingCriteriaInput
import sharedui.SectionCard
import yt0.CoroutineScopeProvider
import java.util.UUID

// GTProductCarousel

@Composable
fun renderProductCarousel(
    contextInput: ContextInput = currentContextInput(),
    productShoppingCriteriaInput: ProductShoppingCriteriaInput,
    cacheStrategy: CacheStrategy = CacheStrategy.NONE,
    fetchStrategy: FetchStrategy = FetchStrategy.NETWORK_ONLY,
    queryOptions: QueryOptions = QueryOptions.BatchingDefault,
    batchingEnabled: Boolean = true,
    errorContent: @Composable (Throwable) -> Unit = ErrorComposables.errorContent,
    title: String = "GTProductCarousel",
    sessionKey: String = rememberSaveable { newSessionKey() },
    launchExternalComponent: (ExternalComponentRequest) -> Unit,
    interaction: (CarouselInteraction) -> Unit,
    onEmptyCarousel: () -> Unit,
    showCarousel: Boolean,
    modifier: Modifier
) {
    val coroutineScope = CoroutineScopeProvider.provide()

    // Set when the handler is (re)created in this composition; the state then starts from loading
    var isNewRequest = false
    // The handler is keyed on both inputs, so a change to either one rebuilds it, marks the
    // request as new and, through the LaunchedEffect key, starts a fresh fetch.
    val actionHandler = remember(contextInput, productShoppingCriteriaInput) {
        isNewRequest = true
        ActionHandler(contextInput, productShoppingCriteriaInput)
    }
    // sessionKey defaults to a random UUID held by rememberSaveable, so the same key is passed to
    // the controller across configuration changes.
    val controller = sharedUIBatchingStateViewModel(
        queryOptions,
        isRetry = false,
        batchingEnabled,
        sessionKey,
    )

    // The effect runs once for each handler instance, so recompositions with unchanged inputs do
    // not fetch again.
    LaunchedEffect(actionHandler) {
        controller.fetchQueryWithMetadata(actionHandler, cacheStrategy, fetchStrategy, false, coroutineScope)
    }

    // Only the composition that rebuilt the handler passes Loading(null) as the initial value.
    // Later recompositions collect the controller state without one.
    val carouselState = if (isNewRequest) {
        StateCollector.collectAsStateWithInitial(controller.getState(), Response2.Loading(null))
    } else {
        StateCollector.collectAsState(controller.getState())
    }
    val carouselResponse = carouselState.value

    SectionCard(
        modifier = modifier,
        enabled = true,
        title = title,
        sectionState = carouselState,
        content = { carouselModifier, _ ->
            Tracking.CarouselContent(
                response = carouselState,
                launchExternalComponent = launchExternalComponent,
                interaction = interaction,
                onEmptyCarousel = onEmptyCarousel,
                showCarousel = showCarousel,
                modifier = carouselModifier,
            )
        },
    )

    // This is skipped on the composition where the handler was rebuilt, so an error left from the
    // earlier inputs is not drawn. carouselResponse is the value read from the state above.
    if (!isNewRequest && carouselResponse is Response2.ErrorResponse) {
        errorContent(carouselResponse.throwable)
    }
}

/**
 * Called only when no sessionKey is supplied and nothing has been saved yet.
 */
private fun newSessionKey(): String = UUID.randomUUID().toString()
