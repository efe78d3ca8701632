/*
 * Joins an EventHeader and an Experience2 into one schema Event, serialized under the event and
 * experience keys. create() hands both parts to a Builder, where either can be replaced before
 * build(); toString prints the schema event name, not the class name.
 */
package clickstream.event2

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class TrackedEvent(
    @SerializedName("event")
    private var event: EventHeader,
    @SerializedName("experience")
    private var experience: Experience2
): Event {

    // Printed under the schema's event name
    override fun toString() =
        "AffiliateTravelerCollectionKeepBrowsingViewMoreShopsSelected(event=$event, experience=$experience)"

    companion object{
        @JvmStatic
        fun create(
            event: EventHeader,
            experience: Experience2
        ): Builder {
            return Builder(event, experience)
        }
    }

    class Builder(
        var event: EventHeader,
        var experience: Experience2
    ) {
        

        fun build() = TrackedEvent(event, experience)
    }
}
