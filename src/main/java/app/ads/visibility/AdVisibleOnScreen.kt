/*
 * Reports when a composable element has stayed visible enough for long enough, and optionally
 * reports each change in its visibility. The public entry picks one of two paths: one measures
 * vertical overlap with the parent's window bounds, the other measures visible area against the
 * screen size from the configuration. Each path writes a non-saved visibility state from
 * onGloballyPositioned, and a LaunchedEffect keyed on that state restarts whenever it flips, waits
 * the required time, then fires onViewed. Whether the element is already reported lives either in
 * a saveable per-element flag, when the experiment variant is not control, or in the caller's
 * seenSet under uniqueKeyName.
 */
package app.ads.visibility

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import experiments.ExperimentKey
import experiments.ExperimentProvider
import kotlinx.coroutines.delay
import app.providers.SharedProviders

/**
 * Invokes [onViewed] once after at least [visibilityThreshold] of the element has stayed
 * visible for [requiredDurationMs].
 *
 * Uses an area-based check when [isHorizontalScrollable], otherwise a height-based check.
 * When the viewability experiment is off, [uniqueKeyName] is recorded in [seenSet] so the
 * element is reported only once.
 */
fun Modifier.adVisibleOnScreen(
    uniqueKeyName: String = "",
    seenSet: MutableSet<String> = mutableSetOf(),
    visibilityThreshold: Float = 0.5f,
    isHorizontalScrollable: Boolean = false,
    requiredDurationMs: Long = 1000,
    onVisibilityChanged: ((Boolean) -> Unit)? = null,
    onViewed: (() -> Unit) = {}
): Modifier {
    // The two branches take the same inputs and differ only in how the visible fraction is
    // measured.
    return if (isHorizontalScrollable)
    // area based: considers both x (horizontal) and y (vertical) axes
        onScreenByAreaModifier(
            uniqueKeyName = uniqueKeyName,
            seenSet = seenSet,
            visibilityThreshold = visibilityThreshold,
            requiredDurationMs = requiredDurationMs,
            onViewed = onViewed,
            onVisibilityChanged = onVisibilityChanged
        )
    else
    // height based: only the vertical overlap with the parent is considered
        onScreenByHeightModifier(
            uniqueKeyName = uniqueKeyName,
            seenSet = seenSet,
            visibilityThreshold = visibilityThreshold,
            requiredDurationMs = requiredDurationMs,
            onVisibilityChanged = onVisibilityChanged,
            onViewed = onViewed
        )
}

/**
 * composed gives each place the modifier is used its own remembered flags and effect.
 */
fun Modifier.onScreenByHeightModifier(
    uniqueKeyName: String,
    seenSet: MutableSet<String>,
    visibilityThreshold: Float,
    requiredDurationMs: Long,
    onVisibilityChanged: ((Boolean) -> Unit)?,
    onViewed: (() -> Unit)?
): Modifier = composed {

    val experimentProvider = SharedProviders.experimentProvider.current
    // The experiment result is read once and saved, so this element keeps one reporting mode
    // across recomposition and recreation.
    val enableViewability = rememberSaveable { isViewabilityEnabledForHeight(experimentProvider) }

    // Plain remember, so this starts at false again whenever the element re-enters composition.
    val visibilityFlag = remember { mutableStateOf(false) }
    // Exists only in experiment mode; being saveable, a view already reported is not reported
    // again after recreation.
    val rememberedFlag = if (enableViewability) {
        rememberSaveable { createVisibleFlagState() }
    } else {
        null
    }

    if (onViewed != null) {
        // Keying on the flag cancels the running effect on every flip: with 1000 ms required,
        // visible for 600 ms then scrolled away, the delay is cancelled and nothing is reported.
        LaunchedEffect(readVisibleFlag(visibilityFlag)) {
            if (enableViewability) {
                if (isAreaVisibleFlagSet(visibilityFlag) && rememberedFlag?.value == false) {
                    delay(requiredDurationMs)
                    // Marked before calling onViewed, and only after the full delay completed
                    // without cancellation.
                    rememberedFlag.value = true
                    onViewed()
                }
            } else {
                // seenSet is owned by the caller, so elements sharing it and a key are reported at
                // most once between them.
                if (isAreaVisibleFlagSet(visibilityFlag) && !seenSet.contains(uniqueKeyName)) {
                    delay(requiredDurationMs)
                    seenSet.add(uniqueKeyName)
                    onViewed()
                }
            }
        }
    }

    // Once the view is reported and nobody listens for visibility changes, the layout work is
    // skipped entirely.
    onGloballyPositioned { coordinates ->
        if (onVisibilityChanged == null && enableViewability && rememberedFlag?.value == true) {
            return@onGloballyPositioned
        }

        // With no parent the viewport is an empty rect at the origin.
        val viewport = coordinates.parentLayoutCoordinates?.boundsInWindow()
            ?: Rect.Zero

        val itemRect = coordinates.boundsInWindow()

        // compute top/bottom overlap of the item with its parent's bounds
        val overlapTop = maxOf(itemRect.top, viewport.top)
        val overlapBottom = minOf(itemRect.bottom, viewport.bottom)

        // Example: item 100..300, parent 0..250 gives overlap 150, and 150 / 200 = 0.75 meets a
        // 0.5 threshold; disjoint bounds give a negative overlap and never count as visible.
        val overlapHeight = overlapBottom - overlapTop
        // The denominator is the unclipped measured height, not the height of the window bounds.
        val itemHeight = coordinates.size.height.toFloat()

        //set the flag when at least the [visibilityThreshold] percent of the element is visible(it has a value between 0.0 and 1.0)
        val isVisibleNow = (overlapHeight / itemHeight) >= visibilityThreshold

        // Compared against the stored value before it is overwritten, so the listener fires once
        // per transition.
        if (onVisibilityChanged != null && isVisibleNow != readVisibleFlag(visibilityFlag)) {
            onVisibilityChanged.invoke(isVisibleNow)
        }
        // Changing this state recomposes and restarts the keyed LaunchedEffect above.
        writeVisibleFlag(visibilityFlag, isVisibleNow)
    }
}

/**
 * Does the area-based work inside the composed block of onScreenByAreaModifier: same flag and
 * effect scheme as the height path, but the viewport is the whole screen taken from the
 * configuration, converted from dp to px with the current density.
 */
@Composable
private fun onScreenByAreaComposed(
    requiredDurationMs: Long, onViewed: () -> Unit, seenSet: MutableSet<String>, uniqueKeyName: String,
    onVisibilityChanged: ((Boolean) -> Unit)?, visibilityThreshold: Float, modifier: Modifier
): Modifier {

    val experimentProvider = SharedProviders.experimentProvider.current
    val enableViewability = rememberSaveable { isViewabilityEnabledForArea(experimentProvider) }

    val visibilityFlag = remember { mutableStateOf(false) }
    val rememberedFlag = if (enableViewability) {
        rememberSaveable { createVisibleHeightFlag() }
    } else {
        null
    }

    val configuration = LocalConfiguration.current
    val density = LocalDensity.current

    // Unlike the height path, onViewed is not nullable here, so the effect is always launched.
    LaunchedEffect(readVisibleHeightFlag(visibilityFlag)) {
        if (enableViewability) {
            if (isHeightVisibleFlagSet(visibilityFlag) && rememberedFlag?.value == false) {
                delay(requiredDurationMs)
                rememberedFlag.value = true
                onViewed()
            }
        } else {
            if (isHeightVisibleFlagSet(visibilityFlag) && !seenSet.contains(uniqueKeyName)) {
                delay(requiredDurationMs)
                seenSet.add(uniqueKeyName)
                onViewed()
            }
        }
    }

    return modifier.onGloballyPositioned { layoutCoordinates ->

        if (onVisibilityChanged == null && enableViewability && rememberedFlag?.value == true) {
            return@onGloballyPositioned
        }

        val screenWidth = with(density) {
            configuration.screenWidthDp.dp.toPx()
        }

        val screenHeight = with(density) {
            configuration.screenHeightDp.dp.toPx()
        }

        val visibleWidth = visibleWidthInPx(layoutCoordinates, screenWidth)
        val visibleHeight = visibleHeightInPx(layoutCoordinates, screenHeight)

        // The > 0 check stops a zero threshold from counting an off-screen element; example:
        // 400x200 px element showing 400x100 gives 40000, which equals 400*200*0.5 and so counts
        // as visible.
        val isVisibleNow = (visibleWidth * visibleHeight) > 0f && (visibleWidth * visibleHeight) >=
                (layoutCoordinates.size.height * layoutCoordinates.size.width * visibilityThreshold)

        // Same per-transition reporting as the height path: compare first, then write.
        if (onVisibilityChanged != null) {
            if (readVisibleHeightFlag(visibilityFlag) != isVisibleNow) {
                onVisibilityChanged.invoke(isVisibleNow)
            }
        }
        writeVisibleHeightFlag(visibilityFlag, isVisibleNow)
    }
}

fun Modifier.onScreenByAreaModifier(
    uniqueKeyName: String,
    seenSet: MutableSet<String>,
    visibilityThreshold: Float,
    requiredDurationMs: Long,
    onViewed: () -> Unit,
    onVisibilityChanged: ((Boolean) -> Unit)?
): Modifier = composed {
    onScreenByAreaComposed(
        requiredDurationMs,
        onViewed,
        seenSet,
        uniqueKeyName,
        onVisibilityChanged,
        visibilityThreshold,
        this
    )
}

/**
 * Cases are checked in order and the first match wins; example: top -50, bottom 150 on an 800 px
 * screen returns 150.
 */
private fun visibleHeightInPx(layoutCoordinates: LayoutCoordinates, screenHeightInPx: Float): Float {
    val rect = layoutCoordinates.boundsInWindow()
    return when {
        // Fully visible
        rect.top >= 0 && rect.bottom <= screenHeightInPx -> rect.bottom - rect.top

        // Top clipped (top < 0)
        rect.top < 0 && rect.bottom > 0 -> rect.bottom

        // Bottom clipped
        rect.top < screenHeightInPx && rect.bottom > screenHeightInPx -> screenHeightInPx - rect.top

        // Completely off-screen
        else -> 0f
    }
}

/**
 * Same case order as the height version, applied to left and right against the screen width.
 */
private fun visibleWidthInPx(layoutCoordinates: LayoutCoordinates, screenWidthInPx: Float): Float {
    val rect = layoutCoordinates.boundsInWindow()
    return when {
        rect.left >= 0 && rect.right <= screenWidthInPx -> rect.right - rect.left
        rect.left < 0 && rect.right > 0 -> rect.right
        rect.left < screenWidthInPx && rect.right > screenWidthInPx -> screenWidthInPx - rect.left
        else -> 0f
    }
}

/**
 * Enabled whenever the resolved variant is anything other than control.
 */
fun ExperimentProvider.isSponsoredViewabilityEnabled(): Boolean {
    return resolveExperiment(
        experimentId = ExperimentKey.IxveLorAndroidViewabilityImprovement.id,
    ).isControl.not()
}

private fun isViewabilityEnabledForHeight(experimentProvider: ExperimentProvider): Boolean =
    experimentProvider.isSponsoredViewabilityEnabled()

/**
 * Both paths resolve the same experiment.
 */
private fun isViewabilityEnabledForArea(experimentProvider: ExperimentProvider): Boolean =
    experimentProvider.isSponsoredViewabilityEnabled()

// Used by onScreenByHeightModifier
private fun readVisibleFlag(box: MutableState<Boolean>): Boolean {
    return box.value
}

private fun writeVisibleFlag(box: MutableState<Boolean>, value: Boolean) {
    box.value = value
}

/**
 * Same value as readVisibleFlag; the height path uses it as the effect's visibility condition.
 */
private fun isAreaVisibleFlagSet(box: MutableState<Boolean>): Boolean {
    return readVisibleFlag(box)
}

// Used by onScreenByAreaComposed
private fun readVisibleHeightFlag(box: MutableState<Boolean>): Boolean {
    return box.value
}

private fun writeVisibleHeightFlag(box: MutableState<Boolean>, value: Boolean) {
    box.value = value
}

/**
 * Same value as readVisibleHeightFlag; the area path uses it as the effect's visibility condition.
 */
private fun isHeightVisibleFlagSet(box: MutableState<Boolean>): Boolean {
    return readVisibleHeightFlag(box)
}

/**
 * Saved via rememberSaveable in the height path and starts unset.
 */
private fun createVisibleFlagState(): MutableState<Boolean> = mutableStateOf(false)

/**
 * Saved via rememberSaveable in the area path and starts unset.
 */
private fun createVisibleHeightFlag(): MutableState<Boolean> = mutableStateOf(false)
