/*
 * Renders a borderless card of reward benefits, each shown as a one-item expandable list whose
 * header label and accessibility description change with its expanded state. RewardsBenefitsList
 * reads the tracking instance from LocalTracking once and passes it down through each list item
 * into rewardsBenefitsExpandoListItem. That builder keeps the expanded flag in remembered state
 * and sends the matching expand or collapse analytics whenever the user toggles it. The details
 * area shows the benefit's content fragments in order, followed by an optional brand image.
 */
package creditcard.rewards.benefits

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.text
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.text.AnnotatedString
import app.recommendations.RewardsBenefits.BenefitsListItem
import ch.RewardsBenefitItem
import com.renvarix.egds.components.core.composables.EGDSCard
import com.renvarix.egds.components.core.composables.HorizontalDivider as EGDSDividingLine
import com.renvarix.egds.components.core.composables.EGDSExpandoList
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.components.core.composables.StyledText
import hi4.ExpandoItemProps
import providers.LocalTracking
import cards.Border
import cards.CardContent
import cards.CardProps
import tracking.Tracking
import imagemodel.ImageAspectRatio
import imagemodel.ImageContentMode
import imagemodel.ImageType
import nm2.toImage
import interaction.ClickEvent
import trackingutils.track
import un2.BenefitContent
import typography.ModuleLevel

@Composable
private fun RewardsBenefitsExpandoContent(
    item: RewardsBenefitItem,
    onLinkClick: (ClickEvent) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(space = DesignTokens.contentSpacing()),
        horizontalAlignment = Alignment.Start,
    ) {
        // Fragments render in list order; when content is empty, only the brand image (if any)
        // appears.
        item.content.forEach { rewardsBenefitItemFragment ->
            val dynamicCollectionContent = rewardsBenefitItemFragment.contentItem
            BenefitContent(
                modifier = Modifier.testTag(tag = "rewardsBenefitsListItemContent"),
                content = dynamicCollectionContent,
                onLinkClick = onLinkClick,
            )
        }
        // The image is drawn only when brandImage, its image and the toImage() result are all
        // non-null.
        item.brandImage?.image?.toImage()?.let { brandImage ->
            EGDSImage(
                ImageType.Remote(brandImage.source, false),
                Modifier
                    .clearAndSetSemantics {
                        hideFromAccessibility()
                        testTag = "rewardsBenefitsListItemBrandImage"
                    }
                    .height(DesignTokens.brandImageHeight()),
                brandImage.contentDescription,
                aspectRatio = ImageAspectRatio.NONE,
                contentMode = ImageContentMode.CONTAIN,
            )
        }
    }
}

@Composable
internal fun RewardsBenefitsList(
    modifier: Modifier = Modifier,
    benefitsList: List<BenefitsListItem>,
    onLinkClick: (ClickEvent) -> Unit,
) {
    // Read once here, so every item in the list shares the same Tracking instance.
    val tracking = LocalTracking.current.tracking
    EGDSCard(
        CardProps(
            border = Border.NONE,
            content = CardContent(false) {
                Column(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Every item receives the same start, end and bottom padding, but no top
                    // padding.
                    benefitsList.forEachIndexed { index, item ->
                        RewardsBenefitsListItem(
                            modifier = Modifier.padding(
                                start = DesignTokens.itemPadding(),
                                end = DesignTokens.itemPadding(),
                                bottom = DesignTokens.itemPadding(),
                            ),
                            tracking = tracking,
                            item = item,
                            onLinkClick = onLinkClick,
                        )
                        // Dividers go only between items: with three items, indexes 0 and 1 get
                        // one and index 2 does not. An item whose benefit is null still gets a
                        // divider, even though it draws nothing.
                        if (index != benefitsList.lastIndex) {
                            EGDSDividingLine(modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            },
        ),
        modifier.testTag(tag = "rewardsBenefitsList"),
    )
}

@Composable
private fun RewardsBenefitsListItem(
    modifier: Modifier = Modifier,
    tracking: Tracking,
    item: BenefitsListItem,
    onLinkClick: (ClickEvent) -> Unit,
) {
    // Items with a null benefit emit nothing at all.
    item.benefit?.let { benefitItem ->
        EGDSExpandoList(
            listOf(
                rewardsBenefitsExpandoListItem(
                    item = benefitItem,
                    tracking = tracking,
                    onLinkClick = onLinkClick,
                ),
            ),
            modifier.testTag(tag = "rewardsBenefitsListItem"),
            false,
            false,
        )
    }
}

@Composable
private fun rewardsBenefitsExpandoListItem(
    item: RewardsBenefitItem,
    tracking: Tracking,
    onLinkClick: (ClickEvent) -> Unit,
): ExpandoItemProps {
    val expandoBenefit = item.expando.expandoFields
    // State variables for expando header and description
    var expanded by remember { mutableStateOf(expandoBenefit.expanded) }
    // Recomputed on each recomposition, so it picks expandedLabel when expanded and collapsedLabel
    // otherwise.
    val headerText by rememberUpdatedState(
        if (expanded) {
            expandoBenefit.expandedLabel
        } else {
            expandoBenefit.collapsedLabel
        },
    )
    val contentDescriptionText by rememberUpdatedState(
        if (expanded) {
            // When accessibility text is missing, the content description falls back to an empty
            // string.
            item.accessibility?.expandedText ?: ""
        } else {
            item.accessibility?.collapsedText ?: ""
        },
    )
    return ExpandoItemProps(
        headerContent = {
            // Expando header description content
            val modifier = Modifier.clearAndSetSemantics {
                testTag = "rewardsBenefitsListItemHeading"
                text = AnnotatedString(headerText)
                contentDescription = contentDescriptionText
            }
            StyledText(
                headerText,
                ModuleLevel.H6,
                modifier,
            )
        },
        detailsContent = {
            RewardsBenefitsExpandoContent(item = item, onLinkClick = onLinkClick)
        },
        isExpanded = expanded,
        onExpandedChange = { isExpanded ->
            val clientSideAnalytics = if (isExpanded) {
                expandoBenefit.expandAnalytics?.clientSideAnalytics
            } else {
                expandoBenefit.collapseAnalytics?.clientSideAnalytics
            }
            clientSideAnalytics?.let(tracking::track)
            expanded = isExpanded
        },
    )
}
