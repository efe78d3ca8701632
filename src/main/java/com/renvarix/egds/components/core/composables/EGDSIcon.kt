package com.renvarix.egds.components.core.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.renvarix.egds.tokens.EGDSIconTokens
import iconsizes.IconSize

/**
 * The design-system icon: the drawable [id] at [size], tinted; the fallback icon when [id] is 0
 * (a token that named no drawable).
 */
@Composable
fun EGDSIcon(
    @DrawableRes id: Int,
    size: IconSize = IconSize.MEDIUM,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    tint: Color = Color.Unspecified,
) {
    val painter = if (id == 0) EGDSIconTokens.fallbackIcon() else painterResource(id)
    Icon(painter, contentDescription, modifier.size(size.size), tint)
}
