/*
 * Holds the event block of a map place selection record, with Gson mapping each property to a
 * snake_case JSON key. Callers either call the constructor or use builder, which starts from the
 * required category and the same defaults, chains setters, and copies the values into a new Event
 * on build.
 */
package com.eg.clickstream.schema_v4.map_place_selected_v2_1_0

import com.google.gson.annotations.SerializedName

data class Event (
    @SerializedName("event_type")
    val eventType: String = "Interaction",

    @SerializedName("event_category")
    var eventCategory: String,

    @SerializedName("event_name")
    val eventName: String = "map_place.selected",

    @SerializedName("event_version")
    val eventVersion: String = "2.1.0",

    @SerializedName("action_location")
    var actionLocation: String? = null
) {

    companion object {
        @JvmStatic
        fun builder(eventCategory: String) = Builder(eventCategory)
    }

    class Builder(private var eventCategory: String) {
        /**
         * These defaults repeat the constructor's by hand, so changing one without the other makes
         * the two creation routes produce different records.
         */
        private var eventType: String = "Interaction"
        private var eventName: String = "map_place.selected"
        private var eventVersion: String = "2.1.0"
        private var actionLocation: String? = null

        fun eventCategory(eventCategory: String) = apply { this.eventCategory = eventCategory }
        fun eventName(eventName: String) = apply { this.eventName = eventName }
        fun eventType(eventType: String) = apply { this.eventType = eventType }
        fun eventVersion(eventVersion: String) = apply { this.eventVersion = eventVersion }
        /**
         * Null is accepted and leaves action_location out of the JSON, since Gson skips null
         * fields unless configured otherwise.
         */
        fun actionLocation(actionLocation: String?) = apply { this.actionLocation = actionLocation }
        fun build() : Event {
            // Arguments go by position, so their order must match the constructor's; the first
            // four are all Strings, so a swap would still compile.
            return Event(eventType, eventCategory, eventName, eventVersion, actionLocation)
        }
    }
}
