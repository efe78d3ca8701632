/*
 * Combines an Event header, an Experience and a MapObj into one payload with the keys event,
 * experience and map_obj. The builder requires all three parts up front, and its setters only
 * replace them before build().
 */
package com.eg.clickstream.schema_v4.map_viewport_viewed_v2_1_0

import com.google.gson.annotations.SerializedName

/**
 * The supertype is fully qualified because the simple name Event here resolves to this package's
 * header class.
 */
data class MapViewportViewed(
    @SerializedName("event") var event: Event,
    @SerializedName("experience") var experience: Experience,
    @SerializedName("map_obj") var mapObj: MapObj
) : com.eg.clickstream.schema_v4.Event{
    class Builder(
        private var event: Event,
        private var experience: Experience,
        private var mapObj: MapObj
    ) {
        fun event(event: Event) = apply { this.event = event }

        fun experience(experience: Experience) = apply { this.experience = experience }

        fun mapObj(mapObj: MapObj) = apply { this.mapObj = mapObj }

        fun build() = MapViewportViewed(
            event,
            experience,
            mapObj
        )
    }

    companion object {
        /**
         * Lets Java callers write MapViewportViewed.builder(...) without going through Companion.
         */
        @JvmStatic
        fun builder(
            event: Event,
            experience: Experience,
            mapObj: MapObj
        ) = Builder(event, experience, mapObj)
    }
}
