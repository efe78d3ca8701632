/*
 * Turns the outcome of a book or update-and-book mutation into telemetry, analytics and UI
 * reactions. Each of the three suspend functions takes the result payload, the checkout session,
 * trackers and a set of callbacks, so the caller owns navigation, spinners and signal firing. Both
 * failure paths follow one order: log the error event, publish a BOOK interaction event with the
 * correlation id, pass errors and failure reasons to handleFailure with the signal and error-page
 * callbacks, then pass the same errors to showFailure with the two loader-visibility callbacks.
 * The success path records a Datadog success, publishes BOOK with the order id, logs telemetry and
 * sends an order-confirmation clickstream event.
 */
package app.checkout.container

import af2.BookFailurePayload
import af2.BookingUpdateFailurePayload
import com.eg.zenlatro.checkout.common.BookMutationErrorEvent
import com.eg.zenlatro.checkout.common.BookingSuccess
import com.eg.zenlatro.checkout.common.UpdateAndBookMutationErrorEvent
import hx0.EventResult.Success
import app.checkout.signal.CheckoutTracker
import app.checkout.signal.CheckoutSession
import app.checkout.signal.ServerSideSignalPayload
import app.checkout.signal.TelemetryLogger
import app.checkout.signal.UnrecoverableErrorScreenData
import vallato.DatadogTracker
import ne2.ClickstreamEventFactory
import ne2.ClickstreamEventType.ORDER_CONFIRMATION_SUCCEEDED
import ne2.ClickstreamEventType.PURCHASE_SUBMITTED_FAILED
import app.content.EventName
import app.content.EventName.BOOK
import app.content.ErrorCode
import app.content.UpdateBookingPayload
import ys0.LogAttributes.AttributeType.DATADOG_ATTRIBUTES

/**
 * Processes booking failure: tracks errors, handles unrecoverable failures, navigates to error page.
 */
suspend fun handleBookFailure(
    failurePayload: BookFailurePayload,
    clickstreamTracker: CheckoutTracker,
    checkoutContextProvider: CheckoutSession,
    datadogTracker: DatadogTracker,
    fireServerSideSignal: (ServerSideSignalPayload) -> Unit,
    fireServerSideSignalV2: (String, UpdateBookingPayload) -> Unit,
    bookingPayload: Any?,
    publishInteractionEvent: (EventName, String?, String?) -> Unit,
    navigateToErrorPage: (UnrecoverableErrorScreenData) -> Unit,
    updateCenterLoadingSpinnerVisibility: (Boolean) -> Unit,
    updateBookingLoaderVisibility: (Boolean) -> Unit,
) {
    // A null errors list counts as recoverable. The flag turns true as soon as any entry carries
    // UNRECOVERABLE_FAILURE, so a list where only the last entry has that code still gives true.
    val isUnrecoverableFailure =
        failurePayload.errors?.any { it.code == ErrorCode.UNRECOVERABLE_FAILURE } ?: false

    // A missing session id is sent as an empty string, so the attribute map always has that key.
    // The flag computed above is attached so unrecoverable cases can be told apart in the metric.
    datadogTracker.trackError(
        error = "checkout",
        message = "Book_Mutation_Failure",
        fireMetric = true,
        attributes = mapOf(
            DATADOG_ATTRIBUTES to mapOf(
                "checkoutSessionId" to (checkoutContextProvider.checkoutSessionId ?: ""),
                "errorReason" to failurePayload.throwable.message,
                "isUnrecoverableFailure" to isUnrecoverableFailure
            )
        ),
        e = failurePayload.throwable
    )

    // The correlation id goes in the second argument and the third is null, which is the reverse
    // of the success path, where the order id goes last.
    publishInteractionEvent(BOOK, failurePayload.correlationId, null)

    TelemetryLogger.logError(
        eventType = BookMutationErrorEvent(
            source = "checkout",
            checkoutSessionId = checkoutContextProvider.checkoutSessionId ?: "",
            lineOfBusiness = checkoutContextProvider.lineOfBusiness,
            correlationId = failurePayload.correlationId,
            error = failurePayload.throwable,
            errors = failurePayload.errors?.map { it.code.name } ?: emptyList(),
            bookingPayload = bookingPayload
        )
    )

    // The purchase-failed clickstream event is sent only for unrecoverable failures; other
    // failures are recorded only in Datadog and telemetry.
    if (isUnrecoverableFailure) {
        clickstreamTracker.trackEvent(
            event = ClickstreamEventFactory.create(
                eventType = PURCHASE_SUBMITTED_FAILED,
                checkoutSessionId = checkoutContextProvider.checkoutSessionId ?: "",
                lob = checkoutContextProvider.lineOfBusiness,
                result = Success
            )
        )
    }

    // Stays null rather than becoming an empty list when the payload has no failure reasons.
    val failureReasonStringList = failurePayload.failureReasons?.map { it.failureReason }
    // The component and function labels mark this as the book-button path. navigateToErrorPage is
    // passed on as the unrecoverable-error callback.
    handleFailure(
        errors = failurePayload.errors,
        correlationId = failurePayload.correlationId,
        component = "bookButton",
        functionName = "BookingFailure",
        failureReasonString = failureReasonStringList,
        fireServerSideSignal = fireServerSideSignal,
        fireServerSideSignalV2 = fireServerSideSignalV2,
        onUnrecoverableError = navigateToErrorPage
    )

    // Runs after handleFailure with the same errors and correlation id, and takes both visibility
    // callbacks by position.
    showFailure(
        errors = failurePayload.errors,
        correlationId = failurePayload.correlationId,
        updateCenterLoadingSpinnerVisibility,
        updateBookingLoaderVisibility
    )
}

/**
 * Processes booking success: tracks purchase and logs telemetry.
 */
suspend fun handleBookingSuccess(
    orderId: String,
    clickstreamTracker: CheckoutTracker,
    checkoutContextProvider: CheckoutSession,
    datadogTracker: DatadogTracker,
    bookingPayload: Any?,
    bookMutationType: String,
    timeTakenFromValidationSuccess: Long,
    timeTakenFromCheckoutPresented: Long,
    publishInteractionEvent: (EventName, String?, String?) -> Unit,
) {
    // Unlike the failure path, no exception or metric flag is passed; the order id sits in the
    // attributes next to the session id.
    datadogTracker.trackSuccess(
        action = "Booking_Success",
        attributes = mapOf(
            DATADOG_ATTRIBUTES to mapOf(
                "checkoutSessionId" to (checkoutContextProvider.checkoutSessionId ?: ""),
                "orderId" to orderId
            )
        )
    )

    // The correlation-id slot is null here, and the order id fills the third argument.
    publishInteractionEvent(BOOK, null, orderId)

    // Both durations are passed through as the caller measured them: the time from validation
    // success is reported as the book API time, and the time from checkout presentation as the
    // total.
    TelemetryLogger.logInfo(
        eventType = BookingSuccess(
            source = "checkout",
            checkoutSessionId = checkoutContextProvider.checkoutSessionId ?: "",
            lineOfBusiness = checkoutContextProvider.lineOfBusiness,
            orderId = "",
            bookMutationType = bookMutationType,
            bookApiTimeTaken = timeTakenFromValidationSuccess,
            totalTimeTaken = timeTakenFromCheckoutPresented,
            bookingPayload = bookingPayload
        )
    )

    // Sent on every success without any condition, unlike the purchase-failed event in
    // handleBookFailure.
    clickstreamTracker.trackEvent(
        event = ClickstreamEventFactory.create(
            eventType = ORDER_CONFIRMATION_SUCCEEDED,
            checkoutSessionId = checkoutContextProvider.checkoutSessionId ?: "",
            lob = checkoutContextProvider.lineOfBusiness,
            result = Success
        )
    )
}

/**
 * Processes updateAndBook failure: logs telemetry and navigates to error page.
 */
suspend fun handleUpdateAndBookFailure(
    failurePayload: BookingUpdateFailurePayload,
    checkoutContextProvider: CheckoutSession,
    fireServerSideSignal: (ServerSideSignalPayload) -> Unit,
    fireServerSideSignalV2: (String, UpdateBookingPayload) -> Unit,
    bookingPayload: Any?,
    publishInteractionEvent: (EventName, String?, String?) -> Unit,
    navigateToErrorPage: (UnrecoverableErrorScreenData) -> Unit,
    updateCenterLoadingSpinnerVisibility: (Boolean) -> Unit,
    updateBookingLoaderVisibility: (Boolean) -> Unit,
) {
    // This path sends no Datadog error and no clickstream event, so telemetry is its only error
    // record before the interaction event.
    TelemetryLogger.logError(
        eventType = UpdateAndBookMutationErrorEvent(
            source = "checkout",
            checkoutSessionId = checkoutContextProvider.checkoutSessionId ?: "",
            lineOfBusiness = checkoutContextProvider.lineOfBusiness,
            correlationId = failurePayload.correlationId,
            error = failurePayload.throwable,
            errors = failurePayload.errors?.map { it.code.name } ?: emptyList(),
            bookingPayload = bookingPayload
        )
    )
    publishInteractionEvent(BOOK, failurePayload.correlationId, null)

    val failureReasonStringList = failurePayload.failureReasons?.map { it.failureReason }
    // Same helper and callbacks as the book failure path; only the component and function labels
    // differ.
    handleFailure(
        errors = failurePayload.errors,
        correlationId = failurePayload.correlationId,
        component = "UpdateAndBook",
        functionName = "Update_And_Book_failed",
        failureReasonString = failureReasonStringList,
        fireServerSideSignal = fireServerSideSignal,
        fireServerSideSignalV2 = fireServerSideSignalV2,
        onUnrecoverableError = navigateToErrorPage
    )
    showFailure(
        errors = failurePayload.errors,
        correlationId = failurePayload.correlationId,
        updateCenterLoadingSpinnerVisibility,
        updateBookingLoaderVisibility
    )
}
