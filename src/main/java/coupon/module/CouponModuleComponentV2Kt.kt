/*
 * Maps a module's UI state onto a response and renders the coupon module content with it. On each
 * recomposition it reads the loading, failure or success state and writes the matching response
 * into remembered state. It then passes that response to CouponModuleContent, together with
 * checkout session values and booking form callbacks. The spacing below the module depends on an
 * experiment variant, and the authentication state is collected from the checkout context with
 * lifecycle awareness.
 */
package coupon.module

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.checkout.signal.AuthenticationState
import app.checkout.signal.BookingFormViewModel
import app.checkout.signal.CheckoutSession
import app.checkout.signal.LocalBookingFormViewModel
import app.checkout.signal.LocalCheckoutContext
import app.coupon.CouponModuleContent
import app.coupon.query.CouponModuleQuery
import app.coupon.viewmodel.CouponModuleViewModel
import app.experiments.ExperimentKey
import app.graphql.Response
import app.module.ContentState
import app.module.ModuleState
import app.module.UiEvent
import app.providers.LocalExperimentProvider
import com.eg.zenlatro.checkout.common.composable.verticalSpacing
import com.renvarix.egds.tokens.DesignTokens
import registry.InboundFlow

@Composable
internal fun CouponModuleComponentV2(
    state: ModuleState<ContentState>,
    inboundFlow: InboundFlow<UiEvent>,
    couponModuleViewModel: CouponModuleViewModel = hiltViewModel(),
) {

    // Remembered across recompositions, so a state not handled below keeps the last response; it
    // starts as loading with no data.
    val response = remember {
        mutableStateOf<Response<CouponModuleQuery.Data>>(Response.LoadingResponse(null))
    }

    // Only variant 2 of the experiment gets the modern spacing token; every other result gets the
    // standard module spacing.
    val modernCheckoutSpacing = if (LocalExperimentProvider.current.resolveExperimentAndLog(ExperimentKey.MASTER_TNL_BATCH_TEST_MODERN_NATIVE.id).isVariant2())
        DesignTokens.modernModuleSpacing() else DesignTokens.moduleSpacing()

    val checkoutContext: CheckoutSession = LocalCheckoutContext.current
    val bookingFormViewModel: BookingFormViewModel = LocalBookingFormViewModel.current
    val authenticationState = LocalCheckoutContext.current.observeState().collectAsStateWithLifecycle().value
    when (state.uiState) {
        ModuleState.UiStateLoading -> {
            response.value = Response.LoadingResponse(null)
        }

        ModuleState.UiStateFailure -> {
            // A failure still passes along any data the content carries, cast to the query's data
            // type, together with a fixed error.
            response.value = Response.ErrorResponse(
                state.content?.data as CouponModuleQuery.Data?,
                Throwable("Coupon Module Component V2 Failure")
            )
        }

        ModuleState.UiStateSuccess -> {
            // A success with null content or null data becomes an error response, so the content
            // never receives a success without data.
            val couponData = state.content?.data as CouponModuleQuery.Data?
            response.value = couponData?.let { Response.SuccessResponse(it) } ?: Response.ErrorResponse(
                null,
                Throwable("Coupon Module ComponentV2 received null data on Success")
            )
        }

        // Any other state keeps the current response.
        else -> {}
    }

    // Missing session and correlation ids are passed as empty strings, and isAuthenticated is true
    // only for the AUTHENTICATED state.
    CouponModuleContent(
        modifier = Modifier
            .verticalSpacing(bottom = modernCheckoutSpacing),
        checkoutSessionId = checkoutContext.checkoutSessionId ?: "",
        lineOfBusiness = checkoutContext.lineOfBusiness,
        correlationId = checkoutContext.sessionId ?: "",
        isAuthenticated = authenticationState == AuthenticationState.AUTHENTICATED,
        onToggle = { bookingFormViewModel.setBackToTopVisibleState(it) },
        toTripCoreEventFlow = inboundFlow,
        showError = { bookingFormViewModel.scrollToModule(it) },
        openUrl = { bookingFormViewModel.openUrl(it) },
        viewModel = couponModuleViewModel,
        response = response.value
    )
}
