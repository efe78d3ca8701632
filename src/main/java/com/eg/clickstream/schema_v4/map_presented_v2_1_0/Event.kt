package com.eg.clickstream.schema_v4.map_presented_v2_1_0

import com.google.gson.annotations.SerializedName

/**
 * A map view event.
 *
 * **Fields:**
 *
 * - `event_type`: Defaults to `Impression` for map presented events.
 * - `event_category`: Category describing where the map was displayed.
 * - `event_name`: Defaults to `map.presented`.
 * - `event_version`: Identifies the version of the map.presented event.
 * - `action_location`: A breadcrumb that describes the location of a button, call-to-action or map where an action is being taken.
 *
 */
@androidx.annotation.Keep
data class Event(
    @SerializedName("event_type") val eventType: String = "Impression",
    @SerializedName("event_category") var eventCategory: String,
    @SerializedName("event_name") val eventName: String = "map.presented",
    @SerializedName("event_version") val eventVersion: String = "2.1.0",
    @SerializedName("action_location") var actionLocation: String? = null,
) {

    @androidx.annotation.Keep
    class Builder
        /**
         * A map view event.
         *
         * **Fields:**
         *
         * - `event_type`: Defaults to `Impression` for map presented events.
         * - `event_category`: Category describing where the map was displayed.
         * - `event_name`: Defaults to `map.presented`.
         * - `event_version`: Identifies the version of the map.presented event.
         * - `action_location`: A breadcrumb that describes the location of a button, call-to-action or map where an action is being taken.
         *
         */
        (private var eventCategory: String) {

        private var eventType: String = "Impression"
        private var eventName: String = "map.presented"
        // These defaults repeat the data class defaults. Changing one without the other makes
        // builder-made and constructor-made events differ, for example in event_version "2.1.0".
        private var eventVersion: String = "2.1.0"
        private var actionLocation: String? = null

        fun eventType(eventType: String): Builder {
            this.eventType = eventType
            return this
        }

        fun eventCategory(eventCategory: String): Builder {
            this.eventCategory = eventCategory
            return this
        }

        fun eventName(eventName: String): Builder {
            this.eventName = eventName
            return this
        }

        fun eventVersion(eventVersion: String): Builder {
            this.eventVersion = eventVersion
            return this
        }

        fun actionLocation(actionLocation: String?): Builder {
            this.actionLocation = actionLocation
            return this
        }

        // Each call returns a new Event from the current values, so one builder can produce
        // several events, and later setter calls leave events already built unchanged.
        fun build(): Event {
            return Event(eventType, eventCategory, eventName, eventVersion, actionLocation)
        }
    }

    companion object {
        @JvmStatic
        fun builder(eventCategory: String) = Builder(eventCategory)
    }
}
