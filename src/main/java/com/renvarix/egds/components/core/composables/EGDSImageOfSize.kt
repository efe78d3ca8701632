package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil.compose.AsyncImage
import image.AspectRatio
import image.ImageFit
import image.ImageSize
import image.ImageSource

/**
 * The design-system image of a source at a fixed [imageSize] and [aspectRatio], described by
 * [contentDescription], fitted inside its bounds or cropped to cover them as [imageFit] says.
 */
@Composable
fun EGDSImage(
    image: ImageSource,
    modifier: Modifier = Modifier,
    contentDescription: String,
    imageSize: ImageSize,
    aspectRatio: AspectRatio,
    imageFit: ImageFit,
) {
    val url = when (image) {
        is ImageSource.Remote -> image.url
    }
    val sized = when (imageSize) {
        is ImageSize.Fixed -> modifier.size(imageSize.width, imageSize.height)
    }
    AsyncImage(
        model = url,
        contentDescription = contentDescription,
        modifier = sized.aspectRatio(aspectRatio.ratio),
        contentScale = if (imageFit == ImageFit.CONTAIN) ContentScale.Fit else ContentScale.Crop,
    )
}
