/*
 * Renders the image area of a trip item card in Compose as either one image or a swipeable
 * carousel, with an optional gallery button, deals badge and save button on top.
 * SellaToItemCardGalleryImage holds the gallery sheet state and passes a setter down through
 * GalleryImageContent or CarouselImageContent to ItemCardGalleryImageView.
 * ItemCardGalleryImageView draws the overlays and then ShowImageGallery. A click on the image, on
 * the gallery button, or on a carousel whose action has a gallery action records an image-click
 * event and sets the state to Open with a sheet model, so ShowImageGallery shows the sheet;
 * closing the sheet sets it back to Closed. Carousel page changes record carousel scroll events,
 * and the helpers at the end map tracking events and layout types for these calls.
 */
package ixnolor.gallery

import analyticsfragment.TrackingEvent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import badges.TripsBadge
import buttontypes.ButtonSize
import buttontypes.ButtonType
import buttontypes.IconContent
import carousel.ImagePager
import clickevent.ImageClickedEvent
import clickevent.ImageClickedEventData
import com.bex.graphqlmodels.egds.fragment.Icon
import com.eg.calnovan.services.FetchStrategy
import com.eg.calnovan.services.caching.CacheStrategy
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.trips.R
import com.renvarix.egds.tokens.DesignTokens
import egdsfragment.ButtonIcon
import egdsfragment.DealsBadge
import galleryui.GalleryLayout
import gallerysheet.GallerySheetState
import gallerysheet.rememberImageGalleryScreen
import graphqltype.DataType
import icons.iconDrawableResource
import imagefragment.GalleryImage
import imagetypes.ImageContentScale
import imagetypes.ImageCorner
import imagetypes.ImageRatio
import imagetypes.ImageRoundCorner
import imagetypes.ImageType
import imagetypes.RoundCornerSize
import navigation.LocalNavigator
import navigation.NavigationDestination
import navigation.navigationTarget
import providers.LocalProviders
import scrollevent.CarouselScrollEvent
import scrollevent.CarouselScrollEventData
import telemetry.Tracking
import toolbar.ToolbarIcon
import tripsfragment.GalleryImageModel
import tripsfragment.ItemCardCarouselModel
import tripsfragment.ItemCardGalleryModel
import tripsfragment.SaveButtonModel
import tripsfragment.SheetModel

/**
 * Draws one remote gallery image with rounded corners on every side, cropped to fill its bounds.
 * When selected is true it takes the token width and the full height; when false it takes the
 * token height and the full width. The caller's modifier comes before these size modifiers, and
 * the test tag is appended last.
 */
@Composable
fun SellaToItemCardImage(
    image: GalleryImage,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
) {
    EGDSImage(
        imageType = ImageType.Remote(image.url, true),
        modifier = if (selected) {
            modifier
                .width(DesignTokens.sizingImageWidth)
                .fillMaxHeight()
        } else {
            modifier
                .height(DesignTokens.sizingImageHeight)
                .fillMaxWidth()
        }.testTag("gallery-media-image-tag"),
        contentDescription = image.description,
        aspectRatio = ImageRatio.NONE,
        roundCorner = ImageRoundCorner(RoundCornerSize.STANDARD, setOf(ImageCorner.ALL)),
        contentScale = ImageContentScale.COVER,
    )
}

/**
 * Shows the carousel images in a pager that starts on page 0. The page count is a lambda that
 * reads model.images.size, so the count follows the current list. Each page change is tracked as a
 * backward or forward scroll.
 */
@Composable
private fun SellaToItemCardCarousel(
    model: ItemCardCarouselModel,
    modifier: Modifier = Modifier,
) {
    val trackingProvider = LocalProviders.current.tracking
    val pagerState = rememberPagerState(
        initialPage = 0,
        pageCount = { model.images.size },
    )
    // Last page index, used to tell a backward swipe from a forward one
    var pageIndex by remember { mutableStateOf(pagerState.currentPage) }

    ImagePager(
        modifier = modifier
            .height(DesignTokens.sizingCarouselHeight)
            .fillMaxWidth()
            .clearAndSetSemantics {
                // All child semantics are replaced by the current page's description. getOrNull
                // with the elvis gives an empty description when the list is empty or the index is
                // out of range, where indexing would throw.
                contentDescription =
                    model.images.getOrNull(pagerState.currentPage)?.galleryImage?.description ?: ""
            },
        pagerState = pagerState,
        shape = RoundedCornerShape(
            topStart = DesignTokens.cornerRadius,
            topEnd = DesignTokens.cornerRadius,
        ),
        showIndicators = true,
        onPageChanged = { page ->
            if (page < pageIndex) {
                // A page lower than the last one counts as backward, and any other page counts as
                // forward. For example, going from page 2 to 1 sends the previous-button event,
                // and going from 1 to 2 sends the next-button event. pageIndex is updated after
                // the check, so the next change is compared with this page.
                val event = model.prevButtonAnalytics()
                // Both branches send a carousel scroll event built from the tracking event's data,
                // together with that event's own payload.
                trackingProvider.track(event.toCarouselScrollEvent(), event.payload)
            } else {
                val event = model.nextButtonAnalytics()
                trackingProvider.track(event.toCarouselScrollEvent(), event.payload)
            }
            pageIndex = page
        },
    ) { page ->
        val image = model.images[page].galleryImage
        // Each page fills the pager with its own image. No rounded corner is set on the page
        // image; the pager itself gets the top-corner shape.
        EGDSImage(
            imageType = ImageType.Remote(image.url, true),
            modifier = Modifier
                .fillMaxSize()
                .testTag("gallery-media-image-tag"),
            contentDescription = image.description,
            aspectRatio = ImageRatio.NONE,
            contentScale = ImageContentScale.COVER,
        )
    }
}

/**
 * Chooses the content by media subtype, and any other subtype draws nothing. Both branches get the
 * same sheet state and setter, so the gallery sheet is controlled from here.
 */
@Composable
fun SellaToItemCardGalleryImage(
    media: GalleryMedia,
    modifier: Modifier = Modifier,
    selected: Boolean = true,
) {
    val trackingProvider = LocalProviders.current.tracking

    // The state is keyed on media, so a new media value starts again with the sheet Closed.
    var sheetState by remember(media) { mutableStateOf<GallerySheetState>(GallerySheetState.Closed) }
    // Writing a new state here recomposes this function, and ShowImageGallery further down shows
    // or hides the sheet to match.
    val onOpenSheet: (GallerySheetState) -> Unit = {
        sheetState = it
    }
    when (media) {
        is GalleryMedia.GalleryImageContentModel ->
            GalleryImageContent(
                model = media.model,
                selected = selected,
                trackingProvider = trackingProvider,
                sheetState = sheetState,
                onOpenSheet = onOpenSheet,
                modifier = modifier,
            )

        is GalleryMedia.CarouselImageModel ->
            CarouselImageContent(
                model = media.model,
                trackingProvider = trackingProvider,
                sheetState = sheetState,
                onOpenSheet = onOpenSheet,
                modifier = modifier,
            )

        else -> Unit
    }
}

/**
 * Single-image variant. It takes the gallery button tokens, badge and save model from the card
 * model, and makes the image itself a clickable way to open the sheet.
 */
@Composable
private fun GalleryImageContent(
    model: ItemCardGalleryModel,
    selected: Boolean,
    trackingProvider: Tracking,
    sheetState: GallerySheetState,
    onOpenSheet: (GallerySheetState) -> Unit,
    modifier: Modifier = Modifier,
) {
    val tokens = model.galleryButton.galleryImageModel
    val badge = model.standardBadge()
    val save = model.saveButton?.saveButtonModel
    ItemCardGalleryImageView(
        tokens = tokens,
        badge = badge,
        save = save,
        modifier = modifier,
        sheetState = sheetState,
        onOpenSheet = onOpenSheet,
    ) {
        SellaToItemCardImage(
            image = model.media.galleryImage,
            modifier = Modifier
                .clickable {
                    // The click is tracked before the sheet opens. clickStreamAnalytics and sheet
                    // both read action.imageGalleryAction, so the event and the sheet come from
                    // the same action.
                    trackClick(trackingProvider, model.clickStreamAnalytics())
                    onOpenSheet.invoke(GallerySheetState.Open(model.sheet()))
                }
                .semantics {
                    // Gives the clickable image the button role for accessibility services.
                    role = Role.Button
                }
                .testTag("gallery-media-image-tag"),
            selected = selected,
        )
    }
}

/**
 * Carousel variant. It passes BOTTOM_END so the gallery button sits at the bottom end of the card.
 * Every part it reads from the model is optional except the action.
 */
@Composable
private fun CarouselImageContent(
    model: ItemCardCarouselModel,
    trackingProvider: Tracking,
    sheetState: GallerySheetState,
    onOpenSheet: (GallerySheetState) -> Unit,
    modifier: Modifier = Modifier,
) {
    val navigator = LocalNavigator.current
    ItemCardGalleryImageView(
        tokens = model.galleryButton?.galleryImageModel,
        badge = model.badge?.dealsBadge,
        save = model.saveButton?.saveButtonModel,
        modifier = modifier,
        sheetState = sheetState,
        onOpenSheet = onOpenSheet,
        badgePosition = BadgePosition.BOTTOM_END,
    ) {
        SellaToItemCardCarousel(
            model = model,
            modifier = Modifier
                .clickable {
                    // Each action that is present runs on one click. A gallery action is tracked
                    // and then opens its sheet, and a link action opens a web destination with its
                    // URI and target. If both are present both run; if neither is, the click does
                    // nothing.
                    val action = model.action
                    action.imageGalleryAction?.let { galleryAction ->
                        trackClick(trackingProvider, galleryAction.analytics.trackingEvent)
                        onOpenSheet(GallerySheetState.Open(galleryAction.sheet.sheetModel))
                    }
                    action.linkAction?.let { linkAction ->
                        navigator.navigate(
                            NavigationDestination.Web(
                                linkAction.resource.uri.value,
                                navigationTarget(linkAction.target),
                            )
                        )
                    }
                }
                .testTag("gallery-media-carousel-tag"),
        )
    }
}

/**
 * Resolves the drawable from the icon token with the icon__ prefix, falling back to the photo
 * library drawable. With a label badge it uses the small size and drawable icon content, and adds
 * the badge text and accessibility. Without one it uses the icon-only size and resource icon
 * content.
 */
@Composable
private fun ImageGalleryButton(
    icon: Icon,
    badge: ButtonIcon?,
    onImageGalleryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val resolvedResource = iconDrawableResource(
        icon.token,
        "icon__",
        R.drawable.icon__photo_library
    )
    val description = icon.description
    EGDSButton(
        buttonType = ButtonType.Overlay(if (badge != null) ButtonSize.SMALL else ButtonSize.SMALL_ICON_ONLY),
        onClick = onImageGalleryClick,
        modifier = modifier
            .testTag("gallery-media-button-tag")
            .semantics(mergeDescendants = true) {
                // Within the traversal group set on the card's Box, the gallery button (1) is read
                // before the save button (2). Children left at the default index 0 are read first.
                traversalIndex = 1.0f
            },
        icon = if (badge != null) {
            IconContent.Drawable(resolvedResource, description)
        } else {
            IconContent.Res(resolvedResource, description)
        },
        text = badge?.text,
        accessibility = badge?.accessibility,
    )

}

/**
 * Stacks the image first and the overlays above it in draw order: gallery button, then badge at
 * top start, then save button at top end. ShowImageGallery is called after the Box, not inside it,
 * so the sheet is not laid out within the card.
 */
@Composable
private fun ItemCardGalleryImageView(
    tokens: GalleryImageModel?,
    badge: DealsBadge?,
    save: SaveButtonModel?,
    modifier: Modifier = Modifier,
    sheetState: GallerySheetState,
    onOpenSheet: (GallerySheetState) -> Unit,
    badgePosition: BadgePosition = BadgePosition.BOTTOM_START,
    imagePlaceholder: @Composable BoxScope.() -> Unit,
) {
    val trackingProvider = LocalProviders.current.tracking

    Box(
        modifier = modifier
            .semantics {
                // Marks the box as a traversal group so the traversal indexes of its children are
                // ordered within this card.
                isTraversalGroup = true
            },
    ) {
        imagePlaceholder()

        // Without tokens the card has no gallery button; the badge and save button do not depend
        // on tokens.
        if (tokens != null) {
            // At bottom start the button gets small padding on every side; at bottom end it gets
            // medium padding at the end and small padding at the bottom only.
            val buttonModifier = if (badgePosition == BadgePosition.BOTTOM_START) {
                Modifier
                    .align(Alignment.BottomStart)
                    .padding(DesignTokens.spacingSmall)
            } else {
                Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = DesignTokens.spacingMedium, bottom = DesignTokens.spacingSmall)
            }
            // The button tracks the tokens' own analytics event and opens the tokens' sheet model,
            // which can differ from the sheet opened by the image click.
            ImageGalleryButton(
                icon = tokens.icon.icon,
                badge = tokens.label?.buttonIcon,
                onImageGalleryClick = {
                    trackClick(trackingProvider, tokens.analytics.trackingEvent)
                    onOpenSheet(GallerySheetState.Open(tokens.sheet.sheetModel))
                },
                modifier = buttonModifier,
            )
        }

        badge?.let {
            TripsBadge(
                modifier = Modifier
                    .align(Alignment.TopStart)
                    .padding(start = DesignTokens.spacingMedium, top = DesignTokens.spacingMedium)
                    .testTag("gallery-media-badge-tag"),
                badge = it,
            )
        }

        save?.let {
            UnSaveTripItemComponent(
                model = it,
                trackingProvider = trackingProvider,
                modifier = Modifier.align(Alignment.TopEnd),
            )
        }
    }
    // Receives the shared state; closing the sheet sets it back to Closed through the same setter
    // that opened it.
    ShowImageGallery(
        state = sheetState,
        tracking = trackingProvider,
        onCloseSheet = { onOpenSheet(GallerySheetState.Closed) },
    )
}

/**
 * Closed draws nothing. Open builds the sheet from the state's toolbar, content and layout, with
 * in-memory caching and a cache-first fetch.
 */
@Composable
private fun ShowImageGallery(
    state: GallerySheetState,
    tracking: Tracking,
    onCloseSheet: () -> Unit,
) {
    when (state) {
        GallerySheetState.Closed -> Unit

        is GallerySheetState.Open -> {
            val sheetData = state.data
            val toolbar = sheetData.toolbar.sheetToolbar
            val galleryContent = sheetData.content.galleryContent
            IxnoLorImageGallerySheet(
                title = toolbar.title,
                closeContentDescription = toolbar.closeAccessibility,
                closeIcon = ToolbarIcon.fromToken(toolbar.closeIcon),
                cacheStrategy = CacheStrategy.IN_MEMORY,
                fetchStrategy = FetchStrategy.CACHE_FIRST,
                layout = sheetData.layout.toLayoutType(),
                content = rememberImageGalleryScreen(galleryContent, tracking, onCloseSheet),
            )
        }
    }

}

/**
 * Wraps SaveButton with padding, a test tag and traversal index 2, so it is read after the gallery
 * button.
 */
@Composable
private fun UnSaveTripItemComponent(
    model: SaveButtonModel,
    trackingProvider: Tracking,
    modifier: Modifier = Modifier,
) {
    SaveButton(
        model = model,
        modifier = modifier
            .padding(start = DesignTokens.spacingSmall, bottom = DesignTokens.spacingSmall)
            .testTag("gallery-un-save-button-tag")
            .semantics(mergeDescendants = true) {
                traversalIndex = 2.0f
            },
        trackingProvider = trackingProvider,
    )
}

/**
 * Reads imageGalleryAction without a safe call, so the gallery variant needs a gallery action
 * before the image is clicked.
 */
private fun ItemCardGalleryModel.clickStreamAnalytics(): TrackingEvent =
    action
        .imageGalleryAction
        .analytics.trackingEvent

/**
 * These events come from the carousel's next and previous button models but are sent on page
 * changes, whatever caused the change.
 */
private fun ItemCardCarouselModel.nextButtonAnalytics(): TrackingEvent =
    carousel.buttons.nextButton.analytics.trackingEvent

private fun ItemCardCarouselModel.prevButtonAnalytics(): TrackingEvent =
    carousel.buttons.previousButton.analytics.trackingEvent

private fun ItemCardGalleryModel.sheet(): SheetModel =
    action
        .imageGalleryAction
        .sheet.sheetModel

private fun ItemCardGalleryModel.standardBadge(): DealsBadge? =
    badge?.dealsBadge

/**
 * GRID maps to GRID; LIST and any other value map to SINGLE_COLUMN.
 */
fun DataType.toLayoutType(): GalleryLayout =
    when (this) {
        DataType.GRID -> GalleryLayout.GRID
        DataType.LIST -> GalleryLayout.SINGLE_COLUMN
        else -> GalleryLayout.SINGLE_COLUMN
    }

/**
 * Copies five fields from eventData into image-click data. The constructor order is category,
 * name, type, location, version, which differs from the order the fields are read in.
 */
fun TrackingEvent.toImageClickEvent(): ImageClickedEvent {
    val eventName = event.eventData.eventName
    val eventType = event.eventData.eventType
    val eventCategory = event.eventData.eventCategory
    val actionLocation = event.eventData.actionLocation
    val eventVersion = event.eventData.eventVersion
    return ImageClickedEvent(
        ImageClickedEventData(eventCategory, eventName, eventType, actionLocation, eventVersion)
    )
}

/**
 * Builds the carousel scroll event from the same five fields and in the same constructor order as
 * toImageClickEvent.
 */
fun TrackingEvent.toCarouselScrollEvent(): CarouselScrollEvent {
    val eventName = event.eventData.eventName
    val eventType = event.eventData.eventType
    val eventCategory = event.eventData.eventCategory
    val actionLocation = event.eventData.actionLocation
    val eventVersion = event.eventData.eventVersion
    return CarouselScrollEvent(
        CarouselScrollEventData(eventCategory, eventName, eventType, actionLocation, eventVersion)
    )
}

/**
 * Every click path sends the converted image-click event together with the original event's
 * payload.
 */
fun trackClick(tracking: Tracking, clickStreamAnalytics: TrackingEvent) {
    tracking.track(clickStreamAnalytics.toImageClickEvent(), clickStreamAnalytics.payload)
}
