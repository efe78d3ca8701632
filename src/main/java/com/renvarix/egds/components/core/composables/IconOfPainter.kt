package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import iconsizes.IconSize

/** A design-system icon drawn from [painter] at [size], with no spoken text. */
@Composable
fun Icon(painter: Painter, size: IconSize, modifier: Modifier = Modifier) {
    androidx.compose.material3.Icon(painter, contentDescription = null, modifier = modifier.size(size.size))
}
