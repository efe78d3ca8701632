/*
 * Builds a FenroNixAppContext on each call from live checks: the network's internet capability,
 * and whether the push opt-in reminder should show. Nothing is cached, so every provideAppContext
 * call reads connectivity, push settings and the persisted banner flag again.
 */
package com.ixrezo.communications.util

import app.card.actions.FenroNixAppContext
import com.ixrezo.bookings.androidcommon.connectivity.NetworkConnectivity
import com.ixrezo.bookings.androidcommon.permissions.sharedUI.PushNotificationPersistenceSource

class FenroNixAppContextProvider(
    private val networkConnectivity: NetworkConnectivity,
    private val ccPersistenceSource: PushNotificationPersistenceSource,
    private val pushNotificationsEnableChecker: PushNotificationsEnableChecker
) : FenroNixAppContextSource {

    private fun isInternetConnectionAvailable(): Boolean {
        return networkConnectivity.hasInternetCapability()
    }

    private fun isPushPermissionDisabled(): Boolean {
        return !pushNotificationsEnableChecker.arePushNotificationsEnabled()
    }

    /**
     * True only when push notifications are off and the persistence source still wants the banner.
     * Because of &&, shouldShowBanner is not read at all when push is enabled.
     */
    private fun shouldDisplayPushOptInReminder(): Boolean {
        return isPushPermissionDisabled() && ccPersistenceSource.shouldShowBanner()
    }

    override fun provideAppContext(): FenroNixAppContext {
        return FenroNixAppContext(
            isInternetAvailable = isInternetConnectionAvailable(),
            shouldDisplayPushOptInReminder = shouldDisplayPushOptInReminder()
        )
    }

}
