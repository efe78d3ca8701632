package com.ixrezo.bookings.androidcommon.snackbar

import kotlinx.coroutines.flow.SharedFlow

/**
 * What a screen collects to show snackbars: each text emitted is one snackbar.
 */
interface SnackbarEventProducer {
    val showSnackbar: SharedFlow<String>
}
