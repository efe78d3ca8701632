/*
 * Lays out a stories block as a title, a subtitle and a horizontal carousel whose cells are either
 * story video cards or a watch-all cell. Every cell plays video through VideoPlayer, which keeps a
 * muted ExoPlayer per context, drives playback from the lifecycle owner's start and stop events,
 * and takes its video state and retry handling from a view model obtained from the injected
 * provider. The cached data source factory is fetched from StoriesCache once per block composition
 * and handed to every cell. A tap on a cell is reported upward as a StoriesCarouselAction carrying
 * the video id, the cell's carousel index and an action type.
 */
package com.ixrezo.bookings.androidcommon.composer

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.c_2
import androidx.compose.ui.platform.testTag

import com.ixrezo.bookings.androidcommon.stories.StoriesCache
import com.ixrezo.bookings.androidcommon.stories.StoriesCarouselViewModel
import com.ixrezo.bookings.androidcommon.template.block.composer.AbstractBlockComposer
import com.ixrezo.bookings.androidcommon.uilistitem.StoriesCarouselItem
import com.ixrezo.bookings.stories.Story
import com.ixrezo.bookings.stories.WatchAll
import com.renvarix.egds.components.core.composables.n_2
import com.renvarix.egds.components.core.composables.o_2
import com.renvarix.egds.components.core.composables.w0_2
import com.renvarix.egds.tokens.c_2 as tokens

import j13.d_2

import ng3.a_2
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.exoplayer.ExoPlayer
import com.ixrezo.bookings.androidcommon.action.CarouselActionType
import com.ixrezo.bookings.androidcommon.action.StoriesCarouselAction
import com.ixrezo.bookings.androidcommon.utils.IconResources
import com.ixrezo.bookings.androidcommon.videoplayer.HandleState
import com.ixrezo.bookings.androidcommon.videoplayer.MediaVideoPlayer
import com.renvarix.egds.components.core.composables.EgdsIcon
import com.renvarix.egds.components.core.model.IconSize
import com.renvarix.egds.components.core.theme.EgdsDefaultTheme
import com.renvarix.egds.components.core.theme.EgdsTheme
import com.renvarix.egds.tokens.Tokens
import javax.inject.Provider

/**
 * cache supplies the data source factory for the video cells, and viewModelProvider is passed
 * unchanged down to each cell's player.
 */
class StoriesCarouselComposer(
    private val cache: StoriesCache,
    private val viewModelProvider: a_2<StoriesCarouselViewModel>
) : AbstractBlockComposer<StoriesCarouselItem>() {

    @Composable
    override fun Content(
        block: StoriesCarouselItem,
        modifier: Modifier,
        additionalContextArgs: Map<String, Any?>,
        onAction: (Any) -> Unit
    ) {
        // This is read on each composition of the block, and the same returned factory goes to
        // every cell built in that pass.
        val cacheDataSourceFactory = cache.getCacheDataSourceFactory()
        // The column stacks title, subtitle and carousel, with spacers between them. The carousel
        // asks for carousel.size cells and maps each index to a Story card or to the watch-all
        // cell. The watch-all cell takes its data from block.watchAll, not from the list entry.
        // itemsVisible sets 2, 3, 4 and 5 for the small, medium, large and extra-large fields.
        Column(
            modifier = modifier,
            verticalArrangement = g_2.a.b(),
            horizontalAlignment = c_2.a.k(),
            content = {
                // title
                w0_2.a(block.title, j13.a_2.e_2(d_2.MEDIUM))

                Spacer(modifier = Modifier.height(tokens.m5()))

                // subtitle
                w0_2.a(block.subTitle, j13.a_2.c_2(d_2.MEDIUM))

                Spacer(modifier = Modifier.height(tokens.m5()))
                val lazyListState = androidx.compose.foundation.lazy.rememberLazyListState()
                val carousel = block.carousel
                o_2.a(
                    carousel.size,
                    modifier = Modifier.testTag("storiesCarousel"),
                    state = lazyListState,
                    carouselStyle = n_2.b_2(
                        true,
                        itemSpacing = tokens.l5(),
                        itemsVisible = n_2.c_2().copy(small = 2, medium = 3, large = 4, extraLarge = 5)
                    ),
                    cellContent = { index ->
                        when (val story = carousel[index]) {
                            is Story -> CarouselVideoPlayer(
                                videoContent = story,
                                videoStatePage = index,
                                factory = cacheDataSourceFactory,
                                viewModelProvider = viewModelProvider,
                                onclick = onAction
                            )
                            is WatchAll -> WatchAllCarouselCell(
                                videoContent = block.watchAll,
                                factory = cacheDataSourceFactory,
                                videoStatePage = index,
                                viewModelProvider = viewModelProvider,
                                onclick = onAction
                            )
                        }
                    })
            })
    }
}

/**
 * A story card: an autoplaying, muted video with the caption and view count overlaid at the bottom
 * left. A tap anywhere on the card reports CARD_CLICKED_OLD with this story's id and its carousel
 * index.
 */
@Composable
fun CarouselVideoPlayer(
    videoContent: Story,
    videoStatePage: Int,
    factory: DataSource.Factory,
    viewModelProvider: Provider<StoriesCarouselViewModel>,
    onclick: (StoriesCarouselAction) -> Unit
) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .clip(shape = RoundedCornerShape(Tokens.spacing))
        .testTag("carouselVideoPlayer")
        .clickable {
            onclick(
                StoriesCarouselAction(
                    videoId = videoContent.videoId,
                    videoStatePage = videoStatePage,
                    actionType = CarouselActionType.CARD_CLICKED_OLD
                )
            )
        })
    {
        // The story's thumbnailURL is what goes to the player as its video URL.
        VideoPlayer(
            videoContent.thumbnailURL,
            autoplay = true,
            factory = factory,
            viewModelProvider = viewModelProvider
        )
        // Because it is declared after the player inside the Box, the footer is drawn on top of
        // the video.
        Column(
            verticalArrangement = Arrangement.Bottom,
            modifier = Modifier
                .align(Alignment.BottomStart)
                .padding(
                    start = Tokens.spacing,
                    bottom = Tokens.spacing
                )
        ) {
            VideoFooter(caption = videoContent.caption, viewCount = videoContent.viewCount)
        }
    }
}

/**
 * The caption sits above a row holding a play icon and the view count, all tinted white. The icon
 * is skipped when the resource lookup returns null.
 */
@Composable
fun VideoFooter(caption: String, viewCount: String) {
    Text(
        text = caption,
        color = Color.White,
        fontWeight = FontWeight.Bold,
        softWrap = true
    )
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        IconResources.resolve(
            hashTag = "icon__play_arrow",
        )?.let {
            EgdsIcon(
                it,
                IconSize.S,
                tint = Color.White
            )
        }
        Text(
            text = viewCount,
            color = Color.White,
            fontWeight = FontWeight.Normal
        )
    }
}

/**
 * Builds or reuses a player, connects it to the view model's listener and state flow, and renders
 * the video with a state overlay on top. useController only reaches HandleState.
 */
@OptIn(UnstableApi::class)
@Composable
private fun VideoPlayer(
    videoUrl: String,
    autoplay: Boolean,
    factory: DataSource.Factory,
    viewModelProvider: Provider<StoriesCarouselViewModel>,
    useController: Boolean = true
) {
    // The view model is fetched once per provider instance and kept across recompositions.
    val viewModel = remember(viewModelProvider) { viewModelProvider.get() }
    viewModel!!
    val context = LocalContext.current
    // One ExoPlayer per context survives recomposition; a new context builds a fresh player, and
    // the old one is released when its effect below is disposed.
    val player = remember(context) { ExoPlayer.Builder(context).build() }
    player.volume = 0f
    player.addListener(viewModel.listener)
    // The flow is collected as Compose state, so each new value recomposes the HandleState
    // overlay.
    val state = viewModel.videoStateFlow.collectAsState()

    // The effect is keyed on the latest lifecycle owner, so a changed owner moves the observer
    // onto the new lifecycle.
    val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
    DisposableEffect(lifecycleOwner) {
        val lifecycle = lifecycleOwner.lifecycle
        // Playback follows the owner's lifecycle: start/stop with it, release on destroy.
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                // On start, playWhenReady follows autoplay. The watch-all cell passes false, so
                // this event leaves its preview paused.
                Lifecycle.Event.ON_START -> player.playWhenReady = autoplay
                Lifecycle.Event.ON_STOP -> player.playWhenReady = false
                Lifecycle.Event.ON_DESTROY -> player.release()
                else -> Unit
            }
        }
        // When the observer is added to a lifecycle that is already started, it receives the
        // events up to the current state, so ON_START runs right away.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
    // Releases the player when this composable leaves composition, or when a new context makes
    // remember build a replacement player.
    DisposableEffect(player) {
        onDispose { player.release() }
    }

    Box {
        MediaVideoPlayer(
            videoUrl,
            autoplay,
            player,
            true,
            factory
        )
        // Tapping the centred state overlay asks the view model to retry with this same player
        // instance.
        HandleState(
            videoState = state,
            modifier = Modifier
                .align(Alignment.Center)
                .clickable { viewModel.retryOnClick(player) },
            modifierLoading = Modifier
                .align(Alignment.Center),
            useController
        )
    }
}

/**
 * The watch-all cell: a paused preview without controller, drawn under the default theme, with a
 * centred play button and title over it. A tap reports WATCH_ALL_OLD with the watch-all id and
 * this cell's index.
 */
@Composable
fun WatchAllCarouselCell(videoContent: WatchAll,
                         factory: DataSource.Factory,
                         videoStatePage: Int,
                         viewModelProvider: Provider<StoriesCarouselViewModel>,
                         onclick: (StoriesCarouselAction) -> Unit
) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .clip(shape = RoundedCornerShape(8.dp))
        .testTag("watchAllCell")
        .clickable {
            onclick(
                StoriesCarouselAction(
                    videoId = videoContent.videoId,
                    videoStatePage = videoStatePage,
                    actionType = CarouselActionType.WATCH_ALL_OLD
                )
            )
        }) {
            // EgdsDefaultTheme wraps only the player; the overlay column below is composed outside
            // it.
            EgdsTheme(
                EgdsDefaultTheme,
                content = {
                    VideoPlayer(
                        videoContent.thumbnailURL,
                        autoplay = false,
                        factory = factory,
                        viewModelProvider = viewModelProvider,
                        useController = false
                    )
                }
            )
        // Because it is declared after the player, the column is drawn over the preview, centred
        // in the Box rather than at the bottom like the story footer.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(
                    start = Tokens.spacing,
                    bottom = Tokens.spacing
                )
        ) {
            // The button and title are stacked with a 4.dp gap.
            WatchAllPlayButton()
            Spacer(Modifier.size(4.dp))
            Text(
                text = videoContent.watchAllTitle,
                color = Color.White,
                fontWeight = FontWeight.Bold,
                softWrap = true
            )
        }
    }
}

/**
 * A black circle of Tokens.sizing holding a large white play icon. The icon is omitted when the
 * lookup returns null, which leaves an empty black circle.
 */
@Composable
fun WatchAllPlayButton() {
    Box(
        modifier = Modifier
            .clip(shape = CircleShape)
            .size(Tokens.sizing)
            .background(color = Color.Black)
            .testTag("watchAllPlayButton")
    ) {
        IconResources.resolve(
            hashTag = "icon__play_arrow",
        )?.let {
            EgdsIcon(
                it,
                IconSize.L,
                tint = Color.White
            )
        }
    }
}
