/*
 * A full-height modal bottom sheet lets the user choose which properties to compare and then
 * confirm the choice. CompareHeaderSheet holds the selected ids as remembered state, seeded from
 * each property's selected flag. It passes the set down to a stateless content composable together
 * with a toggle callback. The content lists one selectable card per property, an optional note and
 * a compare button that hands the chosen ids to onConfirm. Closing the sheet or dismissing it from
 * outside calls onDismiss, and the selection lasts only while the sheet stays composed.
 */
package compare.header

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextOverflow
import app.fentanix.SharedUiCompareHeaderQuery.Header
import app.fentanix.SharedUiCompareHeaderQuery.Property
import buttons.ButtonSize
import buttons.ButtonType
import cards.CardProps
import cards.CardContent
import cards.CardState
import cards.CardTheme
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.DesignTokens
import icons.drawableResourceId
import imagemodel.ImageAspectRatio
import imagemodel.ImageSize
import imagemodel.ImageType
import sheettype.BottomSheetType
import bottomsheet.EgdsBottomSheet
import typography.TextStyles
import typography.TextTheme
import typography.TextWeight

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CompareHeaderSheet(
    header: Header,
    onConfirm: (List<String>) -> Unit,
    onDismiss: () -> Unit,
) {
    // remember has no key, so a different header passed on a later recomposition does not reset
    // the selection. Because toSet, plus and minus keep insertion order, the ids sent on confirm
    // come in list order first, followed by ids in the order they were toggled on. Each toggle
    // replaces the whole set so that the state change triggers recomposition.
    val selectedIds = remember { mutableStateOf(header.properties.filter { it.selected }.map { it.propertyId }.toSet()) }
    // Skipping the partial state makes the sheet open straight to its expanded height, with no
    // half-height stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val sheetProperties = ModalBottomSheetProperties(true)

    val title = header.toolbar.title
    val subtitle = header.toolbar.subTitle
    // The fallback label is used when the toolbar has no close icon or the icon has no
    // description.
    val closeDescription = header.toolbar.closeIcon?.description ?: "Close"

    // Sheet-level scrolling is off because the LazyColumn inside scrolls itself. The toggle
    // callback flips membership: with {a, b}, toggling b leaves {a}, and toggling c then gives {a,
    // c}.
    EgdsBottomSheet(
        BottomSheetType.Standard(
            title,
            subtitle,
            closeText = closeDescription,
            onClose = onDismiss,
            scrollable = false,
            content = {
                CompareHeaderSheetContent(
                    header = header,
                    selectedIds = selectedIds.value,
                    onToggle = { id ->
                        val current = selectedIds.value
                        selectedIds.value = if (current.contains(id)) current - id else current + id
                    },
                    onConfirm = onConfirm,
                )
            },
        ),
        sheetState,
        properties = sheetProperties,
        fullHeight = false,
        onDismissRequest = onDismiss,
    )
}

/**
 * This composable keeps no state of its own. It reads selectedIds and reports clicks upward
 * through onToggle, so the caller's set is the only record of the selection.
 */
@Composable
private fun CompareHeaderSheetContent(
    header: Header,
    selectedIds: Set<String>,
    onToggle: (String) -> Unit,
    onConfirm: (List<String>) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth().navigationBarsPadding(),
    ) {
        // weight(1f) gives the list whatever height remains, which keeps the note and the compare
        // button laid out below it instead of being pushed off by a long list.
        LazyColumn(
            modifier = Modifier.weight(1f).fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = DesignTokens.spacingLarge,
                vertical = DesignTokens.spacingSmall,
            ),
            verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall),
        ) {
            // Rows follow the server's property order. Each one is tagged with its property id so
            // that tests can locate a specific row.
            items(header.properties) { item ->
                val isSelected = selectedIds.contains(item.propertyId)

                ComparePropertySelectionRow(
                    modifier = Modifier.testTag(PropertyTags.of(item.propertyId)),
                    property = item,
                    selected = isSelected,
                    onClick = { onToggle(item.propertyId) },
                )
            }
        }

        // The note appears only when both the subtitle and its text are non-null.
        header.subtitle?.text?.let { subtitleText ->
            EGDSText(
                subtitleText,
                TextStyles.Body(theme = TextTheme.SECONDARY),
                Modifier.padding(horizontal = DesignTokens.spacingLarge, vertical = DesignTokens.spacingSmall),
            )
        }

        // Enabled only when the server does not disable it and at least two ids are selected,
        // since one property has nothing to compare against. With "Compare" and three picks the
        // label reads "Compare (3)". A null primary text leaves just " (3)".
        header.compareButton?.onAIAgentPrimaryButton?.let { button ->
            EGDSButton(
                type = ButtonType.Primary(ButtonSize.LARGE),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(DesignTokens.spacingLarge)
                    .testTag("compare-edit-sheet-compare-button"),
                text = "${button.primary ?: ""} (${selectedIds.size})",
                accessibility = button.accessibility,
                enabled = !button.disabled &&
                    selectedIds.size > 1,
                onClick = { onConfirm(selectedIds.toList()) },
            )
        }
    }
}

/**
 * The whole row is a single click target with the checkbox role. The click label comes from the
 * selected or unselected accessibility text, depending on the row's current state.
 */
@Composable
private fun ComparePropertySelectionRow(
    modifier: Modifier = Modifier,
    property: Property,
    selected: Boolean,
    onClick: () -> Unit,
) {
    EGDSCard(
        CardProps(
            CardContent(
                padded = false,
                content = {
                    Row(
                        modifier = Modifier
                            .clickable(
                                onClickLabel = if (selected) {
                                    // This is the label read while the row is selected.
                                    property.changeSelectionAction.selectedState.accessibility
                                } else {
                                    // This is the label read while the row is not selected.
                                    property.changeSelectionAction.unselectedState.accessibility
                                },
                                role = Role.Checkbox,
                                onClick = onClick,
                            )
                            .padding(DesignTokens.spacingMedium),
                        horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingMedium),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The remote thumbnail is a fixed square with rounded corners, and the
                        // property name serves as its content description.
                        EGDSImage(
                            ImageType.Remote(property.image.url),
                            Modifier
                                .size(DesignTokens.thumbnailSize)
                                .clip(RoundedCornerShape(DesignTokens.spacingXSmall)),
                            property.name.text,
                            ImageSize.Fixed(DesignTokens.thumbnailSize, DesignTokens.thumbnailSize),
                            ImageAspectRatio.RATIO1x1,
                        )
                        // Weighting the info column lets it take the width left after the
                        // thumbnail, so a long name is cut off with an ellipsis rather than
                        // stretching the row.
                        ComparePropertyInfo(modifier = Modifier.weight(1f), property = property)
                    }
                },
            ),
            if (selected) CardTheme.SECONDARY else CardTheme.PRIMARY,
            state = if (selected) CardState.SELECTED else CardState.DEFAULT,
        ),
        modifier.fillMaxWidth(),
    )
}

/**
 * The badge row appears only when the badge and its text both exist. The property name is limited
 * to one line, and each of the two prices is optional, so the price row is empty when both are
 * null.
 */
@Composable
private fun ComparePropertyInfo(modifier: Modifier = Modifier, property: Property) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingXSmall),
    ) {
        property.badge?.let { propertyBadge ->
            propertyBadge.text?.let { badgeText ->
                Row(
                    horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingXSmall),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Maps the badge icon token to a drawable resource, if one exists
                    val iconId = propertyBadge.graphic?.onIcon?.token?.let { drawableResourceId(it, "icon__") }
                    // iconId is null when the graphic, icon or token is missing or the lookup
                    // finds nothing, and in that case only the badge text is shown.
                    iconId?.let {
                        // The icon has no content description, so the badge text next to it
                        // carries the meaning for accessibility.
                        Icon(painterResource(it), null, Modifier.size(DesignTokens.spacingMedium))
                    }
                    EGDSText(badgeText, TextStyles.Caption(theme = TextTheme.SECONDARY))
                }
            }
        }

        EGDSText(
            property.name.text,
            TextStyles.Heading(weight = TextWeight.BOLD),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Row(
            horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingXSmall),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The current price comes first in bold, and the struck-through price follows in the
            // secondary theme when it exists.
            property.price.lockupPrice?.let { EGDSText(it, TextStyles.Body(weight = TextWeight.BOLD)) }
            property.price.strikeThroughPrice?.let { EGDSText(it, TextStyles.Body(theme = TextTheme.SECONDARY)) }
        }
    }
}
