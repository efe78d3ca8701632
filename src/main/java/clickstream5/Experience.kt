/*
 * Describes the page context; only pageName is required, and the product line nests an
 * AncillaryCardContent that Gson serializes under its own page_product_line key.
 */
package clickstream5

import com.google.gson.annotations.SerializedName

data class Experience(
    @SerializedName("page_name") var pageName: String,
    @SerializedName("page_name_detailed") var pageNameDetailed: String? = null,
    @SerializedName("page_product_line") var pageProductLine: AncillaryCardContent? = null,
    @SerializedName("experience_platform") var experiencePlatform: String? = null,
    @SerializedName("template_id") var templateId: String? = null
) {
    companion object
}
