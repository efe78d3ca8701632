/*
 * Renders the notification center's signed-out state as a Compose view inside a RecyclerView row.
 * The viewModel is assigned after construction, and bind() then logs an impression and sets
 * content whose button opens account sign-in before logging the click.
 */
package com.ixrezo.bookings.notification.widget

import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.ixrezo.bookings.notification.NotificationsSignedOutStateView
import com.ixrezo.bookings.notification.vm.NotificationsSignedOutStateViewModel
import com.ixrezo.bookings.utils.navigation.INavUtilsWrapper

class NotificationCenterSignedOutStateViewHolder(val composeView: ComposeView, val navUtilsWrapper: INavUtilsWrapper) : RecyclerView.ViewHolder(composeView) {

    /**
     * Keeps the composition alive across detach and reattach while scrolling, and disposes it only
     * when the view tree lifecycle is destroyed.
     */
    init {
        composeView.apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
        }
    }

    /**
     * Must be assigned before bind(), which reads its tracking and bucketing; reading it
     * unassigned throws.
     */
    lateinit var viewModel: NotificationsSignedOutStateViewModel

    fun bind() {
        viewModel.notificationTracking.trackSignInButtonImpression()
        composeView.apply {
            setContent {
                NotificationsSignedOutStateView(
                    shouldShowUpdatedEmptyStates = viewModel.notificationBucketing.shouldShowUpdatedEmptyStates(),
                    buttonOnClickListener = {
                        navUtilsWrapper.showAccountSignIn(this@NotificationCenterSignedOutStateViewHolder.composeView.context)
                        viewModel.notificationTracking.trackSignInButtonClicked()
                    }
                )
            }
        }
    }
}
