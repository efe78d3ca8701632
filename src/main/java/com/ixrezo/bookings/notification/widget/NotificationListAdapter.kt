/*
 * Feeds a RecyclerView from NotificationListAdapterViewModel. The item count, view types and
 * per-position cell view models come from the view model. NotificationCenterCellType turns a view
 * type into holder creation and binding, and change events from the view model drive the notify
 * calls.
 */
package com.ixrezo.bookings.notification.widget

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.ixrezo.bookings.notification.util.ChangeType
import com.ixrezo.bookings.notification.vm.NotificationListAdapterViewModel

class NotificationListAdapter(private val viewModel: NotificationListAdapterViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Subscribed at construction, so each ChangeType emitted afterwards becomes a RecyclerView
        // notification.
        viewModel.updateAdapter.subscribe { it: ChangeType ->
            notifyChangeAccordingType(it)
        }
    }


    override fun getItemCount(): Int {
        return viewModel.itemCount
    }

    override fun getItemViewType(position: Int): Int {
        return viewModel.getItemViewType(position)
    }

    fun notifyChangeAccordingType(type: ChangeType) {
        when (type) {
            is ChangeType.RemoveItem -> notifyItemRemoved(type.position)
            ChangeType.SetData -> notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Uses the holder's own itemViewType, so binding goes through the same cell type that
        // created the holder in onCreateViewHolder.
        NotificationCenterCellType.getType(holder.itemViewType)
            .bindView(holder, viewModel.getCellViewModelBasedOnPosition(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NotificationCenterCellType.getType(viewType).createView(parent)
    }

}
