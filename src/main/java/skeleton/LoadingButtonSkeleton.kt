package skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * A grey placeholder that stands for a button still loading: as high as a button, [widthFraction]
 * of its place wide when [isFullWidth], a button's usual width otherwise.
 */
@Composable
fun LoadingButtonSkeleton(modifier: Modifier = Modifier, widthFraction: Float = 1f, isFullWidth: Boolean = false) {
    val sized = if (isFullWidth) modifier.fillMaxWidth(widthFraction) else modifier.width(120.dp)
    Box(sized.height(48.dp).background(Color.LightGray, RoundedCornerShape(24.dp)))
}
