/*
 * Renders a review summary as a row with an optional graphic on the left and a text column on the
 * right. The text column holds a title and a horizontal line of item texts, each drawn by
 * stylizedTextComponent. The subtitle is never drawn. It is only sent as tracking detail through
 * trackDetails, either when the row appears on screen or once on first composition, depending on
 * the trigger. The Tracking instance comes from the LocalProvidedValues composition local.
 */
package reviewsummary2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.r3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.semantics.semantics

import analytics.TrackingEvent

import animatedimages.AnimatedImage

import badges.BadgeComponent

import com.renvarix.egds.components.core.composables.RemoteImage
import com.renvarix.egds.tokens.DesignTokens

import fragments.StylizedTextData

import g2.b0_2

import graphqltypes.IconSize

import headings.HeadingText

import icons.IconComponent
import icons.iconDimensionId
import icons.toIconData

import images.ImageSize
import images.ImageSource

import providers.LocalProvidedValues

import reviewfragments.ReviewSummaryData
import reviewfragments.ReviewSummaryData.ReviewSummaryGraphicData

import textcomponents.StyledBodyText

import textstyles.TextStyleOption

import tracking.Tracking

import visibility.onAppear

/**
 * Draws an optional icon beside a column of heading, body and subtext heading. Each part is
 * skipped when any link in its nullable chain is null, so fully empty data yields an empty Row.
 */
@Composable
fun stylizedTextComponent(
    modifier: Modifier = Modifier,
    data: StylizedTextData,
) {
    Row(
        modifier = modifier,
    ) {
        data.icon?.icon?.let { icon ->
            IconComponent(
                modifier = Modifier.testTag("StylizedTextIconTag"),
                iconData = icon.toIconData(),
            )
        }
        Column {
            // Heading and body both sit under data.heading, so the body still renders when
            // heading.heading is null.
            data.heading?.let { heading ->
                heading.heading?.let { headingData ->
                    HeadingText(
                        modifier = Modifier.testTag("StylizedTextTag"),
                        headingData = headingData,
                    )
                }
                heading.body?.let { body ->
                    StyledBodyText(
                        body = body,
                        style = TextStyleOption.Regular,
                    )
                }
            }
            // Only the heading of the subtext is shown here. Any other subtext fields are ignored.
            data.subtext?.heading?.let { subtextHeading ->
                HeadingText(
                    modifier = Modifier.testTag("StylizedTextSubtextTag"),
                    headingData = subtextHeading,
                )
            }
        }
    }
}

@Composable
fun shoppingReviewSummary(
    modifier: Modifier = Modifier,
    data: ReviewSummaryData,
    trigger: ReviewSummaryTrigger = ReviewSummaryTrigger.OnLoad,
) {
    // Read once during composition so the onAppear callback and the LaunchedEffect both use the
    // same tracking instance.
    val tracking = LocalProvidedValues.current.tracking

    Row(
        modifier = modifier
            .testTag("ShoppingReviewSummary")
            .onAppear("ShoppingReviewSummary") {
                // Tracks on appearance only when configured for it
                if (trigger == ReviewSummaryTrigger.OnAppear) {
                    data.subtitle?.let { subtitle -> trackDetails(subtitle, tracking) }
                }
            },
        horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingMedium),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Declared first so the graphic sits left of the text column. Both are centred vertically
        // by the row.
        data.graphic?.let { graphic ->
            reviewSummaryGraphic(data = graphic)
        }

        Column {
            data.title?.data?.let { titleData ->
                stylizedTextComponent(
                    modifier = Modifier.testTag("ShoppingReviewSummaryTitleTag"),
                    data = titleData,
                )
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(DesignTokens.spacingSmall),
            ) {
                // Items whose text or data is null are skipped silently. Row does not wrap, so all
                // items share a single line spaced by spacingSmall.
                data.items?.let { itemList ->
                    itemList.forEach { item ->
                        item.text?.data?.let { itemData ->
                            stylizedTextComponent(
                                modifier = Modifier.testTag("ReviewSummarySubtextStylizedTextTag"),
                                data = itemData,
                            )
                        }
                    }
                }
            }
        }
    }

    // Tracks once when the summary is first composed, if configured for it
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs only when the summary enters composition. Later changes
        // to data or trigger do not rerun it, so only the first subtitle is tracked this way.
        if (trigger == ReviewSummaryTrigger.OnLoad) {
            data.subtitle?.let { subtitle ->
                trackDetails(subtitle, tracking)
            }
        }
    }
}

/**
 * Box stacks its children, so the mark, rating and badge overlap, and later ones draw on top of
 * earlier ones.
 */
@Composable
fun reviewSummaryGraphic(
    modifier: Modifier = Modifier,
    data: ReviewSummaryGraphicData,
) {
    Box(
        modifier = modifier,
    ) {
        data.mark?.animatedMark?.let { mark ->
            val markSize = dimensionResource(iconDimensionId(IconSize.XLARGE))

            AnimatedImage(
                mark.image.uri?.value.orEmpty(),
                r3_2.v(Modifier, markSize)
                    .semantics { b0_2.v(this) }
                    .testTag("ReviewSummaryGraphicAnimatedMarkTag"),
                mark.darkImage?.uri?.value,
                mark.style.toAnimationStyle(),
                staticImage = ImageSource.Url(mark.staticImage.uri.value),
                darkStaticImage = mark.darkStaticImage?.uri?.value?.let { ImageSource.Url(it) },
            )
        }
        data.rating?.let { rating ->
            val ratingSizeMax = dimensionResource(iconDimensionId(IconSize.safeValueOf(rating.value.toString())))
            RemoteImage(
                image = ImageSource.Url(rating.image?.uri?.value.orEmpty()),
                modifier = Modifier
                    .semantics { b0_2.v(this) }
                    .testTag("ReviewSummaryGraphicMarkTag"),
                sizeOption = ImageSize.Fixed(ratingSizeMax, ratingSizeMax),
                darkModeImage = rating.darkImage?.uri?.value?.let { ImageSource.Url(it) },
            )
        }
        // The badge is drawn last, so it sits above any mark or rating image.
        data.badge?.badge?.let { badge ->
            BadgeComponent(
                modifier = Modifier.testTag("ReviewSummaryGraphicBadgeTag"),
                data = badge,
            )
        }
    }
}

/**
 * Both trigger paths end here, sending a fixed "Product Details" event with the subtitle as its
 * detail.
 */
private fun trackDetails(
    subtitle: String,
    tracking: Tracking,
) {
    tracking.track(TrackingEvent.of("Product Details"), subtitle)
}
