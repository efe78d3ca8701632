package com.ixrezo.bookings.androidcommon.snackbar

/**
 * Takes the texts that a screen's handlers want shown as snackbars.
 */
interface SnackbarObserver {
    fun onShowSnackbar(text: String)
}
