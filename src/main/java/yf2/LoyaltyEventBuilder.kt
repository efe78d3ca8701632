/*
 * The line of business goes in as its enum constant name, and the tier stays null unless given.
 */
package yf2

import app.content.LineOfBusiness

/** Builds a loyalty module's clickstream event. */
object LoyaltyEventBuilder {
    fun build(event: LoyaltyEvent, pageName: String, lineOfBusiness: LineOfBusiness, userTier: String? = null): LoyaltyModuleEvent =
        LoyaltyModuleEvent(event.eventName, pageName, lineOfBusiness.name, userTier)
}
