/*
 * Holds the optional component element name that Gson reads from JSON.
 */
package userinterface

import com.google.gson.annotations.SerializedName

data class UserInterface(
    @SerializedName("component_element_name")
    private var componentElementName: String? = null
){
    companion object
}
