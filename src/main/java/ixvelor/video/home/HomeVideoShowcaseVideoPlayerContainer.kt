/*
 * Shows a looping showcase ad video on the home screen: it picks the video and poster URLs for the
 * current orientation, builds an ExoPlayer with analytics, interaction and optional performance
 * loggers, and passes them to HomeVideoShowcaseAdVideoPlayer inside a clipped, visibility-tracked
 * box. Player output comes back through two handlers: handleVideoAction updates play and sheet
 * state, and handlePlayerAttributes stops and releases the player, then saves its position and
 * duration to the view model. A poster with a play icon covers the player until a callback given
 * to VideoAnalyticsTracker clears the completed flag. The keyed HomeVideoShowcaseViewModel holds
 * the loop count and playback state that these pieces share.
 */
package ixvelor.video.home

import dalvovik.DalvoVikSheet
import analytics.PlayerAnalyticsListener
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.PlaybackIndicator
import com.renvarix.egds.tokens.EGDSTokens
import experiments.SponsoredContentExperiment
import fragments.HomeVideoShowcaseData
import image.ImageContentMode
import image.ImageRoundCorner
import image.ImageSource
import image.ImageType
import indicators.PlaybackIndicatorType
import interactions.VideoInteractionTracker
import locals.LocalEventLogger
import locals.LocalExperimentProvider
import locals.LocalTelemetryProvider
import locals.LocalTrackingProvider
import mappers.toCaptionTrack
import mappers.toVideoSource
import playeractions.VideoAction
import playerconfig.PlayerConfiguration
import playerconfig.SpeedConfig
import playerfactory.createPlayer
import playerui.HomeVideoShowcaseAdVideoPlayer
import ixvelor.analytics.VideoType
import tracking.VideoAnalyticsTracker
import tracking.VideoPerformanceLogger
import tracking.createPlaybackMilestones
import videofragments.IxveLorVideo
import videoplayer.AdBadgeAttributes
import app.player.overlay.OverlayContentAttributes
import videoplayer.OverlayFooterAttributes
import videoplayer.OverlayHeaderAttributes
import videoplayer.PlaybackBehaviorAttributes
import videoplayer.PlaybackControlsAttributes
import videoplayer.PlayerAttributes
import videoplayer.PlayerControl
import videoplayer.VideoPlayerPackage
import videoplayer.VideoSourceConfig
import videoplayer.VideoUrlAttributes
import viewmodel.HomeVideoShowcaseViewModel
import viewmodel.VideoUrlClassifier
import visibility.trackVisibility

/**
 * This is a getter, so each read builds a new configuration; it is only read inside the remembered
 * player creation, so it is built once there.
 */
private val defaultPlaybackConfig: PlayerConfiguration
    get() = PlayerConfiguration(SpeedConfig(0.0f, 1, 1), true)

@Composable
fun HomeVideoShowcaseVideoPlayerContainer(
    modifier: Modifier = Modifier,
    data: HomeVideoShowcaseData,
    isLandscape: Boolean,
    sectionTitle: String = "",
    onVideoType: (VideoType) -> Unit = {},
    onLoaded: (Boolean) -> Unit = {},
) {
    val showcase = data.videoContent.ixveLorVideo
    // Survives configuration changes; each ad badge click flips it and it is handed to
    // DalvoVikSheet.
    val loadingState = rememberSaveable { mutableStateOf(false) }

    val context = LocalContext.current
    // 16:9 in landscape, 9:16 in portrait
    val aspectRatio = if (isLandscape) 1.7777778f else 0.5625f
    // Returns the orientation-specific video URL, falling back to fallbackVideo; it feeds the
    // tracking key, the streaming check and the branding config.
    val backup = getPosterUrlAlternate(showcase, isLandscape)
    val poster = getPosterUrl(showcase, isLandscape)
    // Uses the first identifier key when one exists; a null or empty key list falls back to the
    // prefix plus the video URL, e.g. URL "v.mp4" gives "home_video_showcase_v.mp4".
    val trackingKey = data.identifiers?.keys?.firstOrNull() ?: ("home_video_showcase_" + backup)
    // Keying the view model lets each showcase with a distinct key keep its own loop count and
    // playback state within the same owner.
    val homeViewModel: HomeVideoShowcaseViewModel = viewModel(key = trackingKey) { HomeVideoShowcaseViewModel() }
    // Starts false and is set by Play/Pause controls; it drives the autoPlay flag of the video
    // content.
    val visibleState = rememberSaveable { mutableStateOf(false) }
    // Plain remember, so it resets to true when the screen is recreated; each visibility change
    // stores the view model's result and passes it back as current next time.
    val loadingStateToggle = remember { mutableStateOf(true) }

    // Starts true so the poster is shown before playback reports progress.
    val completed = rememberSaveable { mutableStateOf(true) }

    val experiments = LocalExperimentProvider.current
    val telemetry = LocalEventLogger.current
    val telemetryProvider = LocalTelemetryProvider.current
    // The player is created once for the lifetime of this composition and shared by all trackers
    // below.
    val render = remember { createPlayer(context, defaultPlaybackConfig) }
    // The experiment is resolved once; changes in its variant are not seen until the composable is
    // recreated.
    val perfEnabled = remember {
        experiments.resolveExperiment(SponsoredContentExperiment.SpCoVideoPerformanceLoggingSwitch.id).isVariant1()
    }
    // Recomputed only when the video URL changes, and it is also a key of the performance logger
    // below.
    val skipTimer = remember(backup) { VideoUrlClassifier.isStreamingUrl(backup) }
    // A single-slot array that survives recomposition and holds the last logger, so a replaced
    // logger's session can be ended.
    val previousTile = remember { arrayOfNulls<VideoPerformanceLogger>(1) }
    // Whenever a key changes, the previous session is ended first; with logging off the result is
    // null and no session is started.
    val videoTile = remember(sectionTitle, render, telemetry, telemetryProvider, skipTimer) {
        previousTile[0]?.endSession()
        if (perfEnabled) {
            VideoPerformanceLogger(render, telemetry, telemetryProvider, "Home", sectionTitle, skipTimer).also {
                it.startSession()
                previousTile[0] = it
            }
        } else {
            null
        }
    }

    val tracking = LocalTrackingProvider.current.tracking
    // Gets the loop count as a function reference, so it reads the view model's current value on
    // each call rather than a copy.
    val telemetryTile = remember(render) {
        VideoInteractionTracker(
            tracking,
            "Home",
            showcase.analytics?.eventData,
            homeViewModel::getCompletedLoops,
        )
    }

    // Milestones are built from the loop count at creation time; the first callback hides the
    // poster by setting completed to false.
    val videoTracker = remember(render) {
        VideoAnalyticsTracker(
            render,
            createPlaybackMilestones(homeViewModel.getCompletedLoops(), 1, true),
            telemetryTile,
            { completed.value = false },
            homeViewModel::getCompletedLoops,
            { homeViewModel.updateCompletedLoops(it) },
        )
    }
    // Not wrapped in remember, so this factory is requested from the view model again on every
    // recomposition.
    val rendererFactory = homeViewModel.createDataSourceFactory(
        context = context,
        source = "meso_mvac",
        useCache = true,
    )
    // Only the top corners are rounded; visibility changes go through the view model, which
    // decides the new toggle value for the player.
    val containerModifier = modifier
        .aspectRatio(aspectRatio)
        .clip(RoundedCornerShape(topStart = EGDSTokens.cornerRadius, topEnd = EGDSTokens.cornerRadius))
        .trackVisibility(
            onVisibilityChanged = {
                loadingStateToggle.value = homeViewModel.onVisibilityChanged(
                    player = render,
                    isVisible = it,
                    current = loadingStateToggle.value,
                )
            },
        )
        .testTag(showcaseVideoPlayerTag)
    val overlayAttributes = getOverlayContentAttributes(data, isLandscape)
    // Because autoPlay reads visibleState, a Play or Pause control recomposes this package with
    // the new flag.
    val content = createVideoContent(
        factory = rendererFactory,
        autoPlay = visibleState.value,
        aspectRatio = aspectRatio,
        analyticsListener = videoTracker,
        ixveLorVideo = showcase,
    )

    // The thumbnail is declared after the player, so the Box draws it on top.
    Box(modifier = containerModifier) {
        HomeVideoShowcaseAdVideoPlayer(
            player = render,
            videoPlayerPackage = content,
            brandingConfig = VideoUrlAttributes(backup, false),
            attributes = overlayAttributes,
            playerConfig = PlaybackBehaviorAttributes(
                isLoop = true,
                defaultMuteDuration = 3000L,
                onVideoLoaded = onLoaded,
            ),
            autoPlayEvents = homeViewModel.videoActions,
            onAction = {
                handleVideoAction(
                    onVideoType = onVideoType,
                    loadingState = loadingState,
                    videoTracker = telemetryTile,
                    visibleState = visibleState,
                    videoAction = it,
                )
            },
            onAttributes = {
                handlePlayerAttributes(
                    player = render,
                    moduleLevel = videoTile,
                    dataResult = homeViewModel,
                    playerAttributes = it,
                )
            },
        )

        // A blank poster URL suppresses the thumbnail even while completed is still true.
        if (completed.value && poster.isNotBlank()) {
            VideoShowcaseThumbnail(
                modifier = Modifier.fillMaxWidth(),
                thumbnailUrl = poster,
                showPlayIcon = true,
                onClick = { onVideoType(VideoType.VIDEO) },
            )
        }
    }
    // Placed outside the Box, so it is not clipped to the player's shape or aspect ratio.
    DalvoVikSheet(
        loadingState,
        data.badges.dalvoVikBadge?.dalvoVik,
        homeViewModel,
    )
}

/**
 * Poster image filling its width with a centred play indicator; tapping the image calls onClick.
 */
@Composable
private fun VideoShowcaseThumbnail(
    modifier: Modifier = Modifier,
    thumbnailUrl: String,
    showPlayIcon: Boolean = false,
    onClick: () -> Unit = {},
) {
    Box(modifier = modifier.testTag("IxveLorVideoThumbnail")) {
        EGDSImage(
            image = ImageSource.Remote(thumbnailUrl),
            modifier = Modifier.fillMaxWidth(),
            imageType = ImageType.Ratio(),
            roundedCorner = ImageRoundCorner.NONE,
            contentMode = ImageContentMode.COVER,
            onClick = onClick,
        )
        // The indicator is a sibling of the image, so the image's click handler does not cover it.
        if (showPlayIcon) {
            PlaybackIndicator(
                PlaybackIndicatorType.Play,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}

/**
 * Landscape puts the controls in a footer with the seek bar hidden; portrait puts them in the
 * header beside the ad badge and sets no footer.
 */
@Composable
private fun getOverlayContentAttributes(
    data: HomeVideoShowcaseData,
    isLandscape: Boolean,
): OverlayContentAttributes {
    val playbackControls = PlaybackControlsAttributes(playButton = true, pauseButton = true, muteButton = true)
    return if (isLandscape) {
        OverlayContentAttributes(
            header = OverlayHeaderAttributes(
                adBadge = getAdBadgeAttributes(data),
            ),
            footer = OverlayFooterAttributes(
                showSeekBar = false,
                playbackControls = playbackControls,
            ),
        )
    } else {
        OverlayContentAttributes(
            header = OverlayHeaderAttributes(
                adBadge = getAdBadgeAttributes(data),
                playbackControls = playbackControls,
            ),
        )
    }
}

/**
 * Stops playback and ends the performance session before releasing the player, then saves the
 * reported position and duration so they outlive the player.
 */
private fun handlePlayerAttributes(
    player: ExoPlayer,
    moduleLevel: VideoPerformanceLogger?,
    dataResult: HomeVideoShowcaseViewModel,
    playerAttributes: PlayerAttributes,
) {
    player.stop()
    moduleLevel?.endSession()
    player.release()
    dataResult.savePlaybackPosition(playerAttributes.playbackPosition)
    dataResult.savePlaybackDuration(playerAttributes.playbackDuration)
}

/**
 * Clicks open the video type; every control event is forwarded to the tracker after the state
 * updates, including controls not matched below, and other actions are ignored.
 */
private fun handleVideoAction(
    onVideoType: (VideoType) -> Unit,
    loadingState: MutableState<Boolean>,
    videoTracker: VideoInteractionTracker,
    visibleState: MutableState<Boolean>,
    videoAction: VideoAction,
) {
    when (videoAction) {
        is VideoAction.Clicked -> {
            onVideoType(VideoType.VIDEO)
        }

        is VideoAction.ControlEvent -> {
            when (videoAction.control) {
                is PlayerControl.AdBadgeClicked -> {
                    // Each ad badge click flips loadingState, which is handed to
                    // DalvoVikSheet below.
                    loadingState.value = !loadingState.value
                }

                is PlayerControl.Pause -> {
                    visibleState.value = false
                }

                is PlayerControl.Play -> {
                    visibleState.value = true
                }

                else -> Unit
            }
            videoTracker.trackControlEvent(videoAction)
        }

        else -> Unit
    }
}

/**
 * Playback starts at index 0; null sources stay null, and only the first caption is used, so an
 * empty caption list gives no caption track.
 */
private fun createVideoContent(
    factory: DataSource.Factory,
    autoPlay: Boolean,
    aspectRatio: Float,
    analyticsListener: PlayerAnalyticsListener,
    ixveLorVideo: IxveLorVideo,
): VideoPlayerPackage = VideoPlayerPackage(
    aspectRatio = aspectRatio,
    autoPlay = autoPlay,
    startIndex = 0,
    sourceConfig = VideoSourceConfig(
        dataSourceFactory = factory,
        eventListener = analyticsListener,
        videoSources = ixveLorVideo.sources?.map { it.toVideoSource() },
        captionLanguage = ixveLorVideo.captions?.firstOrNull()?.toCaptionTrack(),
    ),
)

/**
 * A grouped badge takes text from its adBadge, or the fallback string, and uses its accessibility
 * text, which may be null; a standard badge reuses its text as the description. Links are enabled
 * only for the standard badge.
 */
@Composable
private fun getAdBadgeAttributes(data: HomeVideoShowcaseData): AdBadgeAttributes {
    val showGroupBadge = data.badges.dalvoVikBadge != null
    val text = if (showGroupBadge) {
        data.badges.dalvoVikBadge?.dalvoVik?.fragments?.adBadge?.text
            ?: stringResource(R.string.ad_badge_label_fallback)
    } else {
        data.badges.standardBadge?.badge?.text ?: stringResource(R.string.ad_badge_label_fallback)
    }
    val contentDescription = if (showGroupBadge) {
        data.badges.dalvoVikBadge?.dalvoVik?.fragments?.adBadge?.accessibility
    } else {
        text
    }
    return AdBadgeAttributes(
        text = text,
        contentDescription = contentDescription,
        isLinkEnabled = !showGroupBadge,
        paintOnNonTransparentBackground = showGroupBadge,
        modifier = Modifier.padding(
            start = EGDSTokens.spacing,
            top = EGDSTokens.spacing,
        ),
    )
}

/**
 * Any null along the orientation's chain falls back to fallbackThumbnail, e.g. landscape with no
 * landscapeAssets returns the fallback URL.
 */
private fun getPosterUrl(ixveLorVideo: IxveLorVideo, isLandscape: Boolean): String {
    return if (isLandscape) {
        ixveLorVideo.landscapeAssets?.assets?.thumbnail?.media?.url
    } else {
        ixveLorVideo.portraitAssets?.assets?.thumbnail?.media?.url
    } ?: ixveLorVideo.fallbackThumbnail.media.url
}

/**
 * Same fallback rule as the poster, but it reads the video media URL and falls back to
 * fallbackVideo.
 */
private fun getPosterUrlAlternate(ixveLorVideo: IxveLorVideo, isLandscape: Boolean): String {
    return if (isLandscape) {
        ixveLorVideo.landscapeAssets?.assets?.video?.media?.url
    } else {
        ixveLorVideo.portraitAssets?.assets?.video?.media?.url
    } ?: ixveLorVideo.fallbackVideo.media.url
}

/**
 * Test tag applied to the outer container of the player.
 */
private const val showcaseVideoPlayerTag = "HomeVideoShowcaseVideoPlayer"
