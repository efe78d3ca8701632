/*
 * Turns a generic module state into the Response that loyaltyModuleContent renders. On each
 * composition it maps the ui state to a Loading, Success or Error response held in remembered
 * state. It also picks module spacing from an experiment and routes learn-more clicks to the
 * checkout container's URL opener. The session id and line of business come from the checkout
 * context.
 */
package checkout.loyalty.burn

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.eg.zenlatro.checkout.common.composable.verticalSpacing
import com.renvarix.egds.tokens.DesignTokens
import f52.ContentState
import f52.ModuleState
import f52.UiEvent
import g75.InboundFlow
import gk.LoyaltyModuleQuery
import app.providers.experimentProvider
import app.checkout.signal.checkoutContainerStateLocal
import app.checkout.signal.checkoutContext
import app.graphql.Response
import pc.LineOfBusiness
import pj2.ExperimentKey
import checkout.loyalty.loyaltyModuleContent

@Composable
fun LoyaltyModuleComponentV2(
    state: ModuleState<ContentState>,
    @Suppress("UNUSED_PARAMETER") inboundFlow: InboundFlow<UiEvent>
) {
    val loyaltyData: MutableState<Response<LoyaltyModuleQuery.Data?>> = remember { mutableStateOf(Response.LoadingResponse(null)) }
    // Resolving also logs the experiment; only variant 2 switches to the modern spacing token, and
    // every other result keeps the standard module spacing.
    val isTNLVariant2 = experimentProvider.current.resolveExperimentAndLog(
        ExperimentKey.MASTER_TNL_BATCH_TEST_MODERN_NATIVE.id).isVariant2()
    val verticalSpacingWithThreshold =  if (isTNLVariant2) {
        DesignTokens.modernModuleSpacing()
    } else {
        DesignTokens.moduleSpacing()
    }
    val checkoutContextStateLocal = checkoutContext.current
    val bookingFormViewModel = checkoutContainerStateLocal.current

    when (state.uiState) {
        ModuleState.UiStateLoading -> {
            loyaltyData.value = Response.LoadingResponse(null)
        }

        ModuleState.UiStateSuccess -> {
            // The nullable cast gives null when contentState or its data is null, but throws
            // ClassCastException if data holds another type.
            val loyaltyContentState = state.contentState?.data as LoyaltyModuleQuery.Data?

            loyaltyData.value = loyaltyContentState?.let {
                Response.SuccessResponse(loyaltyContentState)
            } ?: run {
                Response.ErrorResponse(
                    loyaltyContentState,
                    Throwable("Loyalty Module ComponentV2 received null data on Success")
                )
            }
        }

        ModuleState.UiStateFailure -> {
            // Failure still passes along any data that arrived, so the error response may carry
            // partial content.
            val loyaltyContentState = state.contentState?.data as LoyaltyModuleQuery.Data?

            loyaltyData.value = Response.ErrorResponse(
                loyaltyContentState, Throwable("Loyalty Module ComponentV2 Failure")
            )
        }
    }

    // The chosen token caps the vertical spacing rather than fixing it.
    val modifier = Modifier.verticalSpacing(max = verticalSpacingWithThreshold)

    loyaltyModuleContent(
        modifier = modifier,
        data = loyaltyData.value,
        onLearnMoreClicked = {bookingFormViewModel.openUrl(it)},
        lineOfBusinessQueryParam = checkoutContextStateLocal.checkoutSessionId ?: "",
        lob = LineOfBusiness.fromValue(checkoutContextStateLocal.lineOfBusiness)
    )
}
