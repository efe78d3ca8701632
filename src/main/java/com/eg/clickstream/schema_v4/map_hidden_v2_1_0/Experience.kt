package com.eg.clickstream.schema_v4.map_hidden_v2_1_0

import com.google.gson.annotations.SerializedName as c_2

data class Experience(
    @field:c_2("page_name") var pageName: String,
    @field:c_2("page_name_detailed") var pageNameDetailed: String? = null
){
    /**
     * pageName is required up front, while pageNameDetailed stays null unless set; each build()
     * call returns a new Experience.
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
