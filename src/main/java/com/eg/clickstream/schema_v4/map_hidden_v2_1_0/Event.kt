/*
 * Models the event block of a map-hidden clickstream record, and Gson writes each field under its
 * snake_case key. Only the category is required. Type, name and version default to "Interaction",
 * "map.hidden" and "2.1.0", and action location defaults to null. Callers get a Builder from
 * builder(category), chain its setters, then call build.
 */
package com.eg.clickstream.schema_v4.map_hidden_v2_1_0

import com.google.gson.annotations.SerializedName

data class Event(
    @field:SerializedName("event_type") val eventType: String = "Interaction",
    @field:SerializedName("event_category") var eventCategory: String,
    @field:SerializedName("event_name") val eventName: String = "map.hidden",
    @field:SerializedName("event_version") val eventVersion: String = "2.1.0",
    @field:SerializedName("action_location") var actionLocation: String? = null
){
    /**
     * Repeats the constructor's defaults, so an Event built without the type, name or version
     * setters matches one made directly.
     */
    class Builder(private var eventCategory: String) {
    private var actionLocation: String? = null
    private var eventType: String = "Interaction"
    private var eventName: String = "map.hidden"
    private var eventVersion: String = "2.1.0"

    
    /**
     * action_location
     */
    fun actionLocation(actionLocation: String?) =  apply { this.actionLocation = actionLocation }
    
                                            
    /**
     * Copies the builder's current values, so each call returns a new Event and later setter calls
     * leave earlier results unchanged.
     */
    fun build() = Event(
        eventType = eventType,
        eventCategory = eventCategory,
        eventName = eventName,
        eventVersion = eventVersion,
        actionLocation = actionLocation
        )
    
    /**
     * event_category
     */
    fun eventCategory(eventCategory: String) =  apply { this.eventCategory = eventCategory }
    
                    
    /**
     * event_name
     */
    fun eventName(eventName: String) =  apply { this.eventName = eventName }
    
                   
    /**
     * event_type
     */
    fun eventType(eventType: String) =  apply { this.eventType = eventType }
    
                   
    /**
     * event_version
     */
    fun eventVersion(eventVersion: String) =  apply { this.eventVersion = eventVersion }
    
}
companion object {
    @JvmStatic fun builder(eventCategory: String) = Builder(eventCategory)
}
}
