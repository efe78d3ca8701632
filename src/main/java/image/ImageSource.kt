package image

/** Where an image comes from: a URL. */
sealed class ImageSource {
    data class Remote(val url: String) : ImageSource()
}
