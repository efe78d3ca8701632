/*
 * Wraps a loyalty.clickstream.Event, serialized as "event", and implements the imported schema
 * Event interface.
 */
package loyalty.clickstream

import com.eg.clickstream.schema_v5.Event

import serialization.SerializedName

data class LoyaltyHowRewardsWorkPresented(
    @SerializedName("event")
    var event: loyalty.clickstream.Event
) : Event {
    companion object
}
