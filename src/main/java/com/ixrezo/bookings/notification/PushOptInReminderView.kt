/*
 * Shows a card that asks the user to turn on push notifications, with a bell image beside a title,
 * a body text and two buttons. PushOptInReminderView builds the card and passes its two click
 * callbacks through CardContent to Actions, which attach them to the dismiss and enable buttons.
 * No state is kept here, so the caller decides what each click does. All texts come from string
 * resources, and each element has a test tag that UI tests can find it by.
 */
package com.ixrezo.bookings.notification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics

import com.ixrezo.bookings.R
import com.ixrezo.hotels.jacoco.NoTestCoverageGenerated
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.model.button.EGDSButtonSize
import com.renvarix.egds.components.core.model.button.EGDSButtonType
import com.renvarix.egds.components.core.model.card.EGDSCardAttributes
import com.renvarix.egds.components.core.model.card.EGDSCardBackground
import com.renvarix.egds.components.core.model.card.EGDSCardContent
import com.renvarix.egds.components.core.model.card.EGDSCardPadding
import com.renvarix.egds.components.core.model.image.EGDSImageAspectRatio
import com.renvarix.egds.components.core.model.image.EGDSImageSize
import com.renvarix.egds.components.core.model.image.EGDSImageSource
import com.renvarix.egds.tokens.EGDSSpacing
import com.ixrezo.bookings.shared.ui.EGDSHeading
import com.ixrezo.bookings.shared.ui.EGDSParagraph
import com.ixrezo.bookings.graphql.fragment.EgdsHeading
import com.ixrezo.bookings.graphql.fragment.EgdsParagraph
import com.ixrezo.bookings.graphql.type.EgdsHeadingType
import com.ixrezo.bookings.graphql.type.EgdsParagraphStyle

/**
 * With no arguments, the card fills the width with spacing4 padding and both buttons do nothing. A
 * caller's modifier replaces this whole default chain, so it must supply its own width and
 * padding.
 */
@Composable
fun PushOptInReminderView(
    modifier: Modifier = Modifier.fillMaxWidth().padding(EGDSSpacing.spacing4),
    onDismissClick: () -> Unit = {},
    onEnableClick: () -> Unit = {},
) {
    EGDSCard(
        attributes = EGDSCardAttributes(
            content = EGDSCardContent(
                isFullWidth = true,
                content = {
                    CardContent(
                        onDismissClick = onDismissClick,
                        onEnableClick = onEnableClick,
                    )
                }
            ),
            background = EGDSCardBackground.PRIMARY,
            padding = EGDSCardPadding.DEFAULT,
        ),
        modifier = modifier,
    )
}

@Composable
private fun CardContent(onDismissClick: () -> Unit, onEnableClick: () -> Unit) {
    // Places the image and the text column side by side, spacing4 apart, and centers them
    // vertically so the image lines up with the middle of the text block however tall the text is.
    Row(
        horizontalArrangement = Arrangement.spacedBy(EGDSSpacing.spacing4),
        verticalAlignment = Alignment.CenterVertically
    ) {
            Icon()
            Column {
                Description()
                // The handlers are passed by position, so the first must stay the dismiss handler
                // and the second the enable handler, matching the parameter order of Actions.
                Actions(onDismissClick, onEnableClick)
            }
        }
}

@Composable
private fun Description() {
    EGDSHeading(
        modifier = Modifier.testTag("Title"),
        heading = EgdsHeading(
            stringResource(R.string.notification_center_banner_enable_push_notifications_title),
            EgdsHeadingType.H7,
        ),
    )
    // The spacing1 top padding separates the body from the title, and links are turned on for the
    // description text.
    EGDSParagraph(
        modifier = Modifier.testTag("Body").padding(top = EGDSSpacing.spacing1),
        enableLinks = true,
        paragraph = EgdsParagraph(
            stringResource(R.string.notification_center_banner_enable_push_notifications_description),
            EgdsParagraphStyle.P2,
        ),
    )
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun Icon() {
    // Using the same token for width and height keeps the image square, which agrees with the 1x1
    // aspect ratio below.
    val iconSize = EGDSSpacing.spacing8
    EGDSImage(
        source = EGDSImageSource.Url("https://assets.example/comm-center/notification_bell.png"),
        // Decorative image, hidden from accessibility services
        modifier = Modifier.testTag("Image").semantics { invisibleToUser() },
        size = EGDSImageSize.Specific(iconSize, iconSize),
        aspectRatio = EGDSImageAspectRatio.RATIO1x1,
    )
}

@Composable
private fun Actions(
    onDismissClick: () -> Unit,
    onEnableClick: () -> Unit,
) {
    // SpaceBetween, together with the full width, pushes the dismiss button to the start edge and
    // the enable button to the end edge.
    Row(
        modifier = Modifier
            .padding(top = EGDSSpacing.spacing3)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Both buttons have weight 1, so each may take up to half the row. Because fill is false,
        // this button shrinks to fit its label, and a long label wraps instead of pushing the
        // other button out.
        EGDSButton(
            type = EGDSButtonType.Tertiary(
                stringResource(R.string.notification_center_banner_enable_push_notifications_dismiss),
                EGDSButtonSize.SMALL,
            ),
            onClick = onDismissClick,
            modifier = Modifier.testTag("Action01").weight(1f, fill = false)
        )
        // With fill left at its default, this button takes its whole half of the row.
        EGDSButton(
            type = EGDSButtonType.Tertiary(
                stringResource(R.string.notification_center_banner_enable_push_notifications_enable),
                EGDSButtonSize.SMALL,
            ),
            onClick = onEnableClick,
            modifier = Modifier.testTag("Action02").weight(1f)
        )
    }
}

/**
 * Renders the view with all defaults, so neither button does anything when clicked.
 */
@NoTestCoverageGenerated
@Composable
private fun PushOptInReminderPreviewLight() {
    PushOptInReminderView()
}

/**
 * Renders the same default call as the light variant, with no theme argument passed.
 */
@NoTestCoverageGenerated
@Composable
private fun PushOptInReminderPreviewDark() {
    PushOptInReminderView()
}
