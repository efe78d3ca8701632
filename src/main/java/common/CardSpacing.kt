package common

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The spacing around the notification center's cards and banners. */
object CardSpacing {
    val topSpacing: Dp = 12.dp
    val horizontalSpacing: Dp = 16.dp
}
