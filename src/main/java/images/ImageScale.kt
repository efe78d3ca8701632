package images

/** How an image fills its room. */
enum class ImageScale { COVER }
