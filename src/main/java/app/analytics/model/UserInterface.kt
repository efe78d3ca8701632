/*
 * Gson-mapped optional component element name, nested under the user_interface key.
 */
package app.analytics.model

import com.google.gson.annotations.SerializedName

data class UserInterface(
    @SerializedName("component_element_name")
    var componentElementName: String? = null,
) {
    companion object
}
