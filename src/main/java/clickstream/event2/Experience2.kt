/*
 * Carries a clickstream page name, serialized as page_name; create() returns a Builder seeded with
 * that name, which may be changed before build().
 */
package clickstream.event2

import com.google.gson.annotations.SerializedName

data class Experience2(
    @SerializedName("page_name")
    private var pageName: String
) {

    // Printed under the schema's type name
    override fun toString() = "Experience(pageName=$pageName)"

    companion object {
        @JvmStatic
        fun create(
            pageName: String
        ): Builder {
            return Builder(pageName)
        }
    }

    class Builder(
        var pageName: String
    ) {


        fun build() = Experience2(pageName)
    }
}
