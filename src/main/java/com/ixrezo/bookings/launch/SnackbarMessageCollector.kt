/*
 * Shows every emitted string as a snackbar on the launch activity, wrapping it in a snackbar view
 * model.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.bookings.androidcommon.snackbar.SnackbarViewModel
import kotlinx.coroutines.flow.FlowCollector

class SnackbarMessageCollector(private val activity: PhoneLaunchActivity) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        activity.showSnackbar(SnackbarViewModel(value))
    }
}
