package app.content

/**
 * The property that the creator toolbox opens, by its hotel id.
 */
data class UploadRequest(val hotelId: String)
