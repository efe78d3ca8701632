/*
 * Shows a hero banner with an optional title, subtitle, ancillary button and a 16:9 image, picking
 * a layout by screen width. Wide screens hand every argument to
 * MediumProminenceRatioFourOneWideContent. Narrow screens build a borderless, unselected
 * collection card whose body is MediumProminenceRatioFourOneColumn. That column stacks the text
 * section above the image. The text section draws each piece only when it has content and passes
 * onAction down to the button.
 */
package travel.herobanner

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import ancillary.AncillaryRequest
import card.CardAttributes
import card.CardContent
import card.CardStyle
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R
import image.ImageMask
import image.ImageSize
import image.ImageSource
import dorrorel.herobanner.HeroBannerAction
import dorrorel.herobanner.StandardTextStyles

@Composable
fun DorroRelHeroBannerMediumProminenceRatioFourOneContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    subtitle: String? = null,
    ancillary: AncillaryRequest.Provider? = null,
    imageUrl: String? = null,
    imageDescription: String? = null,
    onAction: (HeroBannerAction) -> Unit = {},
) {
    // Screens at least 600dp wide get the wide layout
    val isLarge = LocalConfiguration.current.screenWidthDp >= 600
    // Example: a 411dp-wide phone takes the card branch, while a tablet reporting exactly 600dp
    // takes the wide branch.
    if (isLarge) {
        // Arguments are positional, and imageUrl and imageDescription come before onAction here
        // but after it in the column call, so keep each call matched to its callee's parameter
        // order.
        MediumProminenceRatioFourOneWideContent(
            modifier,
            title,
            subtitle,
            ancillary,
            imageUrl,
            imageDescription,
            onAction
        )
    } else {
        // The caller's modifier comes first, and full width, horizontal card spacing and the test
        // tag are chained after it.
        CollectionCard(
            CardAttributes(
                content = CardContent(
                    selected = false,
                    content = {
                        MediumProminenceRatioFourOneColumn(
                            title,
                            subtitle,
                            ancillary,
                            onAction,
                            imageUrl,
                            imageDescription
                        )
                    }
                ),
                style = CardStyle.DEFAULT,
                bordered = false
            ),
            modifier = modifier
                .fillMaxWidth()
                .padding(horizontal = DesignTokens.cardHorizontalSpacing)
                .testTag("DorroRelHeroBannerMediumProminenceRatioFourOneContent")
        )
    }
}

@Composable
fun MediumProminenceRatioFourOneColumn(
    title: String?,
    subtitle: String?,
    ancillary: AncillaryRequest.Provider?,
    onAction: (HeroBannerAction) -> Unit,
    imageUrl: String?,
    imageDescription: String?
) {
    Column(
        horizontalAlignment = Alignment.Start,
    ) {
        // The whole text section is skipped when both strings are null or blank, so an ancillary
        // button with no title or subtitle is never shown.
        if (!title.isNullOrBlank() || !subtitle.isNullOrBlank())
            UpperSectionContent(
                title = title,
                subtitle = subtitle,
                ancillary = ancillary,
                onAction = onAction
            )
        // The image slot is always laid out, even when imageUrl is null. The ratio is 16:9, so a
        // 360dp-wide image is 202.5dp tall.
        EGDSImage(
            url = ImageSource.Remote(imageUrl.orEmpty()),
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.7777778f)
                .testTag("DorroRelHeroBannerMediumProminenceRatioFourOneImage"),
            a11yText = imageDescription.orEmpty(),
            mask = ImageMask.NONE,
            imageSize = ImageSize.Fill()
        )
    }
}

@Composable
fun UpperSectionContent(
    title: String?,
    subtitle: String?,
    ancillary: AncillaryRequest.Provider?,
    onAction: (HeroBannerAction) -> Unit
) {
    // The title, subtitle and button share this padding, which sets them apart from the
    // edge-to-edge image below.
    Column(
        modifier = Modifier.padding(
            horizontal = DesignTokens.contentHorizontalSpacing,
            vertical = DesignTokens.contentVerticalSpacing
        )
    ) {
        // Blank text is dropped, so a title of only spaces shows nothing.
        title?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = it,
                style = StandardTextStyles.textStyles.title,
                modifier = Modifier.testTag("DorroRelHeroBannerMediumProminenceRatioFourOneTitle"),
                TextAlign.Start
            )
        }
        // The top spacing is applied even when no title is drawn above it.
        subtitle?.takeIf { it.isNotBlank() }?.let {
            Text(
                text = it,
                style = StandardTextStyles.textStyles.description,
                modifier = Modifier
                    .padding(top = dimensionResource(R.dimen.spacing__1x))
                    .testTag("DorroRelHeroBannerMediumProminenceRatioFourOneDescription"),
                TextAlign.Start
            )
        }
        // Only the presence of a button is checked, and onAction is passed on so that taps report
        // a HeroBannerAction to the caller.
        ancillary?.button?.let {
            Box(
                modifier = Modifier.testTag("DorroRelHeroBannerMediumProminenceRatioFourOneButton")
            ) {
                AncillaryCardContent(it, onAction)
            }
        }
    }
}
