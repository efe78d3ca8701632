/*
 * Reloads the trip folder data source from disk on every in-memory itinerary update; observe
 * suspends while it collects.
 */
package com.ixrezo.bookings.launch

import com.ixrezo.bookings.itin.tripstore.utils.InMemoryItins

class InMemoryItinsObserver(private val inMemoryItins: InMemoryItins, private val viewModel: PhoneLaunchFragmentViewModelImpl) {
    suspend fun observe() {
        inMemoryItins.inMemoryItinsUpdated.collect {
            viewModel.tripFolderOfflineDataSource.reloadFromDisk()
        }
    }
}
