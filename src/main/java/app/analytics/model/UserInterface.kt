package app.analytics.model

import serialization.SerializedName

/**
 * componentElementName defaults to null, so UserInterface() needs no arguments.
 */
data class UserInterface(
    @SerializedName("component_element_name")
    var componentElementName: String? = null,
) {
    companion object
}
