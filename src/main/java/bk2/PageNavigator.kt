package bk2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import skeleton.Skeleton

/** The design system's loading placeholders: grey text lines and a grey block. */
object PageNavigator {
    /** Two grey lines of text, the second shorter, that stand for a heading and a line of text. */
    @Composable
    fun LoadingLines(modifier: Modifier = Modifier) {
        Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Skeleton(height = 20.dp, widthPercent = 0.7f)
            Skeleton(height = 16.dp, widthPercent = 0.5f)
        }
    }

    /** A grey block [height] high and [width] wide (the width its modifier gives without one). */
    @Composable
    fun LoadingBlock(modifier: Modifier = Modifier, height: Dp, width: Dp? = null) {
        Skeleton(if (width != null) modifier.width(width) else modifier, height)
    }

    /** The loading placeholder a card shows while its content loads: the two grey lines. */
    @Composable
    fun Render() {
        LoadingLines()
    }

    /** A grey placeholder block [message] high, as a page shows while its content loads. */
    @Composable
    operator fun invoke(modifier: Modifier = Modifier, message: Dp) {
        LoadingBlock(modifier, message)
    }
}
