package clickstream3

import com.google.gson.annotations.SerializedName

/**
 * The page a map product card was selected on; its name is required.
 */
data class Experience(
    @SerializedName("page_name") var pageName: String,
    @SerializedName("page_name_detailed") var pageNameDetailed: String? = null,
    @SerializedName("page_product_line") var pageProductLine: String? = null,
    @SerializedName("experience_platform") var experiencePlatform: String? = null,
    @SerializedName("template_id") var templateId: String? = null
)
