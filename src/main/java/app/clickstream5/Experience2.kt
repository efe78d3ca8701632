/*
 * Gson model of the page context sent with an event; pageName is required, while the detailed name
 * and product line may be null.
 */
package app.clickstream5

import clickstream.schema.PageProductLine
import com.google.gson.annotations.SerializedName

data class Experience2 (

    @SerializedName("page_name"        ) var pageName        : String,
    @SerializedName("page_name_detailed") var pageNameDetailed: String?,
    @SerializedName("page_product_line") var pageProductLine : PageProductLine?
) {
    override fun toString(): String =
        "Experience(pageName=$pageName, pageNameDetailed=$pageNameDetailed, pageProductLine=$pageProductLine)"

    companion object
}
