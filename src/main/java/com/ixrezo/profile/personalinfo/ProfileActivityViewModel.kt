/*
 * Contract for the profile screen's view model: flows for list items, loading and scroll position,
 * fixed layout values, a load trigger, and snackbar events.
 */
package com.ixrezo.profile.personalinfo

import com.ixrezo.bookings.androidcommon.snackbar.SnackbarEventProducer
import components.ItemModel
import components.SeatListItem
import kotlinx.coroutines.flow.Flow

interface ProfileActivityViewModel: SnackbarEventProducer {
    fun getData()
    val toolbarTitle: String
    val egcAdapter: SeatListItem
    val egcItems: Flow<List<ItemModel<*>>>
    val loadingFlow: Flow<Boolean>
    val recyclerViewSpacing: Int
    val positionFlow: Flow<Int>
    fun setPosition(items: List<ItemModel<*>>?)
}
