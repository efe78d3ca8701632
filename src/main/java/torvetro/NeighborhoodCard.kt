/*
 * Draws one selectable neighborhood card: a nullable query module is unwrapped into plain strings
 * and handed to a card composable that stacks an image, a title, body text and a trailing spacer.
 * Selection state lives in the shared view model. Each card compares its index with selectedIndex
 * to pick its border and its selected flag. A tap calls selectNeighborhood and then sends a
 * tracking event.
 */
package torvetro

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import cards.Border

import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens

import image.AncillaryCardContent
import image.AncillaryImageContent
import image.AspectRatio
import image.ImageSize
import image.ImageSource

import app.providers.SharedProviders

import queries.NeighborhoodModule

import tracking.TrackingFactory

import typography.TextWeight
import typography.TypographyStyle

@Composable
fun AdaptiveHeightNeighborhoodCard(
    module: NeighborhoodModule?,
    height: Dp,
    index: Int,
    neighborhoodViewModel: NeighborhoodViewModel,
) {
    // If the module, its fragments or its neighborhoodCard is null, nothing is composed; missing
    // fields inside a present card become empty strings instead of hiding the card.
    module?.fragments?.neighborhoodCard?.let { card ->
        val imageUrl = card.image?.url.orEmpty()
        val imageDescription = card.image?.description.orEmpty()
        val title = card.title.orEmpty()
        val id = card.id.orEmpty()
        val content = card.content.orEmpty()
        Column {
            NeighborhoodCard(
                imageUrl = imageUrl,
                imageDescription = imageDescription,
                title = title,
                id = id,
                index = index,
                content = content,
                height = height,
                neighborhoodViewModel = neighborhoodViewModel,
            )
        }
    }
}

@Composable
fun NeighborhoodCard(
    modifier: Modifier = Modifier,
    imageUrl: String,
    imageDescription: String = "",
    title: String,
    id: String,
    index: Int,
    content: String,
    height: Dp = 0.dp,
    neighborhoodViewModel: NeighborhoodViewModel,
) {
    // Tracking is built from the provider's current value during every composition of the card.
    val tracking = TrackingFactory.create(SharedProviders.localProvider().current)
    // The card itself is not clickable; the inner Column takes the click so its replaced semantics
    // describe the whole tappable area, and the border switches to SELECTED only when this index
    // equals the view model's selectedIndex.
    CollectionCard(
        modifier = modifier.fillMaxWidth(),
        border = if (index == neighborhoodViewModel.selectedIndex.value) Border.SELECTED else Border.DEFAULT,
        isClickable = false,
        content = {
            Column(
                modifier = Modifier.clickable(role = Role.Button) {
                    // Both index and id go to the view model, but only the index is compared
                    // afterwards for the border and the selected state.
                    neighborhoodViewModel.selectNeighborhood(index, id)
                    // The event name ends with the card's index, so a tap on the card at index 2
                    // sends a name ending in select.2.
                    tracking.trackEvent("HOT.SR.EXPLORE.NEIGHBORHOOD.module.card.select.$index", "Explore Neighborhood Module Card Select referrerId")
                }.clearAndSetSemantics {
                    // For a title "Old Town" and content "Cafés", screen readers hear "Old Town.
                    // Cafés".
                    contentDescription = "$title. $content"
                    selected = index == neighborhoodViewModel.selectedIndex.value
                    testTag = "neighborhoodCard"
                },
            ) {
                EGDSImage(
                    imageHolder = ImageSource.Remote(imageUrl),
                    imageSize = ImageSize.Flexible(),
                    aspectRatio = AspectRatio.RATIO21x9,
                    contentDescription = imageDescription,
                    ancillaryImageContent = AncillaryImageContent(AncillaryCardContent.NONE),
                )
                Column(
                    modifier = Modifier.padding(DesignTokens.cardPadding)
                ) {
                    // The title is cut to one line with an ellipsis, while the body text below has
                    // no line limit.
                    Text(
                        text = title,
                        style = TypographyStyle.Title(TextWeight.MEDIUM),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    Spacer(
                        modifier = Modifier.height(DesignTokens.textSpacing)
                    )
                    Text(
                        text = content,
                        style = TypographyStyle.Body()
                    )
                }
                // The extra height sits below the text block; the default 0.dp adds no space.
                Spacer(
                    modifier = Modifier.height(height)
                )
            }
        },
    )
}
