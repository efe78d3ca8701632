/*
 * Wraps the page name sent with an event under the Gson key page_name; newBuilder requires the
 * name up front, and build returns an Experience holding it.
 */
package affiliate

import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmStatic

internal data class Experience(
    @SerializedName("page_name")
    var pageName: String
) {
    companion object {
        @JvmStatic fun newBuilder(pageName: String) =
            Experience.ExperienceBuilder(pageName = pageName)
    }

    internal class ExperienceBuilder internal constructor(internal var pageName: String) {
        fun build() =
            Experience(pageName = this.pageName)
    }
}
