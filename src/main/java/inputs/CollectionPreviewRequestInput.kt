package inputs

/**
 * The affiliate collection that a preview is asked for, by its id.
 */
data class CollectionPreviewRequestInput(val collectionId: String)
