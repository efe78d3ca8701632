/*
 * Models the experience block of a record: a required page name and an optional detailed page name
 * that stays null unless set, with Gson using snake_case keys.
 */
package com.eg.clickstream.schema_v4.map_hidden_v2_1_0

import com.google.gson.annotations.SerializedName

data class Experience(
    @field:SerializedName("page_name") var pageName: String,
    @field:SerializedName("page_name_detailed") var pageNameDetailed: String? = null
){
    /**
     * Each setter returns this same Builder through apply, so calls chain before build.
     */
    class Builder(private var pageName: String) {
    private var pageNameDetailed: String? = null

    
    fun build() = Experience(
        pageName = pageName,
        pageNameDetailed = pageNameDetailed
        )
    
    /**
     * page_name
     */
    fun pageName(pageName: String) =  apply { this.pageName = pageName }
    
                  
    /**
     * page_name_detailed
     */
    fun pageNameDetailed(pageNameDetailed: String?) =  apply { this.pageNameDetailed = pageNameDetailed }
    
}
companion object {
    @JvmStatic fun builder(pageName: String) = Builder(pageName)
}
}
