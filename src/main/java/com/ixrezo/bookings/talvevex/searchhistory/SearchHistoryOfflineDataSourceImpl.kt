/*
 * Adapts the DAO so callers read a user's searched trips as a plain list flow and can save or
 * clear them without suspending. Writes are launched in the injected scope, so the call returns
 * before the database changes, and their errors go to that scope.
 */
package com.ixrezo.bookings.talvevex.searchhistory

import com.ixrezo.bookings.sdui.SearchedTrip
import com.ixrezo.bookings.vo.SearchedTrips
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SearchHistoryOfflineDataSourceImpl(
    private val dao: SearchHistoryDao,
    private val scope: CoroutineScope,
): SearchHistoryOfflineDataSource {

    override fun loadSearchedTrips(userId: String): Flow<List<SearchedTrip>> {
        // Repeated equal rows, which Room re-emits on any table write, are dropped, and a missing
        // row becomes an empty list.
        return dao.loadSearchedTrips(userId).distinctUntilChanged().map { it?.trips.orEmpty() }
    }

    override fun saveSearchedTrips(userId: String, trips: List<SearchedTrip>) {
        scope.launch {
            // The whole list is stored as one row, replacing any earlier list for that user.
            val savedTrips = SearchedTrips(userId = userId, trips = trips)
            dao.saveSearchedTrips(savedTrips)
        }
    }

    override fun clear() {
        scope.launch {
            dao.deleteSearchedTrips()
        }
    }
}
