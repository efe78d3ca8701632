package app.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * A grey placeholder line, as wide as its place and [lineHeight] high, that stands for a line of
 * text still loading.
 */
@Composable
fun SkeletonLine(modifier: Modifier = Modifier, lineHeight: Dp = 16.dp) {
    Box(modifier.fillMaxWidth().height(lineHeight).background(Color.LightGray))
}
