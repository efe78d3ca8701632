/*
 * Holds Compose helpers for resume callbacks and on-screen visibility. OnResumeListener adds an
 * observer inside a DisposableEffect and returns a LifecycleDisposable, which removes that
 * observer on dispose. computeVisiblePercentage turns the screen size and the component's window
 * position into pixel values and passes them to visibleAreaPercent, clamping the result at zero.
 * onDrawContent records the latest layout coordinates and passes them to the callback after each
 * draw.
 */
package analytics.performance

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.node.Ref
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.roundToInt

@Composable
fun OnResumeListener(lifecycleOwner: LifecycleOwner, onResume: () -> Unit) {
    // Keyed on lifecycleOwner, so a new owner disposes the old observer before an observer is
    // added to the new one.
    DisposableEffect(lifecycleOwner) {
        addLifecycleObserver(lifecycleOwner, onResume)
    }
}

private fun DisposableEffectScope.addLifecycleObserver(
    lifecycleOwner: LifecycleOwner,
    onResume: () -> Unit
): DisposableEffectResult {
    // A fresh observer per effect lets LifecycleDisposable remove exactly this instance.
    val observer = LifecycleEventObserver { source, event ->
        onLifecycleEvent(onResume, source, event)
    }
    lifecycleOwner.lifecycle.addObserver(observer)
    return LifecycleDisposable(lifecycleOwner, observer)
}

private fun onLifecycleEvent(
    onResume: () -> Unit,
    source: LifecycleOwner,
    event: Lifecycle.Event
) {
    when (event) {
        // An owner that is already resumed also delivers ON_RESUME when the observer is added,
        // because observers are brought up to the current state.
        Lifecycle.Event.ON_RESUME -> onResume()
        else -> {}
    }
}

fun computeVisiblePercentage(
    deviceConfiguration: Configuration,
    localDensity: Density,
    coordinates: LayoutCoordinates
): Int {
    val deviceHeight =
        dpToPx(deviceConfiguration.screenHeightDp.dp.value, localDensity.density)
    val deviceWidth = dpToPx(deviceConfiguration.screenWidthDp.dp.value, localDensity.density)
    val componentHeight = coordinates.size.height.dp.value
    val componentWidth = coordinates.size.width.dp.value
    val componentTopY = coordinates.positionInWindow().y
    val componentTopX = coordinates.positionInWindow().x
    return visibleAreaPercent(
            componentTopX,
            componentTopY,
            componentHeight,
            componentWidth,
            deviceHeight,
            deviceWidth
        ).coerceAtLeast(0)
}

fun visibleAreaPercent(
    x: Float,
    y: Float,
    compHeight: Float,
    compWidth: Float,
    screenHeight: Float,
    screenWidth: Float
): Int {
    // A component lying below the screen, e.g. y 2500 on a 2000 px high screen, gives min(2500 +
    // h, 2000) - 2500, which is negative and is raised to 0.
    val visibleWidth =
        ((x + compWidth).coerceAtMost(screenWidth) - x).coerceAtLeast(0f)
    val visibleHeight =
        ((y + compHeight).coerceAtMost(screenHeight) - y).coerceAtLeast(0f)
    // The result is divided by the screen area, so it can be under 100 even when the component is
    // fully visible.
    val visibleAreaPercent =
        visibleWidth * visibleHeight / (screenWidth * screenHeight) * 100
    return visibleAreaPercent.roundToInt()
}

fun dpToPx(
    dp: Float,
    density: Float
): Float {
    return dp * density
}

fun Modifier.onDrawContent(callback: (LayoutCoordinates) -> Unit): Modifier {
    return composed {
        // remember keeps one Ref across recompositions, shared by the positioning and drawing
        // lambdas.
        val recordedCoordinates = remember { Ref<LayoutCoordinates>() }
        this
            .onGloballyPositioned { coordinates ->
                recordedCoordinates.value = coordinates
            }.drawWithContent {
                drawContent()
                // Before the first positioning the Ref is null and the callback is skipped; after
                // that it gets the coordinates recorded last.
                recordedCoordinates.value?.let { callback(it) }
            }
    }
}
