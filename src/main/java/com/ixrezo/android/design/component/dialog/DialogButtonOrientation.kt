package com.ixrezo.android.design.component.dialog

/**
 * How a dialog's buttons are laid out: side by side, in list order.
 */
enum class DialogButtonOrientation {
    HORIZONTAL
}
