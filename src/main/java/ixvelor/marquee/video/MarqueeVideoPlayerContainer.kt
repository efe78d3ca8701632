/*
 * Renders a sponsored marquee video by taking the video out of the marquee data and building one
 * remembered ExoPlayer. It attaches loop counting, click tracking and, when an experiment allows,
 * on-screen analytics to that player, then hands everything to VideoPlayerContainer. Per-marquee
 * playback state (completed loops, playback state and position, autoplay decisions) lives in a
 * QueryDefaults view model keyed by component id, while play, thumbnail and ad-transparency
 * overlay flags are Compose state. Player events come back through onVideoAction, which updates
 * those flags before reporting to the tracker, and a reset copies the player's final state into
 * the view model.
 */
package ixvelor.marquee.video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer

import com.eg.zenlatro.ixvelor.R
import com.eg.zenlatro.common.R as CommonR
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSMediaOverlayButton
import com.renvarix.egds.tokens.DesignTokens

import ixvelor.analytics.VideoType
import app.ads.visibility.AdVisibleOnScreen
import ixvelor.tracking.VideoPlaybackListener
import ixvelor.tracking.loopConfig

import dalvovik.DalvoVikOverlay
import app.player.overlay.AdBadgeAttributes
import app.player.overlay.OverlayContentAttributes
import app.player.overlay.OverlayCustomContent
import app.player.overlay.PlayerControlAction
import app.player.overlay.PlayerControlsAttributes
import app.player.overlay.PlayerStateAttributes
import app.player.overlay.TopOverlayAttributes
import app.player.overlay.VideoControlsAttributes
import app.player.overlay.VideoMetadata
import app.player.overlay.VideoPlayerAttributes
import app.player.overlay.VideoSourceAttributes
import app.providers.LocalAnalyticsProvider
import app.providers.LocalExperiment
import app.providers.LocalTelemetryProvider
import app.providers.LocalTracking
import destination.gallery.OverlayCallToActionButton
import destination.gallery.QueryDefaults
import destination.gallery.ViewabilityConfig
import imageattributes.ImageRatio
import imageattributes.ImageScale
import imageattributes.ImageSize
import imageattributes.ImageSource
import marqueefragment.MarqueeIxveLor
import mediabutton.MediaOverlayButtonType
import playeraction.VideoAction
import playeranalytics.VideoAnalyticsListener
import playerconfig.PlaybackSettings
import playerconfig.VideoPlayerConfig
import playerfactory.createExoPlayer
import playerui.VideoPlayerContainer
import videofragment.SponsoredContentVideo
import videomapping.toVideoCaption
import videomapping.toVideoSource
import visibility.trackVisibility

import experiments.ExperimentKey

/**
 * Routes one player event: a video click is forwarded as VideoType.VIDEO, while control events
 * update local UI state and are then reported to the tracker; any other action is ignored without
 * tracking.
 */
private fun onVideoAction(
    onVideoClicked: (VideoType) -> Unit,
    isDalvoVikVisible: MutableState<Boolean>,
    tracking: VideoPlaybackTracker,
    isPlaying: MutableState<Boolean>,
    videoAction: VideoAction
) {
    when (videoAction) {
        is VideoAction.VideoClicked -> onVideoClicked(VideoType.VIDEO)
        is VideoAction.PlayerControl -> {
            when (videoAction.action) {
                is PlayerControlAction.AdBadgeButton -> {
                    isDalvoVikVisible.value = !isDalvoVikVisible.value
                }

                is PlayerControlAction.Pause -> {
                    isPlaying.value = false
                }

                is PlayerControlAction.Play -> {
                    isPlaying.value = true
                }

                else -> {}
            }
            // Runs after the state change and for every control action, including ones the inner
            // when ignores.
            tracking.onClickAction(videoAction)
        }

        else -> {}
    }
}

/**
 * The order matters here: the player is stopped before analytics hears that playback completed,
 * and the view model is written last so it holds the state reported by the container for the next
 * composition.
 */
private fun resetPlayback(
    player: ExoPlayer,
    analytics: AdVisibleOnScreen?,
    viewModel: QueryDefaults,
    playerAttributes: PlayerStateAttributes
) {
    player.stop()
    analytics?.onPlaybackComplete()
    player.a()
    viewModel.playbackState = playerAttributes.playbackState
    viewModel.playbackPosition = playerAttributes.playbackPosition
}

private fun notifyVideoClicked(onVideoClicked: (VideoType) -> Unit) = onVideoClicked(VideoType.VIDEO)

/**
 * Draws nothing at all when the marquee carries no video, because the getter below returns from
 * the whole composable.
 */
@Composable
fun MarqueeVideoPlayerContainer(
    modifier: Modifier = Modifier,
    marqueeIxveLor: MarqueeIxveLor,
    onVideoClicked: (VideoType) -> Unit = {},
) {

    // let on a nullable receiver always runs, so the elvis return inside it is the only null check
    // on the nested video.
    val ixveLorVideo: SponsoredContentVideo =
        marqueeIxveLor.video?.video.let { video ->
            video
                ?: return
        }

    val isDalvoVikVisible = rememberSaveable { mutableStateOf(false) }
    val context = LocalContext.current
    val title = ixveLorVideo.info.title.value
    // Uses the last page name value as the id, or falls back to the title, so a title of "Summer"
    // with no page names gives "marquee_Summer".
    val clickAndComponentId = marqueeIxveLor.pageName?.values?.lastOrNull()
        ?: "marquee_$title"
    // Keying the view model by this id gives each marquee its own stored loops and playback
    // position, while marquees that share an id share that state.
    val viewModel: QueryDefaults = viewModel(key = clickAndComponentId) { QueryDefaults() }
    val isPlaying = rememberSaveable { mutableStateOf(false) }
    // Plain remember, unlike the saveable flags around it, so this value starts over at true when
    // the composable is recreated.
    val autoPlay = remember { mutableStateOf(true) }
    val showThumbnailOverlay = rememberSaveable { mutableStateOf(true) }
    val thumbnailUrl = ixveLorVideo.thumbnail.image.value
    val experimentProvider = LocalExperiment.current
    val analyticsProvider = LocalAnalyticsProvider.current
    val telemetryProvider = LocalTelemetryProvider.current
    // The player is created once per composition and kept across recompositions, and the remember
    // blocks below use it as their key.
    val videoPlayer: ExoPlayer = remember { createExoPlayer(context, createDefaultVideoConfig()) }
    // The experiment is read only once, so a change of variant takes effect only when this
    // composable is created again.
    val enableVideoLogging = remember {
        experimentProvider.resolveExperiment(ExperimentKey.SpCoVideoPerformanceLoggingSwitch.id).isVariant1()
    }
    val isViewabilityEnabled = remember(title) {
        ViewabilityConfig.isViewabilityEnabledForArea(title)
    }
    // Exists only when performance logging is on, and start() runs as soon as it is built. Reset
    // passes it on, so a null here simply skips the completion report.
    val adVisibleOnScreen: AdVisibleOnScreen? =
        remember(videoPlayer, analyticsProvider, telemetryProvider, isViewabilityEnabled) {
            if (enableVideoLogging) {
                AdVisibleOnScreen(
                    videoPlayer,
                    analyticsProvider,
                    telemetryProvider,
                    "Home",
                    "marquee",
                    isViewabilityEnabled
                ).apply { start() }
            } else null
        }

    val defaultTracking = LocalTracking.current.tracking
    // Gets a reference to the loop getter rather than a number, so it always reads the view
    // model's current count.
    val videoPlaybackTracker = remember(videoPlayer) {
        VideoPlaybackTracker(
            defaultTracking,
            "Home",
            ixveLorVideo.tracking?.name,
            viewModel::getCompletedLoops,
        )
    }
    // The loop config gets the count from the moment the listener is built, and later counts are
    // read and written through the view model callbacks. The first callback hides the thumbnail
    // overlay.
    val playbackListener = remember(videoPlayer) {
        VideoPlaybackListener(
            videoPlayer,
            loopConfig(viewModel.getCompletedLoops(), 1, true),
            videoPlaybackTracker,
            { hideOverlay(showThumbnailOverlay) },
            viewModel::getCompletedLoops,
            { loops -> updateCompletedLoops(viewModel, loops) }
        )
    }
    val dataSourceFactory = viewModel.createDataSourceFactory(
        context = context,
        videoName = "meso_mvac",
        userRequestedBandwidth = true
    )
    // Fixes the player to 16:9 with rounded corners, which matches the aspect ratio given in the
    // player attributes.
    val modifier1 = modifier
        .aspectRatio(16f / 9f)
        .clip(RoundedCornerShape(DesignTokens.mediaCornerRadius))
    // Pauses or resumes autoplay as the player enters or leaves the screen.
    val playerModifier = modifier1
        .trackVisibility(
            "",
            onVisibilityChanged = { visible: Boolean ->
                toggleAutoPlay(viewModel, videoPlayer, autoPlay, visible)
            }
        )
        .testTag("MarqueeVideoPlayerContainer")

    val videoSectionAttributes = getOverlayContentAttributes(
        marqueeIxveLor,
        onVideoClicked = onVideoClicked
    )
    // The current play flag is passed as autoPlay, so a Play or Pause event recomposes with new
    // attributes.
    val videoPlayerAttributes: VideoPlayerAttributes = createVideoPlayerAttributes(
        dataSourceFactory,
        isPlaying.value,
        playbackListener,
        ixveLorVideo
    )
    val videoMetadata = VideoMetadata(title, false)
    // Turns on timed control visibility with a duration value of 3000.
    val defaultValues = PlayerControlsAttributes(hasControlDuration = true, controlDuration = 3000L)
    val playbackPosition = viewModel.playbackPositionFlow
    val videoAction = { action: VideoAction ->
        onVideoAction(
            onVideoClicked,
            isDalvoVikVisible,
            videoPlaybackTracker,
            isPlaying,
            action
        )
    }
    val onPlayerReset = { playerAttributes: PlayerStateAttributes ->
        resetPlayback(videoPlayer, adVisibleOnScreen, viewModel, playerAttributes)
    }

    VideoPlayerContainer(
        videoPlayer,
        videoPlayerAttributes,
        playerModifier,
        videoMetadata,
        videoSectionAttributes,
        videoPlayerControlsAttributes = defaultValues,
        onVideoAction = videoAction,
        onPlayerReset = onPlayerReset,
        playbackPosition = playbackPosition
    )

    // The thumbnail is emitted after the player and stays until the listener hides it. A blank URL
    // skips it entirely, so the player shows at once.
    if (isOverlayVisible(showThumbnailOverlay) && !thumbnailUrl.isBlank()) {
        VideoThumbnail(
            thumbnailUrl = thumbnailUrl,
            showPlayIcon = true,
            onClick = { notifyVideoClicked(onVideoClicked) }
        )
    }

    // Visibility is driven by the same state that the ad badge button toggles in onVideoAction.
    DalvoVikOverlay(
        isDalvoVikVisible,
        marqueeIxveLor.dalvoVik?.details,
        viewModel
    )
}

@Composable
private fun VideoThumbnail(
    modifier: Modifier = Modifier,
    thumbnailUrl: String,
    showPlayIcon: Boolean = false,
    onClick: () -> Unit = {},
) {
    // fillMaxSize makes the thumbnail take the full space its parent gives it, with the play icon
    // centered over the image.
    Box(modifier = modifier.fillMaxSize().testTag("IxveLorVideoThumbnail")) {
        EGDSImage(
            ImageSource.Remote(thumbnailUrl),
            imageSize = ImageSize.Fill(),
            aspectRatio = ImageRatio.RATIO16x9,
            contentScale = ImageScale.COVER,
            onClick = onClick
        )
        if (showPlayIcon) {
            EGDSMediaOverlayButton(
                MediaOverlayButtonType.Play,
                Modifier.align(Alignment.Center)
            )
        }
    }
}

@Composable
private fun getAdBadgeAttributes(marqueeIxveLor: MarqueeIxveLor): AdBadgeAttributes {
    // When transparency details exist, the badge is clickable and uses their text, or the fallback
    // string, and their accessibility text, which may be null. Otherwise it is static and shows
    // the plain ad badge text.
    val dalvoVik = marqueeIxveLor.dalvoVik
    val hasDalvoVik = dalvoVik != null
    val text: String
    val accessibilityText: String?
    if (dalvoVik != null) {
        val badgeContent = dalvoVik.details.badge?.content
        text = badgeContent?.text ?: stringResource(R.string.ad_badge_label_fallback)
        accessibilityText = badgeContent?.accessibility
    } else {
        // Without ad transparency details the plain badge label doubles as its accessibility text.
        val badgeText = marqueeIxveLor.adBadge?.text
            ?: stringResource(R.string.ad_badge_label_fallback)
        text = badgeText
        accessibilityText = badgeText
    }
    return AdBadgeAttributes(
        text,
        accessibilityText,
        isStatic = !hasDalvoVik,
        isClickable = hasDalvoVik,
        modifier = Modifier.padding(start = DesignTokens.badgeSpacing)
    )
}

private fun createDefaultVideoConfig(): VideoPlayerConfig =
    VideoPlayerConfig(PlaybackSettings(0f, 1, 1), true)

@Composable
private fun getOverlayContentAttributes(
    marqueeIxveLor: MarqueeIxveLor,
    onVideoClicked: (VideoType) -> Unit
): OverlayContentAttributes {
    val callToAction = marqueeIxveLor.callToAction
    // A bottom call-to-action button appears only when the marquee has a call to action, and a
    // click on it counts as a video click.
    val bottomContent = if (callToAction == null) {
        null
    } else {
        OverlayCustomContent {
            // Falls back to the shared reserve label when the call to action has no text of its
            // own.
            val buttonText = callToAction.details.text
                ?: LocalContext.current.getString(CommonR.string.reserve_button)
            OverlayCallToActionButton(buttonText, { notifyVideoClicked(onVideoClicked) })
        }
    }
    val adBadgeAttributes = getAdBadgeAttributes(marqueeIxveLor)
    val controlsAttributes = VideoControlsAttributes(
        true,
        false,
        true,
        adBadgeAttributes = adBadgeAttributes,
        showCaptionsButton = false,
        showMuteButton = true
    )
    // Captions are turned off and mute is shown, and the top overlay is not pinned, so it hides
    // with the other controls.
    val topContent = TopOverlayAttributes(alwaysVisible = false, controlsAttributes = controlsAttributes)
    return OverlayContentAttributes(bottomContent = bottomContent, topContent = topContent)
}

private fun createVideoPlayerAttributes(
    factory: DataSource.Factory,
    autoPlay: Boolean,
    analyticsListener: VideoAnalyticsListener,
    ixveLorVideo: SponsoredContentVideo
): VideoPlayerAttributes {
    // Null source or caption lists stay null. Every source is mapped, but only the first caption
    // is kept.
    val sources = ixveLorVideo.sources?.map { it.toVideoSource() }
    val caption = ixveLorVideo.captions?.firstOrNull()?.toVideoCaption()
    val sourceAttributes = VideoSourceAttributes(
        "",
        factory,
        analyticsListener = analyticsListener,
        sources = sources,
        caption = caption
    )
    return VideoPlayerAttributes(
        aspectRatio = 16f / 9f,
        autoPlay = autoPlay,
        repeatMode = 1,
        sourceAttributes = sourceAttributes
    )
}

private fun isOverlayVisible(state: MutableState<Boolean>): Boolean = state.value

private fun setOverlayVisible(
    state: MutableState<Boolean>,
    value: Boolean
) {
    state.value = value
}

private fun hideOverlay(state: MutableState<Boolean>) {
    setOverlayVisible(state, false)
}

private fun updateCompletedLoops(
    viewModel: QueryDefaults,
    loops: Int
) {
    viewModel.setCompletedLoops(loops)
}

/**
 * The view model gets the visibility change and the previous autoplay value, and its return value
 * becomes the new autoplay state.
 */
private fun toggleAutoPlay(
    viewModel: QueryDefaults,
    player: ExoPlayer,
    autoPlay: MutableState<Boolean>,
    isVisible: Boolean
) {
    autoPlay.value = viewModel.toggleAutoPlay(
        player,
        isVisible,
        autoPlay.value
    )
}
