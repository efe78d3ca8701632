/*
 * Renders a playback trigger button and a second copy inside TriggerButtonContent, animating a
 * progress value between 0 and 1 as isVisible changes. The outer button reports its layout bounds
 * into buttonPosition, converted to dp, and on click logs a tracking event and calls
 * onVisibilityChange(true). A LaunchedEffect keyed on isVisible sets isExpanded, which retargets
 * the animation. The finish listener then copies isExpanded into target and calls
 * onAnimationFinished, so target turns true when expansion starts but false only after a collapse
 * ends.
 */
package app.search.playback

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.a_2
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.c0_2
import androidx.compose.ui.platform.LocalDensity
import app.analytics.trackEvent
import app.analytics3.EventBuilder
import app.analytics3.createClickStreamProperties
import app.content.PageLocation
import app.events.LodgingInternalEvent
import app.models.SearchPlayback
import app.providers.LocalTracking
import app.searchtools.playbackTriggerEvent
import app.searchtools.toDpRect
import app.toolbar.TriggerButtonContent
import app.tracking.Tracking
import app.tracking.asTracking
import app.trigger.TriggerButton
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.MotionTokens

@Composable
fun DorlaToCollapsedPlaybackTriggerButtonWithAnimation(
    isAnimated: Boolean = false,
    isTracked: Boolean = false,
    isVisible: Boolean,
    onVisibilityChange: (Boolean) -> Unit,
    easing: Easing = CubicBezierEasing(0.5f, 0f, 0.5f, 1f),
    onAnimationFinished: () -> Unit,
    searchPlayback: SearchPlayback,
    isEnabled: Boolean = true,
    payload: LodgingInternalEvent.Payload? = null,
    location: PageLocation = PageLocation.ENTRY,
    content: @Composable () -> Unit
) {
    val tracking = LocalTracking.current.asTracking()
    // Holds an empty rect at the origin until the first layout callback replaces it.
    val buttonPosition = remember { mutableStateOf(Rect(0f, 0f, 0f, 0f)) }
    val density = LocalDensity.current.density
    val duration = MotionTokens.duration
    val isExpanded = remember { mutableStateOf(false) }
    // Seeded from isVisible on first composition only; later changes come from the effect and the
    // finish listener.
    val target = remember { mutableStateOf(isVisible) }

    // Runs from 0 to 1 on expand and from 1 to 0 on collapse, lasting MotionTokens.duration
    // milliseconds with the given easing.
    val animatedScale by animateFloatAsState(
        targetValue = if (isExpanded.value) 1f else 0f,
        animationSpec = tween(
            durationMillis = duration,
            easing = easing
        ),
        label = "progress",
        finishedListener = {
            target.value = isExpanded.value
            onAnimationFinished()
        }
    )
    TriggerButton(
        Modifier,
        searchPlayback,
        isEnabled,
        { coords ->
            updateOffsetFromLayout(density, buttonPosition, coords)
        }
    ) {
        trackTriggerClick(
            payload,
            tracking,
            searchPlayback,
            onVisibilityChange,
            location
        )
    }
    // Drives the expand animation from the visibility flag
    LaunchedEffect(isVisible) {
        // Raising target before the animation starts lets content be shown while it grows; on
        // hide, target stays true until the finish listener clears it.
        if (isVisible) {
            target.value = true
        }
        isExpanded.value = isVisible
        // Also runs on first composition, so the caller always receives the initial isVisible
        // value back.
        onVisibilityChange(isVisible)
    }
    // The inner button's modifier gets 1 - 2 * animatedScale, which is 1 at scale 0, 0 at 0.5 and
    // -1 at 1. Its onClick is empty, so only the outer button tracks clicks, and dismissing calls
    // onVisibilityChange(false).
    TriggerButtonContent(
        buttonPosition.value,
        isTracked,
        isAnimated,
        { onVisibilityChange(false) },
        animatedScale,
        target.value,
        button = {
            TriggerButton(
                a_2.a(
                    Modifier.background(ColorTokens.surface),
                    1 - animatedScale * 2
                ),
                searchPlayback,
                isEnabled,
                onClick = {}
            )
        },
        content = content
    )
}

/**
 * Stores the bounds from c0_2.c, converted to dp with density, which recomposes readers of the
 * state.
 */
fun updateOffsetFromLayout(
    density: Float,
    offset: MutableState<Rect>,
    coordinates: LayoutCoordinates
) {
    val bounds = c0_2.c(coordinates)
    offset.value = toDpRect(bounds, density)
}

fun trackTriggerClick(
    payload: LodgingInternalEvent.Payload?,
    tracking: Tracking,
    searchPlayback: SearchPlayback,
    onVisibilityChange: (Boolean) -> Unit,
    location: PageLocation
) {
    // With a payload, the event name comes from click-stream properties built from its analytics
    // data (possibly null), the playback and the location name. Without one, it falls back to the
    // generic playback trigger event.
    if (payload != null) {
        val properties = createClickStreamProperties(payload.analytics?.data, searchPlayback, location.name)
        tracking.track(EventBuilder.eventName(properties), properties.toParams())
    } else {
        tracking.trackEvent(playbackTriggerEvent(searchPlayback))
    }
    // Runs after either tracking branch to request that the content be shown.
    onVisibilityChange(true)
}
