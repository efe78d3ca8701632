package fenronix.legacy.uicomponents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.renvarix.egds.tokens.DesignTokens
import app.cards.FeedCard
import common.CardSpacing
import analytics.Analytics

/**
 * A Composable function that renders a single notification item.
 *
 * The notification item includes a badge, an icon, a title, body text, a timestamp, and a menu of actions.
 * It handles click events and passes them to the appropriate handlers.
 *
 * @param modifier The Modifier to be applied to the Composable.
 * @param card The FeedCard containing the notification data.
 * @param tracking Analytics tracking.
 * @param onItemClick A lambda function to handle the click event on the item.
 * @param inverseReadStateAction A lambda function to handle the action for inverting the read state.
 * @param unsubscribeAction A lambda function to handle the unsubscribe button click.
 * @param deleteNotificationAction A lambda function to handle the delete notification button click.
 */
@Composable
fun NotificationItem(
    modifier: Modifier,
    card: FeedCard,
    tracking: Analytics,
    onItemClick: (FeedCard) -> Unit,
    inverseReadStateAction: () -> Unit,
    unsubscribeAction: () -> Unit,
    deleteNotificationAction: () -> Unit,
) {
    // Remember a MutableInteractionSource for handling interactions like clicks.
    val interactionSource = remember { MutableInteractionSource() }

    // Formatted modifier for the notification item.
    val item = CardSpacing.itemContainer(
        modifier
            .padding(CardSpacing.innerPadding(!card.isUnread))
            .fillMaxWidth()
    )
        .padding(CardSpacing.outerPadding(!card.isUnread))
        .clickable(interactionSource = interactionSource,
            indication = null,
            onClick = {
                onItemClick(card)
            })

    // ConstraintLayout to arrange the notification item's components.
    ConstraintLayout(modifier = item) {
        // Reference for the notification badge and icon header
        val (badgeAndIconHeader, notificationContentColumn, notificationActions) = createRefs()

        // Render the badge and icon header using the NotificationBadgeAndIcon helper.
        NotificationBadgeAndIcon(
            card, Modifier.constrainAs(badgeAndIconHeader) {
                // The badge is anchored to the parent's top and start and to the content column's
                // top, so it always sits above the title and never overlaps it.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                bottom.linkTo(notificationContentColumn.top)
            })
        // Render the notification content in a column.
        Column(modifier = Modifier.constrainAs(notificationContentColumn) {
            // The column sits between the badge and the actions menu, and those two are tied back
            // to it, so the three stack vertically in that order.
            top.linkTo(badgeAndIconHeader.bottom)
            start.linkTo(parent.start)
            bottom.linkTo(notificationActions.top)
            end.linkTo(parent.end)
            // fillToConstraints stretches the column from parent start to parent end, so long
            // titles and bodies wrap within the card instead of widening it.
            width = Dimension.fillToConstraints
        },
            verticalArrangement = Arrangement.spacedBy(DesignTokens.spaceX),
            horizontalAlignment = Alignment.Start) {
            NotificationTitle(title = card.title)
            // A missing body or date becomes an empty string rather than being skipped, so the
            // column always holds three children with the same spacing between them.
            notificationBody(body = card.body ?: "", isUnread = card.isUnread)
            NotificationTimestamp(text = card.dateText ?: "")
        }

        // Apply the overflow actions using the NotificationActionsMenu helper.
        NotificationActionsMenu(card, tracking,
            inverseReadStateAction = inverseReadStateAction,
            unsubscribeAction = unsubscribeAction,
            deleteNotificationAction = deleteNotificationAction, modifier = Modifier.constrainAs(
                notificationActions
            ) {
                top.linkTo(notificationContentColumn.bottom)
                start.linkTo(parent.start)
                bottom.linkTo(parent.bottom)
                // A bias of 1 pushes the actions menu to the bottom of any spare space between the
                // content and the card's bottom edge.
                verticalBias = 1f
            })
    }
}
