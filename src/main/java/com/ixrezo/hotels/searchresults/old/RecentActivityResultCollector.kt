package com.ixrezo.hotels.searchresults.old

import kotlinx.coroutines.flow.update
import recentactivity.RecentActivitiesQuery
import services.EGResult

/**
 * Stores a recent activities query result in recentActivityResult and updates state
 */
class RecentActivityResultCollector(
    private val presenter: HotelResultsPresenter,
) {
    /**
     * Keeps the presenter field and the state copy in step; update applies the copy atomically.
     */
    suspend fun onRecentActivityResult(result: EGResult<RecentActivitiesQuery.Data>) {
        presenter.recentActivityResult = result
        presenter.state.update { prev -> prev.copy(recentActivityResult = result) }
    }
}
