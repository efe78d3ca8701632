/*
 * Maps a module's load state onto a remembered Response and renders the product summary content
 * from it. On each composition the uiState is translated again and an experiment decides the
 * bottom spacing. The checkout session supplies the session id and line of business passed to
 * ProductSummaryModuleContent.
 */
package app.checkout.productsummary

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.checkout.signal.CheckoutContextLocal
import app.graphql.Response
import app.providers.SharedProviders
import cards.CardModel
import checkout.productsummary.ProductSummaryModuleContent
import com.eg.zenlatro.checkout.common.composable.verticalSpacing
import com.renvarix.egds.tokens.DesignTokens
import experiments.ExperimentKey
import modules.ContentState
import modules.ModuleState
import modules.UiEvent
import registry.InboundFlow

@Composable
internal fun ProductSummaryModuleComponentV2(
    state: ModuleState<ContentState>,
    inboundFlow: InboundFlow<UiEvent>,
) {
    // Kept across recompositions by remember; the initial value is loading with no card.
    val dataState = remember { mutableStateOf<Response<CardModel?>>(Response.LoadingResponse(null)) }

    when (state.uiState) {
        // Content that is neither a CardModel nor null makes this cast throw.
        ModuleState.UiStateSuccess -> dataState.value =
            Response.SuccessResponse(state.content?.value as CardModel?)

        ModuleState.UiStateFailure -> {
            // Carries the current content, if any, alongside a fixed error, while the loading
            // branch below discards content.
            dataState.value = Response.ErrorResponse(
                state.content?.value as CardModel?,
                Throwable("ProductSummary Module Component V2 Failure"),
            )
        }

        ModuleState.UiStateLoading -> dataState.value = Response.LoadingResponse(null)
    }

    val isEgdsExperimentEnabled = SharedProviders.experimentProvider.current
        .resolveExperimentAndLog(ExperimentKey.MASTER_TNL_BATCH_TEST_MODERN_NATIVE.id).isVariant2()
    // Resolved on every composition: variant 2 gives B5 and anything else gives D5.
    val topSpacer = if (isEgdsExperimentEnabled) DesignTokens.B5 else DesignTokens.D5

    val checkoutSession = CheckoutContextLocal.current
    ProductSummaryModuleContent(
        responseState = dataState.value,
        checkoutSessionId = checkoutSession.checkoutSessionId ?: "",
        lineOfBusiness = checkoutSession.lineOfBusiness,
        modifier = Modifier
            .fillMaxWidth()
            .verticalSpacing(bottom = topSpacer)
    )
}
