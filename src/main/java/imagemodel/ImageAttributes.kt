package imagemodel

import com.renvarix.egds.tokens.ImageTokens

/**
 * The settings of an EGDS image in one value (the deprecated EGDSImage overload takes it).
 */
data class ImageAttributes(
    val imageType: ImageType,
    val size: ImageSize = ImageSize.FillMaxSize(),
    val aspectRatio: ImageAspectRatio = ImageAspectRatio.FIT,
    val imageCorner: ImageCorner = ImageCorner(),
    val contentMode: ImageContentMode = ImageContentMode.COVER,
    val imageCornerIndex: Int = ImageTokens.cornerIndex,
)
