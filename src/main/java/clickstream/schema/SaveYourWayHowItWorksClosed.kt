/*
 * Bundles an event, an experience and an optional checkout into one Gson-serialized payload that
 * implements the schema_v5 Event type.
 */
package clickstream.schema

import com.google.gson.annotations.SerializedName

data class SaveYourWayHowItWorksClosed (

    @SerializedName("event")
    private var event: Event,
    @SerializedName("experience")
    private var experience: Experience,
    @SerializedName("checkout")
    private var checkout: Checkout?,

): com.eg.clickstream.schema_v5.Event {
    companion object
}
