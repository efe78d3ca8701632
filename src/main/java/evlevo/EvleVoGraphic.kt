package evlevo

import androidx.compose.foundation.layout.x2_2
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import com.bex.graphqlmodels.egds.fragment.Icon
import com.renvarix.egds.components.core.composables.EGDSBadgeIcon
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.tokens.DesignTokens
import g2.b0_2
import iconmodel.IconTheme
import iconmodel.IconTokens
import iconmodel.ProductBadge
import iconutils.IconResolver
import imagemodel.ImageAspectRatio
import imagemodel.ImageContentScale
import imagemodel.ImageSize
import imagemodel.ImageSource
import queries.QueryConfig.CardModel
import queries.SeatSelectionState.Illustration
import queries.SeatSelectionState.Mark
import spotlight.toProductBadge
import types.GraphicSize

/**
 * Draws the banner graphic [Icon]/[Illustration]/[Mark], each one only when present.
 */
@Composable
fun BannerGraphicIllustration(
    modifier: Modifier = Modifier,
    cardModel: CardModel?,
    imageRequestOptions: ImageRequestOptions = ImageRequestOptions()
) {
    // The three graphics are independent, so a banner can show any of them, all of them, or none
    // when cardModel is null.
    cardModel?.seatSelectionState?.iconInfo?.icon?.let { icon ->
        BannerIcon(
            modifier.semantics(mergeDescendants = false) {
                applyIconSemantics(icon, this)
            },
            icon
        )
    }
    cardModel?.seatSelectionState?.illustration?.let { illustration ->
        BannerIllustration(
            modifier.semantics(mergeDescendants = false) { applyIllustrationSemantics(illustration, this) },
            illustration
        )
    }
    cardModel?.seatSelectionState?.mark?.let { mark ->
        BannerMark(
            modifier.semantics(mergeDescendants = false) { applyMarkSemantics(mark, this) },
            mark,
            imageRequestOptions
        )
    }
}

/**
 * Only an empty description triggers b0_2.v on the receiver; a non-empty one leaves the semantics
 * untouched.
 */
private fun applyIconSemantics(icon: Icon, semantics: SemanticsPropertyReceiver) {
    if (icon.description.isEmpty()) {
        b0_2.v(semantics)
    }
}

private fun applyIllustrationSemantics(illustration: Illustration, semantics: SemanticsPropertyReceiver) {
    if (illustration.contentDescription.isEmpty()) {
        b0_2.v(semantics)
    }
}

private fun applyMarkSemantics(mark: Mark, semantics: SemanticsPropertyReceiver) {
    if (mark.contentDescription.isEmpty()) {
        b0_2.v(semantics)
    }
}

@Composable
fun BannerIcon(modifier: Modifier, icon: Icon) {
    val resId = getResId(icon)
    resId?.let {
        // A present spotLight switches to the badge variant, and an unmapped spotlight falls back
        // to ProductBadge.INFO.
        if (icon.spotLight != null) {
            EGDSBadgeIcon(
                icon = it,
                modifier = modifier.testTag("SHOPPING_BANNER_ICON"),
                productBadge = icon.spotLight.toProductBadge() ?: ProductBadge.INFO
            )
        } else {
            // The content description is left empty here because the caller's modifier carries the
            // semantics.
            EGDSIcon(
                icon = painterResource(id = it),
                size = IconTokens.M,
                modifier = x2_2.r(modifier, DesignTokens.iconDimension)
                    .testTag("SHOPPING_BANNER_ICON"),
                contentDescription = "",
                theme = IconTheme.DEFAULT
            )
        }
    }
}

// Looks the icon up by its id with the "icon__" prefix, falling back to its token.
@Composable
fun getResId(icon: Icon) =
    IconResolver.resolve(icon.id, "icon__") ?: (IconResolver.resolve(icon.token))

@Composable
fun BannerIllustration(modifier: Modifier, illustration: Illustration) {
    // A blank url, including whitespace only, draws nothing rather than an image with no source.
    if (illustration.url.isBlank()) {
        return
    }
    EGDSImage(
        modifier = modifier.testTag("SHOPPING_BANNER_ILLUSTRATION"),
        source = ImageSource.Url(illustration.url),
        size = ImageSize.Size(
            DesignTokens.illustrationDimension,
            DesignTokens.illustrationDimension
        ),
        contentScale = ImageContentScale.CONTAIN
    )
}

@Composable
fun BannerMark(
    modifier: Modifier,
    mark: Mark,
    imageRequestOptions: ImageRequestOptions = ImageRequestOptions()
) {
    // The remote image wins over the icon resource, and when neither resolves nothing is drawn.
    val imageUri = mark.image?.uri?.value
    val iconRes = IconResolver.resolve(mark.iconId)
    // One dimension feeds both width and height, so the mark is always square.
    val size = dimensionResource(IconResolver.dimensionRes(GraphicSize.safeValueOf(mark.size.toString())))
    if (imageUri != null) {
        EGDSImage(
            modifier = modifier.testTag("SHOPPING_BANNER_MARK"),
            source = ImageSource.Url(
                url = imageUri,
                isCachingEnabled = imageRequestOptions.cachingEnabled
            ),
            size = ImageSize.Size(
                width = size,
                height = size
            ),
            contentDescription = mark.contentDescription,
            action = mark.action?.uri?.value?.let {
                // The action url uses the same caching setting as the image.
                ImageSource.Url(it, isCachingEnabled = imageRequestOptions.cachingEnabled)
            }
        )
    } else if (iconRes != null) {
        EGDSImage(
            modifier = modifier.testTag("SHOPPING_BANNER_MARK"),
            source = ImageSource.Resource(id = iconRes),
            size = ImageSize.Size(
                width = size,
                height = size
            ),
            contentDescription = mark.contentDescription,
            aspectRatio = ImageAspectRatio.RATIO1x1
        )
    }
}
