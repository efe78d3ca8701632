/*
 * Shows an interline message as a collection card containing a row with a remote icon and an H7
 * heading. When that content enters composition, it sends each of the message's analytics events
 * once. The public function sets the card's theme and border from its parameters, then hands the
 * content to the private builder. That builder reads the icon size, URL, description, title and
 * analytics from the same InterlineMessage. The tracker comes from the shared tracking provider.
 */
package flightdetails.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.foundation.layout.PaddingValues as ContentPadding
import cards.Border
import cards.CardContent
import cards.CardProps
import cards.CardTheme as CardVariant
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.tokens.DesignTokens
import d33.mapFlightsIconImageSizeToEgdsImageSize
import heading.HeadingText as Heading
import imagemodel.ImageContentMode as ImageContentScale
import imagemodel.ImageSize
import imagemodel.ImageType
import model.EgdsHeading
import wx2.InterlineMessage
import app.providers.SharedProviders
import app.content.FlightsIconSize
import types.HeadingType

@Composable
fun FlightDetailsInterlineMessage(
    data: InterlineMessage,
    modifier: Modifier = Modifier,
    hasBorder: Boolean = true,
    variant: CardVariant = CardVariant.PRIMARY
) {
    CollectionCard(
        CardProps(
            content = CardContent(padded = true) {
                // Default PaddingValues are zero on every side, so the row adds no inset beyond
                // the card's own padded content.
                interlineMessageContent(data, ContentPadding())
            },
            theme = variant,
            border = if (hasBorder) Border.DEFAULT else Border.NONE
        ),
        modifier = modifier
    )
}

@Composable
private fun interlineMessageContent(
    data: InterlineMessage,
    defaultContentPadding: PaddingValues
) {
    Row(
        modifier = Modifier.padding(defaultContentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val icon = data.icon
        // icon.size must exactly match a FlightsIconSize constant name, or valueOf throws
        // IllegalArgumentException. The resolved EGDS dimension sets both the width and height of
        // a square image.
        val iconSize = dimensionResource(
            FlightsIconSize.valueOf(icon.size).mapFlightsIconImageSizeToEgdsImageSize().dimenRes
        )
        var iconModifier = Modifier.testTag("FlightsDetailInterlineIcon")
        // An icon without a description is hidden from accessibility services
        if (icon.description.isEmpty()) {
            iconModifier = iconModifier.clearAndSetSemantics { hideFromAccessibility() }
        }
        EGDSImage(
            imageType = ImageType.Remote(icon.url),
            modifier = iconModifier,
            size = ImageSize.Fixed(iconSize, iconSize),
            contentMode = ImageContentScale.CONTAIN
        )
        // The start padding separates the heading from the icon, and the bottom padding sits below
        // it inside the vertically centred row.
        Heading(
            modifier =
            Modifier.padding(
                start = DesignTokens.spacingSmall,
                bottom = DesignTokens.spacingMedium
            )
                .testTag("FlightsDetailInterlineHeading"),
            heading = EgdsHeading(data.title, HeadingType.H7, null)
        )
    }
    // The tracker is read here during composition, because a CompositionLocal cannot be read
    // inside the effect's coroutine.
    val tracking = SharedProviders.trackingProvider.current.tracking
    // The constant key runs the effect only when this content enters composition. It does not run
    // again on recomposition, even if data changes.
    LaunchedEffect(true) {
        data.analytics.forEach {
            // A missing eventType is passed on as null instead of skipping the event.
            val eventType = it.eventType?.rawValue
            tracking.trackEvent(it.referrerId, it.linkName, eventType)
        }
    }
}
