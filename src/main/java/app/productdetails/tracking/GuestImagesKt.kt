/*
 * Renders a guest photo section and draws nothing when the carousel is missing or has no images.
 * GuestImages lays out an optional heading, a scrolling carousel and a see-all link.
 * CarouselContent draws each carousel cell and, on the last cell, hands clicks to Scrim when a
 * see-all tile exists. Scroll, image, scrim and link interactions report through the tracker built
 * from LocalTracking, and scroll, image click and impression tracking also pass the ad id and
 * enrichments. Image taps publish gallery events, and see-all actions publish overlay events,
 * through LocalEventPublisher. isInOverlay is passed down to navigationIconFor to pick the
 * overlay's navigation icon.
 */
package app.productdetails.tracking

import accessibility.contentDescriptionOf
import ads.currentAdContext
import analytics.trackerOf
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.unit.Dp
import buttons.LinkButtonData
import buttons.LinkButtonSize
import carousel.EGDSCarousel
import carouselconfig.CarouselInsets
import carouselconfig.CarouselItemSpacing
import carouselconfig.CarouselVisibleItems
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSLinkButton
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.EGDSColors
import com.renvarix.egds.tokens.EGDSSpacing
import enums.HeadingSize
import events.GalleryEvent
import events.GalleryPosition
import events.OverlayContent
import events.OverlayDestination
import events.OverlayEvent
import fragments.GuestImagesFragment
import fragments.GuestImagesLink
import headings.ProductHeading
import impressions.trackImpression
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import locals.LocalEventPublisher
import locals.LocalTracking
import media.ImageFit
import media.ImageRoundCorner
import media.ImageSource
import models.HeadingData
import modifiers.bleedHorizontally
import navigation.NavigationIcon
import typography.EGDSTextStyle
import typography.TextSize
import typography.TextTheme
import visibility.onVisible

/**
 * Guest photos: an optional heading, a carousel of guest images and a "See all" link.
 */
@Composable
fun GuestImages(
    modifier: Modifier = Modifier,
    guestImages: GuestImagesFragment,
    carouselPadding: Dp = EGDSSpacing.sectionSpacing,
    isInOverlay: Boolean = true,
) {
    // Returns early with no UI when the carousel or its image list is null, and the next check
    // does the same for an empty list, so later code can assume at least one image.
    val images = guestImages.carousel()?.images() ?: return
    if (images.isEmpty()) return

    val tracking = trackerOf(LocalTracking.current)
    val adContext = currentAdContext()

    Column(modifier = modifier) {
        GuestImagesHeading(guestImages)

        // Holds the last index that was tracked; the collector compares each new settled index
        // against it and updates it only after tracking, so the first settle at index 0 is not
        // reported.
        var currentIndex = 0
        val listState = rememberLazyListState()
        // Tracks the scroll direction once the first visible image has settled.
        LaunchedEffect(listState) {
            // With the debounce, an index is emitted only after the first visible item has stayed
            // the same for one second. A fast swipe from 0 through 3 therefore emits only 3;
            // because 0 is less than 3, the next button's referrer is used. A later settle back at
            // 1 takes the previous button's referrer.
            snapshotFlow { listState.firstVisibleItemIndex }
                .distinctUntilChanged()
                .debounce(1000L)
                .collect { index ->
                    if (currentIndex == index) return@collect
                    val referrerId =
                        if (currentIndex > index) {
                            guestImages.carousel().previousButton()?.guestImagesLink()?.referrerId()
                        } else {
                            guestImages.carousel().nextButton()?.guestImagesLink()?.referrerId()
                        }
                    trackCarouselScroll(
                        tracking,
                        referrerId,
                        index,
                        adContext.adInfo()?.adId(),
                        adContext.adInfo()?.enrichments(),
                    )
                    currentIndex = index
                }
        }

        // The same carouselPadding value feeds both the horizontal bleed and all three custom
        // insets, so they stay matched when a caller passes a different padding.
        EGDSCarousel(
            modifier = Modifier.testTag("CAROUSEL").bleedHorizontally(carouselPadding),
            itemCount = images.size,
            insets = CarouselInsets.Custom(carouselPadding, carouselPadding, carouselPadding),
            visibleItems = carouselVisibleItems(),
            itemSpacing = CarouselItemSpacing(EGDSSpacing.itemSpacing),
            state = listState,
        ) { index ->
            CarouselContent(guestImages, images, index, isInOverlay)
        }

        SeeAllGuestImagesLink(guestImages.seeAll()?.guestImagesLink(), isInOverlay)
    }
}

/**
 * Shows a level-six product heading only when the heading text is non-null and not blank. The
 * semantics are cleared and replaced so that accessibility services read one description, built
 * from the heading's accessibility data and its text, and treat the element as a heading.
 */
@Composable
fun GuestImagesHeading(guestImages: GuestImagesFragment) {
    val headingText = guestImages.heading()?.text()?.takeIf { it.isNotBlank() }
    if (headingText != null) {
        ProductHeading(
            Modifier
                .padding(bottom = EGDSSpacing.headingSpacing)
                .clearAndSetSemantics {
                    contentDescription = contentDescriptionOf(guestImages.heading().accessibility(), headingText)
                    testTag = "HEADING"
                    heading()
                },
            HeadingData(headingText, HeadingSize.H6, null),
        )
    }
}

@Composable
fun CarouselContent(
    guestImages: GuestImagesFragment,
    images: List<GuestImagesFragment.Image>,
    index: Int,
    isInOverlay: Boolean,
) {
    // getOrNull below makes an out-of-range index yield a null image. That cell then loads an
    // empty URL and skips the click referrer and impression tracking.
    val adContext = currentAdContext()
    val image = images.getOrNull(index)
    val eventPublisher = LocalEventPublisher.current
    val tracking = trackerOf(LocalTracking.current)
    // Saved with rememberSaveable, so the seen flag survives recomposition and state restoration,
    // and an image counted once is not counted again.
    val hasBeenSeen = rememberSaveable { mutableStateOf(false) }

    Box(
        modifier = Modifier
            .height(EGDSSpacing.imageHeight + EGDSSpacing.imageHeightOffset)
            .clip(RoundedCornerShape(EGDSSpacing.compactSpacing)),
    ) {
        // The last image is covered by a scrim that opens all guest photos.
        val showsScrim = index == images.size - 1 && guestImages.carousel()?.seeAllTile() != null
        val imageModifier =
            if (!showsScrim) {
                Modifier
                    .clearAndSetSemantics {
                        testTag = "CAROUSEL_IMAGE"
                        image?.media()?.image()?.description()?.let { contentDescription = it }
                        role = Role.Button
                    }
                    .clickable {
                        trackImageClick(
                            tracking,
                            image?.clickReferrerId(),
                            adContext.adInfo()?.adId(),
                            adContext.adInfo()?.enrichments(),
                        )
                        // Opens the gallery at the tapped image's index, after the click has been
                        // tracked.
                        eventPublisher.publish(GalleryEvent(payload = GalleryPosition(index, "Guest photos")))
                    }
            } else {
                Modifier.testTag("CAROUSEL_IMAGE")
            }

        EGDSImage(
            ImageSource.Remote(image?.media()?.image()?.url() ?: ""),
            imageModifier.onVisible(id = "GuestImageKey_$index", trackHidden = false, trackOnce = true) {
                // Impressions are sent only once per image.
                if (!hasBeenSeen.value) {
                    hasBeenSeen.value = true
                    image?.impressionReferrerId()?.let { referrerId ->
                        trackImpression(
                            tracking,
                            referrerId = referrerId,
                            adId = adContext.adInfo()?.adId(),
                            enrichments = adContext.adInfo()?.enrichments(),
                        )
                    }
                }
            },
            roundCorner = ImageRoundCorner.NONE,
            fit = ImageFit.COVER,
        )

        if (showsScrim) {
            Scrim(guestImages, isInOverlay)
        }
    }
}

/**
 * Covers the whole last cell with the scrim color and centers the see-all tile's label in
 * always-light text. A click tracks the tile's referrer and then publishes an overlay event for
 * the tile's action URL. A missing label or URL falls back to an empty string.
 */
@Composable
fun Scrim(
    guestImages: GuestImagesFragment,
    isInOverlay: Boolean,
) {
    val eventPublisher = LocalEventPublisher.current
    val tracking = trackerOf(LocalTracking.current)
    val seeAllTile = guestImages.carousel()?.seeAllTile()

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(EGDSColors.scrimColor)
            .testTag("SCRIM_CONTAINER")
            .clearAndSetSemantics {
                contentDescription = contentDescriptionOf(
                    seeAllTile?.label()?.accessibility(),
                    seeAllTile?.label()?.text() ?: "",
                )
                role = Role.Button
            }
            .clickable {
                // Reads the tile again from guestImages instead of the local seeAllTile; both come
                // from the same fragment.
                trackScrimClick(tracking, guestImages.carousel()?.seeAllTile()?.referrerId())
                eventPublisher.publish(
                    OverlayEvent(
                        payload = OverlayContent(
                            "Guest photos",
                            OverlayDestination(seeAllTile?.action()?.url() ?: "", navigationIconFor(isInOverlay)),
                        ),
                    ),
                )
            },
    ) {
        EGDSText(
            seeAllTile?.label()?.text() ?: "",
            EGDSTextStyle.Body(TextSize.MEDIUM, TextTheme.ALWAYS_LIGHT),
            Modifier.align(Alignment.Center).testTag("SCRIM_SEE_ALL_TEXT"),
        )
    }
}

/**
 * Draws nothing when the link is null or its text is null or blank. Otherwise a click tracks the
 * link's referrer and publishes an overlay event for the link's action URL, or an empty URL when
 * no action exists.
 */
@Composable
fun SeeAllGuestImagesLink(
    guestImagesLink: GuestImagesLink?,
    isInOverlay: Boolean,
) {
    if (guestImagesLink == null) return

    val eventPublisher = LocalEventPublisher.current
    val tracking = trackerOf(LocalTracking.current)

    val linkText = guestImagesLink.link().text()?.takeIf { it.isNotBlank() }
    if (linkText != null) {
        EGDSLinkButton(
            LinkButtonData.Text(linkText, LinkButtonSize.MEDIUM),
            Modifier
                .padding(top = EGDSSpacing.compactSpacing)
                .clearAndSetSemantics {
                    role = Role.Button
                    contentDescription = contentDescriptionOf(guestImagesLink.link().accessibility(), linkText)
                },
            {
                trackSeeAllClick(tracking, guestImagesLink.referrerId())
                eventPublisher.publish(
                    OverlayEvent(
                        payload = OverlayContent(
                            "Guest photos",
                            OverlayDestination(
                                guestImagesLink.link().action()?.url() ?: "",
                                navigationIconFor(isInOverlay),
                            ),
                        ),
                    ),
                )
            },
        )
    }
}

/**
 * Builds a new configuration on each call, using three fixed counts.
 */
fun carouselVisibleItems(): CarouselVisibleItems = CarouselVisibleItems(2, 4, 4)

/**
 * The default isInOverlay of true in the composables above leads here to BACK; false gives CLOSE.
 */
fun navigationIconFor(isOverlay: Boolean): NavigationIcon {
    if (isOverlay) {
        return NavigationIcon.BACK
    }
    return NavigationIcon.CLOSE
}
