/*
 * Builds the tablet hero banner: a full-width card whose background image fills its area, with a
 * fixed-width inner card laid over the image at the start edge. The outer composable passes its
 * title, description, ancillary data and onAction callback down to InnerCard. InnerCard hands the
 * ancillary card and the callback on to AncillaryCardContent, so actions raised there reach the
 * caller unchanged. Each piece carries a test tag so tests can find it.
 */
package travel.herobanner

import ancillary.model.AncillaryRequest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import cards.CardContent
import cards.CardProps
import com.renvarix.egds.components.core.composables.CollectionCard
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.components.core.composables.Text
import com.renvarix.egds.tokens.DesignTokens
import com.renvarix.egds.tokens.R
import images.ImageCornerStyle
import images.ImageSizing
import images.ImageSource
import dorrorel.herobanner.HeroBannerAction
import dorrorel.herobanner.StandardTextStyles

/**
 * Width is applied before padding in the inner card's modifier chain, so the 40dp start padding
 * falls inside these 400dp rather than adding to them.
 */
private val cardWidth = 400.dp

/**
 * Each section appears only when it has content: the title and description when not null or blank,
 * and the ancillary block only when both the ancillary and its card are non-null. Text styles
 * always come from StandardTextStyles.tablet, whatever the caller uses elsewhere.
 */
@Composable
private fun InnerCard(
    title: String?,
    description: String?,
    ancillary: AncillaryRequest.Ancillary?,
    onAction: (HeroBannerAction) -> Unit,
) {
    CollectionCard(
        CardProps(CardContent(false) {
            Column(
                Modifier
                    .padding(DesignTokens.spacing4x),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                if (!title.isNullOrBlank()) {
                    Text(
                        text = title,
                        style = StandardTextStyles.tablet.headerStyle,
                        modifier = Modifier.testTag("DorroRelHeroBannerTabletTitle"),
                        textAlign = TextAlign.Start
                    )
                }

                if (!description.isNullOrBlank()) {
                    Text(
                        modifier = Modifier.padding(top = dimensionResource(R.dimen.spacing__1x)).testTag("DorroRelHeroBannerTabletDescription"),
                        text = description,
                        style = StandardTextStyles.tablet.descriptionStyle,
                        textAlign = TextAlign.Start
                    )
                }

                // The let binds the non-null card to it, and onAction is passed through so the
                // card's actions go back to the banner's caller.
                ancillary?.card?.let {
                    Box(modifier = Modifier.testTag("DorroRelHeroBannerTabletButton")) {
                        AncillaryCardContent(it, onAction)
                    }
                }
            }
        }, fullWidth = false),
        Modifier
            .width(cardWidth)
            .padding(start = 40.dp, top = 50.dp, bottom = 50.dp)
            .testTag("DorroRelHeroBannerTabletInnerCard")
    )
}

/**
 * Every parameter has a default, so it can be called with none. A null imageUrl or
 * imageDescription then becomes an empty string for the image query and the content description.
 */
@Composable
internal fun DorroRelHeroBannerMediumProminenceRatioFourOneTabletContent(
    modifier: Modifier = Modifier,
    title: String? = null,
    description: String? = null,
    ancillary: AncillaryRequest.Ancillary? = null,
    imageUrl: String? = null,
    imageDescription: String? = null,
    onAction: (HeroBannerAction) -> Unit = {},
) {
    // The caller's modifier is applied first, then the card is stretched to full width and inset
    // on both sides by spacing6x.
    CollectionCard(
        CardProps(
            CardContent(false) {
                // The image uses matchParentSize, so it does not add to the Box's size. The Box's
                // height comes from InnerCard, which is its content plus 50dp of top and 50dp of
                // bottom padding, and the image is scaled to fill that area.
                Box(Modifier.fillMaxWidth()) {
                    // Background image
                    EGDSImage(
                        image = ImageSource.QueryConfig(imageUrl ?: ""),
                        modifier = Modifier.matchParentSize().testTag("DorroRelHeroBannerTabletImage"),
                        contentDescription = imageDescription ?: "",
                        ImageSizing.Scaled(),
                        ImageCornerStyle.NONE
                    )

                    // Inner card drawn over the image
                    InnerCard(title, description, ancillary, onAction)
                }
            },
            fullWidth = false
        ),
        modifier
            .fillMaxWidth()
            .padding(horizontal = DesignTokens.spacing6x)
            .testTag("DorroRelHeroBannerTabletContent")
    )
}
