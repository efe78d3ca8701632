/*
 * Carries the required page name and an optional detailed page name under Gson keys; the Builder
 * starts from the required name, and build passes both fields to the constructor.
 */
package com.eg.clickstream.schema_v4.map_property_selected_v2_1_0

import com.google.gson.annotations.SerializedName

data class Experience(
    @SerializedName(value = "page_name")
    var pageName: String,
    @SerializedName(value = "page_name_detailed")
    var pageNameDetailed: String? = null
) {
    companion object {
        @JvmStatic
        fun builder(pageName: String) = Builder(pageName)
    }

    class Builder(pageName: String) {
        private var pageName: String = pageName
        private var pageNameDetailed: String? = null

        fun pageName(pageName: String) = apply { this.pageName = pageName }
    
        fun pageNameDetailed(pageNameDetailed: String?) = apply { this.pageNameDetailed = pageNameDetailed }
    
        fun build() = Experience(pageName, pageNameDetailed)
       }
}
