/*
 * Holds the header of a map property selection record; Gson takes its JSON keys from the
 * SerializedName annotations. Only the category must be given. Type, name and version default to
 * fixed values, and action location defaults to null. The nested Builder sets fields through
 * chained calls, and build passes them to the constructor in declaration order.
 */
package com.eg.clickstream.schema_v4.map_property_selected_v2_1_0

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName(value = "event_type")
    val eventType: String = "Interaction",
    @SerializedName(value = "event_category")
    var eventCategory: String,
    @SerializedName(value = "event_name")
    val eventName: String = "map_property.selected",
    @SerializedName(value = "event_version")
    val eventVersion: String = "2.1.0",
    @SerializedName(value = "action_location")
    var actionLocation: String? = null
) {
    companion object {
        @JvmStatic
        fun builder(eventCategory: String) = Builder(eventCategory)
    }

    /**
     * The Builder repeats the constructor's defaults, so both paths give the same values unless a
     * setter overrides one.
     */
    class Builder(eventCategory: String) {
        private var eventType: String = "Interaction"
        private var eventCategory: String = eventCategory
        private var eventName: String = "map_property.selected"
        private var eventVersion: String = "2.1.0"
        private var actionLocation: String? = null

        fun eventType(eventType: String) = apply { this.eventType = eventType }
    
        fun eventCategory(eventCategory: String) = apply { this.eventCategory = eventCategory }
    
        fun eventName(eventName: String) = apply { this.eventName = eventName }
    
        fun eventVersion(eventVersion: String) = apply { this.eventVersion = eventVersion }
    
        fun actionLocation(actionLocation: String?) = apply { this.actionLocation = actionLocation }
    
        fun build() = Event(eventType, eventCategory, eventName, eventVersion, actionLocation)
       }
}
