package images

/** The width-to-height ratio that an image is drawn at; NONE keeps the room it is given, FIT its own. */
enum class ImageRatio(val ratio: Float?) {
    NONE(null),
    FIT(null),
    RATIO3x4(3f / 4f),
}
