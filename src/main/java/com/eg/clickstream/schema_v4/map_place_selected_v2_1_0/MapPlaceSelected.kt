package com.eg.clickstream.schema_v4.map_place_selected_v2_1_0

import com.google.gson.annotations.SerializedName

/**
 * Implements the shared schema_v4 Event, not this package's Event held in the event field, which
 * is why the name is qualified.
 */
data class MapPlaceSelected(
    // event schema used tracking client interaction with a map object, for example when a user selects or clicks on a point, marker or other object in the map
    @SerializedName("event")
    var event: Event,

    @SerializedName("experience")
    var experience: Experience,

    @SerializedName("map_obj")
    var mapObj: MapObj
) : com.eg.clickstream.schema_v4.Event {

    companion object {
        @JvmStatic
        fun builder(event: Event, experience: Experience, mapObj: MapObj) = Builder(event, experience, mapObj)
    }

    /**
     * None of the three parts has a default, so all are required here.
     */
    class Builder(
        private var event: Event,
        private var experience: Experience,
        private var mapObj: MapObj) {

        fun event(event: Event) = apply { this.event = event }
        fun experience(experience: Experience) = apply { this.experience = experience }
        fun mapObj(mapObj: MapObj) = apply { this.mapObj = mapObj }

        fun build() : MapPlaceSelected {
            return MapPlaceSelected(event, experience, mapObj)
        }
    }
}
