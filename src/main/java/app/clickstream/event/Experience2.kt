/*
 * Wraps a single page name, serialized as page_name; create() returns a Builder preset with that
 * name, which can still be changed before build().
 */
package app.clickstream.event

import com.google.gson.annotations.SerializedName

data class Experience2(
    @SerializedName("page_name")
    private var pageName: String
) {
    class Builder(var pageName: String) {
        fun build(): Experience2 {
            return Experience2(pageName)
        }
    }

    companion object {
        @JvmStatic
        fun create(pageName: String): Builder {
            return Builder(pageName)
        }
    }


    /**
     * The printed label is Experience, without the 2.
     */
    override fun toString(): String {
        return "Experience(" +
                "pageName=$pageName" +
                ")"
    }

}
