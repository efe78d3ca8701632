package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Shape
import com.renvarix.egds.tokens.DesignTokens

/** The design system's rounded corners, as a shape to clip to. */
@Composable
fun cornerRadius(): Shape = RoundedCornerShape(DesignTokens.cornerRadius)
