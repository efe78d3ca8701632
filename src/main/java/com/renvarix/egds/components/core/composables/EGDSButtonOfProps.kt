package com.renvarix.egds.components.core.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import button.ButtonProps

/** The design-system button of [props]: its kind, title and spoken text, calling [onClick] when tapped. */
@Composable
fun EGDSButton(props: ButtonProps, modifier: Modifier = Modifier, onClick: () -> Unit = {}) {
    EGDSButton(type = props.type, modifier = modifier, text = props.text, accessibility = props.accessibility, onClick = onClick)
}
