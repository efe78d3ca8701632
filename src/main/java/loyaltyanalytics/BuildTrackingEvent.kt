package loyaltyanalytics

import app.content.LineOfBusiness
import yf2.LoyaltyModuleEvent

/**
 * The clickstream event of a loyalty burn event in a checkout session; [value] (whether the cash
 * was burned or saved, when told) goes as the event's tier field's place, the user's choice.
 */
fun buildTrackingEvent(event: LoyaltyAnalyticsEvent, value: String?, checkoutSessionId: String, lineOfBusiness: LineOfBusiness): LoyaltyModuleEvent =
    LoyaltyModuleEvent(event.eventName, checkoutSessionId, lineOfBusiness.name, value)
