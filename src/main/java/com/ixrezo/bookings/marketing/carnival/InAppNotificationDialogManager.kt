/*
 * Checks for an existing in-app notification dialog under a single fragment tag before adding
 * another. Before calling showDialog, callers set viewModel and supportFragmentManager. When no
 * dialog with the tag exists, showDialog builds the fragment matching the notification type, hands
 * it the view model and adds it. Otherwise it only refreshes the existing fragment's arguments, or
 * leaves them alone if its state is saved, and logs a warning event.
 */
package com.ixrezo.bookings.marketing.carnival

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.ixrezo.bookings.androidcommon.extensions.orFalse
import com.ixrezo.bookings.notification.vm.CouponInAppNotificationDialogFragmentViewModel
import com.ixrezo.bookings.notification.vm.DefaultInAppNotificationDialogFragmentViewModel
import com.ixrezo.bookings.notification.vm.InAppNotificationViewModel
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEvent
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogLevel
import com.ixrezo.bookings.platformfeatures.systemevent.SystemEventLogger
import java.lang.ref.WeakReference

class InAppNotificationDialogManager(private val systemEventLogger: SystemEventLogger) {
    private val dialogTag = "fragment_dialog_in_app_notification"
    /**
     * Searches the attached fragments first and falls back to findFragmentByTag; returns null when
     * nothing carries the tag or the match is not a DialogFragment.
     */
    private fun getNotificationDialog(fragmentManager: FragmentManager): DialogFragment? {
        val dialogFrag = fragmentManager.fragments.firstOrNull { fragment ->
            fragment.tag == dialogTag
        }
        return (dialogFrag ?: fragmentManager.findFragmentByTag(dialogTag)) as? DialogFragment
    }

    var viewModel: InAppNotificationViewModel? = null

    /**
     * Held weakly so the manager does not keep a fragment manager alive; once it is collected,
     * showDialog does nothing and returns false.
     */
    var supportFragmentManager: WeakReference<FragmentManager>? = null

    fun showDialog(notificationType: InAppNotificationType, args: Bundle): Boolean { // returns true if dialog shown
        supportFragmentManager?.get()?.let { manager ->
            val fragInstance = getNotificationDialog(manager)
            if ((fragInstance == null)) {
                val dialogFragment: DialogFragment = when (notificationType) {
                    InAppNotificationType.COUPON_CAMPAIGN -> {
                        CouponInAppNotificationDialogFragment().apply {
                            // The view model is attached only when its runtime type matches the
                            // chosen fragment; otherwise the fragment is added without one.
                            val inAppViewModel = this@InAppNotificationDialogManager.viewModel
                            if (inAppViewModel is CouponInAppNotificationDialogFragmentViewModel) {
                                viewModel = inAppViewModel
                            }
                        }
                    }
                    InAppNotificationType.DEFAULT -> {
                        DefaultInAppNotificationDialogFragment().apply {
                            val inAppViewModel = this@InAppNotificationDialogManager.viewModel
                            if (inAppViewModel is DefaultInAppNotificationDialogFragmentViewModel) {
                                viewModel = inAppViewModel
                            }
                        }
                    }
                }

                // Arguments can only be set before a fragment's state is saved; setting them
                // afterwards throws.
                if (!dialogFragment.isStateSaved) {
                    dialogFragment.arguments = args
                }
                manager
                    .beginTransaction()
                    .add(
                        dialogFragment,
                        dialogTag
                    ).j()
                return true
            } else if (!fragInstance.isStateSaved) {
                fragInstance.arguments = args
                systemEventLogger.log(InAppNotificationDialogManagerEvent(),
                    mapOf("message" to "Fragment isShown and arguments updated"))
            } else {
                systemEventLogger.log(InAppNotificationDialogManagerEvent(),
                    mapOf("message" to "Fragment StateSaved, arguments not updated"))
            }
        }
        return false.orFalse()
    }

    class InAppNotificationDialogManagerEvent: SystemEvent {
        override val level = SystemEventLogLevel.WARN
    }
}
