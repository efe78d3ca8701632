/*
 * Holds a page name that is never null and an optional detailed page name, both for Gson.
 */
package app.clickstream6

import com.google.gson.annotations.SerializedName

data class Experience(
    @SerializedName("page_name")
    var pageName: String,

    @SerializedName("page_name_detailed")
    var pageNameDetailed: String?

) {
    companion object
}
