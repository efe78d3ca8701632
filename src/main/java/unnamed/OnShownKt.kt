/*
 * Reports when a composable first comes into a band of the screen, by comparing its window
 * position and size with the screen size shrunk by border ratios. Each layout pass turns
 * configuration dp into pixels, runs a full or partial edge check and writes the result into
 * isInViewport. An effect keyed on that flag and the lifecycle's resumed state calls appeared and
 * records the key in the process-wide SHOWN_KEYS array. That array is what stops a second callback
 * for the same key. Keys are dropped on pause, on leaving view when firstTimeOnly is false, and
 * when the modifier leaves composition.
 */
package unnamed

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.SparseBooleanArray
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.currentCompositeKeyHash
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Routes to the strict check, where all edges must lie inside the band, or to the loose check,
 * where one vertical and one horizontal edge is enough.
 */
private fun LayoutCoordinates.checkVisibility(
    isFullyShown: Boolean,
    screenBorderRatio: ScreenBorderRatio,
    screenHeightInPx: Float,
    screenWidthInPx: Float,
    composableSize: ComposableSize,
): Boolean {
    return if (isFullyShown) {
        isFullyVisible(
            screenBorderRatio = screenBorderRatio,
            composableSize = composableSize,
            screenHeightInPx = screenHeightInPx,
            screenWidthInPx = screenWidthInPx
        )
    } else {
        isPartlyVisible(
            screenBorderRatio = screenBorderRatio,
            composableSize = composableSize,
            screenHeightInPx = screenHeightInPx,
            screenWidthInPx = screenWidthInPx
        )
    }
}

public fun Modifier.onShown(
    uniqueKeyName: String,
    composableSize: ComposableSize = OnShownDefaults.composableSize,
    firstTimeOnly: Boolean = true,
    isRowColumnItem: Boolean = false,
    withFullVisibilityCheck: Boolean = false,
    borderOffset: ScreenBorderRatio? = OnShownDefaults.screenBorderRatio,
    appeared: () -> Unit,
): Modifier = composed {
    val view = LocalView.current
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    // Read through collectState so that pausing changes this value and reruns the effect below,
    // which forgets the key; after resuming, the callback fires again.
    val isResumed = LocalLifecycleOwner.current.lifecycle.collectState().isAtLeast(Lifecycle.State.RESUMED)
    // Stays null until the first layout pass; while resumed, a null value matches neither branch
    // below, so nothing fires before the item is measured.
    val isInViewport = remember { mutableStateOf<Boolean?>(null) }

    // Row and column items share a key name, so their position in the composition is added to the key
    val uniqueId = uniqueKeyName.hashCode() + if (isRowColumnItem) currentCompositeKeyHash else 0
    // Seeded from the shared array, which reads false for a missing key, so an id that is already
    // recorded starts as appeared and does not fire again.
    val hasAppeared = remember(uniqueId) { mutableStateOf(SHOWN_KEYS[uniqueId]) }

    // A new appeared lambda instance reruns this effect, but the hasAppeared guard keeps it from
    // calling the lambda twice.
    DisposableEffect(isResumed, isInViewport.value, hasAppeared.value, firstTimeOnly, appeared) {
        // Read before either branch changes the array, so it reflects whether any instance had
        // recorded this id before this run.
        val firstTimeAppear = SHOWN_KEYS[uniqueId].not()

        when {
            // With firstTimeOnly true, scrolling out does not reset anything; only pausing does.
            isResumed.not() || (isInViewport.value == false && firstTimeOnly.not()) -> {
                hasAppeared.value = false
                if (uniqueId == CLEAN_ALL) {
                    SHOWN_KEYS.clear()
                } else {
                    SHOWN_KEYS.delete(uniqueId)
                }
            }

            isResumed && isInViewport.value == true -> {
                if (hasAppeared.value.not()) {
                    hasAppeared.value = true

                    // When firstTimeOnly is true and another instance already recorded this id,
                    // only the local flag is set and appeared is not called.
                    if (firstTimeAppear || firstTimeOnly.not()) {
                        SHOWN_KEYS.put(uniqueId, true)
                        appeared()
                    }
                }
            }
        }
        // No cleanup belongs to this effect; removing keys on disposal is handled by the effect
        // keyed on uniqueId.
        onDispose { }
    }

    // The dispose block runs when uniqueId changes or the modifier leaves composition. Row or
    // column items clear the whole array, so every item may fire again.
    DisposableEffect(uniqueId) {
        onDispose {
            if (isRowColumnItem) {
                SHOWN_KEYS.clear()
            } else {
                SHOWN_KEYS.delete(uniqueId)
                view.rootView.setTag(SHOWN_KEY.id, SHOWN_KEYS)
            }
        }
    }

    // A null ratio falls back to the default band.
    val offset = borderOffset ?: OnShownDefaults.screenBorderRatio
    onGloballyPositioned { coordinates ->
        val screenHeight = with(density) { configuration.screenHeightDp.dp.toPx() }
        val screenWidth = with(density) { configuration.screenWidthDp.dp.toPx() }

        // The default size works as a marker meaning "use the measured size". Any other value
        // overrides the measured bounds in all edge checks.
        val defaultSize = composableSize.let {
            if (it == OnShownDefaults.composableSize) {
                ComposableSize(width = coordinates.size.width, height = coordinates.size.height)
            } else {
                it
            }
        }

        val isVisible = coordinates.checkVisibility(
            isFullyShown = withFullVisibilityCheck,
            screenHeightInPx = screenHeight,
            screenWidthInPx = screenWidth,
            screenBorderRatio = offset,
            composableSize = defaultSize
        )

        // Writing the same Boolean again leaves the state unchanged, so the effect reruns only
        // when visibility flips.
        isInViewport.value = isVisible
    }
}

/**
 * Mirrors the lifecycle's current state into Compose state through an observer. The observer is
 * removed when the receiver changes or the caller leaves composition.
 */
@Composable
private fun Lifecycle.collectState(): Lifecycle.State {
    val lifecycleState = remember {
        mutableStateOf(currentState)
    }

    DisposableEffect(this) {
        val lifecycleObserver = LifecycleEventObserver { _, _ ->
            lifecycleState.value = currentState
        }

        addObserver(lifecycleObserver)
        onDispose {
            removeObserver(lifecycleObserver)
        }
    }

    return lifecycleState.value
}

/**
 * Shared by every onShown use in the process and keyed by the hashed id; it is only touched from
 * composition and effect callbacks.
 */
private val SHOWN_KEYS = SparseBooleanArray()

// Key for which every recorded key is dropped instead of only its own
private const val CLEAN_ALL = 610821795

/**
 * Walks the ContextWrapper chain until it reaches an Activity, and throws when the chain ends
 * without one.
 */
private fun Context.findActivity(): Activity =
    when (this) {
        is Activity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> throw IllegalStateException("unable to find Activity")
    }

/**
 * Tests the top-left position rather than the item's size. With H=2000, top 0.1 and bottom 0.2, y
 * must lie in [200, 400].
 */
private fun LayoutCoordinates.isCenterInside(
    screenBorderRatio: ScreenBorderRatio,
    screenHeightInPx: Float,
    screenWidthInPx: Float,
) = isYInsideBorders(screenBorderRatio, screenHeightInPx) && isXInsideBorders(screenBorderRatio, screenWidthInPx)

/**
 * Bottom edge y+height must lie between top*H and H-bottom*H. With H=2000, top 0.1 and bottom 0.2,
 * that band is [200, 1600].
 */
private fun LayoutCoordinates.isBottomWithinScreen(
    screenBorderRatio: ScreenBorderRatio,
    composableSize: ComposableSize,
    screenHeightInPx: Float,
) = positionInWindow().y + composableSize.height <= screenHeightInPx - (screenHeightInPx * screenBorderRatio.bottom) &&
    positionInWindow().y + composableSize.height >= screenHeightInPx * screenBorderRatio.top

/**
 * Here left and right are used as absolute fractions of width: x must lie in [left*W, right*W].
 */
private fun LayoutCoordinates.isXInsideBorders(
    screenBorderRatio: ScreenBorderRatio,
    screenWidthInPx: Float,
) = positionInWindow().x >= screenWidthInPx * screenBorderRatio.left &&
    positionInWindow().x <= screenWidthInPx * screenBorderRatio.right

private fun LayoutCoordinates.isLeftWithinScreen(
    screenBorderRatio: ScreenBorderRatio,
    screenWidthInPx: Float,
): Boolean {
    // With no left border, x may be up to 5 px left of the window edge, which allows for rounding.
    return if (screenBorderRatio.left == 0f) {
        positionInWindow().x <= screenWidthInPx - (screenWidthInPx * screenBorderRatio.right) &&
            positionInWindow().x >= 0f - 5f
    } else {
        positionInWindow().x <= screenWidthInPx - (screenWidthInPx * screenBorderRatio.right) &&
            positionInWindow().x >= screenWidthInPx * screenBorderRatio.left
    }
}

private fun LayoutCoordinates.isRightWithinScreen(
    screenBorderRatio: ScreenBorderRatio,
    composableSize: ComposableSize,
    screenWidthInPx: Float,
): Boolean {
    // With no right border, the right edge may overshoot the screen width by 5 px.
    return if (screenBorderRatio.right == 0f) {
        positionInWindow().x + composableSize.width <= 5 + screenWidthInPx &&
            positionInWindow().x + composableSize.width >= screenWidthInPx * screenBorderRatio.left
    } else {
        positionInWindow().x + composableSize.width <= screenWidthInPx - (screenWidthInPx * screenBorderRatio.right) &&
            positionInWindow().x + composableSize.width >= screenWidthInPx * screenBorderRatio.left
    }
}

private fun LayoutCoordinates.isYInsideBorders(
    screenBorderRatio: ScreenBorderRatio,
    screenHeightInPx: Float,
) = positionInWindow().y >= screenHeightInPx * screenBorderRatio.top &&
    positionInWindow().y <= screenHeightInPx * screenBorderRatio.bottom

/**
 * Same band as the bottom check, applied to the top edge.
 */
private fun LayoutCoordinates.isYWithinScreen(
    screenBorderRatio: ScreenBorderRatio,
    screenHeightInPx: Float,
) = positionInWindow().y <= screenHeightInPx - (screenHeightInPx * screenBorderRatio.bottom) &&
    positionInWindow().y >= screenHeightInPx * screenBorderRatio.top

/**
 * Zero-size items are never visible. Otherwise all four edges must lie in the band, or the
 * top-left position must pass the centre test.
 */
private fun LayoutCoordinates.isFullyVisible(
    screenBorderRatio: ScreenBorderRatio,
    composableSize: ComposableSize,
    screenHeightInPx: Float,
    screenWidthInPx: Float,
): Boolean {
    return (composableSize.height > 0 && composableSize.width > 0) && (
        (
            isRightWithinScreen(
                screenBorderRatio = screenBorderRatio,
                composableSize = composableSize,
                screenWidthInPx = screenWidthInPx
            ) &&
                isLeftWithinScreen(
                    screenBorderRatio = screenBorderRatio,
                    screenWidthInPx = screenWidthInPx
                ) &&
                isYWithinScreen(
                    screenBorderRatio = screenBorderRatio,
                    screenHeightInPx = screenHeightInPx
                ) &&
                isBottomWithinScreen(
                    screenBorderRatio = screenBorderRatio,
                    composableSize = composableSize,
                    screenHeightInPx = screenHeightInPx
                )
            ) ||
            isCenterInside(screenBorderRatio, screenHeightInPx, screenWidthInPx)
        )
}

/**
 * Zero-size items always fail. This keeps unmeasured or collapsed content from counting as shown.
 */
private fun LayoutCoordinates.isPartlyVisible(
    screenBorderRatio: ScreenBorderRatio,
    composableSize: ComposableSize,
    screenHeightInPx: Float,
    screenWidthInPx: Float,
): Boolean {
    return (composableSize.height > 0 && composableSize.width > 0) && isWithinEdges(
        screenBorderRatio,
        composableSize,
        screenHeightInPx,
        screenWidthInPx,
    )
}

/**
 * Example with H=2000 and zero ratios: y=-300 with height 500 fails the top check, but the bottom
 * edge at 200 passes, so the item counts vertically.
 */
private fun LayoutCoordinates.isWithinEdges(
    screenBorderRatio: ScreenBorderRatio,
    composableSize: ComposableSize,
    screenHeightInPx: Float,
    screenWidthInPx: Float,
) = (
    isYWithinScreen(screenBorderRatio, screenHeightInPx) ||
        isBottomWithinScreen(screenBorderRatio, composableSize, screenHeightInPx)
    ) &&
    (
        isLeftWithinScreen(screenBorderRatio, screenWidthInPx) ||
            isRightWithinScreen(screenBorderRatio, composableSize, screenWidthInPx)
        )
