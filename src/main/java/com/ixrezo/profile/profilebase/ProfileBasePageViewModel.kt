package com.ixrezo.profile.profilebase

/**
 * The view model of a profile page that shows toasts: told when the toast it asked for is gone.
 */
interface ProfileBasePageViewModel {
    fun toastConsumed()
}
