package com.ixrezo.bookings.appstartup

/**
 * Chooses the screen that the app opens on.
 */
interface LaunchScreenProvider {
    suspend fun launchScreenArgs(): LaunchScreenArgs
}
