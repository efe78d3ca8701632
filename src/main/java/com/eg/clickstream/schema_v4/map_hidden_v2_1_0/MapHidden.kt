/*
 * Joins one Event and one Experience into a full map-hidden record that implements the schema's
 * shared Event interface, with Gson writing them under the keys event and experience.
 */
package com.eg.clickstream.schema_v4.map_hidden_v2_1_0

import com.google.gson.annotations.SerializedName

data class MapHidden(
    @field:SerializedName("event") var event: Event,
    @field:SerializedName("experience") var experience: Experience
): com.eg.clickstream.schema_v4.Event{
    /**
     * Both parts must be given up front because neither has a default. The setters only replace
     * them.
     */
    class Builder(private var event: Event,private var experience: Experience) {

    
    fun build() = MapHidden(
        event = event,
        experience = experience
        )
    
    
    fun event(event: Event) =  apply { this.event = event }
    
                                    
    fun experience(experience: Experience) =  apply { this.experience = experience }
    
}
companion object {
    @JvmStatic fun builder(event: Event,experience: Experience) = Builder(event, experience)
}
}
