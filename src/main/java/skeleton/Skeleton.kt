package skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A grey placeholder block [height] high and [widthPercent] of its place wide, that stands where
 * content is still loading.
 */
@Composable
fun Skeleton(modifier: Modifier = Modifier, height: Dp, widthPercent: Float = 1f) {
    Box(
        modifier
            .fillMaxWidth(widthPercent)
            .height(height)
            .background(Color.LightGray, RoundedCornerShape(4.dp)),
    )
}
