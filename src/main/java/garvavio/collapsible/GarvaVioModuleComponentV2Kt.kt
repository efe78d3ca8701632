/*
 * Renders a checkout form module from a ModuleState by turning its load state into a Response that
 * renderGarvaVioContainerContent draws inside a padded Box. Experiment flags read from
 * LocalExperimentProvider choose the top and vertical padding. The Box's bring-into-view requester
 * is shared with a BringIntoViewCollector, which scrolls a screen-tall region into view on every
 * resetFlow emission from the container state holder. Each layout pass records the Box's root
 * bounds and reports to the state holder once they fall within the viewport.
 */
package garvavio.collapsible

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import checkout.LocalCheckoutContainerStateHolder
import checkout.LocalCheckoutSession
import app.checkout.signal.NoOpFetchCallback
import com.eg.zenlatro.checkout.common.composable.verticalSpacing
import com.renvarix.egds.tokens.DesignTokens
import experiment.LocalExperimentProvider
import experimentflags.isCardLayoutEnabled
import experimentflags.isPcaWrTnlEnabled
import experimentkeys.ExperimentKey
import g75.d0_2
import modulestate.ContentState
import modulestate.ModuleState
import modulestate.UiEvent
import queries.SmartFormQuery.SmartFormData
import response.Response
import response.Response.ErrorResponse
import response.Response.LoadingResponse
import response.Response.SuccessResponse
import smartformcontent.renderGarvaVioContainerContent
import viewmodel.SmartFormViewModel
import viewport.isWithinViewport

@Composable
fun GarvaVioModuleComponentV2(
    state: ModuleState<ContentState>,
    inboundFlow: d0_2<UiEvent>,
    garvaVioViewModel: SmartFormViewModel = viewModel(),
) {
    // Remembered across recompositions and starts as loading with no data until the module state
    // says otherwise.
    var garvaVioState by remember { mutableStateOf<Response<SmartFormData>>(LoadingResponse(null)) }

    val flow = LocalExperimentProvider.current
    val isUnifiedMasterBigBatchTest = flow.resolveExperimentAndLog(ExperimentKey.MASTER_TNL_BATCH_TEST_MODERN_NATIVE.id).isVariant2
    val isCardLayout = isCardLayoutEnabled(flow)

    val masterBigBatchTest = flow.resolveExperimentAndLog(ExperimentKey.MASTER_BIG_BATCH_V2.id).isVariant1
    val isPcaWrTnl = isPcaWrTnlEnabled(flow)
    val containerVerticalPadding = when {
        isCardLayout || masterBigBatchTest -> DesignTokens.cardVerticalPadding
        else -> DesignTokens.verticalPadding
    }

    // The first matching branch wins, so when both the unified test and card layout are on,
    // containerTopPaddingWithSpacing is used even though the unified test alone would pick
    // containerTopPaddingToModule.
    val containerTopPaddingToFirstModule = when {
        isUnifiedMasterBigBatchTest && isCardLayout -> DesignTokens.containerTopPaddingWithSpacing
        isUnifiedMasterBigBatchTest -> DesignTokens.containerTopPaddingToModule
        masterBigBatchTest -> DesignTokens.bigBatchTopPadding
        else -> DesignTokens.initialContainerTopPadding
    }

    val checkoutSession = LocalCheckoutSession.current
    val viewModel = LocalCheckoutContainerStateHolder.current

    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    var viewBounds by remember { mutableStateOf<Rect?>(null) }
    val density = LocalDensity.current
    val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp
    // For example, 800dp at density 2.5 gives 2000f pixels; this value is used both for the scroll
    // height and for the viewport check.
    val viewHeightPx = with(density) { screenHeightDp.toPx() }


    // Keyed on Unit, so it runs once while this composable stays in composition, and the collector
    // keeps the pixel height from that first run.
    LaunchedEffect(key1 = Unit) {
        viewModel.resetFlow.collect(BringIntoViewCollector(bounds = viewHeightPx, bringIntoViewRequester = bringIntoViewRequester))
    }

    // Maps the module state to the response rendered by the container
    when (state.uiState) {
        ModuleState.UiStateLoading -> garvaVioState = LoadingResponse(null)
        ModuleState.UiStateSuccess -> {
            // The nullable cast throws if the payload is non-null but not SmartFormData.
            val contentData = state.content?.data as SmartFormData?
            garvaVioState = if (contentData != null) {
                SuccessResponse(contentData)
            } else {
                ErrorResponse(null, Throwable("GarvaVio Standard ComponentV2 received null data on Success"))
            }
        }
        ModuleState.UiStateFailure -> {
            // A failure keeps whatever payload is present, possibly null, alongside the error.
            garvaVioState = ErrorResponse(state.content?.data as SmartFormData?, Throwable("GarvaVio Standard ComponentV2 Failure"))
        }
        else -> Unit
    }

    Box(
        modifier = Modifier
            .verticalSpacing(containerTopPaddingToFirstModule, containerVerticalPadding)
            .bringIntoViewRequester(bringIntoViewRequester)
            .onGloballyPositioned { coordinates ->
                viewBounds = coordinates.boundsInRoot()
                // Only ever sets the viewport state to true; leaving the viewport does not reset
                // it from here.
                if (viewBounds?.isWithinViewport(viewHeightPx) == true) {
                    viewModel.setViewportState(true)
                }
            },
    ) {
        // Null session values become empty strings, and messages from the content are forwarded to
        // the state holder to scroll to a module.
        renderGarvaVioContainerContent(
            response = garvaVioState,
            checkOutSessionId = checkoutSession.getCheckoutSessionId().orEmpty(),
            lob = checkoutSession.getLineOfBusiness(),
            modifier = Modifier,
            garvaVioViewModel = garvaVioViewModel,
            bookingId = checkoutSession.getBookingId().orEmpty(),
            userToken = checkoutSession.getUserToken().orEmpty(),
            submitFormCallback = NoOpFetchCallback,
            messageHandler = { message ->
                viewModel.scrollToModule(message)
            },
            isPcaWrTnl,
            scrollEventFlow = inboundFlow
        )
    }
}
