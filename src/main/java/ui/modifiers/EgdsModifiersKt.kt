package ui.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layout

fun Modifier.clearFocusOnKeyboardDismiss(): Modifier =
    composed { with(ClearFocusOnKeyboardDismissModifier) { clearFocusOnKeyboardDismissComposed() } }

fun Modifier.scaleProportionatelyWithFontScale(): Modifier =
    composed { with(ScaleProportionatelyModifier) { scaleProportionatelyComposed() } }

// Lays the content out in a square whose side is the larger of its measured width and height.
fun Modifier.makeSquare(): Modifier = layout { measurable: Measurable, constraints ->
    val placeable = measurable.measure(constraints)
    // A 40x24 placeable yields a 40x40 box; it stays at the top-left, so the extra 16 px fall
    // below it.
    val size = maxOf(placeable.width, placeable.height)
    layout(size, size) {
        placeable.place(0, 0)
    }
}
