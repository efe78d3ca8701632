/*
 * A serializable UI component entry with an optional name, an id and a position.
 */
package app.components

import com.google.gson.annotations.SerializedName

data class UserInterface(
    @SerializedName("component_name")
    var componentName: String?,

    @SerializedName("component_id")
    var componentId: String,

    @SerializedName("component_position")
    var componentPosition: Int
){
    companion object
}
