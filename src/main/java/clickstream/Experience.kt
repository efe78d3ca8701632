/*
 * Page identification for a clickstream payload; the detailed name is optional.
 */
package clickstream

import com.google.gson.annotations.SerializedName

data class Experience(
    @SerializedName("page_name")
    var pageName: String,

    @SerializedName("page_name_detailed")
    var pageNameDetailed: String? = null,
) {
    companion object
}
