package models

import app.content.ReviewItem

/**
 * A social post that the overlay shows: its title, author, photos, whether the user follows the
 * author, the link it is shared by and its reviews.
 */
data class SocialInteractionItem(
    val id: String,
    val title: String,
    val author: String?,
    val imageUrls: List<String>,
    val following: Boolean,
    val shareUrl: String?,
    val reviews: List<ReviewItem>,
) {
    companion object {
        const val FIELDS: String = "id title author imageUrls following shareUrl reviews { id author text }"

        fun from(map: Map<String, Any?>): SocialInteractionItem = with(app.graphql.ResponseMaps) {
            SocialInteractionItem(
                id = map.string("id"),
                title = map.string("title"),
                author = map.stringOrNull("author"),
                imageUrls = map.strings("imageUrls"),
                following = map.boolean("following"),
                shareUrl = map.stringOrNull("shareUrl"),
                reviews = map.list("reviews").map { ReviewItem(it.string("id"), it.stringOrNull("author"), it.string("text")) },
            )
        }
    }
}
