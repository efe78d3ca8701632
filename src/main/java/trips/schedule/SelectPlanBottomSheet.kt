/*
 * Shows a full-screen "select plan" dialog through a FullScreenDialogHelper, whose content is a
 * scrolling column that hands the primer's trip view id, trip item id and title to SelectPlanList.
 * Trip items of three source types are mapped into one TripScheduleItemCardData, and CardContent
 * lays that data out with ConstraintLayout: an optional image at the start, an optional badge
 * above the body, and an optional trailing icon button at the end. The saved card records a click
 * with trackSelection. When the item carries an unsave trigger, the click also sets a remembered
 * flag that shows ProductDetails through the card's own dialog helper. Confirming there calls the
 * card's onClick and clears the flag.
 */
package trips.schedule

import analytics.toClickStreamEvent
import analytics.toTrackingEvent
import analytics.toU21Model
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import badges.SavedBadge
import buttons.tripsButtonSemantics
import cards.toCardTheme
import clickstream.TrackingEvent
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import components.ItemCardDetails
import components.ItemCardPrimary
import components.TripsButtonType
import dialogs.FullScreenDialog
import dialogs.FullScreenDialogHelper
import egdsbadges.StandardBadge
import egdsbutton.ButtonIcon
import egdsbutton.ButtonIconPosition
import egdsbutton.ButtonSize
import egdsbutton.ButtonType
import egdscard.EGDSCardAttributes
import egdscard.EGDSCardContent
import egdscard.EGDSCardPadding
import fragments.HeadingModel
import fragments.SelectPlanEvent
import gallery.GalleryImageContent
import graphql.OptionalInput
import icons.toIconResourceId
import navigation.IconType
import navigation.ToolbarStyle
import providers.LocalAccountViewModel
import textstyle.LineCount
import texts.GraphicText
import texts.TripsHeading
import trackingapi.Tracking
import ixnolor.CompactTripItem
import ixnolor.SavedTripItem
import ixnolor.ScheduleTripItemPrimer
import ixnolor.ScheduledTripItem
import sellato.Toolbar
import types.HeadingLevel
import typography.EGDSTextStyle
import typography.TextWeight

/**
 * Calls fullScreenDialogHelper.show from the composable body, so every composition of this
 * function asks the helper to show the dialog again. The back action records the toolbar close
 * analytics before it calls onDismiss, so the event is sent before the caller tears the dialog
 * down.
 */
@Composable
fun SelectPlanBottomSheet(
    onDismiss: () -> Unit = {},
    scheduleTripItemPrimer: ScheduleTripItemPrimer,
    fullScreenDialogHelper: FullScreenDialogHelper,
    toolbar: Toolbar
){
    // The tracker is read from the composition local while composing and is captured by the onBack
    // lambda below.
    val tracking = LocalAccountViewModel.current.tracking
    fullScreenDialogHelper.show(
        FullScreenDialog(
            title = toolbar.title,
            iconType = IconType.CLOSE,
            toolbarStyle = ToolbarStyle.STANDARD_FLAT,
            subtitle = toolbar.subtitle,
            onBack = {
                tracking.track(toolbar.close.analytics.toU21Model(), toolbar.close.analytics.clickstreamAnalytics)
                onDismiss()
            },
            content = {
                SelectPlanSheet(scheduleTripItemPrimer, onDismiss)
            }
        )
    )

}

/**
 * Hosts the plan list in a column that fills the dialog and scrolls vertically; the test tag lets
 * UI tests find the sheet.
 */
@Composable
fun SelectPlanSheet(
    scheduleTripItemPrimer: ScheduleTripItemPrimer,
    onDismiss: () -> Unit,
) {
    Column(modifier= Modifier
        .fillMaxSize()
        .verticalScroll(rememberScrollState())
        .testTag("SelectPlanBottomSheet")) {
        // Both ids are wrapped with OptionalInput.present, so they are always marked as supplied
        // values rather than left absent.
        SelectPlanList(
            tripViewId = OptionalInput.present(scheduleTripItemPrimer.tripViewId),
            tripItemId = OptionalInput.present(scheduleTripItemPrimer.tripItemId),
            title = scheduleTripItemPrimer.title,
            onDismiss = onDismiss,
        )
    }
}

/**
 * The modifier parameter is applied only to the trailing button's constraints, not to the
 * ConstraintLayout root. onSelect is forwarded to that button alone.
 */
@Composable
private fun CardContent(
    item: TripScheduleItemCardData,
    modifier: Modifier = Modifier,
    onSelect: (SelectPlanEvent?) -> Unit = {},
) {
    ConstraintLayout(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(DesignTokens.cardContentSpacing),
    ) {
        // Image at the start, badge above the body, trailing button at the end.
        val (image, body, badge, button) = createRefs()

        // The image is pinned to the parent's top and bottom and ends where the body starts;
        // fillToConstraints stretches its height to the card's height.
        SelectPlanCardImage(
            item = item,
            modifier = Modifier.constrainAs(image) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(body.start)
                bottom.linkTo(parent.bottom)
                height = Dimension.fillToConstraints
            },
        )

        // Without media the body begins at the card edge and uses edge spacing; with an image,
        // content spacing separates the body from the picture.
        val startPadding =
            if (item.media == null) DesignTokens.cardEdgeSpacing else DesignTokens.cardContentSpacing

        // The badge sits between the parent top and the body top, starting after the image. Its
        // bottom padding leaves item spacing before the body.
        SelectPlanSavedBadge(
            item = item,
            modifier = Modifier
                .constrainAs(badge) {
                    top.linkTo(parent.top)
                    bottom.linkTo(body.top)
                    start.linkTo(image.end)
                }
                .padding(start = startPadding, bottom = DesignTokens.itemSpacing),
        )

        val itemSpacing = DesignTokens.itemSpacing
        ScheduledCardBody(
            item = item,
            modifier = Modifier
                .constrainAs(body) {
                    // The body hangs below the badge, and its width fills whatever space the start
                    // and end links leave.
                    top.linkTo(badge.bottom)
                    start.linkTo(image.end)
                    bottom.linkTo(parent.bottom)
                    width = Dimension.fillToConstraints
                    // With no trailing button the body runs to the parent end with an item-spacing
                    // margin; otherwise it stops at the button's start so text never runs under
                    // the icon.
                    if (item.trailingButton == null) {
                        end.linkTo(parent.end, margin = itemSpacing)
                    } else {
                        end.linkTo(button.start)
                    }
                    // This second start link replaces the one above: with no media the body starts
                    // at the parent, otherwise after the image.
                    if (item.media == null) {
                        start.linkTo(parent.start)
                    } else {
                        start.linkTo(image.end)
                    }
                }
                .padding(start = startPadding)
                .semantics {
                    // Grouping the body with traversal index 0 makes screen readers read it as one
                    // unit before siblings with a higher index, such as the saved card's clickable
                    // box at 1.
                    isTraversalGroup = true
                    traversalIndex = 0f
                }
                .testTag("SelectPlanCardBody"),
        )

        // The button is centred between the parent top and bottom (with an item-spacing bottom
        // margin) and starts where the body ends.
        SelectPlanTrailingButton(
            item = item,
            modifier = modifier.constrainAs(button) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom, margin = itemSpacing)
                start.linkTo(body.end)
            },
            onClick = onSelect,
        )
    }
}


/**
 * Renders the title as an H6 heading capped at two lines, then the optional primary and details
 * blocks, then each secondary line. Every block merges its descendants so it is read as one
 * accessibility node.
 */
@Composable
internal fun ScheduledCardBody(
    item: TripScheduleItemCardData,
    modifier: Modifier = Modifier,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier,
    ) {
        TripsHeading(
            Modifier
                .fillMaxWidth()
                .semantics(mergeDescendants = true) {},
            HeadingModel(item.title, HeadingLevel.H6, null),
            LineCount.TWO,
        )

        item.primary?.let { primary ->
            ItemCardPrimary(
                modifier = Modifier.semantics(mergeDescendants = true) {},
                primary = primary,
            )
        }

        item.details?.let { details ->
            ItemCardDetails(
                modifier = Modifier.semantics(mergeDescendants = true) {},
                details = details,
            )
        }

        // A spacer precedes each secondary, so three secondaries add three gaps even if some of
        // them render nothing.
        item.secondaries.forEach { secondary ->
            Spacer(modifier = Modifier.height(DesignTokens.itemSpacing))
            val graphic = secondary.graphic
            val text = secondary.text
            // A graphic takes precedence over text; a secondary with neither leaves only its
            // spacer.
            if (graphic != null) {
                GraphicText(
                    modifier = Modifier
                        .testTag("graphicText")
                        .semantics(mergeDescendants = true) {},
                    graphic = graphic,
                )
            } else if (text != null) {
                EGDSText(
                    text.text,
                    EGDSTextStyle.Body(TextWeight.NORMAL),
                    Modifier
                        .testTag("egdsText")
                        .semantics(mergeDescendants = true) {},
                )
            }
        }
    }
    Spacer(modifier = Modifier.height(DesignTokens.itemSpacing))
}

// CARD IMAGE

@Composable
private fun SelectPlanCardImage(
    item: TripScheduleItemCardData,
    modifier: Modifier,
) {
    // Nothing is drawn without media. When an image is drawn it is hidden from accessibility,
    // since the card's own description covers it.
    item.media?.let { media ->
        GalleryImageContent(
            image = media,
            modifier =
                modifier
                    .semantics { invisibleToUser() }
                    .testTag("SelectPlanCardImage"),
        )
    }
}

// SAVED BADGE

@Composable
private fun SelectPlanSavedBadge(
    item: TripScheduleItemCardData,
    modifier: Modifier,
) {
    // The saved and standard badges are checked independently and each is drawn whenever its model
    // is non-null, using the same modifier and constraint reference.
    item.badge?.let { badge ->
        badge.saved?.let { savedModel ->
            SavedBadge(
                model = savedModel,
                modifier =
                    modifier
                        .semantics(mergeDescendants = true) {
                            // A missing accessibility text becomes an empty content description
                            // rather than leaving the badge unlabeled by this modifier.
                            contentDescription = savedModel.accessibility ?: ""
                            traversalIndex = 0f
                        }
                        .testTag("SelectPlanSavedBadge"),
            )
        }
    }
    item.badge?.standard?.let { savedModel ->
        StandardBadge(
            model = savedModel,
            modifier =
                modifier
                    .semantics(mergeDescendants = true) {
                        contentDescription = savedModel.accessibility ?: ""
                        traversalIndex = 0f
                    }
                    .testTag("SelectPlanStandardBadge"),
        )
    }
}

// SAVED CARD

@Composable
internal fun SelectPlanSavedCard(
    item: TripScheduleItemCardData,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // A card-local dialog helper and its DialogHost are composed here so that ProductDetails has a
    // place to appear.
    val tracking = LocalAccountViewModel.current.tracking
    val fullScreenDialogHelper = FullScreenDialogHelper()
    fullScreenDialogHelper.DialogHost()
    // Survives recomposition and decides whether ProductDetails is composed below.
    val detailsVisible = remember { mutableStateOf(false) }

    // Remembered per tracking and item, so the lambda is rebuilt only when either changes. It
    // always records the selection first and opens details only when an unsave trigger exists;
    // otherwise a click just tracks.
    val onCardClick = remember(tracking, item) {
        {
            trackSelection(tracking, item.clickstreamAnalytics, item.identifier)
            if (item.unsaveTrigger != null) {
                detailsVisible.value = true
            }
        }
    }

    // Makes the whole card one clickable button for accessibility. Traversal index 1 places it
    // after the body and badges, which use 0.
    val baseModifier = Modifier
        .clickable(onClick = onCardClick)
        .semantics {
            contentDescription = item.accessibility ?: ""
            role = Role.Button
            traversalIndex = 1f
        }

    Box(modifier = baseModifier) {
        EGDSCard(
            EGDSCardAttributes(
                content = EGDSCardContent(
                    false,
                    content = {
                        CardContent(
                            item = item,
                            modifier = modifier,
                            onSelect = { event ->
                                when (event) {
                                    else -> {
                                        // Every event from the trailing button, including null,
                                        // takes this same branch. It opens the details sheet
                                        // without recording a tracking event.
                                        if (item.unsaveTrigger != null) {
                                            detailsVisible.value = true
                                        }
                                    }
                                }
                            },
                        )
                    },
                ),
                theme = toCardTheme(item.theme),
                padding = EGDSCardPadding.DEFAULT,
            ),
            modifier = modifier
                .testTag("SelectPlanSavedCard")
                .padding(top = DesignTokens.cardTopSpacing),
        )
    }
    // The flag alone is not enough: if the item has no unsave trigger, nothing is shown even while
    // the flag is true.
    if (detailsVisible.value) {
        item.unsaveTrigger?.let { unsaveTrigger ->
            ProductDetails(
                unsaveTrigger.sheet.toolbar,
                unsaveTrigger.content.fragment,
                null,
                fullScreenDialogHelper,
                { detailsVisible.value = false },
                {
                    // The caller's onClick runs before the flag is cleared, so the caller's
                    // reaction happens while the details sheet is still composed.
                    onClick()
                    detailsVisible.value = false
                },
            )
        }
    }
}

// TRAILING BUTTON

@Composable
private fun SelectPlanTrailingButton(
    item: TripScheduleItemCardData,
    modifier: Modifier,
    onClick: (SelectPlanEvent?) -> Unit = {},
) {
    // Emits nothing when the item has no trailing button. The icon token goes through a null-safe
    // chain, so a missing icon, token or resource id falls back to ButtonIcon.None.
    item.trailingButton?.let { trailingButton ->
        val button = trailingButton.button
        val iconId = button.icon?.icon?.token?.toIconResourceId()
        val icon = if (iconId != null) ButtonIcon.Resource(iconId) else ButtonIcon.None
        // The click passes the save action only when it is a SelectPlanEvent, and null otherwise;
        // the button is enabled exactly when the model is not disabled.
        EGDSButton(
            buttonType = ButtonType.Tertiary(ButtonSize.LARGE_ICON_ONLY, ButtonIconPosition.LEADING),
            onClick = {
                onClick(button.saveAction?.action as? SelectPlanEvent)
            },
            modifier = modifier.tripsButtonSemantics(TripsButtonType.Tertiary),
            icon = icon,
            text = button.primary,
            accessibility = button.accessibility,
            isEnabled = !button.disabled,
            contentDescription = button.accessibility,
        )
    }
}

/**
 * Maps analytics, details, media (converted with toGalleryImage), card action and card link. It
 * passes no badge, primary, theme, trailing button, unsave trigger or accessibility text.
 */
fun ScheduledTripItem.fromScheduledItem(): TripScheduleItemCardData {
    return TripScheduleItemCardData(
        clickstreamAnalytics = analytics?.fragment,
        identifier = identifier,
        details = details?.fragment,
        media = media?.toGalleryImage(),
        title = title,
        secondaries = secondaries.map { it.fragment },
        tripItemId = tripItemId,
        cardAction = cardAction?.fragment,
        cardLink = cardLink?.fragment,
    )
}

/**
 * Among the three mappers, only this one passes an unsave trigger and a trailing button, so only
 * saved items can open ProductDetails or show the trailing icon.
 */
fun SavedTripItem.fromSavedItem(): TripScheduleItemCardData {
    return TripScheduleItemCardData(
        accessibility = accessibility,
        badge = badge.fragment,
        clickstreamAnalytics = analytics?.fragment,
        identifier = identifier,
        primary = primary?.fragment,
        media = media?.fragment,
        title = title,
        theme = theme?.fragment,
        unsaveTrigger = unsaveTrigger?.fragment,
        secondaries = secondaries.map { it.fragment },
        trailingButton = trailingButton?.fragment,
        tripItemId = tripItemId,
    )
}

/**
 * Passes no analytics, so a click on a card built from a compact item reaches trackSelection with
 * null analytics and records nothing.
 */
fun CompactTripItem.fromCompactItem(): TripScheduleItemCardData {
    return TripScheduleItemCardData(
        accessibility = accessibility,
        badge = badge?.fragment,
        identifier = identifier,
        primary = primary?.fragment,
        media = media?.fragment,
        title = title,
        theme = theme?.fragment,
        secondaries = secondaries.map { it.fragment },
    )
}

/**
 * Picks the tracking path from a substring of the identifier. "saved-item" is tested first, so an
 * identifier containing both substrings uses the saved path. An identifier with neither substring,
 * or null analytics, records nothing.
 */
private fun trackSelection(
    tracking: Tracking,
    clickstreamAnalytics: TrackingEvent?,
    identifier: String,
) {
    when {
        identifier.contains("saved-item") -> {
            clickstreamAnalytics?.let {
                // The saved path converts only the event's data into a clickstream event and sends
                // it with the event id.
                tracking.track(
                    it.event.data.toClickStreamEvent(),
                    it.id,
                )
            }
        }

        // The scheduled path converts the whole tracking event rather than just its data, and
        // sends the same id alongside.
        identifier.contains("scheduled-item") -> {
            clickstreamAnalytics?.let { trackingEvent ->
                tracking.track(
                    trackingEvent.toTrackingEvent(),
                    trackingEvent.id,
                )
            }
        }
    }
}
