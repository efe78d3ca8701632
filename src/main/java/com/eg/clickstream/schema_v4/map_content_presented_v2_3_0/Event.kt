package com.eg.clickstream.schema_v4.map_content_presented_v2_3_0

import com.google.gson.annotations.SerializedName

/**
 * map_content.presented
 *
 * @property eventType The type of event
 * @property eventCategory Category of the event
 */
data class Event(
    /**
     * The type of event
     */
    @SerializedName(value = "event_type")
    val eventType: String = "Impression",
    /**
     * Category of the event
     */
    @SerializedName(value = "event_category")
    var eventCategory: String,
    /**
     * The name of event
     */
    @SerializedName(value = "event_name")
    val eventName: String = "map_content.presented",
    /**
     * The version of the event
     */
    @SerializedName(value = "event_version")
    val eventVersion: String = "2.3.0",
    /**
     * Where the event occurred
     */
    @SerializedName(value = "action_location")
    var actionLocation: String? = null
) {
    /** Builder for the Event class. */
    class Builder(eventCategory: String) {

        /**
         * Category of the event
         */
        private var eventCategory: String = eventCategory

        /**
         *
         * @param eventCategory Category of the event
         * @return
         */
        fun eventCategory(eventCategory: String) = apply { this.eventCategory = eventCategory }

        /**
         * The name of event
         */
        private var eventName: String = "map_content.presented"

        /**
         *
         * @param eventName The name of event
         * @return
         */
        fun eventName(eventName: String) = apply { this.eventName = eventName }

        /**
         * The type of event
         */
        private var eventType: String = "Impression"

        /**
         *
         * @param eventType The type of event
         * @return
         */
        fun eventType(eventType: String) = apply { this.eventType = eventType }

        /**
         * The version of the event
         */
        private var eventVersion: String = "2.3.0"

        /**
         *
         * @param eventVersion The version of the event
         * @return
         */
        fun eventVersion(eventVersion: String) = apply { this.eventVersion = eventVersion }

        /**
         * Where the event occurred
         */
        private var actionLocation: String? = null

        /**
         *
         * @param actionLocation Where the event occurred
         * @return
         */
        fun actionLocation(actionLocation: String?) = apply { this.actionLocation = actionLocation }

        /** Builds a Event object. */
        fun build(): Event = Event(
            eventType = eventType,
            eventCategory = eventCategory,
            eventName = eventName,
            eventVersion = eventVersion,
            actionLocation = actionLocation
        )
    }

    /**
     * Only eventCategory is required because it is the one constructor parameter with no default.
     * The builder repeats the defaults "Impression", "map_content.presented" and "2.3.0"; if one
     * changes in the constructor it must change in the builder too, or built and directly
     * constructed events will differ. The builder's setters can still override eventType,
     * eventName and eventVersion, which are val on Event, so they become fixed only at build().
     */
    companion object {
        /** Returns builder for the Event class. */
        @JvmStatic
        fun builder(eventCategory: String): Builder = Builder(eventCategory)
    }
}
