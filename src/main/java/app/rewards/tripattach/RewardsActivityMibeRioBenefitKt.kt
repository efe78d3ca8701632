/*
 * Renders the flight delay benefit rewards section from a trip query result. On success it lists
 * section titles and trip cards, and tracks an impression when the section comes into view while
 * `visible` is false. Card clicks either pass a link to `onClick` or open a modal bottom sheet of
 * further cards. RewardsActivityMibeRioBenefitComponent unwraps the response and hands the items
 * to RewardsFDBContents, which builds each RewardsFDBCard and keeps a per-card expanded flag.
 * While that flag is set, RewardsFDBBottomSheet shows header texts and RewardsFDBBottomSheetCard
 * rows in a dialog-hosted sheet. All click tracking goes through AncillaryRequest.track with
 * tracking and telemetry read from LocalTrackingProvider and LocalTelemetryProvider, so both
 * locals must be provided above these composables.
 */
package app.rewards.tripattach

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.eg.calnovan.providers.TelemetryProvider
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens

import app.graphql.Response2

import locals.LocalTelemetryProvider
import locals.LocalTrackingProvider

import analytics.AncillaryRequest

import bottomsheet.EgdsBottomSheet

import cards.Border
import cards.CardContent
import cards.CardProps
import cards.DismissAction

import defaults.DefaultCardModel

import events.DataResult

import fragments.Card
import fragments.FdbBottomSheet
import fragments.FlightDelayBenefit
import fragments.ScheduledTripItem

import iconmapping.toIconSize
import iconresources.toIconResId
import iconsizes.IconSize

import models.CardModel

import queries.FlightDelayBenefitQuery

import sheets.BottomSheetType

import textmodels.BottomSheetHeader
import textmodels.TextModel

import textutils.Heading
import textutils.toTextStyle

import tracking.Tracking

import types.HeadingSize

import widgets.Render
import widgets.WidgetType

import windowsize.WindowSize
import windowsize.currentWindowSize

/**
 * Lays out the sheet's items in list order inside RewardsFDBBottomSheetWrapper. Each item may add
 * a header text, a card, or both. A null list still opens the sheet, with an empty body. `result`
 * becomes the wrapper's dismiss callback, so the caller clears its open flag there.
 */
@Composable
fun RewardsFDBBottomSheet(
    modifier: Modifier,
    title: String,
    list: List<FdbBottomSheet.Item>?,
    onClick: (String) -> Unit,
    result: () -> Unit,
) {
    // Read in this composable's scope so the card click lambdas can capture them; onCardClick is
    // not composable and cannot read composition locals itself.
    val telemetryProvider = LocalTelemetryProvider.current
    val tracking = LocalTrackingProvider.current.tracking

    RewardsFDBBottomSheetWrapper(
        content = {
            list?.let {
                Column(
                    modifier = modifier
                        .verticalScroll(rememberScrollState())
                        .fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(DesignTokens.contentSpacing),
                    horizontalAlignment = Alignment.Start,
                ) {
                    list.forEach { content ->
                        content.data().header()?.let {
                            RewardsFDBBottomSheetContent(it, modifier)
                        }
                        content.data().card()?.let {
                            // The URI value from the card icon's link click event. If any step of
                            // that chain is null, the card still renders and a click only tracks.
                            val valueProp = it.icon()?.link()?.click()?.event()?.uri()?.value
                            // Holds the card's click event under this name; it is used only for
                            // tracking in onCardClick.
                            val backgroundColor =
                                it.clickEvent()?.event()

                            RewardsFDBBottomSheetCard(
                                modifier = modifier,
                                item = it,
                                onClick = {
                                    onCardClick(
                                        valueProp,
                                        backgroundColor,
                                        onClick,
                                        tracking,
                                        telemetryProvider,
                                    )
                                },
                            )
                        }
                    }
                }
            }
        },
        onDismiss = result,
        title = title,
        modifier = modifier,
    )
}

/**
 * Custom Bottom Sheet for Flight Delay Benefit
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun RewardsFDBBottomSheetWrapper(
    content: @Composable () -> Unit,
    onDismiss: () -> Unit = {},
    title: String = "",
    modifier: Modifier,
) {
    // State for the sheet, starting expanded
    val bottomSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
    )

    // Trigger onDismiss once the sheet is no longer shown
    if (bottomSheetState.currentValue != ModalBottomSheetValue.HalfExpanded &&
        bottomSheetState.currentValue != ModalBottomSheetValue.Expanded
    ) {
        // Runs during composition whenever the sheet state is neither HalfExpanded nor Expanded,
        // which in practice means Hidden after a swipe down. It may run on several recompositions
        // while hidden, so callers pass a plain state update such as clearing a flag.
        onDismiss()
    }

    // The dialog lets the sheet overlay the whole window. Outside taps do not dismiss it, while
    // onDismissRequest still reaches onDismiss. Turning off the platform default width lets the
    // sheet span the full screen width.
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(
            dismissOnClickOutside = false,
            usePlatformDefaultWidth = false,
        ),
    ) {
        // The close button and dialog dismissal both call the same onDismiss, so every way out
        // clears the caller's state in one place.
        EgdsBottomSheet(
            props = BottomSheetType.Props(
                title = title,
                onCloseClick = onDismiss,
                closeButtonLabel = "Close button",
                isFullHeightOnScroll = true,
                content = content,
            ),
            modifier = modifier.testTag("RewardsFDBBottomSheet"),
            sheetState = bottomSheetState,
            fullHeight = true,
            usePortalContainer = false,
            isFullHeightOnLargeDevice = false,
        )
    }
}

/**
 * Handles a sheet card click by first forwarding the URI to onClick, then tracking the event. Each
 * step is skipped on its own when its value is null, so a click can navigate without tracking or
 * track without navigating.
 */
private fun onCardClick(
    valueProp: String?,
    backgroundColor: DataResult?,
    onClick: (String) -> Unit,
    tracking: Tracking,
    telemetryProvider: TelemetryProvider,
) {
    valueProp?.let {
        onClick(it)
    }

    backgroundColor?.let {
        AncillaryRequest.track(
            it,
            tracking,
            telemetryProvider,
        )
    }
}

/**
 * Wraps a sheet card in a non-dismissable bordered CollectionCard.
 * RewardsFDBBottomSheetCardContent does the actual row layout and click handling.
 */
@Composable
fun RewardsFDBBottomSheetCard(
    modifier: Modifier,
    item: Card,
    onClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(DesignTokens.cardSpacing),
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .testTag("RewardsFDBBottomSheetCardContainer"),
    ) {
        CollectionCard(props = CardProps(
            content = CardContent(
                isDismissable = false,
                content = {
                    RewardsFDBBottomSheetCardContent(
                        modifier = modifier,
                        item = item,
                        onClick = onClick,
                    )
                },
            ),
            border = Border.DEFAULT,
                ),
            modifier = modifier
                .fillMaxWidth()
                .testTag("RewardsFDBBottomSheetCard"))
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RewardsFDBBottomSheetCardContent(
    modifier: Modifier,
    item: Card?,
    onClick: () -> Unit,
) {
    // The row is one accessibility button whose content description is the item's description.
    // Modifiers after `padding` apply to the padded-in area, so the click region excludes the
    // padding. A null item yields an empty but still clickable row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(DesignTokens.contentSpacing)
            .semantics { contentDescription = item?.description()?.toString().orEmpty() }
            .clickable(role = Role.Button, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Leading Icon
        val leadingIcon = item?.leadingIcon()?.icon()
        // The leading icon is dropped when shouldShowIcon is false, at the largest font scales on
        // portrait phones. It is also skipped when its name maps to no resource id.
        if (shouldShowIcon()) {
            // Size comes from the icon token through toIconSize, falling back to IconSize.M when
            // the token is null.
            leadingIcon?.name()?.toIconResId()?.let { iconID ->
                Icon(
                    iconName = painterResource(iconID),
                    tintColor = leadingIcon.iconToken()?.toIconSize() ?: IconSize.M,
                    modifier = modifier
                        .testTag("RewardsFDBBottomSheetCardLeadingIcon"),
                    description = leadingIcon.description(),
                )
            }
        }

        // Texts are read through the row's content description
        Column(
            modifier = modifier
                .padding(start = DesignTokens.contentSpacing)
                .semantics { invisibleToUser() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Title and subtitle are each optional, so the column can hold zero, one or two texts.
            item?.title()?.let {
                Text(
                    text = it.content().text(),
                    style = it.content().toTextStyle(),
                    modifier = modifier.testTag("RewardsFDBBottomSheetCardTitle"),
                )
            }
            item?.subtitle()?.let {
                Text(
                    text = it.content().text(),
                    style = it.content().toTextStyle(),
                    modifier = modifier.testTag("RewardsFDBBottomSheetCardSubtitle"),
                )
            }
        }

        // The weighted spacer takes all leftover width, pushing the trailing icon to the row's end
        // whatever the text length.
        Spacer(modifier = modifier.weight(1f))
        val trailingIcon = item?.trigger()?.icon()

        // The trailing icon ignores shouldShowIcon, so it stays visible even at large font scales.
        trailingIcon?.name()?.toIconResId()?.let { iconID ->
            Icon(
                iconName = painterResource(iconID),
                tintColor = trailingIcon.iconToken()?.toIconSize() ?: IconSize.M,
                modifier = modifier
                    .testTag("RewardsFDBBottomSheetCardTriggerIcon"),
                description = trailingIcon.description(),
            )
        }
    }
}

/**
 * Renders one sheet header line in the style carried by the header model itself.
 */
@Composable
fun RewardsFDBBottomSheetContent(
    text: BottomSheetHeader,
    modifier: Modifier,
) {
    Text(
            text = text.text(),
            style = text.toTextStyle(),
            modifier =
            modifier.testTag("RewardsFDBBottomSheetContent"),
    )
}

/**
 * Outer card for a trip item. Unlike the sheet card it has no wrapping Column, and it passes
 * isDismissable true with DismissAction.NONE.
 */
@Composable
fun RewardsFDBCard(
    modifier: Modifier,
    item: ScheduledTripItem?,
    onClick: () -> Unit,
) {
    CollectionCard(
        props = CardProps(
            content = CardContent(
                isDismissable = true,
                dismissAction = DismissAction.NONE,
                content = {
                    RewardsFDBCardContent(
                        modifier = modifier,
                        item = item,
                        onClick = onClick,
                    )
                },
            ),
            border = Border.DEFAULT,
        ),
        modifier = modifier
            .fillMaxWidth()
            .testTag("RewardsFDBComponentCard"),
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun RewardsFDBCardContent(
    modifier: Modifier,
    item: ScheduledTripItem?,
    onClick: () -> Unit,
) {
    // Padding is set on start, top and bottom only, so the trailing icon sits against the card's
    // end edge. Clickable comes after padding, so the padding is not part of the click area.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics { contentDescription = item?.description()?.toString().orEmpty() }
            .padding(
                start = DesignTokens.cardPadding,
                top = DesignTokens.cardPadding,
                bottom = DesignTokens.cardPadding,
            )
            .clickable(role = Role.Button, onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Leading Icon
        val leadingIcon = item?.leadingIcon()?.icon()
        // Same icon rule as the sheet card: hidden at large font on portrait phones, or when the
        // name has no resource id.
        if (shouldShowIcon()) {
            leadingIcon?.name()?.toIconResId()?.let { iconID ->
                Icon(
                    iconName = painterResource(iconID),
                    tintColor = leadingIcon.iconToken()?.toIconSize() ?: IconSize.M,
                    modifier = modifier
                        .testTag("RewardsFDBComponentCardLeadingIcon"),
                    description = leadingIcon.description(),
                )
            }
        }

        // Texts are read through the row's content description
        Column(
            modifier = modifier
                .padding(start = DesignTokens.contentSpacing)
                .semantics { invisibleToUser() },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            item?.title()?.let {
                Text(
                    text = it.content().text(),
                    style = it.content().toTextStyle(),
                    modifier = modifier.testTag("RewardsFDBComponentCardTitle"),
                )
            }
            item?.subtitle()?.let {
                Text(
                    text = it.content().text(),
                    style = it.content().toTextStyle(),
                    modifier = modifier.testTag("RewardsFDBComponentCardSubTitle"),
                )
            }
        }

        Spacer(modifier = modifier.weight(1f))
        val trailingIcon = item?.trigger()?.icon()

        trailingIcon?.name()?.toIconResId()?.let { iconID ->
            Icon(
                iconName = painterResource(iconID),
                tintColor = trailingIcon.iconToken()?.toIconSize() ?: IconSize.M,
                modifier = modifier
                    .testTag("RewardsFDBComponentCardTriggerIcon"),
                description = trailingIcon.description(),
            )
        }
    }
}

/**
 * Emits a title and a card for each entry straight into the caller's layout, without its own
 * container. Vertical spacing between them therefore comes from the caller's Column.
 */
@Composable
fun RewardsFDBContents(
    list: List<FlightDelayBenefit.FdbContent>?,
    onClick: (String) -> Unit,
    modifier: Modifier,
) {
    val tracking = LocalTrackingProvider.current.tracking
    val telemetryProvider = LocalTelemetryProvider.current

    list?.forEach { content ->
        val fdbItem = content.item()
        // A null title or null text simply omits the heading; the card below is handled
        // independently.
        fdbItem.title()?.text()?.let {
            RewardsFDBTitle(it, modifier)
        }
        fdbItem.card()?.let {
            // Local to each card, so closing the sheet through `result` resets it and the next click
            // reopens it.
            var expanded by remember { mutableStateOf(false) }
            // These values are taken from the card data once per composition and captured by the
            // click lambda. Any of them may be null.
            val details = it.data()?.details()
            val dataClickEvent = it.clickEvent()?.event()
            val bottomSheet = details?.bottomSheet()
            val clickEvent = bottomSheet?.clickEvent()?.event()
            val title = bottomSheet?.title()?.heading()?.text()
            // The sheet's item list. Whether it is null alone decides which branch a click takes.
            val gson = bottomSheet?.items()
            val valueMessage = details?.link()?.target()?.value()
            RewardsFDBCard(
                modifier = modifier,
                item = it,
                onClick = {
                    if (gson != null) {
                        // When sheet items exist, a click opens the sheet and tracks the sheet's
                        // click event. The card's own click event and link are ignored in this
                        // branch, even when present.
                        expanded = true
                        clickEvent?.let { click ->
                            AncillaryRequest.track(
                                click,
                                tracking,
                                telemetryProvider,
                            )
                        }
                    } else {
                        // Without sheet items, the card's own click event is tracked first and
                        // then the link target goes to onClick. A card with neither does nothing
                        // on click.
                        dataClickEvent?.let { dataClick ->
                            AncillaryRequest.track(
                                dataClick,
                                tracking,
                                telemetryProvider,
                            )
                        }

                        valueMessage?.let { message ->
                            onClick(message)
                        }
                    }
                },
            )
            // The sheet is composed only while this flag is true, and its title falls back to an
            // empty string when missing.
            if (expanded) {
                RewardsFDBBottomSheet(
                    modifier = modifier,
                    title = title.orEmpty(),
                    list = gson,
                    onClick = onClick,
                    result = { expanded = false },
                )
            }
        }
    }
}

@Composable
fun RewardsFDBTitle(
    text: String,
    modifier: Modifier,
) {
    // Section titles are always shown as H5 headings; the third TextModel argument is passed as
    // null.
    Heading(
        modifier = modifier.testTag("RewardsFDBComponentTitle"),
        textModel = TextModel(text, HeadingSize.H5, null),
    )
}

/**
 * Reports whether this element's bounds in root overlap its parent's bounds in root. If there are
 * no parent coordinates, it reports false. `composed` gives each modified element its own
 * remembered flag.
 */
fun Modifier.isElementVisible(onVisibilityChanged: (Boolean) -> Unit): Modifier =
     composed {
         // Starts false, so the first callback after composition is always false, even for an
         // element that is already on screen.
         var isElementVisible by remember { mutableStateOf(false) }

         // Keyed on the flag, the effect runs once at first composition and again only when the
         // value flips. Layout passes that keep the same value therefore do not repeat the
         // callback.
         LaunchedEffect(isElementVisible) {
            onVisibilityChanged(isElementVisible)
         }
         // Compose's Rect.overlaps treats rectangles that only share an edge as not overlapping,
         // so an element exactly touching its parent's edge counts as not visible.
         onGloballyPositioned { layoutCoordinates ->
             // Check if the parent's rectangle overlaps with the child's rectangle
             isElementVisible = layoutCoordinates.parentLayoutCoordinates?.let { parent ->
                 parent.boundsInRoot().overlaps(layoutCoordinates.boundsInRoot())
             } ?: false
         }
     }

/**
 * Returns false only when the font scale is at least 1.70 and the window is a portrait phone. For
 * example, scale 2.0 on a portrait phone gives false, scale 1.5 there gives true, and scale 2.0 in
 * any other window size gives true.
 */
@Composable
fun shouldShowIcon(): Boolean {
    val configuration = LocalConfiguration.current
    val isTallestFontScale = configuration.fontScale >= 1.70f

    return !(isTallestFontScale && currentWindowSize() == WindowSize.PORTRAIT_PHONE)
}

@Composable
fun RewardsActivityMibeRioBenefitComponent(
    modifier: Modifier = Modifier,
    result: Response2<FlightDelayBenefitQuery.ScheduledTripResult>,
    card: CardModel = DefaultCardModel,
    onClick: (String) -> Unit,
    visible: Boolean,
    onImpressionSent: () -> Unit,
) {
    // Called for every result state before the branch below, including loading and error.
    Render(WidgetType.FLIGHT_DELAY_BENEFIT, result, card)

    val tracking = LocalTrackingProvider.current.tracking
    val telemetryProvider = LocalTelemetryProvider.current

    // Loading and error states add nothing here beyond the Render call.
    when (result) {
        is Response2.LoadingResponse -> {}
        is Response2.ErrorResponse -> {}
        is Response2.SuccessResponse -> {
            val data = result.data
            val flightInfo = data.value()?.flightInfo()
            val clickEvent =  flightInfo?.clickEvent()?.event()
            // A null item list renders nothing. The visibility modifier sits on this column, so
            // impressions refer to the whole section.
            flightInfo?.items()?.let { fdbContent->
                Column(
                    verticalArrangement = Arrangement.spacedBy(DesignTokens.contentSpacing),
                    modifier = modifier.fillMaxWidth().isElementVisible { isVisible ->
                        if (isVisible && !visible) {
                            // Tracks only when the column becomes visible while `visible` is
                            // false. Repeat impressions stop only once the caller sets `visible`
                            // true in response to onImpressionSent.
                            clickEvent?.let {
                                AncillaryRequest.track(it, tracking, telemetryProvider)
                            }
                            // Called even when there is no click event to track, so the caller
                            // learns of the impression either way.
                            onImpressionSent()
                        }
                    }.testTag("RewardsFDBComponent"),
                ) {
                    // display trip card
                    RewardsFDBContents(
                            list = fdbContent,
                            onClick = onClick,
                            modifier = Modifier,
                    )
                }
            }
        }
    }
}
