/*
 * Renders a playback trigger button plus an overlay that animates open and closed as playback is
 * switched on or off. The isPlaybackEnabled input drives a LaunchedEffect that sets the isPlayback
 * flag. animateFloatAsState turns that flag into a progress value from 0 to 1, which feeds the
 * overlay and a fading copy of the button. The outer button's root bounds are kept in state and
 * handed to the overlay. Clicks send analytics and report playback through isPlaying, while the
 * overlay's dismiss reports false.
 */
package flightsearch.playback

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.platform.LocalDensity

import com.renvarix.egds.tokens.AnimationTokens
import com.renvarix.egds.tokens.ColorTokens

import playbackoverlay.PlaybackOverlay

import app.providers.SharedProviders

import tracking.Tracking
import tracking.asTracking

import playbackanalytics.PlaybackEventMapper
import playbackanalytics.buildPlaybackEvent

import playbackutils.playbackClickAnalytics
import playbackutils.toDpRect

import queries.PlaybackQuery

import trackingextensions.trackAnalytics

import app.content.PageLocation

import fragments.SearchPlaybackFragment

@Composable
fun FlightSearchResultsPlaybackTriggerButtonWithAnimation(
    searchPlaybackFragment: SearchPlaybackFragment,
    isPlaybackEnabled: Boolean,
    isLoadingEnabled: Boolean = false,
    isEnabled: Boolean = false,
    isPlaying: (isPlaying: Boolean) -> Unit = ::onPlaybackToggled,
    progressAnimationSpec: Easing = CubicBezierEasing(0.5f, 0f, 0.5f, 1f),
    onProgressComplete: () -> Unit = ::ignoreClick,
    isVisible: Boolean = true,
    dropDown: PlaybackQuery.Playback? = null,
    pageLocation: PageLocation? = PageLocation.SEARCH_RESULTS,
    content: @Composable () -> Unit,
) {
    val trackingProvider: Tracking = asTracking(SharedProviders.trackingProvider.current)

    // Holds the button's density-scaled bounds; it starts as an empty rect until the first layout
    // pass reports a position.
    val buttonWidth = remember { mutableStateOf(Rect(0f, 0f, 0f, 0f)) }
    val density = LocalDensity.current.density
    val progressDuration = AnimationTokens.standardDuration
    // Becomes true at once when playback is enabled, but turns false only after the closing
    // animation settles, so the overlay stays shown while it animates out.
    var componentVisibilityState by remember { mutableStateOf(isPlaybackEnabled) }
    var isPlayback by remember { mutableStateOf(false) }

    // Eases over the standard duration, from 0 to 1 when playback starts and back to 0 when it
    // stops; the listener runs only when an animation settles.
    val progress by
        animateFloatAsState(
            targetValue = if (isPlayback) 1f else 0f,
            animationSpec = tween(durationMillis = progressDuration, easing = progressAnimationSpec),
            label = "progress",
            finishedListener = { finalValue ->
                componentVisibilityState = isPlayback
                onProgressComplete()
            },
        )

    // With a playback query result, the query's analytics payload and the page location build an
    // event that is sent as both a clickstream event and a heap event; otherwise a generic click
    // event is tracked.
    fun onTriggerPlayback() {
        if (dropDown != null) {
            val trackingData = dropDown.analytics?.payload
            // A non-null dropDown requires a non-null pageLocation, or the !! throws.
            val builder =
                buildPlaybackEvent(
                    trackingData,
                    searchPlaybackFragment,
                    pageLocation!!.name,
                )
            trackingProvider.track(
                PlaybackEventMapper.toClickstreamEvent(builder),
                builder.toHeapEvent(),
            )
        } else {
            val builder = playbackClickAnalytics(searchPlaybackFragment)
            trackAnalytics(trackingProvider, builder)
        }
        // This only notifies the caller; the local animation starts once the caller feeds
        // isPlaybackEnabled back as true.
        isPlaying(true)
    }

    // Runs on first composition and again on every change, so isPlaying is first called with the
    // initial value.
    LaunchedEffect(isPlaybackEnabled) {
        if (isPlaybackEnabled) {
            componentVisibilityState = true
        }
        // Retargets progress; for example, going from true to false animates progress from 1 to 0,
        // and only then does the listener hide the overlay.
        isPlayback = isPlaybackEnabled
        isPlaying(isPlaybackEnabled)
    }

    PlaybackTriggerButton(
        searchPlaybackFragment = searchPlaybackFragment,
        isPlaying = isVisible,
        // Stores the button's bounds, scaled by the screen density
        onGloballyPositioned = { coordinates ->
            buttonWidth.value = toDpRect(coordinates.boundsInRoot(), density)
        },
        onClick = { onTriggerPlayback() },
    )

    // The arguments are positional: bounds, enabled, loading, dismiss, progress, visibility.
    PlaybackOverlay(
        buttonWidth.value,
        isEnabled,
        isLoadingEnabled,
        { dismissPlayback(isPlaying) },
        progress,
        componentVisibilityState,
        triggerButton = {
            PlaybackTriggerButton(
                Modifier
                    .background(ColorTokens.surfaceColor)
                    .alpha(1 - progress * 2),
                searchPlaybackFragment,
                isVisible,
            ) {
                // The overlay's copy of the button calls a no-op, so clicks on it send no
                // analytics.
                onButtonClick()
            }
        },
        content = content,
    )
}

private fun onPlaybackToggled(isPlaybackEnabled: Boolean) {
    /*Do nothing*/
}

private fun ignoreClick() {
    /*Do nothing*/
}

private fun onButtonClick() {
    /*Do nothing*/
}

/**
 * Adapts the isPlaying callback to the overlay's no-argument dismiss slot by reporting playback as
 * stopped.
 */
private fun dismissPlayback(isPlaybackEnabled: (isPlaying: Boolean) -> Unit) {
    isPlaybackEnabled(false)
}
