package imagemodel

/**
 * What an EGDS image shows: a local resource (or other loadable data) or a remote URL.
 */
sealed class ImageType {
    data class Local(
        val data: Any,
        val showImageMissing: Boolean = false,
    ) : ImageType()

    data class Remote(
        val imageUrl: String,
        val showImageMissing: Boolean = true,
        val isDecorative: Boolean = false,
    ) : ImageType() {
        val data: Any get() = imageUrl
    }
}
