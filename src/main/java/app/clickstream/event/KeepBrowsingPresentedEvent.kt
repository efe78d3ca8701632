/*
 * Pairs event metadata with experience data into a payload that implements the schema Event
 * interface, serialized by Gson under the keys event and experience. create() returns a Builder
 * holding both parts, which stay reassignable until build(). toString nests the two parts' own
 * toString output inside its label.
 */
package app.clickstream.event

import com.eg.clickstream.schema_v5.Event
import com.google.gson.annotations.SerializedName

data class KeepBrowsingPresentedEvent(
    @SerializedName("event")
    private var event: EventMetadata,

    @SerializedName("experience")
    private var experience: Experience2
) : Event {
    class Builder(
        var event: EventMetadata,
        var experience: Experience2) {
        fun build(): KeepBrowsingPresentedEvent {
            return KeepBrowsingPresentedEvent(event, experience)
        }
    }

    companion object {
        @JvmStatic
        fun create(event: EventMetadata, experience: Experience2): Builder {
            return Builder(event, experience)
        }
    }


    override fun toString(): String {
        return "AffiliateTravelerCollectionKeepBrowsingPresented(" +
                "event=$event, " +
                "experience=$experience" +
                ")"
    }

}
