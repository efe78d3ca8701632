package com.ixrezo.android.design.component.dialog

/**
 * The buttons of a [UDSDialog] and how they are laid out.
 */
data class DialogButtonStructure(
    val orientation: DialogButtonOrientation,
    val buttons: List<DialogButton>
)
