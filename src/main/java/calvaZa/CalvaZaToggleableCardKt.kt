/*
 * Renders a listings header card from ListingsHeaderArgs inside a ToggleableCard.
 * CalvaZaToggleableCard wraps CardContent, which stacks Header above a bottom-aligned row holding
 * Content and Action. Tapping the link and flipping the switch both become CardAction values sent
 * to the same QueryConfig handler. The link sends Open with linkAction after tracking
 * linkAnalytics. The switch sends Toggle with the new checked state plus the fragment's action id
 * and data.
 */
package calvaza

import actions.ActionReference
import actions.CardAction
import actions.QueryConfig
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import cards.BodyBorder
import cards.CardBody
import cards.CardData
import cards.CardSize
import cards.CardStyle
import com.renvarix.egds.components.core.composables.HeadingText
import com.renvarix.egds.components.core.composables.LinkButton
import com.renvarix.egds.components.core.composables.PainterIcon
import com.renvarix.egds.components.core.composables.StyledText
import com.renvarix.egds.components.core.composables.ToggleableCard
import com.renvarix.egds.tokens.DesignTokens
import iconmapping.toIconSize
import icons.iconResourceId
import links.LinkData
import links.LinkSize
import models.ListingsHeaderArgs
import providers.LocalTrackingProvider
import toggles.ToggleSwitch
import trackingutils.trackEvent
import typography.LabelStyle
import typography.TypographyStyle

@Composable
fun Action(args: ListingsHeaderArgs, flightsActionHandler: QueryConfig) {
    // End alignment right-aligns both the label and the switch within the row.
    Column(horizontalAlignment = Alignment.End) {
        StyledText(
            args.toggleLabel,
            LabelStyle.Regular(),
            Modifier.padding(bottom = DesignTokens.textSpacing)
        )
        ToggleSwitch(
            Modifier,
            toggle = args.toggle,
            onToggle = { checked, clientActionFragment ->
                flightsActionHandler.handle(
                    CardAction.Toggle(
                        ActionReference(clientActionFragment.actionId),
                        checked,
                        clientActionFragment.actionData
                    )
                )
            }
        )
    }
}

@Composable
fun CardContent(header: ListingsHeaderArgs, actionHandler: QueryConfig) {
    val tracking = LocalTrackingProvider.current.tracking
    // Reports the card impression once per card
    LaunchedEffect(header) {
        // The effect is keyed on header, so it reruns and reports again only when a header that is
        // not equal to the previous one arrives. Recompositions with an equal header do not report
        // again.
        trackEvent(tracking, header.impressionAnalytics)
    }
    Column(Modifier.padding(DesignTokens.cardPadding).fillMaxWidth()) {
        Header(header)
        Row(
            Modifier.padding(top = DesignTokens.rowTopSpacing).fillMaxWidth(),
            verticalAlignment = Alignment.Bottom
        ) {
            Content(header, actionHandler)
            Action(header, actionHandler)
        }
    }
}

@Composable
fun Content(header: ListingsHeaderArgs, actionHandler: QueryConfig) {
    val tracking = LocalTrackingProvider.current.tracking
    // Content takes 70% of the row width, which leaves the remaining 30% for the Action column
    // beside it.
    Column(Modifier.fillMaxWidth(0.7f)) {
        header.body?.let { HeadingText(it, TypographyStyle.Body) }
        val linkText = header.linkText
        val linkAccessibility = header.linkAccessibility
        LinkButton(
            LinkData.Inline(linkText, LinkSize.MEDIUM, accessibilityText = linkAccessibility),
            Modifier.padding(top = DesignTokens.textSpacing),
            {
                // The analytics event is sent before the Open action is dispatched.
                trackEvent(tracking, header.linkAnalytics)
                actionHandler.handle(CardAction.Open(header.linkAction))
            }
        )
    }
}

@Composable
fun Header(args: ListingsHeaderArgs) {
    Row(verticalAlignment = Alignment.Bottom) {
        val icon = args.icon
        val token = icon?.token
        // An icon is drawn only if args has an icon, that icon has a token, and the token maps to
        // a resource id. Otherwise the row holds just the title.
        val iconId = if (token == null) null else iconResourceId(token)
        if (iconId != null) {
            // A non-null iconId implies icon was non-null, so the !! below cannot throw here.
            PainterIcon(
                painterResource(iconId),
                toIconSize(icon!!.size),
                Modifier.padding(DesignTokens.iconPadding),
                icon.description
            )
        }
        // The title is pinned to the top of the row, while the icon follows the row's bottom
        // alignment.
        HeadingText(
            args.title,
            TypographyStyle.Heading,
            Modifier.padding(horizontal = DesignTokens.textSpacing).align(Alignment.Top)
        )
    }
}

@Composable
fun CalvaZaToggleableCard(calvaZaToggleCard: ListingsHeaderArgs, flightsActionHandler: QueryConfig) {
    // The card is always built with isSelected false and no body border.
    ToggleableCard(
        CardData(
            CardBody(false, BodyBorder.NONE) {
                CardContent(calvaZaToggleCard, flightsActionHandler)
            },
            CardStyle.PRIMARY,
            size = CardSize.DEFAULT,
            isSelected = false
        )
    )
}
