/*
 * Turns the module's loading, success or failure state into a Response2 and renders it through
 * CondensedCardModuleContent, along with checkout session details read from composition locals. An
 * experiment lookup picks between modern and default vertical spacing. The two toggle lambdas pass
 * visibility changes back to the checkout container state. Every recomposition reassigns the
 * result from state.uiState, so the content follows the latest module state.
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
import checkout.payment.condensed.CondensedCardModuleContent
import kotlin.collections.emptyList
import ll.PaymentModuleQuery.DataResult
import app.graphql.Response2
import mh2.PaymentCondensedViewModel
import pj2.ExperimentKey

@Composable
fun PaymentCondensedComponentV2(
    state: ModuleState<ContentState>,
    inboundFlow: InboundFlow<UiEvent>,
    viewModel: PaymentCondensedViewModel = viewModel(),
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

    when (state.uiState) {
        ModuleState.UiStateLoading -> {
            queryResult = Response2.LoadingResponse(null)
        }
        ModuleState.UiStateSuccess -> {
            // A non-null payload becomes a success, while null is reported as an error, so the
            // content never gets a success without data. The cast throws if data holds a non-null
            // value of some other type.
            queryResult = (state.content?.data as DataResult?)?.let { dataResult ->
                Response2.SuccessResponse(data = dataResult)
            } ?: run {
                Response2.ErrorResponse(
                    data = null,
                    error = Throwable("Payment Condensed ComponentV2 received null data on Success")
                )
            }
        }
        ModuleState.UiStateFailure -> {
            // Unlike the null-success path, a failure keeps whatever payload is still present
            // alongside the error.
            queryResult = Response2.ErrorResponse(
                data = state.content?.data as DataResult?,
                error = Throwable("Payment Condensed ComponentV2 Failure")
            )
        }
    }
    // A null session id or auth token becomes an empty string, so these arguments are never null.
    // primaryToggle drives the container's visible state and secondaryToggle drives its footer
    // visibility.
    CondensedCardModuleContent(
        modifier = Modifier.verticalSpacing(space = padding),
        queryResult = queryResult,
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
