package fragments

/** An image the server sends, with one form for light mode and one for dark mode. */
data class ImageFragment(
    val lightMode: Mode?,
    val darkMode: Mode?,
) {
    /** One mode's picture and its description. */
    data class Mode(val description: String?, val image: Image?)

    data class Image(val url: String)
}
