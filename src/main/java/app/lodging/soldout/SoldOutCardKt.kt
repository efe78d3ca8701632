package app.lodging.soldout

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import buttons.ButtonAttributes
import buttons.ButtonSize
import buttons.ButtonType
import cards.Border
import cards.CardVariant
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.components.core.composables.HeadingText
import com.renvarix.egds.tokens.DesignTokens
import events.ActionName
import events.UserAction
import iconmapping.toIconSize
import iconmapping.toIconTheme
import iconresources.iconDrawableRes
import icons.IconSize
import lodging.listing.ListingItem
import fensarix.CardModel
import providers.LocalTrackingProvider
import trackinghelpers.trackAnalytics
import typography.BodyStyle
import typography.HeadingStyle

/**
 * Renders a sold-out card that ignores taps. Each part is optional and is left out when its data
 * is absent.
 */
@Composable
fun SoldOutCard(
    item: ListingItem.SoldOut,
    interaction: (CardModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // Throws IllegalArgumentException when no tracking provider is supplied higher in the
    // composition.
    val tracking = requireNotNull(LocalTrackingProvider.current).tracking
    // Sends the sold-out analytics event once when the card enters composition.
    LaunchedEffect(key1 = true) {
        // No event is sent when the item carries no analytics.
        item.data.analytics?.let {
            tracking.trackEvent(it.referrerId, it.linkName, it.eventType)
        }
    }

    // The card itself is not clickable, so the edit button is the only interactive element.
    CollectionCard(
        false,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag("sold out card"),
        cardVariant = CardVariant.PRIMARY,
        border = Border.NONE,
        isClickable = false
    ) {
        // The icon is skipped when its token maps to no drawable, and its size defaults to M. An
        // empty message is skipped so its padding leaves no blank gap. A missing button label
        // shows as empty text. On click, analytics are tracked before the "Edit search" action
        // reaches interaction.
        SoldOutView(
            icon = {
                item.data.content?.graphic?.fragments?.icon?.let { icon ->
                    icon.token.iconDrawableRes()?.let { iconId ->
                        EGDSIcon(
                            painter = painterResource(id = iconId),
                            size = icon.size?.toIconSize() ?: IconSize.M,
                            contentDescription = icon.description,
                            theme = icon.theme.toIconTheme()
                        )
                    }
                }
            },
            heading = {
                item.data.content?.heading?.let { heading ->
                    EGDSHeading(
                        modifier = Modifier.wrapContentWidth().testTag("sold out heading"),
                        text = HeadingText(
                            heading,
                            isHeading = true,
                            alignment = TextAlign.Center,
                            textAlign = TextAlign.Center
                        ),
                        style = HeadingStyle.Primary
                    )
                }
            },
            message = {
                item.data.content?.message?.takeIf { it.isNotEmpty() }?.let { message ->
                    EGDSText(
                        modifier = Modifier.padding(vertical = DesignTokens.spacing6x).testTag("sold out message"),
                        text = message,
                        type = BodyStyle.Default()
                    )
                }
            },
            editButton = {
                item.data.egdsButton?.let { button ->
                    EGDSButton(
                        modifier = Modifier.testTag("editButton"),
                        attributes = ButtonAttributes(ButtonType.Tertiary(ButtonSize.MEDIUM), text = button.primary ?: ""),
                        onClick = {
                            tracking.trackAnalytics(button.action?.analytics)
                            interaction(CardModel.Action(UserAction.of(ActionName("Edit search"))))
                        }
                    )
                }
            }
        )
    }
}

@SuppressLint("UnrememberedMutableState")
@Composable
fun SoldOutView(
    icon: (@Composable ColumnScope.() -> Unit)? = null,
    heading: (@Composable ColumnScope.() -> Unit)? = null,
    message: (@Composable ColumnScope.() -> Unit)? = null,
    editButton: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // The 6x spacing applies only between children that are actually emitted, so skipped slots add
    // no gap. The message adds its own 6x vertical padding on top of this.
    Column(
        modifier = Modifier.padding(DesignTokens.spacing5x),
        verticalArrangement = Arrangement.spacedBy(
            space = DesignTokens.spacing6x,
            alignment = Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Slots render in a fixed top-to-bottom order, and null slots are skipped.
        icon?.invoke(this)
        heading?.invoke(this)
        message?.invoke(this)
        editButton?.invoke(this)
    }
}
