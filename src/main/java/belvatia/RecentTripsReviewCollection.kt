/*
 * Renders a recent-trips review carousel under an optional heading, picking a plain-tile variant
 * or a star-rating variant from an experiment flag. Both variants turn the carousel content into a
 * list of review items, skipping entries without one. That list feeds both the tiles and the
 * impression and click tracking, which is keyed by a one-based position. In the plain variant, the
 * carousel's first impression flips a shared Boolean state, and that starts an effect reporting
 * impressions of individual items; in the star variant each tile reports its own impression. A
 * tile tap is tracked before the caller's openReviewForm runs, and the star variant also logs the
 * form URL's query parameters as telemetry.
 */
package belvatia

import android.util.Log

import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.CardStyles
import com.renvarix.egds.components.core.composables.Heading
import com.renvarix.egds.components.core.composables.HeadingModel
import com.renvarix.egds.tokens.DesignTokens

import carousel.EGDSCarousel

import carouselstyles.CarouselStyles
import carouselstyles.VisibleItemStyle

import sharedproviders.LocalExperimentProvider
import sharedproviders.LocalTelemetryProvider
import sharedproviders.LocalTrackingProvider

import analytics.Tracking
import analytics.tracking

import experiments.isReviewStarsEnabled

import fragments.ReviewCollectionFragment

import impressions.trackItemImpressions

import reviewitems.RecentTripReviewItem

import typography.TextStyles

import visibility.onShown
import visibility.trackImpression

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import telemetry.AncillaryRequest
import telemetry.LogLevel

import unnamed.PostAncillaryScreen

/**
 * Card style with an outline, the design-system card spacing and per-slot line limits;
 * RecentRenvoTra reads its visible item count to size item impression tracking.
 */
@Composable
fun createBelvaTiaStyle(): CardStyles.Style =
    CardStyles.Style(
        showCardOutline = true,
        spacing = DesignTokens.cardSpacing,
        maxLines = CardStyles.MaxLines().copy(1, 2, 3, footerMaxLines = 4)
    )

/**
 * Logs an INFO telemetry event tagged BelvaTia whose metadata is the form URL's query parameters.
 * An unparsable URL returns before anything is logged, and a failure inside telemetry.log is
 * caught and written to the Android log instead of reaching the tap handler that called it.
 */
fun logBelvaTiaOpenedTelemetry(reviewFormUrl: String, telemetry: TelemetryProvider) {
    val queryParamMap = reviewFormUrl.toHttpUrlOrNull()?.run {
        // A parameter with no value maps to an empty string, so ?trip=7&ref gives {trip=7, ref=}.
        // Names are unique, and for a repeated name queryParameter returns the first value, so
        // ?a=1&a=2 yields {a=1}.
        queryParameterNames.associate { it to (queryParameter(it) ?: "") }
    } ?: return
    runCatching {
        telemetry.log(
            request = AncillaryRequest(
                trackingTag = "BelvaTia",
                logLevelTag = LogLevel.INFO,
            ), metadata = queryParamMap
        )
    }.onFailure { throwable ->
        Log.e("logBelvaTiaOpenedTelemetry", "Telemetry logging failed", throwable)
    }
}

/**
 * Plain-tile variant, in which item impressions are held back until the carousel itself has been
 * reported as shown.
 */
@Composable
fun RecentRenvoTra(
    carousel: ReviewCollectionFragment.Carousel,
    modifier: Modifier = Modifier,
    openReviewForm: (formUrl: String) -> Unit
) {
    val listState = rememberLazyListState()
    // Set to true by the carousel's impression callback; the LaunchedEffect below starts item
    // impression tracking only once it reads true.
    val formVisible = remember { mutableStateOf(false) }
    // Entries without a review item are dropped, so every carousel index refers to this filtered
    // list, not to content.items.
    val items = carousel.content.items.mapNotNull { it.reviewItem }
    val tracking = LocalTrackingProvider.current.tracking()
    val style = createBelvaTiaStyle()

    // The carousel's impression callback calls onOpenReviewFormClicked, which marks the shared
    // state visible and tracks the carousel-shown event.
    EGDSCarousel(
        itemCount = items.size,
        modifier = modifier
            .testTag("RecentRenvoTra")
            .trackImpression(
                "RecentRenvoTra",
                false,
                onShown = { onOpenReviewFormClicked(carousel, tracking, formVisible) },
            ),
        listState = listState,
        visibleItems = VisibleItemStyle(1, 2, 3)
    ) { index ->
        recentTripsReviewItem(
            items,
            tracking,
            openReviewForm,
            index
        )
    }
    val visibleItemCount = style.visibleItemCount()

    // Keyed on the visibility flag and the list's hash, so the effect restarts when the carousel
    // first becomes shown or when the item list's content changes; until the flag is true it does
    // nothing.
    LaunchedEffect(formVisible.isReviewFormVisible(), items.hashCode()) {
        if (formVisible.isReviewFormVisible()) {
            // For each reported item position it, the tracked index is one-based, so the first
            // tile is sent as index 1 together with that item's sequence index and impression
            // analytics.
            trackItemImpressions(listState, visibleItemCount, items) {
                tracking.track(
                    PostAncillaryScreen.itemShown(
                        index = it + 1,
                        sequenceIndex = items[it].reviewPrompt.action.sequenceIndex,
                    ),
                    items[it].impressionAnalytics,
                )
            }
        }
    }
}

/**
 * Thin accessors over the shared Boolean state; setFormVisible and setStarsFormVisible write the
 * same value and differ only in which variant calls them.
 */
private fun MutableState<Boolean>.isReviewFormVisible(): Boolean {
    return value
}

private fun MutableState<Boolean>.setFormVisible(isVisible: Boolean) {
    value = isVisible
}

private fun MutableState<Boolean>.setStarsFormVisible(isVisible: Boolean) {
    value = isVisible
}

/**
 * Invoked from the carousel impression rather than a click. It sets the flag first so the item
 * impression effect can start, then tracks carouselShown with the carousel's analytics.
 */
private fun onOpenReviewFormClicked(
    carousel: ReviewCollectionFragment.Carousel,
    tracking: Tracking,
    formVisible: MutableState<Boolean>
) {
    formVisible.setFormVisible(true)
    tracking.track(
        PostAncillaryScreen.carouselShown(),
        carousel.impressionAnalytics,
    )
}

/**
 * Star-variant counterpart with the same effect: it sets the flag and tracks carouselShown.
 */
private fun onStarsOpenClicked(
    carousel: ReviewCollectionFragment.Carousel,
    tracking: Tracking,
    formVisible: MutableState<Boolean>
) {
    formVisible.setStarsFormVisible(true)
    tracking.track(
        PostAncillaryScreen.carouselShown(),
        carousel.impressionAnalytics,
    )
}

/**
 * Renders the tile at index, or nothing if index is outside the list; the multi-trip layout is
 * used whenever the list holds more than one item.
 */
@Composable
private fun recentTripsReviewItem(
    items: List<RecentTripReviewItem>,
    tracking: Tracking,
    openReviewForm: (formUrl: String) -> Unit,
    index: Int,
) {
    // On tap the click is tracked with the one-based position before the form opens, so the tile
    // at index 0 reports index 1.
    items.getOrNull(index)?.let { item ->
        RecentTripReviewTile(
            carouselItem = item,
            isMultiTripTile = items.size > 1,
            onReviewTap = { reviewFormUrl ->
                tracking.track(
                    PostAncillaryScreen.reviewClicked(
                        index = index + 1,
                        sequenceIndex = items[index].reviewPrompt.action.sequenceIndex
                    ),
                    items[index].reviewPrompt.action.analytics
                )
                openReviewForm(reviewFormUrl)
            }
        )
    }
}

/**
 * Star tile. Unlike the plain variant, each tile tracks its own impression through onShown, so no
 * list-state effect is needed.
 */
@Composable
private fun recentTripsStarsReviewItem(
    items: List<RecentTripReviewItem>,
    tracking: Tracking,
    openReviewForm: (formUrl: String) -> Unit,
    provider: TelemetryProvider,
    index: Int,
) {
    items.getOrNull(index)?.let { item ->
        val modifier = Modifier.onShown("", fullyVisible = false) {
            tracking.track(
                PostAncillaryScreen.itemShown(
                    index = index + 1,
                    sequenceIndex = items[index].reviewPrompt.action.sequenceIndex,
                ),
                items[index].impressionAnalytics,
            )
        }
        // A tap runs in this order: click tracking, opening the form, then the query-parameter
        // telemetry, whose failures are swallowed inside logBelvaTiaOpenedTelemetry.
        RecentTripReviewStarsTile(
            carouselItem = item,
            modifier = modifier,
            onReviewTap = { formUrl ->
                tracking.track(
                    PostAncillaryScreen.reviewClicked(
                        index = index + 1,
                        sequenceIndex = items[index].reviewPrompt.action.sequenceIndex
                    ),
                    items[index].reviewPrompt.action.analytics
                )
                openReviewForm(formUrl)
                logBelvaTiaOpenedTelemetry(formUrl, provider)
            },
        )
    }
}

/**
 * Star-rating variant using the default carousel style. Its carousel impression goes through
 * onStarsOpenClicked, while item impressions come from the tiles.
 */
@Composable
fun RecentRenvoTraWithStars(
    carousel: ReviewCollectionFragment.Carousel,
    modifier: Modifier = Modifier,
    openReviewForm: (formUrl: String) -> Unit
) {
    val listState = rememberLazyListState()
    val formVisible = remember { mutableStateOf(false) }
    val itemsWithStars = carousel.content.items.mapNotNull { it.reviewItem }
    val tracking = LocalTrackingProvider.current.tracking()
    // Telemetry provider handed to every tile for the form-opened log.
    val provider = LocalTelemetryProvider.current

    EGDSCarousel(
        itemCount = itemsWithStars.size,
        modifier = modifier
            .testTag("RecentRenvoTra")
            .onShown("RecentRenvoTra", fullyVisible = false) {
                onStarsOpenClicked(
                    carousel = carousel,
                    tracking = tracking,
                    formVisible = formVisible
                )
            },
        listState = listState,
        carouselStyle = CarouselStyles.Default
    ) { index ->
        recentTripsStarsReviewItem(
            items = itemsWithStars,
            tracking = tracking,
            openReviewForm = openReviewForm,
            provider = provider,
            index = index
        )
    }
}

/**
 * Entry point that shows the heading when the carousel has heading text, then exactly one of the
 * two carousel variants, chosen by the review-stars experiment.
 */
@Composable
fun RecentTripsReviewComponent(
    carousel: ReviewCollectionFragment.Carousel,
    modifier: Modifier = Modifier,
    openReviewForm: (formUrl: String) -> Unit = {}
) {
    val isBetaEnabled = LocalExperimentProvider.current.isReviewStarsEnabled()
    Column(
        modifier = modifier.wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The heading and its spacer are left out entirely when any link in the heading text chain
        // is null.
        val heading = carousel.heading?.text?.value
        if (heading != null) {
            Heading(
                modifier = Modifier.testTag("RecentTripReviewHeading").focusable(),
                HeadingModel(heading),
                styleType = TextStyles.SectionHeading
            )
            Spacer(modifier = Modifier.height(DesignTokens.sectionSpacing))
        }
        // The star rating variant is shown when it is enabled
        if (isBetaEnabled) {
            RecentRenvoTraWithStars(carousel = carousel, openReviewForm = openReviewForm)
        } else {
            RecentRenvoTra(carousel = carousel, openReviewForm = openReviewForm)
        }
    }
}
