/*
 * Bundles the event header, the experience and a MapObj into one record that implements the
 * schema's Event type, under the JSON keys event, experience and map_obj.
 */
package com.eg.clickstream.schema_v4.map_property_selected_v2_1_0

import com.google.gson.annotations.SerializedName

data class MapPropertySelected(
    @SerializedName(value = "event")
    var event: Event,
    @SerializedName(value = "experience")
    var experience: Experience,
    @SerializedName(value = "map_obj")
    var mapObj: MapObj
) : com.eg.clickstream.schema_v4.Event {
    companion object {
        @JvmStatic
        fun builder(event: Event, experience: Experience, mapObj: MapObj) = Builder(event, experience, mapObj)
    }

    /**
     * All three parts are required up front and none can be null, so the setters only replace
     * parts and build can never leave one missing.
     */
    class Builder(event: Event, experience: Experience, mapObj: MapObj) {
        private var event: Event = event
        private var experience: Experience = experience
        private var mapObj: MapObj = mapObj

        fun event(event: Event) = apply { this.event = event }
    
        fun experience(experience: Experience) = apply { this.experience = experience }
    
        fun mapObj(mapObj: MapObj) = apply { this.mapObj = mapObj }
    
        fun build() = MapPropertySelected(event, experience, mapObj)
       }
}
