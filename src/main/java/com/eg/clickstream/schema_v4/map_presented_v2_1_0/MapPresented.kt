package com.eg.clickstream.schema_v4.map_presented_v2_1_0

import com.google.gson.annotations.SerializedName

/**
 * Root schema for map.presented events.
 *
 * **Fields:**
 *
 *- `event`: A map view event.
 *- `experience`: Used for feature-specific context that are relevant to the .presented and/or .interaction event.
 *- `map_obj`: Map information.
 *
 */
@androidx.annotation.Keep
data class MapPresented(
    @SerializedName("event") var `event`: Event,
    @SerializedName("experience") var experience: Experience,
    @SerializedName("map_obj") var mapObj: MapObj
) : com.eg.clickstream.schema_v4.Event {

    /**
     * All three parts are required up front. The setters only let them be replaced before build.
     */
    @androidx.annotation.Keep
    class Builder
    /**
     * Root schema for map.presented events.
     *
     * **Fields:**
     *
     *- `event`: A map view event.
     *- `experience`: Used for feature-specific context that are relevant to the .presented and/or .interaction event.
     *- `map_obj`: Map information.
     *
     */
    (private var `event`: Event, private var experience: Experience, private var mapObj: MapObj) {

        fun event(`event`: Event): Builder {
            this.event = event
            return this
        }

        fun experience(experience: Experience): Builder {
            this.experience = experience
            return this
        }

        fun mapObj(mapObj: MapObj): Builder {
            this.mapObj = mapObj
            return this
        }

        // The parts are passed as they are, not copied. Changing a var field of the Event,
        // Experience or MapObj afterwards also changes the built MapPresented.
        fun build(): MapPresented {
            return MapPresented(event, experience, mapObj)
        }
    }

    companion object {
        @JvmStatic
        fun builder(`event`: Event, experience: Experience, mapObj: MapObj) = Builder(event, experience, mapObj)
    }
}
