package image

import androidx.compose.ui.unit.Dp

/** The size an image is drawn at. */
sealed class ImageSize {
    data class Fixed(val width: Dp, val height: Dp) : ImageSize()
}
