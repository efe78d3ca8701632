/*
 * Models the event block of a map-initiated clickstream record. Gson writes each property under
 * its snake_case key. The nested Builder starts from a required category and lets callers override
 * the other fields.
 */
package com.eg.clickstream.schema_v4.map_initiated_v2_1_0

import com.google.gson.annotations.SerializedName

data class Event(
	@SerializedName("event_type")
	val eventType: String = "Interaction",

	@SerializedName("event_category")
	var eventCategory: String,

	@SerializedName("event_name")
	val eventName: String = "map.initiated",

	@SerializedName("event_version")
	val eventVersion: String = "2.1.0",

	@SerializedName("action_location")
	var actionLocation: String? = null
) {
	companion object {
		@JvmStatic
		fun builder(eventCategory: String): Builder = Builder(eventCategory)
	}

	/**
	 * The Builder starts from the same literals as the constructor defaults, so both places must
	 * change together to keep builder-made and directly constructed events identical.
	 */
	class Builder(eventCategory: String) {
		private var eventType = "Interaction"
		private var eventCategory: String = eventCategory
		private var eventName = "map.initiated"
		private var eventVersion = "2.1.0"
		private var actionLocation: String? = null

		fun eventType(eventType: String) = apply { this.eventType = eventType }
		fun eventCategory(eventCategory: String) = apply { this.eventCategory = eventCategory }
		fun eventName(eventName: String) = apply { this.eventName = eventName }
		fun eventVersion(eventVersion: String) = apply { this.eventVersion = eventVersion }
		fun actionLocation(actionLocation: String?) = apply { this.actionLocation = actionLocation }

		/**
		 * actionLocation stays null unless set. Arguments are passed by position, so their order
		 * must match the constructor's parameter order.
		 */
		fun build() = Event(eventType, eventCategory, eventName, eventVersion, actionLocation)
	}
}
