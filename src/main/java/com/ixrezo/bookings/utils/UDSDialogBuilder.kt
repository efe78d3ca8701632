package com.ixrezo.bookings.utils

import com.ixrezo.android.design.component.dialog.UDSDialog
import com.ixrezo.android.design.component.dialog.UDSDialogViewModel

/**
 * Builds a new UDS dialog that shows [viewModel] each time one is asked for.
 */
class UDSDialogBuilder(private val viewModel: UDSDialogViewModel) {
    fun buildUDSDialog(): UDSDialog = UDSDialog().also { it.viewModel = viewModel }
}
