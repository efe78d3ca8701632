/*
 * Hands each recent activities state to a new RecentActivityResultCollector; collectLatest cancels
 * an unfinished handler when a newer state arrives.
 */
package com.ixrezo.hotels.searchresults.old

import kotlinx.coroutines.flow.collectLatest

/**
 * Collect recentActivitiesModel state changes
 */
class RecentActivityStateCollector(
    private val presenter: HotelResultsPresenter,
) {
    suspend fun collectRecentActivities() {
        presenter.recentActivitiesModel.state.collectLatest { result ->
            RecentActivityResultCollector(presenter).onRecentActivityResult(result)
        }
    }
}
