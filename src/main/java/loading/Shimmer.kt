package loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import shapes.ShimmerShape

/** Grey loading placeholders that stand where content will show. */
object Shimmer {
    /**
     * A grey block [heightDp] high: [widthDp] wide when given, else [widthFraction] of the width
     * it has; its corners rounded or square as [shape] says.
     */
    @Composable
    fun ShimmerBox(
        modifier: Modifier = Modifier,
        shape: ShimmerShape,
        heightDp: Dp,
        widthFraction: Float = 1f,
        widthDp: Dp? = null,
    ) {
        val sized = if (widthDp != null) modifier.width(widthDp) else modifier.fillMaxWidth(widthFraction)
        Box(
            sized
                .height(heightDp)
                .background(Color(0xFFE0E0E0), if (shape == ShimmerShape.ROUNDED) RoundedCornerShape(8.dp) else RectangleShape)
        )
    }
}
