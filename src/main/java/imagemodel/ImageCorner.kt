package imagemodel

/**
 * The corners of an EGDS image that are rounded, and by how much.
 */
data class ImageCorner(
    val corners: List<ImageCornerType> = listOf(ImageCornerType.ALL),
    val radius: ImageCornerRadius = ImageCornerRadius.NONE,
)
