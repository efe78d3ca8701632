package imageanalytics

/** What happened to a property card's image: it was shown, or tapped. */
enum class ImageAction {
    IMPRESSION,
    CLICK,
}
