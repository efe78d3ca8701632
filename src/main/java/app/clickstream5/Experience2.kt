package app.clickstream5

import hz4.c_2

data class Experience2 (

    @c_2("page_name"        ) var pageName        : String,
    @c_2("page_name_detailed") var pageNameDetailed: String?,
    @c_2("page_product_line") var pageProductLine : DataResult?
) {
    /**
     * Output is labelled Experience, not Experience2; pageName is the only non-null field.
     */
    override fun toString(): String =
        "Experience(pageName=$pageName, pageNameDetailed=$pageNameDetailed, pageProductLine=$pageProductLine)"

    companion object
}
