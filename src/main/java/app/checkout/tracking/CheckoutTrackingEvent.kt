package app.checkout.tracking

/**
 * The checkout's clickstream events: each with the name and type it is sent under.
 */
enum class CheckoutTrackingEvent(val eventName: String, val eventType: String) {
    BOOKING_FORM_INITIATED("booking_form.initiated", "Interaction"),
    BOOKING_FORM_PRESENTED("booking_form.presented", "Impression"),
    BOOKING_FORM_FAILED("booking_form.failed", "Outcome"),
    BOOKING_FORM_VALIDATION_SUCCEEDED("booking_form_validation.succeeded", "Outcome"),
    PURCHASE_SUBMITTED("purchase.submitted", "Interaction"),
    PURCHASE_SUBMITTED_FAILED("purchase_submitted.failed", "Outcome"),
    ORDER_CONFIRMATION_SUCCEEDED("order_confirmation.succeeded", "Outcome"),
}
