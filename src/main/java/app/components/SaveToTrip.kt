package app.components

import com.google.gson.annotations.SerializedName as c_2

data class SaveToTrip(
    @c_2("component_name")
    var componentName: String,

    @c_2("toggle_state")
    var toggleState: Boolean
){
    /**
     * Empty companion lets extensions be declared on SaveToTrip itself.
     */
    companion object
}
