/*
 * Holds the list item view for the EMPTY_STATE_UDS cell and exposes an
 * EmptyNotificationCellViewModel property delegated to notNullAndObservable.
 */
package com.ixrezo.bookings.notification.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixrezo.bookings.notification.vm.EmptyNotificationCellViewModel

class NotificationCenterEmptyStateUDSView(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var viewModel: EmptyNotificationCellViewModel by notNullAndObservable(itemView, this)
}
