/*
 * A serializable save-to-trip component entry with its name and toggle state.
 */
package app.components

import com.google.gson.annotations.SerializedName

data class SaveToTrip(
    @SerializedName("component_name")
    var componentName: String,

    @SerializedName("toggle_state")
    var toggleState: Boolean
){
    companion object
}
