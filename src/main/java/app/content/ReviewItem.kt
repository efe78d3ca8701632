package app.content

/** A review left on a social post: who wrote it and what it says. */
data class ReviewItem(val id: String, val author: String?, val text: String)
