package image

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The corner radius of an image. */
enum class ImageCorners(val radius: Dp) {
    NONE(0.dp),
    ROUNDED(8.dp),
}
