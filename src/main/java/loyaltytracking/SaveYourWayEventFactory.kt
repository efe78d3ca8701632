package loyaltytracking

import app.content.LineOfBusiness
import yf2.LoyaltyModuleEvent

/** Builds the clickstream event of a Save-Your-Way event in a checkout session. */
object SaveYourWayEventFactory {
    fun create(event: SaveYourWayTrackingEvent, checkoutSessionId: String, lineOfBusiness: LineOfBusiness): LoyaltyModuleEvent =
        LoyaltyModuleEvent(event.eventName, checkoutSessionId, lineOfBusiness.name, null)
}
