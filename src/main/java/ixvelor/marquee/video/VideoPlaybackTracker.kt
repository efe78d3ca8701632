/*
 * Turns playback updates, progress callbacks and user clicks into video tracking events for one
 * page. getCompletedLoops, read on every update, decides which updates are reported. Clicks
 * started by the system are dropped; the rest go through trackTeamControlElement.
 */
package ixvelor.marquee.video

import controlclick.ClickEvent
import controlclick.ClickSource
import playback.PlaybackListener
import playback.PlaybackUpdate
import eventtracking.Tracking
import videoanalytics.VideoAnalyticsPayload

class VideoPlaybackTracker(
    val tracking: Tracking,
    val pageName: String,
    val videoAnalyticsPayload: VideoAnalyticsPayload?,
    val getCompletedLoops: () -> Int
): PlaybackListener {

    override fun onPlaybackUpdate(playbackUpdateMessage: PlaybackUpdate) {
        val completedLoops = getCompletedLoops()
        // Started is reported only after one completed loop, every other update only before any loop has completed.
        if (completedLoops == 1 && playbackUpdateMessage is PlaybackUpdate.Started || completedLoops == 0 && playbackUpdateMessage !is PlaybackUpdate.Started) {
            when (playbackUpdateMessage) {
                is PlaybackUpdate.Progress.Completed -> {
                    trackVideoCompleted(
                        tracking,
                        pageName,
                        videoAnalyticsPayload?.completedPayload()
                    )
                }
                is PlaybackUpdate.Progress -> {
                    // Progress sends only the position in seconds, leaving percentage null.
                    trackPlaybackPosition(
                        tracking,
                        pageName,
                        videoAnalyticsPayload?.playbackPositionPayload(),
                        playbackPositionSeconds = playbackUpdateMessage.positionSeconds()
                    )
                }
                is PlaybackUpdate.Percentage, is PlaybackUpdate.Started -> {
                    // A Started update reaching this branch reports 100.0 as its percentage.
                    val percentage = if (playbackUpdateMessage is PlaybackUpdate.Percentage) (playbackUpdateMessage).percentage() else 100.0
                    trackPlaybackPosition(
                        tracking,
                        pageName,
                        videoAnalyticsPayload?.playbackPositionPayload(),
                        percentage
                    )
                }
            }
        }
    }

    override fun onPlaybackProgress(playedMs: Long) {
        // Milliseconds are divided down to seconds, so 2500 ms is sent as 2.5.
        trackPercentage(tracking, pageName, videoAnalyticsPayload?.percentagePayload(), playedMs.toDouble()/1000)
    }

    fun onClickAction(clickAction: ClickEvent.ClickAction) {
        if (clickAction.source() == ClickSource.SYSTEM_INITIATED) return
        val egdsTeamControlElementType = clickAction.controlAction()
        trackTeamControlElement(egdsTeamControlElementType, tracking, pageName, videoAnalyticsPayload)
    }
}
