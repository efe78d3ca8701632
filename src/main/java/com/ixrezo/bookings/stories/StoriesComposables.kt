/*
 * Renders a full-screen vertical feed of video stories driven by StoriesActivityViewModel.
 * StoriesScreen hosts a VerticalPager whose pages are Story composables, and each page builds its
 * own ExoPlayer, attaches a listener and a lifecycle observer made by the view model, and shows a
 * call-to-action button once its page has settled. Over the pager sit a timed swipe-up Lottie
 * hint, an offline banner and a close button that notifies the view model before calling the
 * caller's close callback. Sound-state and settled-page changes reach the view model through
 * snapshotFlow collectors.
 */
package com.ixrezo.bookings.stories

import android.annotation.SuppressLint

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.media3.exoplayer.ExoPlayer

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.ixrezo.bookings.androidcommon.videoplayer.HandleState
import com.ixrezo.bookings.androidcommon.videoplayer.MediaVideoPlayer
import com.renvarix.egds.components.core.composables.CouponMessagePrimitive
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.model.button.EGDSButtonSize
import com.renvarix.egds.components.core.model.button.EGDSButtonType
import com.renvarix.egds.components.core.model.coupon.EGDSCouponStyle
import com.renvarix.egds.components.core.model.icon.EGDSIconSize
import com.renvarix.egds.tokens.R

import java.util.Objects

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * The default count of Int.MAX_VALUE makes the swipe-up animation loop with no practical end, and
 * providing a different LottieAnimationIterations bounds it.
 */
val LocalLottieAnimationIterations = compositionLocalOf { LottieAnimationIterations(Int.MAX_VALUE) }

@SuppressLint("UnsafeOptInUsageError")
@Composable
fun StoriesScreen(viewModel: StoriesActivityViewModel, modifier: Modifier = Modifier, close: () -> Unit) {
    with(viewModel) {
        // The sound flag is passed to pages as a State rather than a value, so each Story reads it
        // inside snapshotFlow instead of through recomposition.
        val soundState = soundState.collectAsState()
        val pagerState = pagerState
        // While this flag is false, the swipe-up hint shows and SwipeUp runs its timer.
        val soundButtonHidden = animationShown.collectAsState()
        Box(modifier = modifier
            .fillMaxSize()
            .background(Color.Black)) {
            Box(modifier = Modifier) {
                // beyondViewportPageCount = 3 keeps up to three pages on each side of the visible
                // one composed, so their players and effects already exist before the user scrolls
                // to them.
                VerticalPager(state = pagerState, beyondViewportPageCount = 3) { page ->
                    Story(page, pagerState, soundState, viewModel)
                }
                // SwipeUp calls swipeShown 5000 ms after the hint appears, and the view model's
                // reaction decides whether animationShown flips and hides it.
                SwipeUp(this, duration = 5000L, soundButtonHidden = soundButtonHidden) { swipeShown() }
                Column(
                    modifier = modifier
                        .align(Alignment.TopCenter)
                        .fillMaxWidth(),
                    horizontalAlignment = Alignment.End
                ) {
                    NoNetworkBanner(viewModel, Modifier)
                    Box(
                        modifier = Modifier
                            .testTag("CLOSE_BUTTON")
                            .padding(dimensionResource(id = R.dimen.spacing__5x))
                            .clickable {
                                viewModel.close()
                                close()
                            }
                    ) {
                        EGDSIcon(
                            id = R.drawable.icon__close,
                            size = EGDSIconSize.MEDIUM,
                            tint = R.color.fill_light
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun Story(page: Int,
          pagerState: PagerState,
          soundState: State<Boolean>,
          viewModel: StoriesActivityViewModel) {
    with(viewModel) {
        // getIndex maps the pager page to a story index, which drives the URL, CTA text and
        // ctaClicked, while the raw page number goes to the observer and the page collector.
        val index = getIndex(page)
        val context = LocalContext.current
        // One player per page, remembered per Context, so a new one is built only if the context
        // changes.
        val player = remember(context) { ExoPlayer.Builder(context).build() }
        Objects.requireNonNull(player)
        val lifecycleOwner by rememberUpdatedState(LocalLifecycleOwner.current)
        val storyFlow = remember(viewModel) { createFlow() }
        val storySession = storyFlow.collectAsState()
        // The listener is built from the same flow that storySession collects, so player events
        // can update the state that HandleState draws and storyOnClick reads.
        val listener = remember(viewModel) { createListener(storyFlow) }
        player.addListener(listener)
        // Keyed on the lifecycle owner, so a new owner gets a fresh observer while the old one is
        // removed on dispose.
        DisposableEffect(lifecycleOwner) {
            val lifecycle = lifecycleOwner.lifecycle
            val observer = createObserver(player, page)
            lifecycle.addObserver(observer)
            onDispose { lifecycle.removeObserver(observer) }
        }
        Box(modifier = Modifier) {
            Box(
                modifier = Modifier
                    .clickable(onClick = { storyOnClick(storySession.value, player) })
                    .testTag("STORY_CARD")
            ) {
                MediaVideoPlayer(getUrl(index), false, player, false, getDataSourceFactory)
                // A 20% black overlay sized to the video dims it under the centred state UI and
                // the CTA.
                Box(modifier = Modifier
                    .matchParentSize()
                    .background(Color.Black.copy(alpha = 0.2f)))
                HandleState(storySession, Modifier.align(Alignment.Center), Modifier.align(Alignment.Center))
            }
            // This page's number is passed as pageIndex, so the button appears only when the pager
            // settles on this page.
            AnimatedButton(this, getText(index), pageIndex = page, state = pagerState) {
                ctaClicked(index, context)
            }
            // Re-apply the player sound whenever the sound state changes
            LaunchedEffect(Unit) {
                // snapshotFlow emits the current value on start, so setPlayerSound runs once at
                // launch and again on each change, reading the sound setting itself rather than
                // receiving it.
                snapshotFlow { soundState.value }.collect { setPlayerSound(player) }
            }
            // Let the view model react to the settled page of the pager
            LaunchedEffect(Unit) {
                // distinctUntilChanged drops repeated pages, so this page's collector fires once
                // per newly settled page, including for off-screen pages kept composed by the
                // pager.
                snapshotFlow { pagerState.settledPage }
                    .distinctUntilChanged()
                    .collect(createPageFlowCollector(player, page))
            }
        }
    }
}

@Composable
private fun NoNetworkBanner(model: StoriesActivityViewModel, modifier: Modifier) {
    with(model) {
        // The banner shows while isOnline is false and slides in and out vertically.
        AnimatedVisibility(!isOnline.collectAsState().value,
            enter = slideInVertically(),
            exit = slideOutVertically()
        ) {
            CouponMessagePrimitive(
                message = stringResource(id = com.ixrezo.bookings.R.string.offline_banner),
                typeStyle = EGDSCouponStyle.PRIMARY,
                modifier = modifier
            )
        }
    }
}

@Composable
private fun AnimatedButton(boxScope: BoxScope, label: String, pageIndex: Int, state: PagerState, onClick: () -> Unit) {
    // derivedStateOf only notifies readers when the boolean result flips, so settledPage changes
    // between two other pages do not recompose this button.
    val showCta = remember {
        derivedStateOf {
            state.settledPage == pageIndex
        }
    }
    with(boxScope) {
        // On settling, the button fades in from 0.3 alpha over 2600 ms, while the exit uses the
        // default animation.
        AnimatedVisibility(showCta.value,
            modifier = Modifier.align(Alignment.BottomCenter),
            enter = fadeIn(
                animationSpec = tween(
                    durationMillis = 2600
                ),
                initialAlpha = 0.3f
            )
        ) {
            EGDSButton(buttonType = EGDSButtonType.Primary(EGDSButtonSize.LARGE),
                onClick = onClick,
                modifier = Modifier
                    .padding(dimensionResource(id = R.dimen.spacing__6x))
                    .testTag("CTA_BUTTON")
                    .fillMaxWidth(),
                text = label)
        }
    }
}

@Composable
private fun LottieSwipeUp(boxScope: BoxScope, visible: Boolean) {
    with(boxScope) {
        // The composition is loaded only while visible, and when hidden the animation leaves the
        // composition.
        if (visible) {
            val composition by rememberLottieComposition(
                LottieCompositionSpec.RawRes(com.ixrezo.bookings.R.raw.swipe_up)
            )
            LottieAnimation(
                composition,
                modifier = Modifier
                    .align(Alignment.Center)
                    .requiredHeight(200.dp)
                    .testTag("LOTTIE_SWIPE"),
                iterations = LocalLottieAnimationIterations.current.value
            )
        }
    }
}

@Composable
private fun SwipeUp(boxScope: BoxScope,
                    duration: Long,
                    soundButtonHidden: State<Boolean>,
                    afterShown: () -> Unit) {
    // The effect exists only while the flag is false and is keyed on Unit, so it starts once per
    // entry. If the flag turns true before the delay ends, the effect leaves the composition and
    // is cancelled, so afterShown is not called.
    if (!soundButtonHidden.value) {
        LaunchedEffect(key1 = Unit, block = {
            delay(duration)
            afterShown()
        })
    }
    // The hint's visibility is the inverse of the same flag that gates the timer.
    LottieSwipeUp(boxScope, !soundButtonHidden.value)
}
