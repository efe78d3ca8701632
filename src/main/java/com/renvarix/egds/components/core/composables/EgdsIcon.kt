package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import iconsizes.IconSize

/**
 * A design-system icon: the [painter] at the given [size], decorative (no description is read out).
 */
@Composable
fun EgdsIcon(painter: Painter, size: IconSize, modifier: Modifier = Modifier) {
    Icon(painter, null, modifier.size(size.size))
}
