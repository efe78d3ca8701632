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
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.tokens.DesignTokens
import d33.mapFlightsIconImageSizeToEgdsImageSize
import ek2.Heading
import kh4.Border
import kh4.CardVariant
import li4.ImageContentScale
import li4.ImageSize
import li4.ImageType
import mg.EgdsHeading
import wx2.InterlineMessage
import app.providers.SharedProviders
import app.content.FlightsIconSize
import app.content.HeadingType

@Composable
fun FlightDetailsInterlineMessage(
    data: InterlineMessage,
    modifier: Modifier = Modifier,
    hasBorder: Boolean = true,
    variant: CardVariant = CardVariant.PRIMARY
) {
    // hasBorder only picks between the default border and none.
    CollectionCard(
        isSelectionAllowed = true,
        content = { contentPadding ->
            interlineMessageContent(data, contentPadding)
        },
        modifier = modifier,
        variant = variant,
        border = if (hasBorder) Border.DEFAULT else Border.NONE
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
        // valueOf throws IllegalArgumentException when icon.size is not a FlightsIconSize constant
        // name; the same size is used for width and height.
        val iconSize = dimensionResource(
            FlightsIconSize.valueOf(icon.size).mapFlightsIconImageSizeToEgdsImageSize().dimenRes
        )
        var iconModifier = Modifier.testTag("FlightsDetailInterlineIcon")
        // An icon without a description is hidden from accessibility services
        if (icon.description.isEmpty()) {
            iconModifier = iconModifier.clearAndSetSemantics { hideFromAccessibility() }
        }
        EGDSImage(
            image = ImageType.Remote(icon.url),
            modifier = iconModifier,
            size = ImageSize.Fixed(iconSize, iconSize),
            contentScale = ImageContentScale.CONTAIN
        )
        Heading(
            modifier =
            Modifier.padding(
                start = DesignTokens.spacingSmall,
                bottom = DesignTokens.spacingMedium
            )
                .testTag("FlightsDetailInterlineHeading"),
            data = EgdsHeading(data.title, HeadingType.H7, null)
        )
    }
    // Read here in the composable body, because the effect block below is not a composable scope.
    val tracking = SharedProviders.current.tracking
    // The constant key runs this once per entry into composition, so recomposition does not repeat
    // the analytics events; leaving and re-entering composition sends them again.
    LaunchedEffect(true) {
        data.analytics.forEach {
            // A missing event type is passed to track as null, not skipped.
            val eventType = it.eventType?.pyxisEventType()
            tracking.track(it.referrerId, it.linkName, eventType)
        }
    }
}
