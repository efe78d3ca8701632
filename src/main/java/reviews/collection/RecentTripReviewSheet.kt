/*
 * Shows a prompt to review a recent trip: an image beside a title and subtitle, then a card with a
 * row of star icons. Tapping a star tracks an interaction event and passes that star's link URL to
 * onLinkClicked. The sheet entry point shows a list sheet when the review-list feature is on and
 * recentTrips has entries, and otherwise a full sheet with a single review. That single-review
 * body tracks an impression through trackVisibility and then renders the review content.
 */
package reviews.collection

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.p3_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import card.CardDivider
import card.CardSection
import card.CardStyle
import card.CollectionCardData
import com.eg.zenlatro.common.R
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.tokens.DesignTokens
import features.isReviewListEnabled
import icons.ReviewIcon
import icons.toIconModel
import image.ImageContentScale
import image.ImagePlaceholder
import image.ImageSizing
import image.ImageSource
import imageutils.toImageShape
import providers.LocalFeatureProvider
import providers.LocalTrackingProvider
import reviewmodels.RecentTripReviewData
import reviewmodels.RecentTripReviewSheetData
import sheet.SheetType
import text.ReviewHeading
import text.ReviewText
import tracking.getTracking
import types.HeadingSize
import unnamed.closeEvent
import unnamed.impressionEvent
import unnamed.interactionEvent
import visibility.trackVisibility

/**
 * The caller's modifier goes on the outer column only. The image row and the card inside it use
 * their own fresh modifiers.
 */
@Composable
fun RecentTripReviewContent(
    data: RecentTripReviewData,
    modifier: Modifier,
    onLinkClicked: (String) -> Unit,
) {
    // Fetched once per composition and captured by every star's click handler below.
    val tracking = getTracking(LocalTrackingProvider.current)
    Column(
        modifier = modifier
            .testTag("RecentTripReviewContent")
            .defaultMinSize(DesignTokens.contentMinWidth, DesignTokens.contentMinHeight)
            .fillMaxWidth(),
    ){
        Spacer(modifier = Modifier.height(DesignTokens.sectionSpacing))
        // IntrinsicSize.Min makes the row as tall as its taller child needs, so the fill-sized
        // image takes the height of the text column next to it.
        Row(modifier = Modifier.height(IntrinsicSize.Min)) {
            // The weights 1f here and 2f on the details column split the row's width into one
            // third for the image and two thirds for the text.
            EGDSImage(
                data = ImageSource.Remote(data.image.fields.url, true),
                modifier = Modifier
                    .weight(1f)
                    .testTag("RecentTripReviewImage"),
                contentDescription = data.image.fields.description,
                ImageSizing.Fill(),
                data.image.fields.shape.toImageShape(),
                ImagePlaceholder(),
                ImageContentScale.COVER,
            )
            Column(
                modifier = Modifier
                    .weight(2f)
                    .padding(DesignTokens.detailsPadding)
                    .align(Alignment.Top)
                    .testTag("RecentTripReviewDetails")
                    .fillMaxWidth(),
            ) {
                ReviewText(data = data.title.fields)
                Spacer(modifier = Modifier.height(DesignTokens.detailsSpacing))
                ReviewText(data = data.subtitle.fields)
            }
        }

        Spacer(modifier = Modifier.height(DesignTokens.sectionSpacing))
        CollectionCard(
            CollectionCardData(
                header = CardSection(true, CardDivider.NONE) {
                    ReviewHeading(text = data.heading.text, headingSize = HeadingSize.H7)
                },
                body = CardSection(true, content = {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceEvenly,
                    ) {
                        // If stars is null, the row stays empty. The index counts every star,
                        // including skipped ones, so icons for stars 0 and 2 get the tags
                        // ReviewStarIcon-0 and ReviewStarIcon-2.
                        data.stars?.forEachIndexed { index, star ->
                            // Stars without an icon are skipped
                            val icon = star.button.icon?.icon
                            if (icon != null) {
                                // A disabled star is still drawn but its clickable is turned off,
                                // so it tracks nothing and opens no link.
                                ReviewIcon(
                                    Modifier
                                        .testTag("ReviewStarIcon-$index")
                                        .semantics {
                                            // The content description is set only when the action
                                            // has accessibility text; otherwise it is left unset.
                                            star.button.action.fields.accessibility?.let { contentDescription = it }
                                        }
                                        .clickable(
                                            interactionSource = remember { MutableInteractionSource() },
                                            indication = null,
                                            enabled = !star.button.disabled,
                                            role = null,
                                        ) {
                                            // The interaction event uses the content's eventData
                                            // and clickAnalytics. It is sent before the link is
                                            // handed off.
                                            tracking.track(interactionEvent(data.eventData), data.clickAnalytics)
                                            onLinkClicked(star.button.action.fields.resource.link.url)
                                        },
                                    icon.toIconModel(),
                                )
                            }
                        }
                    }
                }),
                style = CardStyle.DEFAULT,
            ),
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

/**
 * Chooses which sheet to show. The close tracking below covers only the single-review sheet path.
 */
@Composable
fun RecentTripReviewSheet(
    data: RecentTripReviewSheetData,
    modifier: Modifier,
    state: p3_2,
    onLinkClicked: (String) -> Unit,
    onDismissRequest: () -> Unit,
) {
    val tracking = getTracking(LocalTrackingProvider.current)
    // Both conditions must hold for the list sheet. A null or empty recentTrips falls through to
    // the single-review sheet, even when the feature is on.
    if (isReviewListEnabled(LocalFeatureProvider.current) && !data.recentTrips.isNullOrEmpty()) {
        // The list sheet only gets onDismissRequest, wrapped in a lambda; this path sends no close
        // event.
        RecentTripReviewListSheet(data, state, onLinkClicked, { onDismissRequest() })
    } else {
        val closeButtonText = stringResource(R.string.close_dialog)
        // The content lambda calls the three-parameter RecentTripReviewSheet overload, not this
        // function, so there is no recursion.
        ReviewBottomSheet(
            Modifier.testTag("RecentTripReviewSheet"),
            state,
            SheetType.Full(
                "",
                {
                    // This close-button handler matches the sheet-level dismiss handler below.
                    // Both dismiss first and then track a close event built from the review
                    // content's eventData.
                    onDismissRequest()
                    tracking.track(closeEvent(data.review.content.eventData), data.closeAnalytics)
                },
                closeButtonText,
                dismissible = true,
                content = { RecentTripReviewSheet(data, modifier, onLinkClicked) },
            ),
            {
                onDismissRequest()
                tracking.track(closeEvent(data.review.content.eventData), data.closeAnalytics)
            },
        )
    }
}

/**
 * Renders the body of the single-review sheet: a heading, then the shared review content.
 */
@Composable
fun RecentTripReviewSheet(
    data: RecentTripReviewSheetData,
    modifier: Modifier,
    onLinkClicked: (String) -> Unit,
) {
    val tracking = getTracking(LocalTrackingProvider.current)
    Column(
        modifier = Modifier.trackVisibility("RecentTripsReviewSheet", false) {
            // The impression pairs the review content's eventData with the sheet-level
            // impressionAnalytics.
            tracking.track(impressionEvent(data.review.content.eventData), data.impressionAnalytics)
        }
    ) {
        // This heading comes from the sheet data and uses size H5. The card inside the content has
        // its own H7 heading from the review data.
        ReviewHeading(text = data.heading.text, headingSize = HeadingSize.H5)
        RecentTripReviewContent(data.review.content, modifier, onLinkClicked)
    }
}
