/*
 * Routes published checkout UI events to a payload callback, the saved-card view model or
 * telemetry. A payment event hands its payload to updateCurrentSignalPayload. A redirect aimed at
 * the payment module starts a scroll on the given scope. A signal event branches on its error
 * category, and every other event or category is ignored.
 */
package checkout.payment.savedcard

import app.checkout.signal.CardholderNamePrefillPayload
import app.checkout.signal.ErrorCategory
import app.checkout.signal.PublishedEvent
import app.checkout.signal.TelemetryLogger
import com.eg.zenlatro.checkout.common.ModalEvent
import com.eg.calnovan.providers.TelemetryProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import notificationmodel.LineOfBusiness
import uievents.UiEvent
import viewmodel.PaymentSavedCardViewModel

internal fun handlePaymentEvent(
    event: UiEvent,
    updateCurrentSignalPayload: (CardholderNamePrefillPayload) -> Unit,
    coroutineScope: CoroutineScope,
    isUseError: () -> Boolean,
    paymentSavedCardViewModel: PaymentSavedCardViewModel,
    telemetryProvider: TelemetryProvider,
    sessionId: String,
    lineOfBusiness: LineOfBusiness,
    scrollToFirstError: suspend (PaymentSavedCardViewModel) -> Unit,
) {
    when (event) {
        is PublishedEvent.PaymentEvent -> {
            // The payload goes straight to the caller's callback and the view model is not
            // involved, so any state update is up to that callback.
            updateCurrentSignalPayload(event.payload)
        }

        is PublishedEvent.RedirectEvent -> {
            // Only a target module name of exactly "payment" triggers the scroll;
            // scrollToFirstError is suspending, so it runs in a new coroutine on coroutineScope
            // and this function returns without waiting for it.
            if (event.targetModuleName == "payment") {
                coroutineScope.launch { scrollToFirstError(paymentSavedCardViewModel) }
            }
        }

        is PublishedEvent.SignalEvent -> {
            when (event.payload.category) {
                ErrorCategory.PRICE_CHANGED,
                ErrorCategory.PRICE_ADJUSTED,
                ErrorCategory.USER_STATE_UPDATED,
                -> {
                    paymentSavedCardViewModel.handleSignalPayload(event.payload)
                    // USER_STATE_UPDATED goes through handleSignalPayload like the two price
                    // categories, then also gets these two view model calls, in this order.
                    if (event.payload.category == ErrorCategory.USER_STATE_UPDATED) {
                        paymentSavedCardViewModel.handleUserStateUpdated()
                        paymentSavedCardViewModel.onUserStateUpdated()
                    }
                }

                ErrorCategory.PAYMENT_METHOD_UPDATED -> {
                    // A payment-method update only logs an info event with modal type
                    // "cvv_recovery_path"; the view model is not touched.
                    TelemetryLogger.logInfo(
                        telemetryProvider = telemetryProvider,
                        event = ModalEvent(
                            linkName = "payment",
                            modalType = "cvv_recovery_path",
                            checkoutSessionId = sessionId,
                            lineOfBusiness = lineOfBusiness,
                        ),
                    )
                }

                ErrorCategory.BOOKING_SUSPENDED -> {
                    // isUseError is read when the event arrives, so a booking suspension reaches
                    // the view model only while it returns true and is dropped otherwise.
                    if (isUseError()) {
                        paymentSavedCardViewModel.onBookingSuspended(true)
                    }
                }

                else -> {
                    // NO-OP
                }
            }
        }

        else -> {
            // NO-OP
        }
    }
}
