/*
 * Turns the module's loading, success or failure state into a Response2 and renders it through
 * PaymentSavedCardModuleContent, along with checkout session details from composition locals. It
 * also builds a saved-card input whose view variant depends on whether the experiment provider
 * reports mobile web. Spacing is chosen from an experiment variant, and two toggle lambdas pass
 * visibility changes to the checkout container state. Every recomposition reassigns the result
 * from state.uiState, so the content follows the latest module state.
 */
package gh2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewmodel.compose.viewModel
import com.eg.zenlatro.checkout.common.composable.verticalSpacing
import com.renvarix.egds.tokens.DesignTokens
import f52.ContentState
import f52.ModuleState
import f52.UiEvent
import g75.InboundFlow
import app.providers.SharedProviders
import app.checkout.signal.CheckoutContextLocal
import app.checkout.signal.checkoutContainerStateLocal
import checkout.payment.savedcard.PaymentSavedCardModuleContent
import kotlin.collections.emptyList
import ll.PaymentModuleQuery.DataResult
import app.graphql.Response2
import nh2.PaymentSavedCardViewModel
import oh2.isMweb
import pc.Optional
import pj2.ExperimentKey
import app.content.PaymentSavedCardInput

@Composable
fun PaymentStandardComponentV2(
    state: ModuleState<ContentState>,
    inboundFlow: InboundFlow<UiEvent>,
    viewModel: PaymentSavedCardViewModel = viewModel(),
    modalFlow: List<String> = emptyList()
) {
    // Holds a loading response with no data until the when block below assigns the result for the
    // current uiState.
    var queryResult by remember { mutableStateOf<Response2<DataResult?>>(Response2.LoadingResponse(null)) }
    // Only variant 2 selects modern spacing; any other experiment result falls back to default
    // spacing.
    val isNewHeader =
        SharedProviders.experimentProvider.current.resolveExperimentAndLog(ExperimentKey.MASTER_TNL_BATCH_TEST_MODERN_NATIVE.id).isVariant2()
    val padding = if (isNewHeader) DesignTokens.modernSpacing else DesignTokens.defaultSpacing
    val checkoutContext = CheckoutContextLocal.current
    val checkoutContainerState = checkoutContainerStateLocal.current

    // Uses "radio" when isMweb() is true on the current experiment provider, and "dropdown" in
    // every other case.
    val viewVariant = if (SharedProviders.experimentProvider.current.isMweb()) "radio" else "dropdown"
    // Both the input and its variant are wrapped as present, so the content always receives an
    // explicit variant value and never an absent one.
    val editCardConfig = Optional.present(PaymentSavedCardInput(Optional.present(viewVariant)))

    when (state.uiState) {
        ModuleState.UiStateLoading -> {
            queryResult = Response2.LoadingResponse(null)
        }
        ModuleState.UiStateSuccess -> {
            // A non-null payload becomes a success, while null is reported as an error, so the
            // content never gets a success without data. The cast throws if data holds a non-null
            // value of another type.
            queryResult = (state.content?.data as DataResult?)?.let { dataResult ->
                Response2.SuccessResponse(data = dataResult)
            } ?: run {
                Response2.ErrorResponse(
                    data = null,
                    error = Throwable("Payment Standard ComponentV2 received null data on Success")
                )
            }
        }
        ModuleState.UiStateFailure -> {
            // Unlike the null-success path, a failure keeps whatever payload is still present
            // alongside the error.
            queryResult = Response2.ErrorResponse(
                data = state.content?.data as DataResult?,
                error = Throwable("Payment Standard ComponentV2 Failure")
            )
        }
    }
    // A null session id or auth token becomes an empty string, so these arguments are never null.
    // primaryToggle drives the container's visible state and secondaryToggle drives its footer
    // visibility.
    PaymentSavedCardModuleContent(
        modifier = Modifier.verticalSpacing(space = padding),
        queryResult = queryResult,
        paymentSavedCardInput = editCardConfig,
        checkoutContextId = checkoutContext.getCheckoutSessionId() ?: "",
        authToken = checkoutContext.authToken() ?: "",
        lineOfBusiness = checkoutContext.getLineOfBusiness(),
        domainUrl = checkoutContext.getDomainUrl(),
        flow = inboundFlow,
        viewModel = viewModel,
        modalUETs = modalFlow,
        primaryToggle = { isVisible -> checkoutContainerState.setVisibleState(isVisible) },
        secondaryToggle = { isVisible -> checkoutContainerState.setFooterVisibleState(isVisible) },
    )
}
