/*
 * Draws a full-width grey block with 8 dp rounded corners and a fixed height. When animated, its
 * opacity pulses between 0.4 and 1.
 */
package bk2

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** A grey block that stands for content while it loads, [defaultShimmerHeight] high; [isAnimated] makes it pulse. */
@Composable
fun ShimmerPlaceholder(modifier: Modifier = Modifier, defaultShimmerHeight: Dp, isAnimated: Boolean = true) {
    val alpha = if (isAnimated) {
        // Each direction of the pulse takes 800 ms, so one fade down and back up lasts 1600 ms.
        // The transition exists only in this branch.
        rememberInfiniteTransition(label = "shimmer")
            .animateFloat(0.4f, 1f, infiniteRepeatable(tween(800), RepeatMode.Reverse), label = "shimmerAlpha").value
    } else {
        // A static placeholder is drawn fully opaque.
        1f
    }
    // fillMaxWidth follows the caller's modifier, so a width the caller sets still bounds the
    // block. alpha comes before background, so the fade applies to the grey fill.
    Box(
        modifier.fillMaxWidth().height(defaultShimmerHeight).alpha(alpha)
            .background(Color(0xFFE4E4E7), RoundedCornerShape(8.dp)),
    )
}
