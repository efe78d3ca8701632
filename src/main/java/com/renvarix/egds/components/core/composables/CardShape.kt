package com.renvarix.egds.components.core.composables

import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape

/**
 * The shape of a design-system card (the theme's card shape), for outlines drawn around one.
 */
@Composable
fun cardShape(): Shape = CardDefaults.shape
