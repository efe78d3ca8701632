/*
 * Handles booking-form query responses by state. Loading responses are ignored. Errors are
 * reported with the view model's tracker and session. Successes go to the state handler with
 * callbacks bound to the view model. The new-booking-form flag is fixed at construction and passed
 * along on each success.
 */
package app.checkout.container

import app.bookingform.GetBookingFormQuery
import app.graphql.Response

class CheckoutStateCollector(
    private val vm: CheckoutViewModel,
    private val isNewBookFormEnabled: Boolean
) : suspend (Response<GetBookingFormQuery.Data>) -> Unit {

    override suspend fun invoke(response: Response<GetBookingFormQuery.Data>) {
        when (response) {
            is Response.LoadingResponse -> { /* loading state */ }
            is Response.ErrorResponse -> {
                // A new error event handler is built around the view model for each error.
                CheckoutStateHandler.reportError(
                    error = response.throwable,
                    clickstreamTracker = vm.getClickstreamTracker(),
                    checkoutContext = vm.getCheckoutContext(),
                    errorEventHandler = ErrorEventHandler(vm)
                )
            }
            is Response.SuccessResponse -> {
                // The handler supplies the signal before its type, but the view model takes the
                // type first, so the broadcastSignal lambda swaps them.
                CheckoutStateHandler.handleSuccess(
                    data = response.data,
                    isNewBookFormEnabled = isNewBookFormEnabled,
                    checkoutContext = vm.getCheckoutContext(),
                    updateLoadingAccessor = { vm.updateLoadingAccessor(it) },
                    broadcastPayload = { payload -> vm.broadcastPayload(payload) },
                    broadcastSignal = { signal, type -> vm.broadcastSignal(type, signal) },
                    moduleEventHandler = ModuleEventHandler(vm),
                    setFooterVisible = { isVisible -> vm.getContainerScreenState().setFooterVisibleState(isVisible) },
                    setVisible = { isVisible -> vm.getContainerScreenState().setVisibleState(isVisible) }
                )
            }
        }
    }
}
