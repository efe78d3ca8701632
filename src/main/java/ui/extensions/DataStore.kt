package ui.extensions

import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.r_2
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import com.renvarix.egds.tokens.DesignTokens
import i2.d3_2
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import utils.isFocusHighlightEnabled
import utils.isRtl
import w2.b_2

// A large set of UI extension modifiers

private fun focusColor(am: AccessibilityManager?): Color {
    // accessibilityFocusColor exists only from API 31, so older versions or a missing service fall
    // back to a fixed color.
    return if (Build.VERSION.SDK_INT >= 31 && am != null) {
        Color(am.accessibilityFocusColor)
    } else {
        Color(android.graphics.Color.parseColor("#6bc840"))
    }
}

/**
 * Draws a border in the accessibility focus color when the item is focused, focus highlighting is enabled
 * and drawing is requested.
 */
fun Modifier.focusBorderHighlight(
    isFocused: Boolean,
    draw: Boolean = true
): Modifier {
    // composed lets each call site read its own LocalContext.
    return composed {
        val context = LocalContext.current
        // This may be null, and focusColor handles that case.
        val cm = context.getSystemService(AccessibilityManager::class.java)
        val shouldHighlightBorder = isFocused && isFocusHighlightEnabled()
        // Both the focus and the global highlight setting are required, plus the draw flag;
        // otherwise the modifier comes back unchanged.
        if (shouldHighlightBorder && draw) {
            border(
                width = DesignTokens.focusBorderWidth(),
                color = focusColor(cm),
            )
        } else {
            this
        }
    }
}

// region Key Events
/**
 * Attaches a key listener that calls the given function when the Escape key sends a matching key event.
 */
internal fun Modifier.attachOnEscapeKeyListener(onEscapeKeyPressed: () -> Unit): Modifier =
    composed { attachOnKeyListener(Key.Escape, onEscapeKeyPressed) }

/**
 * Attaches a onKeyEvent extension that only listens on the key listed. This method checks if the typed key is in fact the given key,
 * and only then calls a given function.
 */
private fun Modifier.attachOnKeyListener(
    key: Key,
    onKeyPressed: () -> Unit
): Modifier = composed {
    // Keyed on key and callback so the same listener is reused across recompositions; passing a
    // new lambda each time recreates it.
    val onKeyListener = remember(key, onKeyPressed) {
        { keyEvent: KeyEvent ->
            if (keyEvent.type == KeyEventType.b() && keyEvent.key == key) {
                // Returning true consumes the event so parents do not see it; non-matching events
                // return false and keep propagating.
                onKeyPressed()
                true
            } else {
                false
            }
        }
    }
    onKeyEvent(onKeyListener)
}

// endregion Key Events

/**
 * A function used to conditionally modify the current modifier based on the given condition
 */
@Composable
inline fun Modifier.runIf(
    condition: Boolean,
    crossinline modifier: @Composable Modifier.() -> Modifier
): Modifier {
    // When the condition is false the block is never invoked.
    return if (condition) this.modifier() else this
}

/**
 * Flips the Modifier horizontally in right-to-left layouts.
 */
fun Modifier.flipHorizontallyWithRtl(): Modifier {
    return composed { r_2.a(this, if (isRtl()) 180f else 0f) }
}

/**
 * Offsets the parent, absorbing any horizontal padding.
 */
@Composable
fun Modifier.offsetParentHorizontalPadding(
    offset: Float
): Modifier {
    // Remembered by offset so the measure lambda stays stable until the offset changes.
    return layout(remember(offset) {
        { scope: MeasureScope, measurable: Measurable, constraints: b_2 ->
            layoutOffsetPadding(offset, scope, measurable, constraints)
        }
    })
}

/**
 * Measures the content with the maximum width widened by the offset on both sides and places it at the origin.
 */
private fun layoutOffsetPadding(offset: Float, scope: MeasureScope, measurable: Measurable, constraints: b_2): MeasureResult {
    // Widen the maximum width by the padding on both sides.
    val updatedConstraints = b_2.d(
        constraints.r(),
        maxWidth = b_2.l(constraints.r()) + (scope.k1(offset) * 2)
    )
    // The offset is added once per side, so the child can grow wider than the incoming maximum;
    // the layout reports the child's measured size.
    val parentPlaceable = measurable.measure(updatedConstraints)

    return scope.layout(
        width = parentPlaceable.width,
        height = parentPlaceable.height,
        placementBlock = {
            parentPlaceable.placeWithPadding(this)
        },
    )
}

/**
 * Places the parent at the origin.
 */
private fun Placeable.placeWithPadding(scope: Placeable.PlacementScope) {
    with(scope) { R(0, 0) }
}

/**
 * If the textLayoutResult provided is non-null, sizes the content to the horizontal span of the text
 * (from the leftmost line start to the rightmost line end) and offsets it by the leftmost line start.
 */
fun Modifier.offsetByTextBounds(textLayoutResult: d3_2?): Modifier {
    return layout({ measurable, constraints ->
        layoutByTextBounds(textLayoutResult, this, measurable, constraints)
    })
}

private fun layoutByTextBounds(textLayoutResult: d3_2?, scope: MeasureScope, measurable: Measurable, constraints: b_2): MeasureResult {
    val dayPlaceable = measurable.measure(constraints.r())

    textLayoutResult?.let { result ->
        if (result.n() == 0) {
            return scope.layout(
                width = dayPlaceable.width,
                height = dayPlaceable.height,
                placementBlock = {
                    dayPlaceable.placeAtStart(this)
                }
            )
        }

        // Takes the smallest left value and largest right value over all lines: left values 4 and
        // 10 with right values 40 and 52 give width ceil(52 - 4) = 48.
        val boundingLeft = (0 until result.n()).fold(
            result.s(0)
        ) { boundingLeft, line ->
            min(boundingLeft, result.s(line))
        }
        val boundingRight = (0 until result.n()).fold(
            result.t(0)
        ) { boundingRight, line ->
            max(boundingRight, result.t(line))
        }

        // The width rounds the fractional span up, while the shift uses the left bound rounded
        // down.
        return scope.layout(
            width = ceil(boundingRight - boundingLeft).toInt(),
            height = dayPlaceable.height,
            placementBlock = {
                dayPlaceable.placeWithOffset(boundingLeft, this)
            }
        )
    }

    // A null result keeps the content at its measured size.
    return scope.layout(
        width = dayPlaceable.width,
        height = dayPlaceable.height,
        placementBlock = {
            dayPlaceable.placeAtOrigin(this)
        }
    )
}

private fun Placeable.placeAtStart(scope: Placeable.PlacementScope) {
    with(scope) { c0(0, 0) }
}

private fun Placeable.placeWithOffset(offset: Float, scope: Placeable.PlacementScope) {
    // A negative x shifts the content left so the leftmost bound lands near zero.
    with(scope) { R(-floor(offset).toInt(), 0) }
}

private fun Placeable.placeAtOrigin(scope: Placeable.PlacementScope) {
    with(scope) { c0(0, 0) }
}
