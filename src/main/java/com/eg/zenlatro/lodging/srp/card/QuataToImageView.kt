/*
 * Renders the image area of a property card, either as a static layout or as a swipeable carousel.
 * In the static layout, non-blank media text hands rendering to the caller's provideIxveLor slot.
 * Otherwise, more than two images show as a three-image mosaic and fewer show as a single image.
 * The carousel layout builds gallery data from the card's media, keeps its pager on page 0
 * whenever the card changes, and reports clicks and swipes to tracking and to the interaction
 * callback. Deal badges or media content are placed according to the sponsored-listing experiment
 * and the badge's placement, and a click on the outer box reports an impression, card-click
 * analytics and attempt events.
 */
package com.eg.zenlatro.lodging.srp.card

import analytics.AnalyticsProvider
import tracking.Tracking
import analyticsdata.AnalyticsDetails
import analyticsevents.AnalyticsEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.testTag
import badges.DealsBadgeView
import clicktracking.track
import com.bex.graphqlmodels.egds.fragment.ClientSideAnalytics
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.tokens.DesignTokens
import experiments.ExperimentKey
import fragments.AttemptEvents
import gallery.GalleryImage
import gallery.ImageAnalyticsData
import gallery.PropertyOffersData
import galleryview.ImageGallery
import galleryview.trackCarouselClick
import galleryview.trackCarouselImageClick
import galleryview.trackCarouselSwipe
import graphics.Graphic
import icons.resolveIcon
import image.DataResult
import image.ImageCorners
import image.ImageSizing
import image.ImageSource
import imageanalytics.CardClickAnalytics
import imageanalytics.CardImageAnalytics
import imageanalytics.DefaultCardImageAnalytics
import imageanalytics.ImageAction
import interactions.ImageInteraction
import media.MediaContentView
import propertycard.BadgeIcon
import propertycard.MediaBadge
import propertycard.MediaImage
import propertycard.PropertyCardData
import propertycard.hasBottomPlacement
import propertycard.toBadge
import app.providers.LocalAnalyticsProvider
import app.providers.LocalExperimentProvider
import app.providers.LocalTrackingProvider
import app.content.EventType2 as EventType
import app.content.LineOfBusiness
import app.content.TripType

/**
 * Lays out the card image area inside one Box, so that badges and the caller's overlay can align
 * to its corners. The Int passed to imageClickAction is the clicked image or page index on the
 * image paths, and cardPosition on the provideIxveLor path. The cardPosition argument goes to the
 * trackers as the card index, and index is passed on as the index among cards for the impression
 * and for CardClickAnalytics.
 */
@Composable
fun QuataToImageSection(
    isStaticLayout: Boolean,
    card: PropertyCardData,
    modifier: Modifier = Modifier,
    imageClickAction: (Int) -> Unit,
    imageOverlayContent: @Composable (
        Modifier
    ) -> Unit,
    interaction: (ImageInteraction) -> Unit = {},
    cardPosition: Int = 0,
    index: Int = 0,
    onPageChange: (Int) -> Unit = {},
    packageType: TripType? = null,
    cardType: LineOfBusiness? = null,
    provideIxveLor: @Composable (
        card: PropertyCardData,
        adOnClick: () -> Unit,
    ) -> Unit
) {
    val tracking = LocalTrackingProvider.current.tracking
    val analyticsProvider: AnalyticsProvider = LocalAnalyticsProvider.current
    // Only the control group places badges through MediaView. Every other variant uses
    // MediaViewVrbo, which always pins the primary badge to the top start and adds the secondary
    // badge at the bottom start.
    val isExperimentControl =
        LocalExperimentProvider.current
            .resolveExperiment(ExperimentKey.SponsoredPropertyListingExperiment.id)
            .isControl
    Box(
        modifier = modifier
            .fillMaxHeight()
            .clickableWithLabel(card.title) {
                // Order on a box click: first the impression is tracked, then card-click analytics
                // are sent, then attempt events are forwarded.
                trackImageImpression(card, cardPosition, index, tracking = tracking, packageType = packageType)
                // The analytics event is sent only when create returns a non-null value; a null
                // result sends nothing.
                CardClickAnalytics.create(card, index, cardType)?.let {
                    analyticsProvider.send(AnalyticsEvent(it))
                }
                reportAttemptEvents(card.data.media.attemptEvents, interaction)
            }
    ) {
        if (isStaticLayout) {
            // The safe-call chain yields null when any link is missing, and a null or blank value
            // falls through to the plain image path.
            val image = card.data.mediaInfo?.fragments?.image?.text?.value

            // Non-blank media text means the listing supplies its own sponsored content
            if (!image.isNullOrBlank()) {
                provideIxveLor(card) {
                    imageClickAction(cardPosition)
                }
            } else {
                showImages(card, imageClickAction, cardPosition, packageType)
                // In the static layout the control group always gets a bottom-aligned badge,
                // whatever the badge's own placement says.
                if (!isExperimentControl) {
                    MediaViewVrbo(card)
                } else {
                    MediaView(Modifier.align(Alignment.BottomStart), card, true)
                }
            }
        } else {
            val pageData = createPageData(card)
            // The page count never drops below 1: a null or empty image list reports one page, and
            // four images report four, so the pager always has a page to show.
            val carouselState =
                rememberPagerState(
                    initialPage = 0,
                    pageCount = {
                        pageData.images?.let {
                            if (it.isNotEmpty()) it.size else 1
                        } ?: 1
                    }
                )
            // The remembered pager state outlives a change of card, for example when the same
            // composable is reused for another listing. Keying on the title and the image count
            // resets it to the first page.
            LaunchedEffect(card.title, pageData.images?.size) {
                if (carouselState.currentPage != 0) {
                    carouselState.scrollToPage(0)
                }
            }
            // Carousel images always use CONTAIN scaling here, regardless of the media's own scale
            // setting.
            ImageGallery(
                data = pageData,
                pagerState = carouselState,
                imageScale = DataResult.CONTAIN,
                onImageClick = { page, isSwiped ->
                    if (isSwiped) {
                        // A click that follows a swipe is tracked as a carousel click. A plain
                        // click is tracked as an image click together with that page's offer
                        // description, and getOrNull yields null for a page outside the list. In
                        // both cases the caller's action and the click analytics run afterwards.
                        trackCarouselClick(tracking, false)
                    } else {
                        trackCarouselImageClick(
                            tracking,
                            false,
                            pageData.images?.getOrNull(page)?.offerDescription
                        )
                    }
                    imageClickAction(page)
                    trackImageClick(card, cardPosition, 0, tracking)
                },
                onImageSwipe = { currentIndex, previousIndex, swipeDirection ->
                    trackCarouselSwipe(tracking, currentIndex, previousIndex, pageData, false, cardPosition)
                    reportSwipe(interaction, card, cardPosition, currentIndex)
                    onPageChange(currentIndex)
                }
            )

            // Outside the control group the layout ignores badge placement. In the control group,
            // badges with bottom placement sit bottom-aligned with bottom padding, and all others
            // sit at the top start.
            if (!isExperimentControl) {
                MediaViewVrbo(card)
            } else if (hasBottomPlacement(card.data.badge)) {
                MediaView(Modifier.align(Alignment.BottomStart), card, true)
            } else {
                MediaView(Modifier.align(Alignment.TopStart), card, false)
            }
        }
        // The overlay is composed last, so it draws above the images and badges in the Box.
        imageOverlayContent(Modifier.align(Alignment.TopEnd))
    }
}

/**
 * Emits nothing for a null badge. The icon converts through toGraphic, which can yield null, so a
 * badge may render without an icon.
 */
@Composable
private fun MediaBadgeView(
    badge: MediaBadge?,
    modifier: Modifier = Modifier
) {
    if (badge != null) {
        DealsBadgeView(
            style = badge.style,
            modifier = modifier.testTag("Media badge"),
            text = badge.text,
            description = badge.description,
            icon = badge.icon.toGraphic()
        )
    }
}

/**
 * Media content takes precedence over the deal badge and gets only start padding. A bottom-aligned
 * badge uses badgeSpacing on the top, start and bottom, while a top-aligned badge uses
 * badgeTopSpacing above and no bottom padding.
 */
@Composable
fun MediaView(modifier: Modifier, card: PropertyCardData, isBottomAligned: Boolean) {
    val spacing = DesignTokens.badgeSpacing
    val mediaContent = card.data.mediaContent

    if (mediaContent == null) {
        val dealBadge = card.data.badge?.toBadge()
        val badgeModifier = if (isBottomAligned) {
            modifier.padding(top = DesignTokens.badgeSpacing, start = spacing, bottom = spacing)
        } else {
            modifier.padding(top = DesignTokens.badgeTopSpacing, start = DesignTokens.badgeSpacing)
        }
        MediaBadgeView(dealBadge, badgeModifier)
    } else {
        MediaContentView(modifier.padding(start = DesignTokens.badgeSpacing), mediaContent)
    }
}

/**
 * Needs the BoxScope receiver so it can align itself to the caller's Box. The primary badge or
 * media content always goes to the top start.
 */
@Composable
fun BoxScope.MediaViewVrbo(card: PropertyCardData) {
    val spacing = DesignTokens.badgeSpacing
    val mediaContent = card.data.mediaContent

    if (mediaContent == null) {
        val dealBadge = card.data.badge?.toBadge()
        val badgeModifier = Modifier.align(Alignment.TopStart)
        MediaBadgeView(
            dealBadge,
            badgeModifier.padding(top = DesignTokens.badgeTopSpacing, start = DesignTokens.badgeSpacing)
        )
    } else {
        MediaContentView(
            Modifier.align(Alignment.TopStart).padding(start = DesignTokens.badgeSpacing),
            mediaContent
        )
    }

    // The secondary badge is independent of media content, so a card can show both a top element
    // and a bottom-start secondary badge.
    if (card.data.secondaryBadge != null) {
        MediaBadgeView(
            card.data.secondaryBadge?.toBadge(),
            Modifier
                .align(Alignment.BottomStart)
                .padding(start = spacing, top = DesignTokens.badgeSpacing, bottom = spacing)
        )
    }
}

/**
 * Shows the first image across the top and images 1 and 2 side by side beneath it. Any images
 * beyond the third are not shown.
 */
@Composable
private fun MosaicView(
    card: PropertyCardData,
    imageClickAction: (Int) -> Unit,
    modifier: Modifier = Modifier,
    index: Int = 0,
    packageType: TripType? = null
) {
    // The guard ensures images 0 to 2 exist before they are indexed below, matching the
    // greater-than-two check in showImages.
    if (card.data.media.images.size <= 2) return

    val tracking = LocalTrackingProvider.current.tracking

    // A null property name is formatted as an empty string in the accessibility label.
    val description = stringResource(
        R.string.quick_preview_trigger_accessibility,
        card.propertyName ?: ""
    )
    BoxWithConstraints(
        modifier = modifier.clearAndSetSemantics {
            contentDescription = description
            testTag = "ObtaLixMosaicGalleryView"
            role = Role.Button
            onClick {
                handleImageClick(card, 0, imageClickAction, index, tracking, packageType)
                // Returning true reports the accessibility click as handled.
                true
            }
        }
    ) {
        Column(verticalArrangement = Arrangement.spacedBy(DesignTokens.mosaicSpacing)) {
            // The top image takes two thirds of the available height minus mosaicGap, and the row
            // takes one third minus the gap. For a 300dp height that gives 200dp and 100dp, each
            // less the gap. Each lower image is half the width minus the gap, for example 180dp
            // less the gap for a 360dp width.
            ImageView(
                image = card.data.media.images[0],
                scale = card.data.media.scale.toImageScale(),
                modifier = Modifier
                    .fillMaxWidth()
                    .height(this@BoxWithConstraints.maxHeight * (2 / 3f) - DesignTokens.mosaicGap)
                    .testTag("Image_Test_0")
            ) {
                handleImageClick(card, 0, imageClickAction, index, tracking, packageType)
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(this@BoxWithConstraints.maxHeight * (1 / 3f) - DesignTokens.mosaicGap),
                horizontalArrangement = Arrangement.spacedBy(DesignTokens.mosaicSpacing)
            ) {
                for (i in 1..2) {
                    ImageView(
                        image = card.data.media.images[i],
                        scale = card.data.media.scale.toImageScale(),
                        modifier = Modifier
                            .fillMaxHeight()
                            .width(this@BoxWithConstraints.maxWidth / 2f - DesignTokens.mosaicGap)
                            .testTag("Image_Test_$i")
                    ) {
                        handleImageClick(
                            card,
                            i,
                            imageClickAction,
                            index,
                            tracking,
                            packageType
                        )
                    }
                }
            }
        }
    }
}

/**
 * Each media image becomes a GalleryImage whose offer description combines the media title with
 * the image's link name and referrer id. Missing strings become empty strings, while a missing
 * event type stays null. The headline and subheadline are left null.
 */
private fun createPageData(card: PropertyCardData): PropertyOffersData {
    return PropertyOffersData(
        title = card.data.media.title,
        images = card.data.media.images
            .map {
                GalleryImage(
                    url = it.url,
                    description = it.description,
                    analytics = it.analytics,
                    offerDescription = ImageAnalyticsData(
                        card.data.media.title ?: "",
                        AnalyticsDetails(
                            it.analytics?.eventType,
                            it.analytics?.linkName ?: "",
                            it.analytics?.referrerId ?: "",
                            emptyList(),
                            emptyList()
                        )
                    )
                )
            },
        headline = null,
        subheadline = null,
        analytics = card.data.media.analytics,
        searchTitle = card.title
    )
}

/**
 * Records a CLICK through CardImageAnalytics, creating a new default analytics instance on each
 * call unless one is passed in. Every caller in this file passes 0 as the image index.
 */
private fun trackImageClick(
    card: PropertyCardData,
    cardIndex: Int,
    imageIndex: Int,
    tracking: Tracking,
    imageAnalytics: CardImageAnalytics = DefaultCardImageAnalytics(),
    packageType: TripType? = null
) {
    imageAnalytics.trackImageEvent(
        card.title,
        tracking,
        card.data.media,
        cardIndex,
        imageIndex = imageIndex,
        action = ImageAction.CLICK,
        packageType = packageType
    )
}

/**
 * First sends a tap event whose link name ends with the media index, so index 2 yields
 * "HOT.SR.PropertyCard.Image.Click.2". Next it calls the caller's action with that index, then
 * records click analytics with image index 0.
 */
private fun handleImageClick(
    card: PropertyCardData,
    mediaIndex: Int,
    imageClickAction: (Int) -> Unit,
    index: Int,
    tracking: Tracking,
    packageType: TripType?
) {
    track(
        tracking,
        ClientSideAnalytics(
            "SRP Image Tap",
            "HOT.SR.PropertyCard.Image.Click.$mediaIndex",
            EventType.CLICK
        )
    )

    imageClickAction(mediaIndex)
    trackImageClick(
        card,
        index,
        0,
        tracking,
        packageType = packageType
    )
}

/**
 * Packs the card's media, title, card index and current image index into an ImageInteraction.Swipe
 * for the caller.
 */
private fun reportSwipe(
    interaction: (ImageInteraction) -> Unit,
    card: PropertyCardData,
    index: Int,
    currentImageIndex: Int
) {
    interaction(
        ImageInteraction.Swipe(
            card.data.media,
            card.title,
            index,
            currentImageIndex
        )
    )
}

/**
 * Uses the same greater-than-two threshold as the MosaicView guard, so exactly two images fall to
 * the single-image view.
 */
@Composable
private fun showImages(
    card: PropertyCardData, imageClickAction: (Int) -> Unit,
    index: Int = 0, packageType: TripType? = null
) {
    if (card.data.media.images.size > 2) {
        MosaicView(card, imageClickAction, index = index, packageType = packageType)
    } else {
        showSingleImage(card, imageClickAction, index = index, packageType = packageType)
    }
}

/**
 * getOrNull means an empty image list passes a null image, which ImageView loads as an empty URL.
 * The tap event's link name carries no index suffix, unlike the mosaic's.
 */
@Composable
private fun showSingleImage(
    card: PropertyCardData, imageClickAction: (Int) -> Unit,
    index: Int = 0,
    packageType: TripType? = null
) {
    val tracking = LocalTrackingProvider.current.tracking
    ImageView(
        image = card.data.media.images.getOrNull(0),
        contentDescription = card.propertyName ?: "",
        scale = card.data.media.scale.toImageScale(),
        modifier = Modifier
            .fillMaxHeight()
            .testTag("Image_Test_0")
    ) {
        track(
            tracking,
            ClientSideAnalytics(
                "SRP Image Tap",
                "HOT.SR.PropertyCard.Image.Click",
                EventType.CLICK
            )
        )
        imageClickAction(0)
        trackImageClick(card, index, 0, tracking, packageType = packageType)
    }
}

/**
 * Only the exact lowercase "contain" selects CONTAIN; null, "cover" and any other value select
 * COVER.
 */
private fun String?.toImageScale(): DataResult = when (this) {
    "cover" -> DataResult.COVER
    "contain" -> DataResult.CONTAIN
    else -> DataResult.COVER
}

/**
 * A graphical icon becomes a resource graphic that keeps its description. A URL-only icon becomes
 * a URL graphic that uses the resolved icon as its placeholder. Any unresolved token, a null
 * receiver or any other kind of icon yields null.
 */
@Composable
private fun BadgeIcon?.toGraphic(): Graphic? {
    return when (this) {
        is BadgeIcon.Graphical -> {
            resolveIcon(icon.token)?.let { Graphic.ResourceGraphic(it, description = icon.description) }
        }

        is BadgeIcon.UrlOnly -> {
            resolveIcon(value)?.let {
                Graphic.UrlGraphic(
                    placeholder = it,
                    url = url
                )
            }
        }

        else -> null
    }
}

/**
 * Forwards the list even when it is empty, so the caller receives an Attempts interaction on every
 * box click.
 */
private fun reportAttemptEvents(
    attemptEventList: List<AttemptEvents.AttemptEvent>,
    interaction: (ImageInteraction) -> Unit
) {
    interaction(ImageInteraction.Attempts(attemptEventList))
}

/**
 * The arguments are positional: index is passed as the card index, indexAmongCards follows it, and
 * the image index is fixed at 0.
 */
private fun trackImageImpression(
    card: PropertyCardData,
    index: Int,
    indexAmongCards: Int,
    imageAnalytics: CardImageAnalytics = DefaultCardImageAnalytics(),
    tracking: Tracking,
    packageType: TripType? = null
) {
    imageAnalytics.trackImageEvent(
        card.title,
        tracking,
        card.data.media,
        index,
        indexAmongCards,
        0,
        ImageAction.IMPRESSION,
        packageType
    )
}

/**
 * Taps use no indication, so no ripple is shown. A null image loads an empty URL. Sizing follows
 * the scale parameter directly, while the scale handed to the image comes from local state.
 */
@Composable
private fun ImageView(
    image: MediaImage?,
    contentDescription: String = "",
    scale: DataResult,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) {
    // Without a key, remember keeps the first scale it was given, and only the error handler below
    // changes it afterwards.
    var imageScale by remember { mutableStateOf(scale) }
    val interactionSource = remember { MutableInteractionSource() }

    EGDSImage(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = { onClick() }
        ),
        image = ImageSource.Remote(image?.url ?: ""),
        alt = contentDescription,
        sizing = if (scale == DataResult.CONTAIN) ImageSizing.Fit() else ImageSizing.Fill(),
        roundCorners = ImageCorners.NONE,
        scale = imageScale,
        onError = {
            // Fall back to cover scaling once the image reports an error
            imageScale = DataResult.COVER
        }
    )
}
