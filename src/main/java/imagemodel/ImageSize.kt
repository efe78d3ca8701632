package imagemodel

import androidx.compose.ui.unit.Dp

/**
 * How an EGDS image is sized within its constraints.
 */
sealed class ImageSize {
    data class FillMaxSize(val fraction: Float = 1f) : ImageSize()

    data class FillMaxWidth(val fraction: Float = 1f) : ImageSize()

    data class FillMaxHeight(val fraction: Float = 1f) : ImageSize()

    data class Fixed(val width: Dp, val height: Dp) : ImageSize()
}
