/*
 * Renders the edit entry of a comment menu as a clickable row. EditComment reads tracking and the
 * signal source from composition providers and builds the click action. That action closes the
 * menu, publishes an edit signal for the item and tracks the item's analytics event. The private
 * row composable draws an optional icon and a one-line label from the item's menu content.
 */
package trips.comment.menu

import analytics.Tracking
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import commentactions.EditCommentSignal
import events.TrackingEvent
import iconresources.toIconResourceId
import icons.IconTokens
import app.providers.SharedProviders
import ixnolor.SelectPlanItem
import app.trips.mapping.SectionMapper
import typography.TextSize
import typography.TextType

@Composable
internal fun EditComment(
    item: SelectPlanItem,
    dismissMenu: () -> Unit,
) {
    val analyticsTracking = SharedProviders.trackingProvider.current.getTracking()

    val signalSource = SharedProviders.signalSource.current

    // Each click runs all three steps in this order: the menu is dismissed, then the edit signal
    // is published, then the click is tracked.
    val action = {
        dismissMenu()
        signalSource.publish(EditCommentSignal(item))
        onEditClicked(analyticsTracking, item.action().analytics())
    }

    EditCommentMenuListItem(item = item, onClick = action)
}

private fun onEditClicked(
    tracking: Tracking,
    analytics: TrackingEvent,
) {
    // Turns the event into a payload through the section mapper and tracks it under the event's
    // name.
    tracking.track(SectionMapper.toTrackingPayload(analytics), analytics.name())
}

@Composable
private fun EditCommentMenuListItem(
    item: SelectPlanItem,
    onClick: () -> Unit = {},
) {
    val content = item.content()
    val header = content.menuItem()
    // If any link in this chain is null, neither the icon nor the spacer is drawn.
    val icon = header.graphic()?.graphicFragment()?.icon()?.iconFragment()
    Row(
        modifier =
        Modifier
            .semantics { role = Role.Button }
            .clickable(
                onClickLabel = header.accessibility(),
                onClick = { onClick() },
            ).padding(vertical = DesignTokens.itemSpacing)
            .fillMaxWidth()
            .testTag(EditCommentMenuListItem_TAG),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        if (icon != null) {
            // A token with no resource id maps to 0, which the check below treats as no icon.
            val iconId = icon.token().toIconResourceId() ?: 0
            if (iconId > 0) {
                Icon(
                    resourceId = iconId,
                    size = IconTokens.SMALL,
                    modifier = Modifier.testTag(EditCommentMenuListItem_TAG + "Icon"),
                    contentDescription = icon.description(),
                    tint = ColorTokens.iconColor,
                )
            }

            // The spacer sits inside the null check but outside the id check. A present icon whose
            // token has no resource id still leaves the gap before the text.
            Spacer(modifier = Modifier.size(DesignTokens.iconSpacing))
        }

        // Long labels are cut to one line and end with an ellipsis.
        Text(
            text = header.primary(),
            style = TextType.Body(size = TextSize.DEFAULT),
            modifier = Modifier.testTag(EditCommentMenuListItem_TAG + "Text"),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Base test tag; the icon and the text use it with Icon or Text appended.
 */
private const val EditCommentMenuListItem_TAG = "editCommentMenuItem"
