/*
 * Reports the owner's lifecycle as clickstream events and starts app initialization when the owner
 * is created. Each start sends a foreground event and each stop sends a background event.
 * Destruction sends a closed event. Only the first start seen by this instance also sends an
 * opened event and, if the experiment returns a variant, a theme action. The single flag below is
 * the only state the callbacks share.
 */
package com.ixrezo.bookings.lifecycle

import android.content.Context

import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.eg.clickstream.schema_v5.native_app_background_v2_11_0.NativeAppBackground
import com.eg.clickstream.schema_v5.native_app_background_v2_11_0.Notification
import com.eg.clickstream.schema_v5.native_app_closed_v2_9_0.NativeAppClosed
import com.eg.clickstream.schema_v5.native_app_foreground_v2_9_0.NativeAppForeground
import com.eg.clickstream.schema_v5.native_app_opened_v2_9_0.NativeAppOpened
import com.ixrezo.analytics.legacy.LoggingProvider
import com.ixrezo.bookings.androidcommon.fenroNix.isDarkModeOn
import com.ixrezo.bookings.appstartup.AppInitializer
import com.ixrezo.bookings.data.tnl.TnLMVTValue
import com.ixrezo.bookings.tnl.isVariant
import com.ixrezo.bookings.tnl.TnLEvaluator

import dependency.AncillaryRequest

import tracking.Tracking

class BexLifecycleObserver(private val context: Context,
                           private val appInitializer: AppInitializer,
                           private val logger: AncillaryRequest<LoggingProvider>,
                           private val notificationManager: NotificationManagerCompat,
                           private val bexTracking: Tracking,
                           val tnLEvaluator: TnLEvaluator) : DefaultLifecycleObserver {

    /**
     * Set before the opened event is tracked, so it stays true even if tracking fails and the
     * opened block never runs twice.
     */
    private var appOnCreateSent = false


    /**
     * Only this check picks the suffix, so any mode other than dark is reported as "Light".
     */
    private fun getAppThemeSettingText(): String {
        return if (context.isDarkModeOn()) "Dark" else "Light"
    }

    private fun isNativeDarkModeTrackingEGTnL(): Boolean {
        // This is evaluated only inside the first-start block, so the experiment is evaluated and
        // logged at most once per instance.
        return tnLEvaluator.evaluateAndLog(TnLMVTValue.UISPRIME_NATIVE_DARK_MODE_TRACKING).isVariant()
    }

    override fun onCreate(owner: LifecycleOwner) {
        // lifecycleScope is cancelled when the owner is destroyed, so initialization work launched
        // in it stops with the owner.
        appInitializer.initialize(owner.lifecycleScope)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // No screen is known at teardown, so "Unknown" is sent.
        val schema = NativeAppClosed(
            event = com.eg.clickstream.schema_v5.native_app_closed_v2_9_0.Event(),
            identifiers = com.eg.clickstream.schema_v5.native_app_closed_v2_9_0.Identifiers(),
            experience = com.eg.clickstream.schema_v5.native_app_closed_v2_9_0.Experience(screen = "Unknown")
        )
        bexTracking.track(schema)
    }

    /**
     * Both overrides only call the default methods, which do nothing, so pause and resume send no
     * events.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        // For the sequence start, stop, start, this sends opened once, foreground twice and
        // background once.
        if (!appOnCreateSent) {
            appOnCreateSent = true
            val schema = NativeAppOpened(
                event = com.eg.clickstream.schema_v5.native_app_opened_v2_9_0.Event(),
                identifiers = com.eg.clickstream.schema_v5.native_app_opened_v2_9_0.Identifiers(),
                experience = com.eg.clickstream.schema_v5.native_app_opened_v2_9_0.Experience(screen = "Home")
            )
            bexTracking.track(schema)

            if (isNativeDarkModeTrackingEGTnL()) {
                // With dark mode on, this builds "App.Account.Theme.Dark".
                val value = "App.Account.Theme.${getAppThemeSettingText()}"
                bexTracking.trackAction(value, null, "outcome")
            }
        }

        // This runs on every start, after the first-start block, so on the first start the opened
        // event goes out before the foreground event.
        val schema = NativeAppForeground(
            event = com.eg.clickstream.schema_v5.native_app_foreground_v2_9_0.Event(),
            identifiers = com.eg.clickstream.schema_v5.native_app_foreground_v2_9_0.Identifiers(),
            experience = com.eg.clickstream.schema_v5.native_app_foreground_v2_9_0.Experience(screen = "Unknown")
        )
        bexTracking.track(schema)

        logger.get().log("APP CAME INTO FOREGROUND")
    }

    override fun onStop(owner: LifecycleOwner) {
        val schema = NativeAppBackground(
            event = com.eg.clickstream.schema_v5.native_app_background_v2_11_0.Event(),
            identifiers = com.eg.clickstream.schema_v5.native_app_background_v2_11_0.Identifiers(),
            experience = com.eg.clickstream.schema_v5.native_app_background_v2_11_0.Experience(screen = "Unknown"),
            notification = Notification(enabled = notificationManager.areNotificationsEnabled())
        )
        bexTracking.track(schema)
        logger.get().log("APP WENT TO BACKGROUND")
    }
}
