package app.content

/** The content that a credit card comparison is asked for: the resource (the comparison) by its id. */
data class ContentModel(val resourceId: String)
