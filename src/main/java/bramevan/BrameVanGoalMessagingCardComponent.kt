/*
 * Renders a goal messaging card: a full-width card whose body shows an optional leading themed
 * icon, a heading and message, and an optional trailing icon. BrameVanGoalMessagingCardComponent
 * wraps the card, logs an impression, and wires clicks to URL opening and click tracking.
 * BrameVanGoalMessagingCardBody places the parts with a ConstraintSet whose string refs must match
 * the layoutId on each child. AddMessageBody supplies the middle text column under one of those
 * ids.
 */
package bramevan

import actions.ActionEvent
import analytics.track
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.focused
import androidx.compose.ui.semantics.role
import androidx.compose.ui.text.style.TextAlign
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.layoutId
import cards.CardContent
import cards.CardData
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.components.core.composables.ThemedIcon
import com.renvarix.egds.tokens.DesignTokens
import fragments.TripAssistGoalMessagingCardData
import iconography.IconSize
import iconography.IconTheme
import icons.ThemedIconData
import mappers.toIconTheme
import providers.LocalSharedProviders
import resources.getIconResourceId
import styles.ColorTheme
import styles.TextSize
import styles.TextVariant
import types.EventType

@Composable
fun BrameVanGoalMessagingCardComponent(
    brameVanGoalMessagingCard: TripAssistGoalMessagingCardData,
    actionEventHandler: (ActionEvent) -> Unit = {}
) {
    // The action decides below whether the card gets a click handler at all, while actionType
    // feeds both the card data and its style.
    val brameVanGoalMessagingCardAction = getAction(brameVanGoalMessagingCard)
    val actionType = getActionType(brameVanGoalMessagingCard)
    val tracking = LocalSharedProviders.current.tracking

    // Keyed on the messaging card data, so the impression is sent when the card enters composition
    // and again only when that data changes, not on every recomposition.
    LaunchedEffect(getMessagingCardData(brameVanGoalMessagingCard)) {
        tracking.track(getMessagingCardData(brameVanGoalMessagingCard), EventType.IMPRESSION)
    }

    CollectionCard(
        modifier = Modifier
            .testTag("BrameVanGoalMessagingCard")
            .fillMaxWidth()
            .clearAndSetSemantics {
                contentDescription = getAccessibilityText(brameVanGoalMessagingCard)
                focused = true
                role = Role.Button
            },
        data = CardData(
            CardContent(false) {
                BrameVanGoalMessagingCardBody(cardData = brameVanGoalMessagingCard)
            },
            actionType,
            style = getCardStyle(actionType)
        ),
        onClick = if (brameVanGoalMessagingCardAction != null) {
            {
                // The URL is looked up separately from the action check, so an action without a
                // URL still records the click but opens nothing.
                getClickableURL(brameVanGoalMessagingCard)?.let { actionEventHandler.invoke(ActionEvent.OpenUrl(it)) }

                tracking.track(
                    brameVanGoalMessagingCardAction.getInteractionContentId(),
                    EventType.CLICK
                )
            }
        } else null
    )
}

@Composable
fun BrameVanGoalMessagingCardBody(
    cardData: TripAssistGoalMessagingCardData,
    modifier: Modifier = Modifier
) {
    // The two icons are pinned to the parent's start and end and centred vertically, and the
    // message stretches to fill the width left between them.
    val constraints = ConstraintSet {
        val frontIcon = createRefFor("BrameVanGoalMessagingCardFrontIcon")
        val messageRef = createRefFor("BrameVanGoalMessagingBody")
        val trailingIcon = createRefFor("BrameVanGoalMessagingCardTrailingIcon")
        constrain(frontIcon) {
            start.linkTo(parent.start)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
        constrain(messageRef) {
            start.linkTo(frontIcon.end)
            // The message is linked to the front icon's top and bottom rather than to the parent,
            // so it is centred on the icon's vertical middle.
            top.linkTo(frontIcon.top)
            bottom.linkTo(frontIcon.bottom)
            end.linkTo(trailingIcon.start)
            width = Dimension.fillToConstraints
        }
        constrain(trailingIcon) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }

    ConstraintLayout(
        constraints,
        modifier = modifier
            .padding(
                top = DesignTokens.verticalSpacing,
                bottom = DesignTokens.verticalSpacing,
                start = DesignTokens.spacingX4,
                end = DesignTokens.spacingX4
            )
            .testTag("BrameVanGoalMessagingCardBody")
    ) {
        // The front icon is skipped without error when there is no icon data or its token has no
        // resource under the "icon__" prefix.
        getIcon(cardData)?.let { icon ->
            getIconResourceId(icon.token, "icon__")?.let { iconId ->
                ThemedIcon(
                    ThemedIconData(
                        iconId,
                        contentDescription = icon.description,
                        // Falls back to the warning theme when the icon has none or it can't be mapped
                        theme = icon.theme?.toIconTheme() ?: IconTheme.WARNING
                    ),
                    Modifier
                        .layoutId("BrameVanGoalMessagingCardFrontIcon")
                        .testTag("BrameVanGoalMessagingCardFrontIcon")
                )
            }
        }

        AddMessageBody(cardData = cardData)

        // The trailing icon is skipped the same way; when shown, it has a fixed medium size and
        // the default colour tint instead of a theme.
        getTrailingIcon(cardData)?.let { icon ->
            getIconResourceId(icon.token, "icon__")?.let { iconId ->
                Icon(
                    iconId,
                    IconSize.M,
                    Modifier
                        .layoutId("BrameVanGoalMessagingCardTrailingIcon")
                        .testTag("BrameVanGoalMessagingCardTrailingIcon"),
                    tint = ColorTheme.DEFAULT.color
                )
            }
        }
    }
}

/**
 * Must be composed inside BrameVanGoalMessagingCardBody, because its "BrameVanGoalMessagingBody"
 * layoutId is what the ConstraintSet's messageRef positions.
 */
@Composable
fun AddMessageBody(cardData: TripAssistGoalMessagingCardData) {
    Column(
        modifier = Modifier
            .padding(start = DesignTokens.spacingX4, end = DesignTokens.spacingX4)
            .layoutId("BrameVanGoalMessagingBody")
            .testTag("BrameVanGoalMessagingBody"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // getMessageBody is called once for the heading and once more for the message; both texts
        // are start-aligned, and the message sits a small gap below the heading.
        Text(
            getMessageBody(cardData).heading,
            TextVariant.Heading(TextSize.MEDIUM),
            Modifier.testTag("BrameVanGoalMessagingCardHeading"),
            TextAlign.Start
        )
        Text(
            getMessageBody(cardData).message,
            TextVariant.Body(),
            Modifier
                .padding(top = DesignTokens.spacingX2)
                .testTag("BrameVanGoalMessagingCardMessage"),
            TextAlign.Start
        )
    }
}
