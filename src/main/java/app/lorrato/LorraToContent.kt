/*
 * Renders a modal bottom sheet from a LorraTo model, showing a subheading, an info card of
 * icon-and-text items, a price row and a row of footer buttons. LorraToBottomSheet owns the sheet
 * state and a coroutine scope. LorraToSheetContent lays out the body and passes each footer
 * button's BadgeState up through onAction. Closing from the sheet's close button, or from a footer
 * action equal to BadgeHidden, hides the sheet before reporting BadgeHidden. Other actions reach
 * the caller at once. The file-level opt-in covers the experimental Material3 sheet-state API used
 * below.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
package app.lorrato


import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norbevia.android.R
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import bottomsheet.EgdsBottomSheet
import buttons.EGDSButtonAttributes
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.Icon
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import iconsizes.IconSize
import kotlinx.coroutines.launch
import icons.drawableResourceId
import sheettype.BottomSheetType
import typography.TextVariant
import typography.TextWeight

/**
 * Draws each item of the content model as one row inside a full-width rounded surface whose color
 * follows the system theme. An empty item list still yields a padded, empty card.
 */
@Composable
private fun LorraToInfoCard(infoCard: ContentUiModel) {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("LorraToInfoCard"),
        shape = RoundedCornerShape(DesignTokens.cornerRadius),
        color = infoCardBackgroundColor()
    ) {
        Column(
            modifier = Modifier.padding(DesignTokens.spacingSmall),
            verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingExtraSmall),
            horizontalAlignment = Alignment.Start
        ) {
            infoCard.items.forEach { item ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The icon is looked up by name; items without a matching drawable show text only.
                    drawableResourceId(item.icon, "icon__")?.let {
                        Icon(
                            painter = painterResource(it),
                            size = IconSize.SMALL
                        )
                    }
                    Text(
                        text = item.text,
                        textStyle = TextVariant.Primary()
                    )
                }
            }
        }
    }
}

/**
 * Reads the device's system dark-theme setting, so the card color switches with that setting
 * rather than with any theme chosen inside the app.
 */
@Composable
internal fun infoCardBackgroundColor(): Color = if (isSystemInDarkTheme()) {
    ColorTokens.backgroundDark
} else {
    ColorTokens.backgroundLight
}

/**
 * Places the item summary at the start and the total at the far end. The row also carries
 * priceRow.accessibility as its content description, next to the two text nodes.
 */
@Composable
private fun LorraToPriceRow(priceRow: HeaderModel) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .semantics {
                contentDescription = priceRow.accessibility
            },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = priceRow.items,
            textStyle = TextVariant.Primary(TextWeight.MEDIUM),
            modifier = Modifier.testTag("LorraToItems")
        )
        Text(
            text = priceRow.totalPrice,
            textStyle = TextVariant.Primary(TextWeight.MEDIUM),
            modifier = Modifier.testTag("LorraToTotalPrice")
        )
    }
}

/**
 * Builds the sheet body without the sheet wrapper. The outer column keeps large spacing between
 * the info block and the footer, while the inner column groups the subheading, card and price row
 * with medium spacing. Padding is applied to start, end and bottom only, so nothing is added above
 * the subheading.
 */
@Composable
fun LorraToSheetContent(
    lorraTo: LorraTo,
    onAction: (BadgeState) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = DesignTokens.spacingLarge,
                end = DesignTokens.spacingLarge,
                bottom = DesignTokens.spacingLarge
            ),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingLarge)
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingMedium)
        ) {
            Text(
                text = lorraTo.content.subHeading,
                textStyle = TextVariant.Primary(),
                modifier = Modifier
                    .testTag("LorraToSubHeading")
            )
            LorraToInfoCard(lorraTo.content)
            LorraToPriceRow(lorraTo.content.priceRow)
        }
        LorraToFooter(lorraTo.content.footerActions, onAction)
    }
}

@Composable
fun LorraToBottomSheet(
    lorraTo: LorraTo,
    onAction: (BadgeState) -> Unit,
    modifier: Modifier = Modifier
) {
    val scope = rememberCoroutineScope()
    // skipPartiallyExpanded = true opens the sheet fully, with no half-height resting state.
    val state = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // The dismiss request reports BadgeHidden without calling hide(), unlike the close button and
    // the footer path.
    EgdsBottomSheet(
        sheetType = BottomSheetType.Standard(
            title = lorraTo.title,
            onClose = {
                scope.launch {
                    // hide() suspends until the sheet is hidden, so onAction only runs after that.
                    // Launching in the remembered scope lets the suspend call run from a plain
                    // click callback.
                    state.hide()
                    onAction(BadgeState.BadgeHidden)
                }
            },
            subtitle = lorraTo.header.subtitle,
            closeText = stringResource(R.string.lorrato_close),
            content = {
                LorraToSheetContent(lorraTo, { action ->
                    // Closing hides the sheet first, other actions pass straight through.
                    if (action == BadgeState.BadgeHidden) {
                        scope.launch {
                            state.hide()
                            onAction(action)
                        }
                    } else {
                        onAction(action)
                    }
                })
            }
        ),
        sheetState = state,
        modifier = modifier.testTag("LorraToBottomSheet"),
        fullHeight = false,
        onDismissRequest = {
            onAction(BadgeState.BadgeHidden)
        }
    )
}

/**
 * Returns early on an empty list, so no footer row or test tag is emitted. Each button gets an
 * equal-weight box, which spreads the buttons across the full width.
 */
@Composable
private fun LorraToFooter(list: List<FooterAction>, onAction: (BadgeState) -> Unit) {
    if (list.isEmpty()) return
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .testTag("LorraToFooter")
            .semantics { },
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        list.forEachIndexed { index, item ->
            Box(
                modifier = Modifier.weight(1f),
                contentAlignment = when (index) {
                    // The when checks index 0 first, so a single button, whose index 0 is also
                    // lastIndex, aligns to the start. With three buttons, indexes 0, 1 and 2 get
                    // CenterStart, Center and CenterEnd.
                    0 -> Alignment.CenterStart
                    list.lastIndex -> Alignment.CenterEnd
                    else -> Alignment.Center
                },
            ) {
                // Each click reports the item's own action. LorraToBottomSheet then decides
                // whether the sheet hides before the action is passed on.
                EGDSButton(
                    attributes = EGDSButtonAttributes(
                        text = item.text,
                        variant = item.type,
                        isEnabled = item.enabled
                    ),
                    onClick = { onAction(item.action) }
                )
            }
        }
    }
}
