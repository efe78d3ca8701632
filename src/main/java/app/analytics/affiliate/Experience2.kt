/*
 * Carries the page name serialized as page_name; the companion's create wraps it in a Builder
 * whose build returns the data object.
 */
package app.analytics.affiliate

import com.google.gson.annotations.SerializedName

data class Experience2(
    @SerializedName("page_name") var pageName: String
) {

    override fun toString(): String = "Experience(pageName=$pageName)"
    
    class Builder(var pageName: String) {
        fun build(): Experience2 = Experience2(pageName)
    }

    companion object {@JvmStatic
        fun create(pageName: String): Builder = Builder(pageName)}

}
