/*
 * Holds the page name and an optional detailed page name, which Gson serializes under snake_case
 * keys. The builder requires only the page name.
 */
package com.eg.clickstream.schema_v4.map_viewport_viewed_v2_1_0

import com.google.gson.annotations.SerializedName

data class Experience(
    @SerializedName("page_name") var pageName: String,
    @SerializedName("page_name_detailed") var pageNameDetailed: String? = null
) {
    class Builder(private var pageName: String) {
        private var pageNameDetailed: String? = null

        fun pageName(pageName: String) = apply { this.pageName = pageName }
        /**
         * Accepts null, which clears any detailed name set earlier.
         */
        fun pageNameDetailed(pageNameDetailed: String?) =
            apply { this.pageNameDetailed = pageNameDetailed }

        fun build() = Experience(
            pageName,
            pageNameDetailed
        )
    }

    companion object {
        @JvmStatic
        fun builder(pageName: String) = Builder(pageName)
    }
}
