/*
 * Wraps the page name of an event's experience block, which Gson serializes as "page_name"; of()
 * returns a Builder whose build() puts that name into a new Experience2.
 */
package clickstream4

import com.google.gson.annotations.SerializedName

data class Experience2(
    @SerializedName("page_name") private var pageName: String
) {

    override fun toString() = "Experience(pageName=$pageName)"


    class Builder(
        private var pageName: String
    ) {

        fun build(): Experience2 {
            return Experience2(pageName)
        }
    }

    companion object {
        @JvmStatic
        fun of(pageName: String): Builder {
            return Builder(pageName)
        }
    }
}
