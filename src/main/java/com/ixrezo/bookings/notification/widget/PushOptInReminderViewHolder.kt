/*
 * Shows a push opt-in reminder banner as a Compose view in a RecyclerView row. Holders are built
 * only through from(), which wraps a fresh ComposeView. bind() logs a banner impression, then sets
 * content wired to the given view model: the dismiss callback is passed as content, and enabling
 * opens the push settings before notifying the view model.
 */
package com.ixrezo.bookings.notification.widget

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView
import com.ixrezo.bookings.notification.PushOptInReminderView
import com.ixrezo.bookings.notification.util.openPushNotificationsSettings
import com.ixrezo.bookings.notification.vm.PushOptInReminderViewModel
import g82.Dimens

class PushOptInReminderViewHolder private constructor(
    val composeView: ComposeView
) : RecyclerView.ViewHolder(composeView) {

    init {
        composeView.apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
    }

    fun bind(viewModel: PushOptInReminderViewModel) {
        // Runs on every bind, so rebinding a recycled holder logs another impression.
        viewModel.tracking.trackEnablePushNotificationBannerImpression()
        composeView.apply {
            setContent {
                // Read inside the composition so the settings screen opens with the composition's
                // context.
                val context = LocalContext.current
                PushOptInReminderView(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Dimens.g5).padding(top = Dimens.f5),
                    content = viewModel::onDismissClick.get(),
                    listener = {
                        openPushNotificationsSettings(context)
                        viewModel.onEnableClick.invoke()
                    },
                )
            }
        }
    }

    companion object {
        fun from(parent: ViewGroup): PushOptInReminderViewHolder {
            // Created with the parent's context but not added to the parent; RecyclerView attaches
            // the view itself.
            val composeView = ComposeView(parent.context)
            return PushOptInReminderViewHolder(composeView)
        }
    }
}
