package galleryview

/** Which way a gallery was swiped: to a later image, or back to an earlier one. */
enum class SwipeDirection {
    FORWARD,
    BACKWARD,
}
