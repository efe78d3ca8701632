package ui.extensions

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

// Extension functions used for interaction between field types in Density

fun TextUnit.toDp(density: Density): Dp {
    return with(density) { this@toDp.toDp() }
}

fun Dp.toSp(density: Density): TextUnit {
    return with(density) { this@toSp.toSp() }
}

fun TextUnit.halfSizeToDp(density: Density): Dp {
    // Halving happens between the two conversions, not on the original value.
    return with(density) { (this@halfSizeToDp.toPx() / 2).toDp() }
}
