package image

/** How an image takes its size: filling its bounds, or fitting inside them. */
sealed class ImageSizing {
    class Fill : ImageSizing()

    class Fit : ImageSizing()
}
