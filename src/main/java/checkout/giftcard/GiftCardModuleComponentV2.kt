/*
 * Turns the module's ui state into a Response for the gift card content and renders that content
 * with experiment-chosen spacing and checkout context values. Every composition runs the when over
 * uiState and reassigns the remembered moduleData, so the response follows the latest state. Null
 * session ids from the checkout context are passed on as empty strings. Scroll and back-to-top
 * requests are forwarded to the checkout container state.
 */
package checkout.giftcard

import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import com.eg.zenlatro.checkout.common.composable.verticalSpacing
import com.renvarix.egds.tokens.DesignTokens
import f52.ContentState
import f52.ModuleState
import f52.UiEvent
import g75.d0
import gh.GiftCardModuleQuery
import app.providers.LocalExperimentProvider
import app.checkout.signal.LocalCheckoutContainerState
import app.checkout.signal.LocalCheckoutContext
import app.graphql.Response
import giftcard.GiftCardModuleContent
import nf2.DataStore
import pj2.ExperimentKey

@Composable
fun GiftCardModuleComponentV2(
    state: ModuleState<ContentState>,
    inboundFlow: d0<UiEvent>,
    dataStore: DataStore = hiltViewModel()
) {
    // Starts as a loading response. The remember keeps this slot across recompositions, and each
    // branch below overwrites it.
    var moduleData by remember {
        mutableStateOf<Response<GiftCardModuleQuery.Data>>(Response.LoadingResponse(null))
    }

    with(state) {
        when (uiState) {
            // A success with null content data is reported as an error, so the content never
            // receives a success without data. A non-null value of another type would throw at the
            // cast.
            ModuleState.UiStateSuccess -> {
                (content?.data as GiftCardModuleQuery.Data?)?.let { data ->
                    moduleData = Response.SuccessResponse(data = data)
                } ?: run {
                    moduleData = Response.ErrorResponse(
                        data = null,
                        throwable = Throwable("Gift Card Module ComponentV2 received null data on Success")
                    )
                }
            }
            // Failure keeps any data that is present alongside the error, instead of dropping it.
            ModuleState.UiStateFailure -> {
                moduleData = Response.ErrorResponse(
                    data = content?.data as GiftCardModuleQuery.Data?,
                    throwable = Throwable("Gift Card Module ComponentV2 Failure")
                )
            }
            ModuleState.UiStateLoading -> {
                moduleData = Response.LoadingResponse(null)
            }
        }
    }

    // Only the variant 2 result of the experiment picks the variant spacing. Every other result
    // falls back to the default spacing.
    val verticalSpacing = LocalExperimentProvider.current.run {
        if (resolveExperimentAndLog(ExperimentKey.MASTER_TNL_BATCH_TEST_MODERN_NATIVE.id).isVariant2) {
            DesignTokens.variantSpacing
        } else {
            DesignTokens.defaultSpacing
        }
    }

    val checkoutContext = LocalCheckoutContext.current
    val bookingFormViewModel = LocalCheckoutContainerState.current

    GiftCardModuleContent(
        data = moduleData,
        modifier = Modifier
            .h()
            .verticalSpacing(
                verticalSpace = verticalSpacing
            ),
        checkoutSessionId = checkoutContext.checkoutSessionId ?: "",
        dataStore = dataStore,
        lineOfBusiness = checkoutContext.lineOfBusiness,
        sessionId = checkoutContext.sessionId ?: "",
        scrollToModule = { message -> bookingFormViewModel.scrollToModule(message) },
        onFlagChanged = { bookingFormViewModel.setBackToTopVisibleState(it) },
        eventFlow = inboundFlow
    )
}
