package com.eg.clickstream.schema_v4.map_content_presented_v2_3_0

import com.google.gson.annotations.SerializedName

/**
 * user opened map to search for destinations
 * Links to schema map_content_presented version 2.3.0
 */
data class MapContentPresented(
    @SerializedName(value = "event")
    var event: Event,
    @SerializedName(value = "experience")
    var experience: Experience,
    @SerializedName(value = "map_obj")
    var mapObj: MapObj? = null,
    @SerializedName(value = "destination")
    var destination: Destination? = null
) : com.eg.clickstream.schema_v4.Event {
    /** Builder for the Map content presented class. */
    class Builder(event: Event, experience: Experience) {

        /**
         * Holds the passed instance, not a copy; since Event's fields are var, later changes to it
         * also show in objects already built.
         */
        private var event: Event = event

        fun event(event: Event) = apply { this.event = event }

        private var experience: Experience = experience

        fun experience(experience: Experience) = apply { this.experience = experience }

        private var mapObj: MapObj? = null

        fun mapObj(mapObj: MapObj?) = apply { this.mapObj = mapObj }

        private var destination: Destination? = null

        fun destination(destination: Destination?) = apply { this.destination = destination }

        /** Builds a Map content presented object. */
        fun build(): MapContentPresented = MapContentPresented(
            event = event,
            experience = experience,
            mapObj = mapObj,
            destination = destination
        )
    }

    /**
     * Both event and experience are required because the constructor gives them no defaults;
     * mapObj and destination stay null unless set.
     */
    companion object {
        /** Returns builder for the Map content presented class. */
        @JvmStatic
        fun builder(event: Event, experience: Experience): Builder = Builder(event, experience)
    }
}
