package clickstream6

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds only the page name; toString labels it Experience, not Experience2.
 */
data class Experience2(
    @c_2("page_name") private var pageName: String
) {
    companion object {}

    override fun toString(): String {
        return "Experience(pageName=$pageName)"
    }
}
