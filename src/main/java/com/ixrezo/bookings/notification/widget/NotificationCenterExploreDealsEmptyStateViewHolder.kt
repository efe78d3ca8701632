/*
 * Renders the explore deals empty state in a Compose-backed RecyclerView holder. The caller
 * assigns viewModel and then calls bind. bind records an impression and sets Compose content whose
 * button opens dealsUrl in a web view and records a click.
 */
package com.ixrezo.bookings.notification.widget

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.ixrezo.bookings.R
import com.ixrezo.bookings.notification.NotificationsExploreDealsEmptyStateView
import com.ixrezo.bookings.notification.vm.NotificationsCenterExploreDealsEmptyStateViewModel

class NotificationCenterExploreDealsEmptyStateViewHolder(
    private val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {
    lateinit var viewModel: NotificationsCenterExploreDealsEmptyStateViewModel

    init {
        // The composition survives detach and recycling while scrolling, and is disposed only when
        // the view tree's lifecycle owner is destroyed.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    fun bind() {
        // bind logs an impression on every call, so each rebind of a recycled holder counts again.
        viewModel.notificationTracking.trackExploreDealsImpression()
        composeView.setContent {
            fun onDealsClick() {
                // viewModel is read when the click happens, so the click uses whichever view model
                // was assigned last.
                viewModel.egWebViewLauncher.launchWebViewActivity(
                    composeView.context,
                    R.string.notification_empty_state_push_enabled_button,
                    viewModel.dealsUrl,
                    null
                )
                viewModel.notificationTracking.trackExploreDealsClicked()
            }

            NotificationsExploreDealsEmptyStateView(
                onClick = { onDealsClick() },
            )
        }
    }
}
