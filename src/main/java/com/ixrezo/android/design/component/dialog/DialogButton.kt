package com.ixrezo.android.design.component.dialog

/**
 * One button of a [UDSDialog]: its style, its text, the text read out for it by accessibility
 * services (the text itself when null) and what a tap runs.
 */
data class DialogButton(
    val style: DialogButtonStyle,
    val text: String,
    val contentDescription: String?,
    val action: () -> Unit
)
