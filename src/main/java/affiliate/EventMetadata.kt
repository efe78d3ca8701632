/*
 * Holds the metadata block of a clickstream event, with defaults that describe an affiliate
 * sign-in selection interaction, and Gson writes each field under its snake_case key. newBuilder
 * starts from the same defaults, and build copies the builder's current values into a new
 * immutable Event.
 */
package affiliate

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

internal data class Event(
    @SerializedName("event_type")
    val eventType: String = "Interaction",
    @SerializedName("event_name")
    val eventName: String = "affiliate_sign_in.selected",
    @SerializedName("event_version")
    val eventVersion: String = "1.0.0",
    @SerializedName("tenant")
    val tenant: String = ""
) {
    companion object {
        @JvmStatic fun newBuilder() =
            Event.EventMetadataBuilder()
    }

    /**
     * These defaults repeat the ones on Event, so a default changed in one place must also be
     * changed in the other, or built events and directly constructed events will differ.
     */
    internal class EventMetadataBuilder internal constructor(
          internal var eventType: String = "Interaction"
        , internal var eventName: String = "affiliate_sign_in.selected"
        , internal var eventVersion: String = "1.0.0"
        , internal var tenant: String = ""
    ) {
        fun build() =
            Event(
                  eventType = this.eventType
                , eventName = this.eventName
                , eventVersion = this.eventVersion
                , tenant = this.tenant
            )
    }
}
