/*
 * Describes the page where an event happened as a Gson-serialized data class. The page name is
 * required, and the detailed name, product line, platform and template id default to null.
 */
package clickstream.schema

import com.google.gson.annotations.SerializedName

data class Experience (
    @SerializedName("page_name")
    private var pageName :String,
    @SerializedName("page_name_detailed")
    private var pageNameDetailed: String? = null,
    @SerializedName("page_product_line")
    private var pageProductLine: PageProductLine? = null,
    @SerializedName("experience_platform")
    private var experiencePlatform: String? = null,
    @SerializedName("template_id")
    private var templateId: String? = null

) {
    companion object
}
