/*
 * Gson-mapped wrapper holding an optional user interface block for analytics.
 */
package app.analytics.model

import com.google.gson.annotations.SerializedName

data class AdditionalContext(
    @SerializedName("user_interface")
    var userInterface: UserInterface? = null,
) {
    companion object
}
