/*
 * Checks how the app-context provider combines connectivity, the system notification setting and a
 * stored dismissal. Connectivity is a fake that reads the `online` field. The notification setting
 * is flipped through Robolectric's NotificationManager shadow, which the real
 * PushNotificationsEnableChecker reads. The reminder is expected only while push is off and not
 * dismissed, and the internet flag follows connectivity on its own.
 */
package com.ixrezo.communications.util

import android.app.NotificationManager
import android.content.Context
import app.card.actions.FenroNixAppContext
import com.ixrezo.bookings.androidcommon.connectivity.NetworkConnectivity
import com.ixrezo.bookings.androidcommon.permissions.sharedUI.PushNotificationPersistenceSource
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FenroNixAppContextProviderTest {

    private val context = RuntimeEnvironment.getApplication()
    private var online = true
    private val connectivity = object : NetworkConnectivity {
        override fun hasInternetCapability() = online
    }

    /**
     * Changes the system setting through the shadow instead of faking the checker, so the
     * checker's own read path runs.
     */
    private fun pushEnabled(enabled: Boolean) {
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .setNotificationsEnabled(enabled)
    }

    @Test
    fun theOptInReminderShowsWhilePushIsOffUntilItIsDismissed() {
        val persistence = PushNotificationPersistenceSource(context)
        val provider = FenroNixAppContextProvider(connectivity, persistence, PushNotificationsEnableChecker(context))

        pushEnabled(false)
        assertEquals(FenroNixAppContext(isInternetAvailable = true, shouldDisplayPushOptInReminder = true), provider.provideAppContext())

        // Both inputs change at once, and the expected result shows that each flag follows its own
        // input.
        online = false
        pushEnabled(true)
        assertEquals(FenroNixAppContext(isInternetAvailable = false, shouldDisplayPushOptInReminder = false), provider.provideAppContext())

        pushEnabled(false)
        // The dismissal is stored in the real persistence source, and it keeps the reminder hidden
        // even though push is off again.
        persistence.onDismissPushOptIn()
        assertEquals(false, provider.provideAppContext().shouldDisplayPushOptInReminder)
    }
}
