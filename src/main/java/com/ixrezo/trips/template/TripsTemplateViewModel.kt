/*
 * Declares what a trips template screen model must provide. View state, built blocks and the error
 * flag are StateFlow values, while navigation and deep-link launches are LiveData of Event.
 * Callers push args, block factories and deep-link stacks in, and ask for refresh or error
 * handling through the abstract methods.
 */
package com.ixrezo.trips.template

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.ixrezo.bookings.androidcommon.navigation.TripsAction
import com.ixrezo.bookings.androidcommon.navigation.TripsViewArgs
import com.ixrezo.bookings.androidcommon.utils.Event
import com.ixrezo.bookings.sdui.TripsFragmentArgs
import com.ixrezo.trips.block.TripBlock
import com.ixrezo.trips.block.TripBlockFactory
import com.ixrezo.trips.block.TripBlockType
import kotlinx.coroutines.flow.StateFlow

abstract class TripsTemplateViewModel : ViewModel() {
    abstract val state: StateFlow<TripsTemplateViewState>
    abstract val blocks: StateFlow<List<TripBlock>>
    abstract val error: StateFlow<Boolean>
    abstract val navigate: LiveData<Event<TripsAction>>
    abstract val launchDeeplink: LiveData<Event<TripsAction>>

    /**
     * Keyed by TripBlockType, so at most one factory can be supplied for each block type per call.
     */
    abstract fun updateBlockFactories(blockFactories: Map<TripBlockType, TripBlockFactory>)
    abstract fun needToSkipTripHomeOnBackNavigation(): Boolean
    abstract fun refresh()
    abstract fun onError()
    abstract fun updateArgs(args: TripsFragmentArgs)
    abstract fun handleDeepLinkStack(deeplinkStack: List<TripsViewArgs>)
}
