package skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified

/**
 * A grey placeholder line that stands for a line of text still loading: as high as a line of
 * [style] (16 dp without one).
 */
@Composable
fun LoadingTextSkeleton(modifier: Modifier = Modifier, style: TextStyle? = null) {
    val lineHeight = style?.fontSize?.takeIf { it.isSpecified }?.value?.dp ?: 16.dp
    Box(modifier.height(lineHeight).background(Color.LightGray, RoundedCornerShape(4.dp)))
}
