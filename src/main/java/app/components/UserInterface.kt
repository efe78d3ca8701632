package app.components

import com.google.gson.annotations.SerializedName as c_2

/**
 * Only componentName may be null; id and position are required.
 */
data class UserInterface(
    @c_2("component_name")
    var componentName: String?,

    @c_2("component_id")
    var componentId: String,

    @c_2("component_position")
    var componentPosition: Int
){
    companion object
}
