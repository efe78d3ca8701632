package ui.modifiers

import accessibility.fontScale
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layout

/**
 * Modifier for proportional scaling of composables with the font scale.
 * The default behavior of scale is kept but the bounds are updated to the scaled size.
 */
internal object ScaleProportionatelyModifier {

    @Composable
    fun Modifier.scaleProportionatelyComposed(): Modifier {
        val scale = fontScale()
        return scale(scale).layout { measurable: Measurable, constraints ->
            val placeable = measurable.measure(constraints)
            val scaledWidth = (placeable.width * scale)
            val scaledHeight = (placeable.height * scale)
            // At scale 1.5 a 100x50 placeable reports 150x75 bounds and is placed at (25, 12);
            // scale() draws around the centre, so this offset keeps the drawing inside the new
            // bounds.
            val xPlacement = ((scaledWidth - placeable.width) / 2).toInt()
            val yPlacement = ((scaledHeight - placeable.height) / 2).toInt()
            layout(
                width = scaledWidth.toInt(),
                height = scaledHeight.toInt(),
            ) {
                placeable.place(xPlacement, yPlacement)
            }
        }
    }
}
