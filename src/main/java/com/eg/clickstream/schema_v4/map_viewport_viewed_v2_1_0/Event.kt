/*
 * Models the header of a map viewport event for Gson, which uses the snake_case keys in the
 * annotations. Only the category must be supplied. Type, name and version default to fixed values,
 * and action location defaults to null.
 */
package com.eg.clickstream.schema_v4.map_viewport_viewed_v2_1_0

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("event_type") val eventType: String = "Interaction",
    @SerializedName("event_category") var eventCategory: String,
    @SerializedName("event_name") val eventName: String = "map_viewport.viewed",
    @SerializedName("event_version") val eventVersion: String = "2.1.0",
    @SerializedName("action_location") var actionLocation: String? = null
) {
    /**
     * Repeats the constructor defaults, so calling build() without any setters gives the same
     * result as Event(eventCategory). Each setter returns this builder so that calls can be
     * chained.
     */
    class Builder(private var eventCategory: String) {
        private var eventType: String = "Interaction"
        private var eventName: String = "map_viewport.viewed"
        private var eventVersion: String = "2.1.0"
        private var actionLocation: String? = null

        fun eventType(eventType: String) = apply { this.eventType = eventType }
        fun eventCategory(eventCategory: String) = apply { this.eventCategory = eventCategory }
        fun eventName(eventName: String) = apply { this.eventName = eventName }
        fun eventVersion(eventVersion: String) = apply { this.eventVersion = eventVersion }
        fun actionLocation(actionLocation: String?) = apply { this.actionLocation = actionLocation }
        /**
         * Passes the arguments by position, so their order must match the constructor parameters.
         */
        fun build() = Event(
            eventType,
            eventCategory,
            eventName,
            eventVersion,
            actionLocation
        )
    }

    companion object {
        @JvmStatic
        fun builder(eventCategory: String) = Builder(eventCategory)
    }
}
