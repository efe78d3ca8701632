package images

/** How an image's frame is drawn. */
sealed class ImageStyle {
    /** Square corners, no border. */
    class Standard : ImageStyle()
}
