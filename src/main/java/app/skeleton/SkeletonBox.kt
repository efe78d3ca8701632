package app.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * A grey placeholder block of [size] in [shape], drawn at [alpha], that stands where content is
 * still loading.
 */
@Composable
fun SkeletonBox(size: Dp, shape: Shape, alpha: Float, modifier: Modifier = Modifier) {
    Box(modifier.size(size).alpha(alpha).background(Color.LightGray, shape))
}
