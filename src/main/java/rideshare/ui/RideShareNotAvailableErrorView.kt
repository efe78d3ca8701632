/*
 * Renders a centered error state from a NotAvailableErrorResponse, sending its impression
 * analytics and then stacking an optional badge icon, the heading, any messages and an optional
 * refresh button. The tracking call sits in the composable body, so it runs on every composition
 * of this component, not only the first. The refresh button's accessibility comes from the private
 * semantics extension at the end, which adds an error description and the button role; a click
 * only calls onRefresh, leaving any reload to the caller.
 */
package rideshare.ui

import actions.ActionButton
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.error
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import badges.ProductBadge
import buttons.ButtonAttributes
import buttons.ButtonSize
import buttons.ButtonType
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.Spacing
import fragments.NotAvailableErrorResponse
import icons.IconSpec
import resources.IconResolver
import sharedui.LocalProviders
import app.trips.mapping.ProfileMapper
import typography.HeadingSize
import typography.TypographyStyle

@Composable
fun RideShareNotAvailableErrorComponent(
    modifier: Modifier = Modifier,
    response: NotAvailableErrorResponse,
    onRefresh: () -> Unit = { },
) {
    val tracking = LocalProviders.current.tracking
    val links = response.impressionTracking.analytics
    // The response's event type is mapped through ProfileMapper before it is tracked with the
    // response's link name.
    tracking.track(ProfileMapper.map(links.eventInfo.eventType), links.linkName)

    Column(
        modifier = modifier.fillMaxWidth().testTag("RideShareNotAvailableErrorComponent"),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The badge appears only when the whole graphic chain is non-null, the resolver returns an
        // id and that id is positive. Its semantics are cleared, so screen readers skip it.
        response.graphic?.graphicFragment?.mark?.let { badge ->
            IconResolver.resourceId(badge.icon.token)?.let { badgeIcon ->
                if (badgeIcon > 0) {
                    EGDSIcon(
                        IconSpec(badgeIcon, badge = ProductBadge.STANDARD),
                        Modifier.clearAndSetSemantics { },
                    )
                }
            }
        }
        EGDSText(response.heading, style = TypographyStyle.Heading(HeadingSize.MEDIUM), modifier = Modifier.padding(top = Spacing.size5()))
        // A null messages list draws nothing. Each message is centered, with padding on the top
        // and both sides.
        response.messages?.forEach {
            EGDSText(
                text = it,
                style = TypographyStyle.Body(textAlign = TextAlign.Center),
                modifier = Modifier.padding(top = Spacing.size5(), start = Spacing.size4(), end = Spacing.size4()),
            )
        }
        // No button is shown unless both refreshAction and its button are present.
        response.refreshAction?.button?.let {
            EGDSButton(
                modifier = Modifier.testTag("RideShareRefreshButton").padding(top = Spacing.halfSize5()).semantics { error(it) },
                buttonModel = ButtonAttributes(ButtonType.Primary(ButtonSize.MEDIUM), text = it.text),
                clickHandler = { onRefresh() },
            )
        }
    }
}

/**
 * Adds the error description only when the action has accessibility text, but always sets the
 * Button role.
 */
private fun SemanticsPropertyReceiver.error(errorLink: ActionButton) {
    errorLink.accessibility?.let { this@error.error(it) }
    role = Role.Button
}
