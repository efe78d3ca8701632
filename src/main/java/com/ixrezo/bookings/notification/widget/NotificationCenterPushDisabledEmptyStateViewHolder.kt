/*
 * Renders the push notifications disabled empty state in a Compose-backed RecyclerView holder. The
 * caller assigns viewModel and then calls bind. bind records an impression and sets content whose
 * button notifies the view model and then opens the push notification settings.
 */
package com.ixrezo.bookings.notification.widget

import android.content.Context
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.ixrezo.bookings.notification.NotificationsPushDisabledEmptyStateView
import com.ixrezo.bookings.notification.util.openPushNotificationsSettings
import com.ixrezo.bookings.notification.vm.NotificationsCenterPushDisabledEmptyStateViewModel

class NotificationCenterPushDisabledEmptyStateViewHolder(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {
    lateinit var viewModel: NotificationsCenterPushDisabledEmptyStateViewModel

    init {
        // Keeps the composition across detach and recycling until the view tree's lifecycle owner
        // is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    fun bind() {
        // Runs on every bind, so a rebind records another impression.
        viewModel.notificationTracking.trackEnablePushNotificationsImpression()
        composeView.setContent {
            // The context is read from the composition, so the settings screen is opened with the
            // context the content runs in.
            val context = LocalContext.current

            fun onPushDisabledClick(context: Context) {
                viewModel.onPushDisabledClick()
                openPushNotificationsSettings(context)
            }

            // Whether the primary button is enabled comes from
            // bucketingUtil.shouldShowUpdatedEmptyStates. It is evaluated each time this content
            // composes.
            NotificationsPushDisabledEmptyStateView(
                onClickEnableNotifications = { onPushDisabledClick(context) },
                enablePrimaryButton = viewModel.bucketingUtil.shouldShowUpdatedEmptyStates()
            )
        }
    }
}
