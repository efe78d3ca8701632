package garvavio

import analytics.CheckoutModuleEvent
import app.content.LineOfBusiness
import com.eg.clickstream.Event

/**
 * Turns a smart form event into the clickstream event that tracking sends for the checkout session.
 */
object GarvaVioEventMapper {

    /**
     * The event is named after its type ("side_sheet_closed"...); its module is the sheet, its
     * product the element the sheet was closed with, and it carries the form's error messages.
     */
    fun toEvent(sessionId: String, data: GarvaVioTrackingData, lineOfBusiness: LineOfBusiness): Event? =
        CheckoutModuleEvent(
            eventName = data.eventType.name.lowercase(),
            eventType = "Interaction",
            checkoutSessionId = sessionId,
            lineOfBusiness = lineOfBusiness.name,
            module = data.sheetType.orEmpty(),
            product = data.clickedElement?.name?.lowercase().orEmpty(),
            errorMessages = data.formError.orEmpty(),
        )
}
