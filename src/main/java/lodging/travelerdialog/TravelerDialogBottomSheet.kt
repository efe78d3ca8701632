/*
 * Shows a traveler dialog built from the first item of a successful query result, either as a
 * dialog-style sheet on compact screens or as a bottom sheet otherwise. TravelerDialogBottomSheet
 * renders only on a success result. TravelerDialogBottomSheetContent then pulls the item's dismiss
 * button, traveler action button and container and hands them to HandleBottomSheet, and it also
 * records an impression. HandleBottomSheet keeps local flags that decide which sheet form is drawn
 * and whether a dismissal also reports a closed interaction. Button presses and dismissals resolve
 * an action id against the container's interactions. They track a selected or closed event with
 * that interaction's analytics payload and forward it to the caller as a
 * CustomerNotificationContent.Interaction.
 */
package lodging.travelerdialog

import analytics.AnalyticsProvider
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextAlign
import badges.toBadgeType
import buttons.ButtonAttributes
import buttons.ButtonSize
import buttons.ButtonStyle
import com.bex.graphqlmodels.egds.fragment.Icon
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.components.core.composables.HeadingText
import com.renvarix.egds.components.core.composables.ProductBadge
import com.renvarix.egds.tokens.DesignTokens
import dismissal.ClosedEvent
import dismissal.ClosedEventData
import dismissal.ClosedExperience
import drawables.getDrawableResourceByName
import fragments.ActionButton
import graphics.Graphic
import icons.IconSize
import icons.IconTheme
import icons.IconTokens
import images.ContentScale
import images.ImageAspectRatio
import images.ImageOptions
import images.ImageShape
import images.ImageSource
import impression.SearchResultsEvent
import impression.SearchResultsEventData
import impression.SearchResultsExperience
import inputs.ButtonComponents
import inputs.KeyValueInput
import interactions.InteractionFragment
import navigation.NavigationIcon
import notifications.CustomerNotificationContent
import queries.CommonQuery
import results.DataResult
import screensize.isCompact
import selection.SelectedEvent
import selection.SelectedEventData
import selection.SelectedExperience
import sheetmodels.SheetSize
import sheetmodels.SheetType
import sheets.EGDSDialogSheet
import sheets.EGDSSheet
import textstyles.toTextStyle
import tracker.Tracking
import tracker.toTracking
import types.ButtonType

@OptIn(ExperimentalMaterial3Api::class)
@Suppress("LongMethod")
@Composable
private fun HandleBottomSheet(
    content: CommonQuery.Item?,
    sheetState: SheetState,
    dismissActionButton: ActionButton?,
    traveler: ActionButton?,
    container: CommonQuery.Container?,
    onInteractionCallback: (CustomerNotificationContent) -> Unit,
    onDismissed: () -> Unit
) {
    // Set to true when the user leaves through the close handler or an action button; while true,
    // the swipe-hidden and dismiss-request paths skip reporting the traveler button's closed
    // interaction.
    var isVisible by remember {
        mutableStateOf<Boolean>(false)
    }
    // Becomes true once the sheet has reached Expanded, so the sheet being Hidden before it ever
    // opened is not taken as a dismissal.
    var expanded by remember {
        mutableStateOf<Boolean>(false)
    }
    // onClose, onSheetDismissRequest and the Hidden branch of the effect each check and set this
    // first, so once one of them runs the other two do nothing.
    var isHidden by remember {
        mutableStateOf<Boolean>(false)
    }
    // Starts true; while it stays true on compact screens the dialog form is drawn, and clearing
    // it moves rendering to the EGDSSheet branch.
    var closing by remember {
        mutableStateOf<Boolean>(true)
    }
    val tracking = AnalyticsProvider.current.toTracking()
    // Restarts on every change of currentValue. For example, Hidden to Expanded sets expanded; a
    // later Expanded to Hidden with isHidden still false marks the sheet hidden, reports a closed
    // interaction unless isVisible is set, and then calls onDismissed.
    LaunchedEffect(sheetState.currentValue) {
        if (sheetState.currentValue == SheetValue.Expanded) {
            expanded = true
        }
        if (sheetState.currentValue == SheetValue.Hidden && expanded && !isHidden) {
            isHidden = true
            if (!isVisible) {
                // The closed interaction here is looked up with the traveler button's first action
                // id, not the dismiss button's.
                sheetDismissHandler(traveler, container, tracking, onInteractionCallback)
            }
            onDismissed()
        }
    }
    // Reports the dismiss button's first action as CLOSED whether or not isVisible is already set.
    // It then marks the sheet visible-closed and not closing before calling onDismissed.
    val onClose: () -> Unit = {
        if (!isHidden) {
            isHidden = true
            val actionId = dismissActionButton?.actions?.firstOrNull()?.action?.id
            handleSelectedAction(actionId, PriceSummaryAction.CLOSED, container, tracking, onInteractionCallback)
            isVisible = true
            closing = false
            onDismissed()
        }
    }
    // Dismiss request from the dialog form, for example a tap outside or back press; same
    // reporting rule as the swipe path, and it also clears closing.
    val onSheetDismissRequest: () -> Unit = {
        if (!isHidden) {
            isHidden = true
            if (!isVisible) {
                sheetDismissHandler(traveler, container, tracking, onInteractionCallback)
            }
            closing = false
            onDismissed()
        }
    }
    val modifier = Modifier.testTag("TravelerDialogBottomSheetTag")
    // One content lambda is shared by both sheet forms. Its onDismiss, called after an action
    // button has already reported SELECTED, does not set isHidden.
    val sheetContent: @Composable () -> Unit = {
        TravelerDialogContent(
            dialog = content,
            onDismiss = {
                isVisible = true
                closing = false
                onDismissed()
            },
            tracking = tracking,
            interaction = onInteractionCallback
        )
    }

    // Compact screens use the dialog form of the sheet until it has been dismissed
    if (isCompact() && closing) {
        // Dialog form with an empty title and a close navigation icon, sized MEDIUM.
        EGDSDialogSheet(
            SheetType.Dialog(
                "",
                onClose,
                navigationIcon = NavigationIcon.CLOSE,
                isDismissible = true,
                content = sheetContent
            ),
            modifier,
            size = SheetSize.MEDIUM,
            onDismissRequest = onSheetDismissRequest
        )
    } else {
        // The dismiss button's accessibility value is passed as text, falling back to an empty
        // string when the button or its accessibility is null.
        EGDSSheet(
            SheetType.Bottom(onClose, dismissActionButton?.accessibility?.toString() ?: "", true, sheetContent),
            sheetState,
            modifier,
            dismissOnBackPress = true,
            dismissOnClickOutside = true
        )
    }
}

/**
 * Chooses the dark-mode URL only when the system is in dark theme and darkModeUrl is non-null,
 * otherwise the light URL. The choice is remembered per theme value.
 */
@Composable
private fun ThemedEGDSImage(
    modifier: Modifier = Modifier,
    lightModeUrl: String,
    darkModeUrl: String? = null,
    contentDescription: String? = null,
    contentScale: ContentScale? = ContentScale.CONTAIN,
    aspectRatio: ImageAspectRatio? = ImageAspectRatio.NONE,
    options: ImageOptions = ImageOptions()
) {
    val isDarkTheme = isSystemInDarkTheme()

    val imageUrl = remember(isDarkTheme) {
        if (isDarkTheme && darkModeUrl != null) darkModeUrl else lightModeUrl
    }

    EGDSImage(
        ImageSource.Remote(imageUrl),
        modifier.testTag(""),
        contentDescription ?: "",
        aspectRatio = aspectRatio,
        options = options,
        contentScale = contentScale
    )
}

/**
 * Because the effect is keyed on Unit, the SearchResultsEvent is sent once each time this enters
 * composition, with the item's analytics payload or null when there is no item.
 */
@Composable
private fun TrackImpression(item: CommonQuery.Item?) {
    val tracking = AnalyticsProvider.current.toTracking()
    LaunchedEffect(Unit) {
        tracking.track(
            SearchResultsEvent.builder(
                SearchResultsEventData(),
                SearchResultsExperience("Search Results")
            ).build(),
            item?.analyticsPayload
        )
    }
}

/**
 * Each action whose action field is non-null becomes an equal-weight button; a null or empty list
 * leaves the row empty. A click tracks SELECTED and forwards the matching interaction before
 * calling onDismiss.
 */
@Composable
private fun TravelerDialogActionButtons(
    actions: List<CommonQuery.Action>?,
    container: CommonQuery.Container?,
    tracking: Tracking,
    onInteractionCallback: (CustomerNotificationContent) -> Unit,
    onDismiss: () -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = if (isCompact()) DesignTokens.spacingCompact else DesignTokens.spacingRegular),
        horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall)
    ) {
        actions?.forEach { actionItem ->
            actionItem.action?.let {
                val button = it.actionButton
                EGDSButton(
                    ButtonAttributes(buttonType(button.buttonTypes), text = button.text ?: ""),
                    onClick = {
                        val actionId = button.actions?.firstOrNull()?.action?.id
                        handleSelectedAction(
                            actionId,
                            PriceSummaryAction.SELECTED,
                            container,
                            tracking,
                            onInteractionCallback
                        )
                        onDismiss()
                    },
                    modifier = Modifier
                        .weight(1f)
                        .semantics { testTag = "TravelerDialogActionButtonTag" },
                )
            }
        }
    }
}

/**
 * Any result other than a success renders nothing.
 */
@Composable
fun TravelerDialogBottomSheet(
    state: DataResult<CommonQuery.Data>,
    onDismiss: () -> Unit = {},
    onInteractionCallback: (CustomerNotificationContent) -> Unit = {}
) {
    if (state is DataResult.SuccessResponse<CommonQuery.Data>) {
        TravelerDialogBottomSheetContent(
            content = state.value.content,
            onDismiss = onDismiss,
            onInteractionCallback = onInteractionCallback
        )
    }
}

/**
 * Only the first item is used. skipPartiallyExpanded makes the sheet open straight to Expanded,
 * which is the state HandleBottomSheet waits for before treating Hidden as a dismissal.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun TravelerDialogBottomSheetContent(
    content: CommonQuery.SocialInteractionItem,
    onDismiss: () -> Unit,
    onInteractionCallback: (CustomerNotificationContent) -> Unit
) {
    val dialog = content.items?.firstOrNull()

    val dismissActionButton = dialog?.dialog?.dismissButton?.button?.actionButton
    val traveler = dialog?.actionButton?.button?.actionButton
    val container = dialog?.container

    HandleBottomSheet(
        content = dialog,
        sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true),
        dismissActionButton = dismissActionButton,
        traveler = traveler,
        container = container,
        onInteractionCallback = onInteractionCallback,
        onDismissed = onDismiss
    )

    TrackImpression(dialog)
}

/**
 * Stacks graphic, title and subtitle, a spacer and the action buttons in a centered column. A null
 * dialog still renders this layout with no children inside the sections.
 */
@Composable
fun TravelerDialogContent(
    dialog: CommonQuery.Item?,
    onDismiss: () -> Unit,
    tracking: Tracking,
    interaction: (CustomerNotificationContent) -> Unit
) {
    val content = dialog?.dialog
    val container = dialog?.container
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = if (isCompact()) DesignTokens.spacingCompact else DesignTokens.spacingMedium),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingMedium),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TravelerDialogGraphic(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = DesignTokens.spacingMedium)
                .testTag("TravelerDialogGraphicTag"),
            graphic = content?.graphic
        )
        TravelerDialogTextContent(content)

        Spacer(
            modifier = Modifier.padding(top = DesignTokens.spacingSection)
        )
        TravelerDialogActionButtons(content?.actions, container, tracking, interaction, onDismiss)
    }
}

/**
 * Icon, illustration and mark are each drawn when present. They are checked independently, so more
 * than one can appear, all sharing the same modifier.
 */
@Composable
@Suppress("CyclomaticComplexMethod", "LongMethod", "NestedBlockDepth")
private fun TravelerDialogGraphic(
    modifier: Modifier = Modifier,
    graphic: CommonQuery.Graphic?
) {
    graphic?.fragments?.graphic?.icon?.icon?.let {
        TravelerDialogIcon(modifier, it)
    }

    graphic?.fragments?.graphic?.illustration?.let {
        TravelerDialogIllustration(modifier, it)
    }
    val mark = graphic?.fragments?.graphic?.mark
    mark?.let {
        TravelerDialogMark(
            modifier = modifier,
            mark = it,
        )
    }
}

/**
 * Draws nothing when no drawable resolves for the icon. With a spotLight it renders a
 * ProductBadge, using INFO when the spotLight maps to no badge type; without one it draws a plain
 * padded icon.
 */
@Composable
@Suppress("NestedBlockDepth")
fun TravelerDialogIcon(
    modifier: Modifier = Modifier,
    icon: Icon
) {
    getResId(icon)?.let { resId ->
        if (icon.spotLight != null) {
            ProductBadge(
                drawableResId = resId,
                modifier = modifier,
                badgeType = icon.spotLight.toBadgeType() ?: IconTokens.INFO
            )
        } else {
            EGDSIcon(
                painterResource(resId),
                IconSize.M,
                modifier.padding(DesignTokens.spacingIcon),
                "",
                IconTheme.DEFAULT
            )
        }
    }
}

/**
 * A blank URL draws nothing; otherwise the image is drawn with two opposite corners rounded.
 */
@Composable
fun TravelerDialogIllustration(
    modifier: Modifier = Modifier,
    illustration: Graphic.Illustration
) {
    if (illustration.url.isNotBlank()) {
        EGDSImage(
            ImageSource.Remote(illustration.url),
            modifier,
            shape = ImageShape.RoundedCorners(
                bottomEnd = DesignTokens.cornerRadius,
                topStart = DesignTokens.cornerRadius
            ),
            contentScale = ContentScale.CONTAIN
        )
    }
}

/**
 * A remote image URL wins, with the alt URL used for dark theme. Otherwise a local drawable named
 * by the mark id is drawn; with neither, nothing is drawn.
 */
@Composable
fun TravelerDialogMark(modifier: Modifier = Modifier, mark: Graphic.Mark) {
    val value = mark.image?.uri?.value
    val uriId = mark.id.getDrawableResourceByName()

    if (value != null) {
        ThemedEGDSImage(
            modifier = modifier
                .width(TravelerDialogMarkSize.width)
                .height(TravelerDialogMarkSize.height),
            lightModeUrl = value,
            darkModeUrl = mark.alt?.uri?.value,
            contentDescription = mark.label,
            contentScale = ContentScale.CONTAIN,
            aspectRatio = ImageAspectRatio.NONE
        )
    } else if (uriId != null) {
        EGDSImage(
            ImageSource.Resource(uriId),
            modifier
                .width(TravelerDialogMarkSize.width)
                .height(TravelerDialogMarkSize.height),
            mark.label,
            aspectRatio = ImageAspectRatio.NONE,
            contentScale = ContentScale.CONTAIN
        )
    }
}

/**
 * Title and subtitle are each optional and centered, with horizontal padding that shrinks on
 * compact screens.
 */
@Composable
private fun TravelerDialogTextContent(
    content: CommonQuery.Dialog?
) {
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        content?.title?.heading?.let {
            EGDSHeading(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = if (isCompact()) DesignTokens.spacingTextCompact else DesignTokens.spacingMedium
                    )
                    .testTag("TravelerDialogTitleTag"),
                HeadingText(it.egdsHeading.text, isHeading = true, textAlign = TextAlign.Center),
                EGDSTypography.Heading
            )
        }
        content?.subtitle?.paragraph?.let {
            EGDSText(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        horizontal = if (isCompact()) DesignTokens.spacingTextCompact else DesignTokens.spacingMedium
                    )
                    .testTag("TravelerDialogSubtitleTag"),
                text = it.egdsText.text,
                style = it.egdsText.toTextStyle(textAlign = TextAlign.Center)
            )
        }
    }
}

/**
 * Each param becomes an item with an empty first argument and the param's key and value; null
 * params give a null item list.
 */
private fun toInteraction(invokeFunc: InteractionFragment): CustomerNotificationContent.Interaction {
    val items = invokeFunc.params?.map {
        ButtonComponents.Item("", KeyValueInput(it.keyValue.key, it.keyValue.value))
    }
    return CustomerNotificationContent.Interaction(invokeFunc.name, items)
}

/**
 * Looks up a drawable from the icon id with the "icon__" prefix first, then falls back to the
 * token.
 */
@Composable
private fun getResId(icon: Icon): Int? {
    return icon.id.getDrawableResourceByName("icon__")
        ?: icon.token.getDrawableResourceByName()
}

/**
 * Does nothing unless both the id and the container are present and an interaction fragment id
 * equals actionId. On a match it tracks the event before handing the converted interaction to the
 * callback.
 */
private fun handleSelectedAction(
    actionId: String?,
    actionType: PriceSummaryAction,
    shoppingJoinListContainer: CommonQuery.Container?,
    tracking: Tracking,
    interaction: (CustomerNotificationContent) -> Unit
) {
    if (actionId != null && shoppingJoinListContainer != null) {
        val selectedAction = shoppingJoinListContainer.interactionContainer
            ?.actions?.find { it.interaction?.interactionFragment?.id == actionId }
        selectedAction?.interaction?.interactionFragment?.let {
            trackInteraction(actionType, tracking, it.analyticsPayload)
            interaction.invoke(toInteraction(it))
        }
    }
}

/**
 * Reports the given button's first action id as a CLOSED interaction.
 */
private fun sheetDismissHandler(
    dismissActionButton: ActionButton?,
    shoppingJoinListContainer: CommonQuery.Container?,
    tracking: Tracking,
    interaction: (CustomerNotificationContent) -> Unit
) {
    val actionId = dismissActionButton?.actions?.firstOrNull()?.action?.id
    handleSelectedAction(actionId, PriceSummaryAction.CLOSED, shoppingJoinListContainer, tracking, interaction)
}

/**
 * Maps SELECTED and CLOSED to their analytics events, both under the "Search Results" experience,
 * sent with the given payload.
 */
private fun trackInteraction(
    actionType: PriceSummaryAction,
    tracking: Tracking,
    analyticsPayload: String?
) {
    when (actionType) {
        PriceSummaryAction.SELECTED -> tracking.track(
            SelectedEvent(
                SelectedEventData(),
                SelectedExperience("Search Results")
            ),
            analyticsPayload
        )

        PriceSummaryAction.CLOSED -> tracking.track(
            ClosedEvent(
                ClosedEventData(),
                ClosedExperience("Search Results")
            ),
            analyticsPayload
        )
    }
}

/**
 * PRIMARY and SECONDARY map to their matching styles; null or any other type falls back to
 * tertiary, always in the large size.
 */
fun buttonType(buttonType: ButtonType?): ButtonStyle = when (buttonType) {
    ButtonType.PRIMARY -> ButtonStyle.Primary(ButtonSize.LARGE)
    ButtonType.SECONDARY -> ButtonStyle.Secondary(ButtonSize.LARGE)
    else -> ButtonStyle.Tertiary(ButtonSize.LARGE)
}
