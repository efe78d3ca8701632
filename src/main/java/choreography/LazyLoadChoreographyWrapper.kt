/*
 * Delays composing content until the wrapped box's vertical center first comes within the window
 * area, and shows the optional placeholder until then. With choreography on, it registers an
 * always-successful Unit response with the component registry and passes the lazy wrapper to
 * BannerRenderer.render together with the registered load state. With choreography off, it
 * composes the lazy wrapper directly. Visibility comes from onGloballyPositioned, goes through
 * isWithinWindow, and reaches a callback only when it changes.
 */
package choreography

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.graphql.Response2
import kotlinx.coroutines.flow.MutableStateFlow
import locals.LocalComponentRegistry

/**
 * Choreography wrapper with lazy loading support.
 * Lazy loading defers content until it is visible in the window.
 */
@Composable
fun LazyLoadChoreographyWrapper(
    choreographyConfig: ChoreographyConfig,
    componentTag: String? = "LazyLoadChoreographyWrapper",
    bottomOffsetFactor: Float = 1f,
    placeholder: (@Composable () -> Unit)?,
    content: @Composable (isWindowVisible: Boolean) -> Unit
) {
    if (choreographyConfig.enableChoreography) {
        // Remembered so that the registry and renderer get the same success flow on every
        // recomposition.
        val mapSource = remember { MutableStateFlow(Response2.SuccessResponse(Unit)) }
        val componentRegistry = LocalComponentRegistry.current
        // Registration runs again only when refreshKey changes, and normal recompositions reuse
        // the returned load state.
        val registered = remember(choreographyConfig.refreshKey) {
            componentRegistry.register(mapSource, componentTag)
        }
        BannerRenderer.render(
            state = mapSource,
            clientForBatching = registered,
            choreographyConfig = choreographyConfig,
        ) { _ ->
            LazyLoadWrapper(
                bottomOffsetFactor = bottomOffsetFactor,
                placeholder = placeholder,
                content = content,
            )
        }
    } else {
        LazyLoadWrapper(
            bottomOffsetFactor = bottomOffsetFactor,
            placeholder = placeholder,
            content = content,
        )
    }
}

@Composable
fun LazyLoadWrapper(
    bottomOffsetFactor: Float,
    placeholder: (@Composable () -> Unit)? = null,
    content: @Composable (isWindowVisible: Boolean) -> Unit
) {
    // isLoaded becomes true on the first entry and is never reset, so content stays composed after
    // scrolling away, while isWindowVisible follows the current state.
    var isLoaded by remember { mutableStateOf(false) }
    var isWindowVisible by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier.isInWindow(
            onInWindowChanged = { inWindow ->
                if (inWindow && !isLoaded) {
                    isLoaded = true
                }
                isWindowVisible = inWindow
            },
            bottomOffsetFactor = bottomOffsetFactor,
        )
    ) {
        if (isLoaded) {
            content(isWindowVisible)
        } else {
            placeholder?.invoke()
        }
    }
}

/**
 * Setting firstScrolled to false forces the result to false. Local state starts at false and the
 * callback fires only on a transition, so an element that never becomes visible produces no
 * callback.
 */
fun Modifier.isInWindow(
    firstScrolled: Boolean = true,
    windowOffsetFromTop: Int? = null,
    bottomOffsetFactor: Float? = null,
    onInWindowChanged: (Boolean) -> Unit
): Modifier = composed {
    var isWithinWindow by remember { mutableStateOf(false) }
    val configuration = LocalConfiguration.current
    val density = LocalDensity.current
    onGloballyPositioned { coordinates ->
        val screenHeightInPx = with(density) { configuration.screenHeightDp.dp.toPx() }
        val isInWindow = firstScrolled && coordinates.isWithinWindow(
            screenHeightInPx = screenHeightInPx,
            height = coordinates.size.height,
            windowTopEdgeOffset = windowOffsetFromTop,
            bottomOffsetFactor = bottomOffsetFactor
        )
        if (isWithinWindow != isInWindow) {
            isWithinWindow = isInWindow
            onInWindowChanged(isWithinWindow)
        }
    }
}

fun LayoutCoordinates.isWithinWindow(
    screenHeightInPx: Float,
    height: Int,
    windowTopEdgeOffset: Int?,
    bottomOffsetFactor: Float?
): Boolean {
    val windowTopEdgeOffset = windowTopEdgeOffset ?: 0
    val bottomOffsetFactor = bottomOffsetFactor ?: 0f
    // Example: top at y=1900 with height 400 gives a center of 2100. With a 2000px screen and a
    // factor of 1 the limit is 4000, so the box is in the window. With a null factor the limit is
    // 2000, so it is not. The center must also lie at or below windowTopEdgeOffset.
    val centerInWindow = positionInWindow().y + height / 2
    return isAttached &&
            centerInWindow <= screenHeightInPx + (bottomOffsetFactor * screenHeightInPx) &&
            centerInWindow - windowTopEdgeOffset >= 0
}
