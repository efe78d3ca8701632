/*
 * Carries the page context of a clickstream payload under snake_case Gson keys. Only pageName is
 * required, the other two may be null, and all three stay mutable.
 */
package app.clickstream3

import clickstream.schema.PageProductLine
import com.google.gson.annotations.SerializedName

data class ExperienceData(
    @SerializedName("page_name")
    var pageName: String,
    @SerializedName("page_name_detailed")
    var pageNameDetailed: String?,
    @SerializedName("page_product_line")
    var pageProductLine: PageProductLine?
) {
    // Reports the schema's type name instead of the class name.
    override fun toString(): String =
        "Experience(pageName=$pageName, pageNameDetailed=$pageNameDetailed, pageProductLine=$pageProductLine)"

    companion object
}
