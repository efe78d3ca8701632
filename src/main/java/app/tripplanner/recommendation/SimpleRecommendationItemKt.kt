/*
 * Renders one recommendation row: an optional square remote thumbnail beside a column with a
 * single-line title and a single-line description. Callers may pass their own spacing, and the
 * defaults come from the design tokens.
 */
package app.tripplanner.recommendation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.EGDSText
import com.renvarix.egds.tokens.DesignTokens

import aiagent.tripplanner.cards.RecommendationMapCard

import imagemodel.ImageAspectRatio
import imagemodel.ImageType
import typography.TextTheme
import typography.TextWeight
import typography.TypographyStyle

@Composable
fun SimpleRecommendationItem(
    modifier: Modifier = Modifier,
    title: String,
    description: String,
    image: RecommendationMapCard.Image? = null,
    horizontalSpacing: Dp = DesignTokens.itemHorizontalSpacing,
    verticalSpacing: Dp = DesignTokens.itemVerticalSpacing
) {
    // Fixing the row height to its intrinsic minimum makes the row exactly as tall as its tallest
    // child, so the thumbnail and text block stay vertically centred against each other.
    Row(
        modifier = modifier.height(IntrinsicSize.Min),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(horizontalSpacing)
    ) {
        // With no image, the column is the only child, so spacedBy adds no leading gap and the
        // text starts at the row's edge.
        if (image != null) {
            // sizeIn sets only lower bounds, so the thumbnail may grow beyond the token size; the
            // 1:1 ratio keeps it square, and clip rounds its corners.
            EGDSImage(
                imageType = ImageType.Remote(image.url),
                modifier = Modifier
                    .sizeIn(minWidth = DesignTokens.thumbnailSize, minHeight = DesignTokens.thumbnailSize)
                    .clip(RoundedCornerShape(DesignTokens.thumbnailCornerRadius)),
                contentDescription = image.description,
                aspectRatio = ImageAspectRatio.RATIO1x1,
            )
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(verticalSpacing),
            horizontalAlignment = Alignment.Start,
        ) {
            // The title and description below are each cut to one line with an ellipsis, so long
            // text never makes the row taller.
            EGDSText(
                text = title,
                style = TypographyStyle.Title(weight = TextWeight.MEDIUM),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            EGDSText(
                text = description,
                style = TypographyStyle.Body(theme = TextTheme.SECONDARY),
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
        }
    }
}
