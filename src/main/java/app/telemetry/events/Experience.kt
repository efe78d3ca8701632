package app.telemetry.events

import com.google.gson.annotations.SerializedName

/**
 * Carries the page name of a telemetry event, serialized as page_name.
 */
data class Experience(
    @SerializedName("page_name")
    var pageName: String,
) {
    companion object
}
