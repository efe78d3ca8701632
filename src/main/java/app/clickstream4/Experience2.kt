/*
 * Wraps the page name, which Gson writes under the page_name key.
 */
package app.clickstream4

import com.google.gson.annotations.SerializedName

data class Experience2(
    @SerializedName("page_name") private var pageName: String,
) {
    companion object {}

    override fun toString(): String {
        return "Experience(pageName=$pageName)"
    }
}
