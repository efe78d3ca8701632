/*
 * Shows a full-screen dialog telling the user that notification permissions are off and offering
 * to open the push settings. onCreateView hosts a ComposeView inside AppTheme that renders the
 * permission dialog. The companion helper builds the dialog's labels. Confirm opens the settings
 * and then dismisses the fragment. Cancel and outside dismissal just dismiss it.
 */
package com.ixrezo.bookings.launch.recentsearches

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

import com.ixrezo.bookings.R
import com.ixrezo.bookings.androidcommon.dialog.FullScreenDialogFragment
import com.ixrezo.bookings.data.flights.welnoBex.models.NotificationPermissionsDisabledUiModel
import com.ixrezo.bookings.notification.util.openPushNotificationsSettings
import com.ixrezo.bookings.utils.theme.AppTheme
import com.ixrezo.communications.permission.PermissionDisabledDialog

import com.squareup.phrase.Phrase

class RecentSearchesDialogFragment : FullScreenDialogFragment() {

    /**
     * Despite its name, this is a composable that emits the dialog on each composition. It does
     * not start anything on its own.
     */
    @Composable
    fun launchDialogToOpenAppSettings(context: Context) {
        PermissionDisabledDialog(
            labels = getNotificationPermissionsDisabledDefaultLabels(context),
            onConfirm = {
                openPushNotificationsSettings(context)
                dismiss()
            },
            onCancel = {
                dismiss()
            },
            onDismissRequest = {
                dismiss()
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // requireContext throws if the fragment is not attached to a context.
        val context = requireContext()
        return ComposeView(context).apply {
            setContent {
                AppTheme {
                    launchDialogToOpenAppSettings(this.context)
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getNotificationPermissionsDisabledDefaultLabels(context: Context): NotificationPermissionsDisabledUiModel {
            // The brand name fills the brand placeholder in the heading. Phrase throws if the
            // heading string lacks that key or has other unfilled placeholders.
            val brand = context.getString(com.ixrezo.bookings.androidcommon.R.string.brand_name)
            // Only the heading is formatted. The other texts are plain resource strings, and a
            // single key and description pair is listed as the permission shown.
            return NotificationPermissionsDisabledUiModel(
                cancelButtonText = context.getString(R.string.dialog_cancel_button),
                confirmText = context.getString(R.string.dialog_confirmation_button),
                messageHeading =
                    Phrase.from(context.getString(R.string.dialog_message_heading))
                        .put("brand", brand).format().toString(),
                messageSubheading = context.getString(R.string.dialog_message_subheading),
                permissions = listOf(
                    Pair("App.Flights.PriceAlert.PushPermission", "Push permissions displayed on toggle")
                ),
            )
        }
    }
}
