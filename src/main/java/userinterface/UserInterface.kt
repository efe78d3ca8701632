package userinterface

import serialization.SerializedName

data class UserInterface(
    @SerializedName("component_element_name")
    private var componentElementName: String? = null
){
    /**
     * Empty companion, so extensions can be declared on UserInterface.Companion.
     */
    companion object
}
