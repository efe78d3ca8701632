package app.analytics.model

import com.google.gson.annotations.SerializedName

/**
 * pageName has no default, so every event must name its page.
 */
data class Experience2(
    @SerializedName("page_name")
    var pageName: String
) {
    // Reports the schema's type name rather than the Kotlin class name
    override fun toString(): String = "Experience(pageName=$pageName)"

    companion object
}
