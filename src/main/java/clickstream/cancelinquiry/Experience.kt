/*
 * Holds the "experience" section of the payload, which Gson serializes. pageName is the only
 * non-nullable field. Builder takes pageName up front, leaves every optional field null until it
 * is assigned, and build() passes all six values in constructor order.
 */
package clickstream.cancelinquiry

import com.google.gson.annotations.SerializedName
import clickstream.schema.PageProductLine

data class Experience(
  @SerializedName("page_name")
  var pageName: String,
  @SerializedName("page_name_detailed")
  var pageNameDetailed: String?,
  @SerializedName("page_product_line")
  var pageProductLine: PageProductLine?,
  @SerializedName("experience_platform")
  var experiencePlatform: String?,
  @SerializedName("template_id")
  var templateId: String?,
  @SerializedName("template_version")
  var templateVersion: String?,
) {
  /**
   * Because pageName is a constructor parameter, a builder cannot exist without it.
   */
  class Builder(@JvmField var pageName: String) {
    @JvmField
    var pageNameDetailed: String? = null

    @JvmField
    var pageProductLine: PageProductLine? = null

    @JvmField
    var experiencePlatform: String? = null

    @JvmField
    var templateId: String? = null

    @JvmField
    var templateVersion: String? = null

    fun build(): Experience = Experience(pageName, pageNameDetailed, pageProductLine,
        experiencePlatform, templateId, templateVersion)
  }

  companion object {
    @JvmStatic
    fun builder(pageName: String): Builder = Builder(pageName)
  }
}
