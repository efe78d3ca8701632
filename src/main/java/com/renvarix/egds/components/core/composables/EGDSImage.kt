/*
 * Shows a design-system image in Compose. It turns an ImageType into Coil request data,
 * placeholder painters and a ContentScale, then draws it with AsyncImage. The public EGDSImage
 * overloads all reach the one that takes placeholder. That overload builds the modifier chain
 * (focus, click, size, aspect ratio, clip, test tag), hands it to LoadImage, and then emits the
 * caller's content after the image. The corner radius affects the clip, the aspect-ratio matching
 * and the CONTAIN scaling, so MAX together with RATIO1x1 is treated as its own case in all three.
 */
package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import click.clickableIfNotNull
import coil.ImageLoader
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.renvarix.egds.components.core.R
import com.renvarix.egds.tokens.ImageTokens
import focus.focusIndicator
import imagemodel.ImageAspectRatio
import imagemodel.ImageAttributes
import imagemodel.ImageContentMode
import imagemodel.ImageCorner
import imagemodel.ImageCornerRadius
import imagemodel.ImageCornerType
import imagemodel.ImageSize
import imagemodel.ImageType
import theme.LocalColorTokens
import theme.LocalImageLoaderOverride

@Composable
fun EGDSImage(
    imageType: ImageType,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    size: ImageSize = ImageSize.FillMaxSize(),
    aspectRatio: ImageAspectRatio = ImageAspectRatio.FIT,
    imageCorner: ImageCorner = ImageCorner(),
    contentMode: ImageContentMode = ImageContentMode.COVER,
    imageCornerIndex: Int = ImageTokens.cornerIndex,
    isEnabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onPress: () -> Unit = {},
    onRelease: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // Passes placeholder as null, so the dark-theme swap in the full overload never happens
    // through this entry point.
    EGDSImage(
        imageType,
        modifier,
        contentDescription,
        size,
        aspectRatio,
        imageCorner,
        contentMode,
        imageCornerIndex,
        isEnabled,
        onClick,
        onPress,
        onRelease,
        content,
        null,
    )
}

@Composable
fun EGDSImage(
    imageType: ImageType,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    size: ImageSize = ImageSize.FillMaxSize(),
    aspectRatio: ImageAspectRatio = ImageAspectRatio.FIT,
    imageCorner: ImageCorner = ImageCorner(),
    contentMode: ImageContentMode = ImageContentMode.COVER,
    imageCornerIndex: Int = ImageTokens.cornerIndex,
    isEnabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onPress: () -> Unit = {},
    onRelease: () -> Unit = {},
    content: @Composable () -> Unit = {},
    placeholder: ImageType? = null,
) {
    // In dark theme the alternative image type is shown when one is given
    val shownImageType = if (isSystemInDarkTheme() && placeholder != null) placeholder else imageType
    // Remembered so the same source survives recomposition; its collected focus state drives
    // focusIndicator below.
    val interactionSource = remember { MutableInteractionSource() }
    val isFocused = interactionSource.collectIsFocusedAsState().value
    // Only clickable images become focusable and get the focus indicator; without onClick the
    // caller's modifier passes through unchanged.
    val clickableModifier = if (onClick != null) {
        modifier.focusable(interactionSource = interactionSource).focusIndicator(isFocused)
    } else {
        modifier
    }

    // Order matters: the clip comes after size and aspect ratio, so it cuts the final sized
    // bounds, and the click area and focus sit outside the clip.
    LoadImage(
        imageType = shownImageType,
        contentMode = contentMode,
        imageCorner = imageCorner,
        aspectRatio = aspectRatio,
        modifier = clickableModifier
            .clickableIfNotNull(onClick)
            .applyImageSize(size)
            .applyAspectRatio(aspectRatio, imageCorner)
            .imageShape(imageCorner, aspectRatio)
            .testTag("EGDSImage"),
        size = size,
        contentDescription = contentDescription,
        imageCornerIndex = imageCornerIndex,
        isEnabled = isEnabled,
        onError = onRelease,
        onSuccess = onPress,
    )
    // Content is emitted after the image at the caller's layout level, not inside the image, so
    // how it is placed depends on the parent layout.
    content()
}

/**
 * Builds the STANDARD clip from the corner set; each named corner gets the radius resource and
 * every other corner stays 0.dp. For example, {TOP, BOTTOM_LEFT} rounds topStart, topEnd and
 * bottomStart and leaves bottomEnd square.
 */
@Composable
private fun imageShape(imageCorner: ImageCorner): Shape {
    // ALL returns a uniform shape straight away, skipping the per-corner loop.
    if (ImageCornerType.ALL in imageCorner.corners) {
        return RoundedCornerShape(dimensionResource(imageCorner.radius.dimenRes))
    }
    var topStart = 0.dp
    var topEnd = 0.dp
    var bottomStart = 0.dp
    var bottomEnd = 0.dp
    val radius = dimensionResource(imageCorner.radius.dimenRes)
    // Corners only ever get set to the radius, so overlapping entries such as TOP plus TOP_LEFT
    // are harmless, and an empty set yields a plain rectangle.
    for (corner in imageCorner.corners) {
        when (corner) {
            ImageCornerType.TOP_LEFT -> topStart = radius
            ImageCornerType.TOP_RIGHT -> topEnd = radius
            ImageCornerType.TOP -> {
                topStart = radius
                topEnd = radius
            }
            ImageCornerType.BOTTOM_LEFT -> bottomStart = radius
            ImageCornerType.BOTTOM_RIGHT -> bottomEnd = radius
            ImageCornerType.BOTTOM -> {
                bottomEnd = radius
                bottomStart = radius
            }
            ImageCornerType.LEFT -> {
                topStart = radius
                bottomStart = radius
            }
            ImageCornerType.RIGHT -> {
                bottomEnd = radius
                topEnd = radius
            }
            // Keeps the when exhaustive over ImageCornerType; ALL has already returned above.
            ImageCornerType.ALL -> {
                bottomEnd = radius
                topStart = radius
                topEnd = radius
                bottomStart = radius
            }
        }
    }
    // RoundedCornerShape takes topStart, topEnd, bottomEnd, bottomStart in that order. Start and
    // end follow layout direction, so TOP_LEFT rounds the top-right corner in right-to-left
    // layouts.
    return RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
}

@Deprecated(
    message = "Please use the updated version: " +
        "EGDSImage(imageType: ImageType, modifier: Modifier = Modifier, contentDescription:" +
        " String? = null, size: ImageSize = ImageSize.FillMaxSize(), aspectRatio: ImageAspectRatio =" +
        " ImageAspectRatio.FIT, imageCorner: ImageCorner = ImageCorner(), contentMode: ImageContentMode =" +
        " ImageContentMode.COVER, imageCornerIndex: Int = ImageTokens.cornerIndex, isEnabled: Boolean = true," +
        " onClick: (() -> Unit)? = null, onPress: () -> Unit = {}, onRelease: () -> Unit = {})",
)
/**
 * ImageAttributes is deprecated. Either use EGDSImage(imageType, ...) or EGDSImage(imageType, modifier, contentDescription, ...)
 */
@Composable
fun EGDSImage(
    contentDescription: String,
    imageAttributes: ImageAttributes,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    onClick: (() -> Unit)? = null,
    onLongClick: () -> Unit = {},
    onDismiss: () -> Unit = {},
    content: @Composable () -> Unit = {},
) {
    // Unpacks each ImageAttributes field into positional arguments. This resolves to the overload
    // without placeholder, so placeholder ends up null.
    EGDSImage(
        imageAttributes.imageType,
        modifier,
        contentDescription,
        imageAttributes.size,
        imageAttributes.aspectRatio,
        imageAttributes.imageCorner,
        imageAttributes.contentMode,
        imageAttributes.imageCornerIndex,
        isEnabled,
        onClick,
        onDismiss,
        onLongClick,
        content,
    )
}

@Suppress("LongMethod")
@Composable
private fun LoadImage(
    imageType: ImageType,
    contentMode: ImageContentMode,
    imageCorner: ImageCorner,
    aspectRatio: ImageAspectRatio,
    modifier: Modifier = Modifier,
    size: ImageSize,
    contentDescription: String?,
    imageCornerIndex: Int,
    isEnabled: Boolean,
    onError: () -> Unit,
    onSuccess: () -> Unit,
) {
    // All of the values below derive from the same imageType and the caller's layout choices, so
    // changing how a variant is classified shifts the scale, the placeholder and the caching
    // together.
    val contentScale = contentScaleFor(contentMode, imageCorner, aspectRatio, size)
    val imageData = getImageData(imageType)
    val imageUrl = getImageUrl(imageType)
    val placeholderId = getMissingImageResId(imageType)
    // Uses the missing-image drawable when one applies; otherwise it uses a color painter, whose
    // color can be Unspecified.
    val placeholderPainter = placeholderId?.let { painterResource(id = it) }
        ?: getColorPlaceholder(imageType)
    val imageRequest = buildImageRequest(imageData, imageCornerIndex, imageUrl, isEnabled, placeholderId)
    val imageLoader = egdsImageLoader

    // The loading placeholder is suppressed whenever a URL is present. The same painter still
    // serves as the error image and as the fallback for null data.
    AsyncImage(
        model = imageRequest,
        contentDescription = contentDescription,
        imageLoader = imageLoader,
        modifier = modifier,
        placeholder = placeholderPainter.takeIf { imageUrl == null },
        error = placeholderPainter,
        fallback = placeholderPainter,
        onSuccess = { onSuccess() },
        onError = { onError() },
        contentScale = contentScale,
    )
}

/**
 * Both variants carry arbitrary data, which is returned as Any? so Coil can use it as the request
 * model.
 */
private fun getImageData(imageType: ImageType): Any? =
    when (imageType) {
        is ImageType.Local -> imageType.data
        is ImageType.Remote -> imageType.data
    }

/**
 * Local images show the missing icon whenever showImageMissing is set. Remote images need
 * isDecorative as well, so a non-decorative remote image gets a color placeholder instead.
 */
fun getMissingImageResId(imageType: ImageType): Int? {
    return when (imageType) {
        is ImageType.Local -> {
            if (imageType.showImageMissing) {
                R.drawable.image__missing__fill
            } else {
                null
            }
        }

        is ImageType.Remote -> {
            if (imageType.showImageMissing && imageType.isDecorative) {
                R.drawable.image__missing__fill
            } else {
                null
            }
        }
    }
}

/**
 * Local images always get the token background. Remote images get it only with showImageMissing;
 * otherwise Color.Unspecified is returned.
 */
@Composable
fun imageBackgroundColor(imageType: ImageType): Color {
    return when (imageType) {
        is ImageType.Local -> LocalColorTokens.current.imageBackground
        is ImageType.Remote -> {
            if (imageType.showImageMissing) {
                LocalColorTokens.current.imageBackground
            } else {
                Color.Unspecified
            }
        }
    }
}

/**
 * Only a remote image with showImageMissing and not decorative gets a real color; this is the
 * exact case where getMissingImageResId returns null for Remote. For example,
 * showImageMissing=true and isDecorative=false gives no drawable and the imageBackground token
 * color.
 */
@Composable
private fun getColorPlaceholder(imageType: ImageType): ColorPainter {
    val colorPlaceHolder =
        when (imageType) {
            is ImageType.Remote -> {
                if (imageType.showImageMissing && !imageType.isDecorative) {
                    imageBackgroundColor(imageType)
                } else {
                    Color.Unspecified
                }
            }
            else -> Color.Unspecified
        }

    return ColorPainter(colorPlaceHolder)
}

/**
 * A URL is surfaced only for Remote with showImageMissing. When it is non-null, LoadImage drops
 * the loading placeholder.
 */
fun getImageUrl(imageType: ImageType): String? =
    when (imageType) {
        is ImageType.Local -> null
        is ImageType.Remote -> if (imageType.showImageMissing) imageType.imageUrl else null
    }

/**
 * Fixed sets both dimensions. The single-axis fills wrap the other axis, so that side follows the
 * content or the aspect-ratio modifier applied next.
 */
private fun Modifier.applyImageSize(size: ImageSize) =
    when (size) {
        is ImageSize.FillMaxSize -> fillMaxSize(size.fraction)
        is ImageSize.Fixed -> height(size.height).width(size.width)
        is ImageSize.FillMaxHeight -> fillMaxHeight(size.fraction).wrapContentWidth()
        is ImageSize.FillMaxWidth -> fillMaxWidth(size.fraction).wrapContentHeight()
    }

/**
 * composed is needed because dimensionResource and the shape builder are composable. MAX clips
 * only for RATIO1x1 and leaves other ratios unclipped, STANDARD uses the per-corner shape, and
 * NONE never clips.
 */
private fun Modifier.imageShape(imageCorner: ImageCorner, aspectRatio: ImageAspectRatio) = composed {
    when (imageCorner.radius) {
        ImageCornerRadius.MAX -> {
            if (aspectRatio == ImageAspectRatio.RATIO1x1) {
                clip(RoundedCornerShape(dimensionResource(imageCorner.radius.dimenRes)))
            } else {
                this
            }
        }
        ImageCornerRadius.STANDARD -> clip(imageShape(imageCorner))
        ImageCornerRadius.NONE -> this
    }
}

/**
 * NONE leaves the size alone. RATIO1x1 with MAX matches width constraints first; every other ratio
 * matches height constraints first, so a height-driven slot determines the width.
 */
private fun Modifier.applyAspectRatio(aspectRatio: ImageAspectRatio, imageCorner: ImageCorner) = when (aspectRatio) {
    ImageAspectRatio.NONE -> this
    ImageAspectRatio.RATIO1x1 -> {
        if (imageCorner.radius == ImageCornerRadius.MAX) {
            aspectRatio(aspectRatio.ratio)
        } else {
            aspectRatio(aspectRatio.ratio, matchHeightConstraintsFirst = true)
        }
    }
    else -> aspectRatio(aspectRatio.ratio, matchHeightConstraintsFirst = true)
}

/**
 * Maps the content mode to a ContentScale. Only CONTAIN depends on size, corners and ratio.
 */
@Suppress("CyclomaticComplexMethod")
private fun contentScaleFor(
    contentMode: ImageContentMode,
    imageCorner: ImageCorner,
    aspectRatio: ImageAspectRatio,
    egdsImageSize: ImageSize,
): ContentScale =
    when (contentMode) {
        // The branches are checked in order, so the size checks win. For example, CONTAIN with
        // FillMaxWidth and MAX 1x1 gives FillWidth, not Crop.
        ImageContentMode.CONTAIN ->
            when {
                egdsImageSize is ImageSize.FillMaxHeight -> ContentScale.FillHeight
                egdsImageSize is ImageSize.FillMaxWidth -> ContentScale.FillWidth
                imageCorner.radius == ImageCornerRadius.MAX && aspectRatio == ImageAspectRatio.RATIO1x1 ->
                    ContentScale.Crop
                else -> ContentScale.Fit
            }
        ImageContentMode.COVER -> ContentScale.Crop
        ImageContentMode.INSIDE -> ContentScale.Inside
        ImageContentMode.FILL_BOUNDS -> ContentScale.FillBounds
        ImageContentMode.NONE -> ContentScale.None
    }

@Composable
private fun buildImageRequest(
    data: Any?,
    imageCornerIndex: Int,
    contentDescription: String? = null,
    isEnabled: Boolean,
    placeholderId: Int?,
): ImageRequest {
    // isEnabled switches the memory and disk caches on or off together.
    val enabled = if (isEnabled) CachePolicy.ENABLED else CachePolicy.DISABLED
    // Explicit cache keys come only from Int or String data, via toString. Any other data gets a
    // null key, which leaves key derivation to Coil.
    val contentDescriptionData = when (data) {
        is Int, is String -> data.toString()
        else -> null
    }
    val placeholderData = placeholderId ?: R.color.image__missing__background_color

    return ImageRequest.Builder(LocalContext.current)
        .data(data)
        .memoryCacheKey(contentDescriptionData)
        .diskCacheKey(contentDescriptionData)
        .memoryCachePolicy(enabled)
        .diskCachePolicy(enabled)
        .placeholderMemoryCacheKey(contentDescription)
        .apply {
            // The request-level placeholder is set only when a missing-image drawable applies.
            placeholderId?.let {
                placeholder(placeholderData)
            }
        }
        .size(imageCornerIndex)
        .build()
}

/**
 * Resolved on each composition read: a composition-local override wins; otherwise the provider's
 * instance is taken, built from the application context rather than the Activity.
 */
private val egdsImageLoader: ImageLoader
    @Composable
    get() {
        val loader = LocalImageLoaderOverride.current
            ?: ImageLoaderProvider.getInstance(LocalContext.current.applicationContext)
        return loader
    }
