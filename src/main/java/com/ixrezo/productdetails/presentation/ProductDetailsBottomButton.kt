package com.ixrezo.productdetails.presentation

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import buttons.ButtonSize
import buttons.ButtonType
import com.renvarix.egds.components.core.composables.EGDSButton
import com.renvarix.egds.tokens.DesignTokens

@Composable
fun ProductDetailsBottomButton(
    visible: Boolean,
    buttonLabel: String,
    modifier: Modifier = Modifier,
    buttonHandler: () -> Unit
) {
    // With { it }, the button slides by its full height, entering from and leaving to just below
    // its bounds while fading.
    AnimatedVisibility(
        visible = visible,
        modifier = modifier,
        enter = slideInVertically { it } + fadeIn(),
        exit = slideOutVertically { it } + fadeOut()
    ) {
        // The label is read on each recomposition, so label changes appear at once.
        // The same space16 inset is applied on the sides and bottom, with none on top.
        EGDSButton(
            type = ButtonType.Primary(ButtonSize.MEDIUM),
            text = buttonLabel,
            onClick = { buttonHandler() },
            modifier = Modifier.padding(
                start = DesignTokens.space16,
                top = 0.dp,
                end = DesignTokens.space16,
                bottom = DesignTokens.space16
            )
        )
    }
}
