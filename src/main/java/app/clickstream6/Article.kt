/*
 * Holds an article group and search term, serialized by Gson under snake_case keys.
 */
package app.clickstream6

import com.google.gson.annotations.SerializedName

data class Article(
    @SerializedName("article_group")
    var articleGroup: String? = null,

    @SerializedName("search_term")
    var searchTerm: String? = null

) {
    companion object
}
