package com.eg.clickstream.schema_v4.map_presented_v2_1_0

import com.google.gson.annotations.SerializedName

/**
 *  Used for feature-specific context that are relevant to the .presented and/or .interaction event.
 *
 * **Fields:**
 *
 *- `page_name`: The canonical page name on which the map is shown.
 *- `page_name_detailed`: A more detailed page identifier.
 */
@androidx.annotation.Keep
data class Experience(
    @SerializedName("page_name") var pageName: String,
    @SerializedName("page_name_detailed") var pageNameDetailed: String? = null
) {

    @androidx.annotation.Keep
    class Builder
    /**
     *  Used for feature-specific context that are relevant to the .presented and/or .interaction event.
     *
     * **Fields:**
     *
     *- `page_name`: The canonical page name on which the map is shown.
     *- `page_name_detailed`: A more detailed page identifier.
     */
    (private var pageName: String) {

        // Starts null like the data class default, so an unset detailed name stays null rather
        // than becoming empty.
        private var pageNameDetailed: String? = null

        fun pageName(pageName: String): Builder {
            this.pageName = pageName
            return this
        }

        fun pageNameDetailed(pageNameDetailed: String?): Builder {
            this.pageNameDetailed = pageNameDetailed
            return this
        }

        // pageName is always present, since the builder cannot be created without it.
        fun build(): Experience {
            return Experience(pageName, pageNameDetailed)
        }
    }

    companion object {
        @JvmStatic
        fun builder(pageName: String) = Builder(pageName)
    }
}
