/*
 * Renders a scrolling carousel of recommendation cards. RecommendationCarousel gives each slot an
 * index and a measured item width, and RecommendationCard uses them to stack an optional image
 * pager, a text-and-button row and an optional nested about card. The carousel's index-taking
 * callbacks are wrapped in no-argument lambdas that capture the index, so the inner sections never
 * see the position. The item width passes from the carousel through the card into AboutSection,
 * where it sizes a spacer.
 */
package tripplanner.carousel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import button.ButtonIcon
import button.ButtonSize
import button.ButtonType
import card.CardContent
import card.CardData
import card.CardStyle
import card.CardTheme
import com.renvarix.egds.components.core.composables.CarouselLayout
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.components.core.composables.EGDSHeading
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.IconTokens
import icon.IconSize
import image.AspectRatio
import image.ImageSource
import pager.ImagePager
import pager.PagerIndicatorType
import scrollable.AdaptiveHeightScrollable
import text.LineCount
import typography.HeadingType
import typography.TextType
import typography.TextWeight

/**
 * Shows a paged gallery of remote images with a save button overlaid on it; callers should skip it
 * for an empty list, as RecommendationCard does.
 */
@Composable
fun ImageSection(
    images: List<String>,
    modifier: Modifier = Modifier,
    onSaveClick: () -> Unit = {}
) {
    // The page count is read through a lambda over images.size, so pages always run from 0 to size
    // minus one; three URLs give pages 0, 1 and 2, which keeps images[page] in range.
    val pagerState = rememberPagerState(pageCount = { images.size })

    Box(modifier = modifier) {

        // A 3:2 aspect ratio makes the height two thirds of the width, so a 300dp-wide card gets a
        // 200dp-tall pager, matching the RATIO3x2 image inside.
        ImagePager(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(3f / 2f),
            state = pagerState,
            shape = RoundedCornerShape(DesignTokens.radiusImage),
            indicatorType = PagerIndicatorType.PAGING_OVERLAY
        ) { page ->
            EGDSImage(
                ImageSource.Remote(images[page], true),
                Modifier.fillMaxWidth(),
                aspectRatio = AspectRatio.RATIO3x2
            )
        }

        // Declared after the pager inside the Box, so it is drawn on top of the images and pinned
        // to the bottom-end corner.
        EGDSButton(
            type = ButtonType.Secondary(ButtonSize.SMALL_ICON_ONLY),
            onClick = onSaveClick,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(DesignTokens.spacingButton),
            icon = ButtonIcon.Resource(IconTokens.iconSave),
            enabled = true,
            contentDescription = "Save"
        )
    }
}

/**
 * Builds one card whose sections appear only when the item has the data for them; each click
 * callback is routed to a different control.
 */
@Composable
fun RecommendationCard(
    item: RecommendationItem,
    modifier: Modifier = Modifier,
    width: Dp = 0.dp,
    onDetailsClick: () -> Unit = {},
    onSaveClick: () -> Unit = {},
    onTapClick: () -> Unit = {}
) {
    // CardData is marked non-clickable and the tap handler is added through the modifier instead;
    // clip comes before clickable so the click indication stays inside the rounded corners.
    CollectionCard(
        CardData(
            CardContent(
                false,
                content = {
                    Column(
                        modifier = Modifier.padding(DesignTokens.spacingContent),
                        verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingContent)
                    ) {
                        // With no images, both the pager and its save button are left out, so
                        // onSaveClick can never fire for such an item.
                        if (item.images.isNotEmpty()) {
                            ImageSection(
                                images = item.images,
                                onSaveClick = onSaveClick
                            )
                        }

                        // The details callback is bound to the optional button in the content row;
                        // if the item has no button, onDetailsClick is never invoked.
                        ContentSection(
                            title = item.title,
                            subtitle = item.subtitle,
                            description = item.description,
                            button = item.button,
                            onButtonClick = onDetailsClick
                        )

                        // A null about leaves out the nested card entirely; otherwise the slot
                        // width is passed on so that card can size itself to it.
                        item.about?.let {
                            AboutSection(
                                about = it,
                                width = width
                            )
                        }
                    }
                }
            ),
            CardTheme.PRIMARY,
            style = CardStyle.DEFAULT,
            clickable = false
        ),
        modifier.clip(RoundedCornerShape(DesignTokens.radiusCard)).clickable(onClick = onTapClick)
    )
}

/**
 * Maps each list position to a RecommendationCard and reports clicks by index; tapping the third
 * card calls onTapClick(2).
 */
@Composable
fun RecommendationCarousel(
    items: List<RecommendationItem>,
    modifier: Modifier = Modifier,
    state: LazyListState = rememberLazyListState(),
    onDetailsClick: (Int) -> Unit = {},
    onSaveClick: (Int) -> Unit = {},
    onTapClick: (Int) -> Unit = {}
) {
    // The slot lambda receives the index and the width measured for that slot; the index picks the
    // item and is captured by all three callbacks.
    AdaptiveHeightScrollable(
        null,
        items.size,
        {},
        modifier,
        state,
        CarouselLayout.Config(
            true,
            itemSpacing = DesignTokens.spacingCarousel,
            itemsVisible = CarouselLayout.ItemsVisible().copy(1, 1, 1)
        )
    ) { index, itemWidth ->
        RecommendationCard(
            item = items[index],
            modifier = Modifier.fillMaxWidth(),
            width = itemWidth,
            onDetailsClick = { onDetailsClick(index) },
            onSaveClick = { onSaveClick(index) },
            onTapClick = { onTapClick(index) }
        )
    }
}

/**
 * Draws a secondary-themed card with an icon and a one-line title, then a body of up to five
 * lines.
 */
@Composable
fun AboutSection(
    about: AboutInfo,
    modifier: Modifier = Modifier,
    width: Dp = 0.dp
) {
    CollectionCard(
        CardData(
            CardContent(false) {
                Column(
                    modifier = Modifier.padding(DesignTokens.spacingContent),
                    verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingText)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingText),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        EGDSIcon(IconTokens.iconAbout, IconSize.XS)
                        // weight(1f) gives the title whatever width the icon leaves, and a long
                        // title is cut to one line with an ellipsis.
                        EGDSText(
                            text = about.title,
                            style = TextType.Body(TextWeight.MEDIUM),
                            modifier = Modifier.weight(1f),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                    EGDSText(
                        text = about.body,
                        style = TextType.Body(),
                        modifier = Modifier.fillMaxWidth(),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 5
                    )

                    // Width defaults to 0.dp, so the spacer appears only when a positive width is
                    // passed; a 280dp width makes the column measure at least 280dp wide even when
                    // the text is short.
                    if (width > 0.dp) {
                        Spacer(Modifier.width(width))
                    }
                }
            },
            CardTheme.SECONDARY,
            clickable = false
        ),
        modifier.fillMaxWidth()
    )
}

/**
 * Lays out a text column beside an optional button; the subtitle is always shown as a one-line
 * heading, while the title and description appear only when non-null.
 */
@Composable
fun ContentSection(
    title: String?,
    subtitle: String,
    description: String?,
    button: ButtonSpec?,
    modifier: Modifier = Modifier,
    onButtonClick: () -> Unit = {}
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingContent),
        verticalAlignment = Alignment.CenterVertically
    ) {

        // weight(1f) lets the text column take the width left after the button, so the button
        // keeps its natural size and the text truncates instead.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(DesignTokens.spacingText)
        ) {
            title?.let {
                EGDSText(
                    text = it,
                    style = TextType.Subtitle(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
            EGDSHeading(
                subtitle,
                HeadingType.Card,
                isTruncated = true,
                lineCount = LineCount.ONE
            )
            description?.let {
                EGDSText(
                    text = it,
                    style = TextType.Body(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        }

        // isPrimary chooses between the small primary and small secondary styles, and the label is
        // used as both the visible text and the accessibility description.
        button?.let {
            EGDSButton(
                type = if (it.isPrimary) ButtonType.Primary(ButtonSize.SMALL) else ButtonType.Secondary(ButtonSize.SMALL),
                onClick = onButtonClick,
                text = it.label,
                contentDescription = it.label
            )
        }
    }
}
