package com.ixrezo.bookings.launch

import kotlin.jvm.internal.Ref

/**
 * Remembers the last login status between calls, so the first call records it without refreshing.
 */
class PreviousStatusRefresher(private val previousStatus: Ref.ObjectRef<Boolean?>, private val viewModel: PhoneLaunchFragmentViewModelImpl) {
    suspend fun invoke(isUserLoggedIn: Boolean) {
        previousStatus.element?.let { previousStatus ->
            // Only trigger a refresh if the value has changed after the first run
            if (previousStatus != isUserLoggedIn) {
                viewModel.refresh()
            }
        }
        // Stored after the comparison, so the next call compares against this value.
        previousStatus.element = isUserLoggedIn
    }
}
