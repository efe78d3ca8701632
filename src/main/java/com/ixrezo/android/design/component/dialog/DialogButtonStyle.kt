package com.ixrezo.android.design.component.dialog

/**
 * The look of a dialog button; a tertiary button is a borderless text button.
 */
enum class DialogButtonStyle {
    TERTIARY
}
