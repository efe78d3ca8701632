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

import com.renvarix.egds.components.core.composables.EGDSButtonKt

import g82.c_2

import t42.a_2
import t42.f_2
import t42.h_2
import t42.k_2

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
        // The model is rebuilt on each recomposition, so label changes appear at once.
        val bookButtonModel = a_2(
            condensedSize = k_2.h_2(h_2.MEDIUM),
            type = f_2.d_2.d,
            label = buttonLabel
        )
        // The same c_2.g5 inset is applied on the sides and bottom, with none on top.
        EGDSButtonKt.f(
            model = bookButtonModel,
            onClick = { buttonHandler() },
            modifier = Modifier.padding(
                start = c_2.g5,
                top = 0.dp,
                end = c_2.g5,
                bottom = c_2.g5
            )
        )
    }
}
