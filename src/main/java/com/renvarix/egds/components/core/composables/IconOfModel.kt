package com.renvarix.egds.components.core.composables

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import iconmodels.IconModel
import icontokens.IconTokens

/**
 * The design system's icon: the model's drawable at the token's size, in [tokenColor]; a model
 * without a drawable (resource id 0) draws nothing.
 */
@Composable
fun Icon(
    modifier: Modifier = Modifier,
    iconModel: IconModel,
    tokenSize: IconTokens,
    tokenColor: Color,
) {
    if (iconModel.resId == 0) return
    androidx.compose.material3.Icon(
        painterResource(iconModel.resId),
        contentDescription = iconModel.description,
        modifier = modifier.size(tokenSize.size),
        tint = tokenColor,
    )
}
