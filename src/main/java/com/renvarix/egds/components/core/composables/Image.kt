package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import image.DataResult
import image.ImageSource
import images.ImageRatio
import images.ImageScale
import images.ImageStyle

/**
 * A design-system image of a [source], described by [contentDescription], at its [ratio] (the
 * full width at that ratio; the room it is given for none) and cropped to cover.
 */
@Composable
fun Image(
    source: ImageSource,
    modifier: Modifier = Modifier,
    contentDescription: String?,
    style: ImageStyle = ImageStyle.Standard(),
    ratio: ImageRatio = ImageRatio.NONE,
    scale: ImageScale = ImageScale.COVER,
) {
    val sized = ratio.ratio?.let { modifier.fillMaxWidth().aspectRatio(it) } ?: modifier
    EGDSImage(sized, source, contentDescription.orEmpty(), scale = DataResult.COVER)
}
