/*
 * Renders a banner card's graphics from its seat selection state. The entry composable checks each
 * of the icon, illustration and mark on its own and emits every one that is present, in that
 * order. Each gets the caller's modifier plus semantics that hide it from accessibility when its
 * description is empty. The icon resolves to a drawable and shows as a badge or a plain icon. The
 * illustration loads from a URL. The mark prefers a remote image and falls back to a local icon.
 */
package evlevo

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import com.bex.graphqlmodels.egds.fragment.Icon
import com.renvarix.egds.components.core.composables.EGDSBadgeIcon
import com.renvarix.egds.components.core.composables.EGDSIcon
import com.renvarix.egds.components.core.composables.EGDSImage
import com.renvarix.egds.tokens.DesignTokens
import icons.IconResolver
import iconsizes.IconSize
import imagemodel.ImageAspectRatio
import imagemodel.ImageContentMode as ImageContentScale
import imagemodel.ImageSize
import imagemodel.ImageType as ImageSource
import evlevo.BannerCardModel as CardModel
import evlevo.BannerGraphics.Illustration
import evlevo.BannerGraphics.Mark
import spotlight.ProductBadge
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
    // The three blocks are independent, so zero to three graphics may be emitted; this function
    // adds no layout container, so the caller's layout places them.
    cardModel?.seatSelectionState?.iconInfo?.icon?.let { icon ->
        BannerIcon(
            modifier.semantics(mergeDescendants = false) {
                applyIconSemantics(icon, this)
            },
            icon
        )
    }
    // The same caller modifier is reused for each graphic, so any size or padding on it applies to
    // all of them.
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

private fun applyIconSemantics(icon: Icon, semantics: SemanticsPropertyReceiver) {
    // A null or empty description both hide the icon. The illustration and mark checks below only
    // test for empty.
    if (icon.description.isNullOrEmpty()) {
        semantics.hideFromAccessibility()
    }
}

private fun applyIllustrationSemantics(illustration: Illustration, semantics: SemanticsPropertyReceiver) {
    if (illustration.contentDescription.isEmpty()) {
        semantics.hideFromAccessibility()
    }
}

private fun applyMarkSemantics(mark: Mark, semantics: SemanticsPropertyReceiver) {
    if (mark.contentDescription.isEmpty()) {
        semantics.hideFromAccessibility()
    }
}

@Composable
fun BannerIcon(modifier: Modifier, icon: Icon) {
    // When neither lookup finds a resource, nothing is drawn for the icon.
    val resId = getResId(icon)
    resId?.let {
        // A present spotLight switches to a badge icon, using INFO when toProductBadge yields
        // null. This branch sets no explicit size.
        if (icon.spotLight != null) {
            EGDSBadgeIcon(
                icon = it,
                modifier = modifier.testTag("SHOPPING_BANNER_ICON"),
                productBadge = icon.spotLight.toProductBadge() ?: ProductBadge.INFO
            )
        } else {
            // The plain icon passes an empty content description; whether it is announced depends
            // only on the semantics added by the caller.
            EGDSIcon(
                id = it,
                size = IconSize.MEDIUM,
                modifier = modifier.size(DesignTokens.iconDimension)
                    .testTag("SHOPPING_BANNER_ICON"),
                contentDescription = ""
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
    // A blank URL, such as whitespace only, draws nothing rather than requesting an empty remote
    // image.
    if (illustration.url.isBlank()) {
        return
    }
    EGDSImage(
        modifier = modifier.testTag("SHOPPING_BANNER_ILLUSTRATION"),
        imageType = ImageSource.Remote(illustration.url),
        size = ImageSize.Fixed(
            DesignTokens.illustrationDimension,
            DesignTokens.illustrationDimension
        ),
        contentMode = ImageContentScale.CONTAIN
    )
}

@Composable
fun BannerMark(
    modifier: Modifier,
    mark: Mark,
    imageRequestOptions: ImageRequestOptions = ImageRequestOptions()
) {
    val imageUri = mark.image?.uri?.value
    val iconRes = IconResolver.resolve(mark.iconId)
    // The mark's size goes through its string form into GraphicSize, then to a dimension resource
    // used for both width and height.
    val size = dimensionResource(IconResolver.dimensionRes(GraphicSize.safeValueOf(mark.size.toString())))
    val uriHandler = LocalUriHandler.current
    // A remote image URI takes priority; the local icon is used only when the URI is null and the
    // icon id resolves.
    if (imageUri != null) {
        EGDSImage(
            modifier = modifier.testTag("SHOPPING_BANNER_MARK"),
            imageType = ImageSource.Remote(
                imageUrl = imageUri
            ),
            size = ImageSize.Fixed(
                width = size,
                height = size
            ),
            contentDescription = mark.contentDescription,
            onClick = mark.action?.uri?.value?.let {
                // A tap opens the mark's page.
                { uriHandler.openUri(it) }
            }
        )
    } else if (iconRes != null) {
        // The local fallback forces a 1:1 aspect ratio and attaches no click handler, so the
        // mark's action is ignored on this path.
        EGDSImage(
            modifier = modifier.testTag("SHOPPING_BANNER_MARK"),
            imageType = ImageSource.Local(iconRes),
            size = ImageSize.Fixed(
                width = size,
                height = size
            ),
            contentDescription = mark.contentDescription,
            aspectRatio = ImageAspectRatio.RATIO1x1
        )
    }
}
