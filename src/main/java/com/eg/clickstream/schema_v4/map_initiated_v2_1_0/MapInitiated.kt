/*
 * Top-level map-initiated record that joins the event, experience and map_obj blocks and
 * implements the schema_v4 Event interface.
 */
package com.eg.clickstream.schema_v4.map_initiated_v2_1_0

import com.google.gson.annotations.SerializedName

/**
 * App has initiated a map.
 */
data class MapInitiated(
	@SerializedName("event")
	var event: Event,

	@SerializedName("experience")
	var experience: Experience,

	@SerializedName("map_obj")
	var mapObj: MapObj
) : com.eg.clickstream.schema_v4.Event {
	/**
	 * All three parts are required up front, so a Builder never holds an incomplete record; its
	 * setters only replace parts.
	 */
	companion object {
		@JvmStatic
		fun builder(event: Event, experience: Experience, mapObj: MapObj): Builder =
			Builder(event, experience, mapObj)
	}

	class Builder(
		private var event: Event,
		private var experience: Experience,
		private var mapObj: MapObj
	) {
		fun event(event: Event) = apply { this.event = event }
		fun experience(experience: Experience) = apply { this.experience = experience }
		fun mapObj(mapObj: MapObj) = apply { this.mapObj = mapObj }

		fun build() = MapInitiated(event, experience, mapObj)
	}
}
