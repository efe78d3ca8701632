package com.renvarix.egds.components.core.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

/** The design system's image of a drawable (a brand mark, say), with its spoken [contentDescription]. */
@Composable
fun MimoImage(@DrawableRes id: Int, modifier: Modifier = Modifier, contentDescription: String? = null) {
    Image(painterResource(id), contentDescription, modifier)
}
