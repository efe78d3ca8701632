/*
 * Holds the page block of the record, where pageName is required and pageNameDetailed optional;
 * builder takes the name up front, and build copies both values into a new Experience.
 */
package com.eg.clickstream.schema_v4.map_place_selected_v2_1_0

import com.google.gson.annotations.SerializedName

data class Experience (
    @SerializedName("page_name")
    var pageName: String,

    @SerializedName("page_name_detailed")
    var pageNameDetailed: String? = null
) {
    companion object {
        @JvmStatic
        fun builder(pageName: String) = Builder(pageName)
    }

    class Builder(private var pageName: String) {
        private var pageNameDetailed: String? = null

        fun pageName(pageName: String) = apply { this.pageName = pageName }
        fun pageNameDetailed(pageNameDetailed: String?) = apply { this.pageNameDetailed = pageNameDetailed }
        fun build() : Experience {
            return Experience(pageName, pageNameDetailed)
        }
    }
}
