package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.draw.clip
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import image.DataResult
import image.ImageCorners
import image.ImageSizing
import image.ImageSource

/**
 * The design-system image of a source: the picture at its URL, described by [alt], filling its
 * bounds (or fitted inside them), with [roundCorners], cropped to cover or fitted as [scale] says;
 * [onError] is called when it fails to load.
 */
@Composable
fun EGDSImage(
    modifier: Modifier = Modifier,
    image: ImageSource,
    alt: String,
    sizing: ImageSizing = ImageSizing.Fill(),
    roundCorners: ImageCorners = ImageCorners.NONE,
    scale: DataResult = DataResult.COVER,
    onError: () -> Unit = {},
) {
    val url = when (image) {
        is ImageSource.Remote -> image.url
    }
    AsyncImage(
        model = url,
        contentDescription = alt,
        modifier = (if (sizing is ImageSizing.Fill) modifier.fillMaxSize() else modifier)
            .clip(RoundedCornerShape(roundCorners.radius)),
        contentScale = if (scale == DataResult.CONTAIN) ContentScale.Fit else ContentScale.Crop,
        onError = { onError() },
    )
}
