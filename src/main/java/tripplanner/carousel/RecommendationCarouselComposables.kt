/*
 * Renders an activities response as a column with a heading row that holds a map button, a
 * description, and then a recommendation carousel, a loading skeleton carousel or nothing.
 * ActivitiesResponse reads the title, description and aboutInfos from agentData, and the items and
 * click callbacks from the optional content. When content is present, each item may have its
 * aboutInfo replaced by the agentData entry at the same index before the items reach
 * RecommendationCarousel. Content takes precedence over isLoading, and the map button is enabled
 * only while content is present. The loading state shows three static card skeletons, one per
 * page.
 */
package tripplanner.carousel

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import button.ButtonType
import button.ButtonVariant
import button.TextSize
import card.Border
import card.CardContent
import card.CardProps
import card.CardVariant
import carousel.CarouselPresentational
import com.renvarix.egds.components.core.composables.CarouselOptions
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.components.core.composables.Skeleton
import com.renvarix.egds.tokens.ColorTokens
import com.renvarix.egds.tokens.DesignTokens
import lines.MaxLines
import skeleton.DataResult
import skeleton.SkeletonShape
import skeleton.SkeletonType
import typography.HeadingType
import typography.TextType

/** Main activities response component with heading, description, and carousel. */
@SuppressLint("VisibleForTests")
@Composable
fun ActivitiesResponse(
    agentData: AncillaryRequest,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    content: AncillaryCardContent? = null
) {
    // Child test tags all start with "ActivitiesResponse-", so UI tests can find each part under
    // this root tag.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(DesignTokens.spacing)
            .testTag("ActivitiesResponse"),
        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacing),
        horizontalAlignment = Alignment.Start
    ) {
        // With no content the button is disabled and its handler falls back to an empty lambda, so
        // a click does nothing.
        HeadingRow(
            heading = agentData.title,
            enabled = content != null,
            onMapClick = content?.onMapClick ?: {}
        )

        // The description is drawn in every state, including while loading and when nothing else
        // is shown.
        EGDSText(
            text = agentData.description,
            style = TextType.Body(),
            modifier = Modifier
                .fillMaxWidth()
                .testTag("ActivitiesResponse-description")
        )

        // Show carousel or loading skeleton based on content availability
        if (content != null) {
            // Enhance recommendation items with alternative descriptions from the agent data
            val enhancedItems = content.items.mapIndexed { index, item ->
                val enhancedDescription = agentData.aboutInfos.getOrNull(index)
                // Pairing is by position and runs over items only. With three items and two
                // aboutInfos, items 0 and 1 take the agent text and item 2 keeps its own. Any
                // surplus aboutInfos are ignored, and getOrNull avoids an index error when the
                // list is shorter.
                if (enhancedDescription != null) {
                    // The copy call replaces aboutInfo and leaves every other field of the item as
                    // it was.
                    item.copy(aboutInfo = enhancedDescription)
                } else {
                    item
                }
            }

            // The carousel gets the enhanced list rather than content.items, while the three
            // callbacks pass through from content unchanged.
            RecommendationCarousel(
                items = enhancedItems,
                modifier = Modifier.testTag("ActivitiesResponse-carousel"),
                onDetailsClick = content.onDetailsClick,
                onSaveClick = content.onSaveClick,
                onTertiaryClick = content.onTertiaryClick
            )
        } else if (isLoading) {
            // Reached only when content is null. If isLoading is also false, the column ends after
            // the description with no carousel area.
            LoadingCarousel(
                modifier = Modifier.testTag("ActivitiesResponse-loading-skeleton")
            )
        }
    }
}

/** Heading row with title and map button. */
@SuppressLint("VisibleForTests")
@Composable
private fun HeadingRow(
    heading: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onMapClick: () -> Unit = {}
) {
    // The heading takes the remaining width through its weight, so the map button keeps its own
    // size at the end of the row.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Titles are limited to a single line, so a long title cannot push the map button out of
        // the row.
        EGDSHeading(
            text = heading,
            type = HeadingType.Medium,
            modifier = Modifier
                .weight(1f)
                .testTag("ActivitiesResponse-heading"),
            maxLines = MaxLines.ONE
        )
        // The text and content description are fixed strings, so every instance of this row uses
        // the same label.
        EGDSButton(
            propTypes = ButtonType.Sized(TextSize.SMALL),
            onClick = { onMapClick() },
            modifier = Modifier.testTag("ActivitiesResponse-map-button"),
            variant = ButtonVariant.Tinted(ColorTokens.accent),
            text = "Map",
            isEnabled = enabled,
            contentDescription = "View on map"
        )
    }
}

/** Card skeleton for loading recommendation cards. */
@Composable
private fun LoadingCardSkeleton(modifier: Modifier = Modifier) {
    // The card is disabled and unpadded, so it cannot be tapped. The clip uses the same radius as
    // the image placeholder, which keeps the corners consistent.
    CollectionCard(
        props = CardProps(
            content = CardContent(
                padded = false,
                content = { LoadingCardContentRow() }
            ),
            variant = CardVariant.PRIMARY,
            border = Border.DEFAULT,
            enabled = false
        ),
        modifier = modifier
            .clip(RoundedCornerShape(DesignTokens.skeletonRadius))
    )
}

/** Content skeleton that mimics a recommendation card structure. */
@Composable
private fun LoadingCardContentRow(modifier: Modifier = Modifier) {
    // The left column takes whatever width the fixed-size image placeholder leaves.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left side
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingMedium),
            horizontalAlignment = Alignment.Start
        ) {
            // The first bar spans 60% of the column width and the two bars below span the full
            // width. All three are static and have empty content.
            Skeleton(
                animated = false,
                props = SkeletonType.Text.Short(DataResult.ErrorResult),
                modifier = Modifier.fillMaxWidth(0.6f),
                content = { }
            )
            Skeleton(
                animated = false,
                props = SkeletonType.Text.Long(DataResult.ErrorResult),
                modifier = Modifier.fillMaxWidth(),
                content = { }
            )
            Skeleton(
                animated = false,
                props = SkeletonType.Text.Short(DataResult.ErrorResult),
                modifier = Modifier.fillMaxWidth(),
                content = { }
            )
        }

        // Right side - Image skeleton
        Skeleton(
            animated = false,
            props = SkeletonType.Image,
            modifier = Modifier
                .width(DesignTokens.skeletonWidth)
                .height(DesignTokens.skeletonHeight),
            shape = SkeletonShape.Rounded(DesignTokens.skeletonRadius),
            content = { }
        )
    }
}

/** Carousel skeleton for loading state. */
@Composable
fun LoadingCarousel(modifier: Modifier = Modifier) {
    // With a null adapter and itemCount 3, the carousel draws three identical skeleton cards.
    // Exactly one card shows per page in the small, medium and large sizes, and scroll requests
    // are ignored.
    CarouselPresentational(
        adapter = null,
        itemCount = 3,
        onScrollToPage = {},
        modifier = modifier,
        config = CarouselOptions.Config(
            showScrollAffordance = true,
            itemSpacing = DesignTokens.carouselPadding,
            itemCountPerPage = CarouselOptions.VisibleItems()
                .copy(small = 1, medium = 1, large = 1)
        ),
        content = { LoadingCardSkeleton() }
    )
}
