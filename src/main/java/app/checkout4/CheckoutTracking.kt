/*
 * Builds the analytics events that the checkout booking form sends: one outcome event and one
 * impression event. Both builders follow the same steps. Each fills a header with its event type
 * and the "checkout" schema, a body keyed to the booking form, and an empty context. It then ties
 * the event to a checkout session through batching data.
 */
package app.checkout4

import app.checkout.signal.bookingFormTitle
import app.content.LineOfBusiness2
import impression.BatchingEventData
import impression.ImpressionEvent
import impression.ImpressionEventBody
import impression.ImpressionEventContext
import impression.ImpressionEventHeader
import outcome.OutcomeBatchingEventData
import outcome.OutcomeEvent
import outcome.OutcomeEventBody
import outcome.OutcomeEventContext
import outcome.OutcomeEventHeader

fun buildOutcomeEvent(checkoutSessionId: String?, lineOfBusiness: LineOfBusiness2): OutcomeEvent {
    val header = OutcomeEventHeader(eventType = "Outcome", schemaName = "checkout")
    // The line of business's booking form title becomes the action type. Events built for
    // different lines of business differ only in this field.
    val data = OutcomeEventBody(context = "Booking Form", actionType = lineOfBusiness.bookingFormTitle(), schemaType = "one_checkout")
    val engagement = OutcomeEventContext.builder().build()
    // A null checkoutSessionId is passed into the batching data as it is, with no fallback.
    val batching = OutcomeBatchingEventData(checkoutSessionId)
    return OutcomeEvent(header, engagement, data, batchingEventData = batching)
}

fun buildImpressionEvent(checkoutSessionId: String?, lineOfBusiness: LineOfBusiness2): ImpressionEvent {
    val header = ImpressionEventHeader(eventType = "Impression", schemaName = "checkout")
    val data = ImpressionEventBody(context = "Booking Form", actionType = lineOfBusiness.bookingFormTitle(), schemaType = "one_checkout")
    val engagement = ImpressionEventContext.builder().build()
    val batching = BatchingEventData(checkoutSessionId)
    return ImpressionEvent(header, engagement, data, batchingEventData = batching)
}
