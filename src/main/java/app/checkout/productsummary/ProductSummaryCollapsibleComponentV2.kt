/*
 * Maps a module's load state onto a remembered Response and renders the collapsible product
 * summary with it. Each composition repeats that mapping. It also resolves an experiment to pick
 * spacing and reads the checkout session and container state from composition locals. Scroll
 * requests from the content are forwarded to the container state.
 */
package app.checkout.productsummary

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.checkout.signal.CheckoutContainerStateHolder
import app.checkout.signal.CheckoutContextLocal
import app.graphql.Response
import app.providers.SharedProviders
import cards.CardModel
import com.eg.zenlatro.checkout.common.composable.verticalSpacing
import com.renvarix.egds.tokens.DesignTokens
import experiments.ExperimentKey
import modules.ContentState
import modules.ModuleState
import modules.UiEvent
import productsummary.collapsible.ProductSummaryCollapsibleModuleContent
import registry.InboundFlow

@Composable
internal fun ProductSummaryCollapsibleComponentV2(
    state: ModuleState<ContentState>,
    inboundFlow: InboundFlow<UiEvent>,
) {
    // Remembered so the state survives recomposition; it starts as loading with no data.
    val dataState = remember { mutableStateOf<Response<CardModel?>>(Response.LoadingResponse(null)) }

    when (state.uiState) {
        // The cast requires the content to be a CardModel or null.
        ModuleState.UiStateSuccess -> dataState.value =
            Response.SuccessResponse(state.content?.value as CardModel?)

        ModuleState.UiStateFailure -> {
            // A failure keeps whatever content exists, whereas loading drops it.
            dataState.value = Response.ErrorResponse(
                state.content?.value as CardModel?,
                Throwable("ProductSummaryCollapsible Module Component V2 Failure"),
            )
        }

        ModuleState.UiStateLoading -> dataState.value = Response.LoadingResponse(null)
    }

    val isEgdsExperimentEnabled = SharedProviders.experimentProvider.current
        .resolveExperimentAndLog(ExperimentKey.MASTER_TNL_BATCH_TEST_MODERN_NATIVE.id).isVariant2()
    // Variant 2 selects B5 and any other result selects D5; the value is applied below the
    // component.
    val topSpacer = if (isEgdsExperimentEnabled) DesignTokens.B5 else DesignTokens.D5

    val checkoutSession = CheckoutContextLocal.current
    val checkoutContainerState = CheckoutContainerStateHolder.checkoutContainerStateLocal.current
    // A null session id is passed on as an empty string.
    ProductSummaryCollapsibleModuleContent(
        responseState = dataState.value,
        checkoutSessionId = checkoutSession.checkoutSessionId ?: "",
        lineOfBusiness = checkoutSession.lineOfBusiness,
        modifier = Modifier
            .fillMaxWidth()
            .verticalSpacing(bottom = topSpacer),
        onScrollToModule = { message ->
            checkoutContainerState.scrollToModule(message)
        }
    )
}
