/*
 * Renders a sold-out listing item as a filled card that cannot itself be tapped. SoldOutCard pulls
 * the icon, heading, message and edit button out of the item's SoldOutData and passes each one as
 * a slot to SoldOutView, which stacks them centered in a padded column. Tracking from
 * LocalTrackingProvider is used twice: once for an analytics event when the card enters
 * composition, and again on a button click before the edit action is forwarded through the
 * interaction callback. Any piece of data that is absent leaves its slot empty, so the card can
 * show as little as an empty padded column.
 */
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
import androidx.compose.ui.text.style.TextAlign
import analytics.trackEvent
import app.providers.LocalTrackingProvider
import buttons.EGDSButtonAttributes
import buttons.ButtonSize
import buttons.ButtonType
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.CollectionCardVariant
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import events.ActionName
import events.UserAction
import icons.drawableResourceId
import iconsizes.IconSize
import lodging.listing.ListingItem
import fensarix.CardModel

/**
 * Lays out the card for one sold-out item; the only way it reports user input is the interaction
 * callback from the edit button.
 */
@Composable
fun SoldOutCard(
    item: ListingItem.SoldOut,
    interaction: (CardModel) -> Unit,
    modifier: Modifier = Modifier
) {
    // requireNotNull throws IllegalArgumentException when no tracking provider is set higher in
    // the composition, so this card must be hosted under LocalTrackingProvider.
    val tracking = requireNotNull(LocalTrackingProvider.current).tracking
    // Sends the sold-out analytics event once when the card enters composition.
    LaunchedEffect(key1 = true) {
        // When the item has no analytics tracker, no event is sent at all.
        item.data.analytics?.let {
            tracking.trackEvent(it.referrerId, it.linkName, it.eventType)
        }
    }

    // With clickable set to false, a tap on the card body does nothing and only the button
    // responds. The caller's modifier comes first, so fillMaxWidth, wrapContentHeight and the test
    // tag are chained after whatever the caller passed.
    CollectionCard(
        false,
        clickable = false,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .testTag("sold out card"),
        collectionCardVariant = CollectionCardVariant.FILLED,
        collectionCardColor = null
    ) {
        // The icon is skipped when its token maps to no drawable, and it is drawn at size M. An
        // empty message is skipped so its padding leaves no blank gap. A missing button label
        // shows as empty text. On click, analytics are tracked before the "Edit search" action
        // reaches interaction.
        SoldOutView(
            icon = {
                item.data.content?.graphic?.fragments?.icon?.let { icon ->
                    drawableResourceId(icon.token, "icon__")?.let { iconId ->
                        EGDSIcon(
                            id = iconId,
                            size = IconSize.MEDIUM,
                            contentDescription = icon.description
                        )
                    }
                }
            },
            heading = {
                item.data.content?.heading?.let { heading ->
                    EGDSHeading(
                        modifier = Modifier.wrapContentWidth().testTag("sold out heading"),
                        text = heading,
                        textAlign = TextAlign.Center
                    )
                }
            },
            message = {
                item.data.content?.message?.takeIf { it.isNotEmpty() }?.let { message ->
                    EGDSText(
                        modifier = Modifier.padding(vertical = DesignTokens.spacing6x).testTag("sold out message"),
                        text = message
                    )
                }
            },
            editButton = {
                item.data.egdsButton?.let { button ->
                    EGDSButton(
                        modifier = Modifier.testTag("editButton"),
                        attributes = EGDSButtonAttributes(ButtonType.Tertiary(ButtonSize.MEDIUM), text = button.primary ?: ""),
                        onClick = {
                            trackEvent(tracking, button.action?.analytics)
                            interaction(CardModel.Action(UserAction.of(ActionName("Edit search"))))
                        }
                    )
                }
            }
        )
    }
}

/**
 * Every slot is optional: a null slot, or a slot that emits nothing, adds no child to the column,
 * so spacedBy places gaps only between the children actually drawn.
 */
@SuppressLint("UnrememberedMutableState")
@Composable
fun SoldOutView(
    icon: (@Composable ColumnScope.() -> Unit)? = null,
    heading: (@Composable ColumnScope.() -> Unit)? = null,
    message: (@Composable ColumnScope.() -> Unit)? = null,
    editButton: (@Composable ColumnScope.() -> Unit)? = null,
) {
    // The message slot adds its own vertical padding of spacing6x on top of the spacedBy gap, so
    // the space around the message is wider than the gap between the other items.
    Column(
        modifier = Modifier.padding(DesignTokens.spacing5x),
        verticalArrangement = Arrangement.spacedBy(
            space = DesignTokens.spacing6x,
            alignment = Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The slots are always drawn top to bottom as icon, heading, message and button. Passing
        // this gives each slot the ColumnScope receiver, so it can use column modifiers.
        icon?.invoke(this)
        heading?.invoke(this)
        message?.invoke(this)
        editButton?.invoke(this)
    }
}
