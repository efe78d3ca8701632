/*
 * Sends tracking events for video pages. Each function builds one event from its builder, using a
 * fresh request object and a handler that carries the page name. Some add an extra data piece such
 * as position or percentage. All pass the event to Tracking.track with the analytics payload
 * string. trackTeamControlElement maps a player control action onto one of these senders and picks
 * the matching payload from the optional VideoAnalyticsPayload.
 */
package ixvelor.marquee.video

import app.player.overlay.PlayerControlAction
import eventtracking.Tracking
import videoanalytics.VideoAnalyticsPayload
import ixvelor.analytics.VideoType

fun trackTeamControlElement(
    egdsTeamControlElementType: PlayerControlAction,
    tracking: Tracking,
    pageName: String,
    videoAnalyticsPayload: VideoAnalyticsPayload?,
) {
     // Only the four actions checked here send anything; any other action falls through with no
     // event. A null videoAnalyticsPayload still sends the event, with a null payload string.
     when {
         egdsTeamControlElementType is PlayerControlAction.Pause -> {
             trackVideoPaused(tracking, pageName, videoAnalyticsPayload?.pausedPayload())
         }
         egdsTeamControlElementType is PlayerControlAction.Play -> {
             trackVideoResumed(tracking, pageName, videoAnalyticsPayload?.resumedPayload())
         }
         egdsTeamControlElementType is PlayerControlAction.Mute -> {
             trackVideoStarted(tracking, pageName, videoAnalyticsPayload?.startedPayload())
         }
         egdsTeamControlElementType is PlayerControlAction.UnMute -> {
             trackVideoEnded(tracking, pageName, videoAnalyticsPayload?.endedPayload())
         }
    }
}

fun trackClick(tracking: Tracking, pageName: String, analyticsPayload: String?, position: Int? = null) {
    val modernTrack = clickevent.ClickTrackingEvent.builder(clickevent.AncillaryRequest(), clickevent.ActionHandler2(pageName)).build()
    // The card model is added only when a position is given, so with a null position the event
    // goes out without one.
    if (position != null) modernTrack.add(clickevent.CardModel(position))
    tracking.track(modernTrack, analyticsPayload)
}

fun trackActionClick(
    tracking: Tracking,
    pageName: String,
    analyticsPayload: String?,
    actionLocation: VideoType? = null,
    position: Int? = null
) {
    // The action location reaches the request as the enum constant's name, or null when none is
    // given. The other four request values are always null.
    val modernTrack = actionclickevent.ActionClickTrackingEvent.builder(actionclickevent.AncillaryRequest(null, null, null, null, actionLocation?.name), actionclickevent.ActionHandler2(pageName)).build()
    if (position != null) modernTrack.add(actionclickevent.CardModel(position))
    tracking.track(modernTrack, analyticsPayload)
}

fun trackPercentage(tracking: Tracking, pageName: String, analyticsPayload: String?, percentage: Double) {
    val modernTrack = percentageevent.PercentageTrackingEvent.builder(percentageevent.AncillaryRequest(), percentageevent.ActionHandler2(pageName)).build()
    // Unlike the click senders, this one always adds its data piece.
    modernTrack.add(percentageevent.ModuleLevel(percentage))
    tracking.track(modernTrack, analyticsPayload)
}

/**
 * The senders from here on add nothing to the event beyond the page name and the payload.
 */
fun trackVideoStarted(tracking: Tracking, pageName: String, analyticsPayload: String?) {
    val modernTrack = videostartedevent.VideoStartedEvent.builder(videostartedevent.AncillaryRequest(), videostartedevent.ActionHandler2(pageName)).build()
    tracking.track(modernTrack, analyticsPayload)
}

fun trackVideoPaused(tracking: Tracking, pageName: String, analyticsPayload: String?) {
    val modernTrack = videopausedevent.VideoPausedEvent.builder(videopausedevent.AncillaryRequest(), videopausedevent.ActionHandler2(pageName)).build()
    tracking.track(modernTrack, analyticsPayload)
}

fun trackVideoResumed(tracking: Tracking, pageName: String, analyticsPayload: String?) {
    val modernTrack = videoresumedevent.VideoResumedEvent.builder(videoresumedevent.AncillaryRequest(), videoresumedevent.ActionHandler2(pageName)).build()
    tracking.track(modernTrack, analyticsPayload)
}


/**
 * Both values default to null, so callers set whichever one they have. The data piece is added
 * even when both are null.
 */
fun trackPlaybackPosition(
    tracking: Tracking,
    pageName: String,
    analyticsPayload: String?,
    percentage: Double? = null,
    playbackPositionSeconds: Int? = null,
) {
    val modernTrack = playbackpositionevent.ModuleLevel.builder(playbackpositionevent.AncillaryRequest(), playbackpositionevent.ActionHandler2(pageName)).build()
    modernTrack.add(playbackpositionevent.DataResult(percentage, playbackPositionSeconds))
    tracking.track(modernTrack, analyticsPayload)
}

fun trackVideoCompleted(tracking: Tracking, pageName: String, analyticsPayload: String?) {
    val modernTrack = videocompletedevent.VideoCompletedEvent.builder(videocompletedevent.AncillaryRequest(), videocompletedevent.ActionHandler2(pageName)).build()
    tracking.track(modernTrack, analyticsPayload)
}

fun trackVideoEnded(tracking: Tracking, pageName: String, analyticsPayload: String?) {
    val modernTrack = videoendedevent.VideoEndedEvent.builder(videoendedevent.AncillaryRequest(), videoendedevent.ActionHandler2(pageName)).build()
    tracking.track(modernTrack, analyticsPayload)
}
