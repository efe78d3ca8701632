package com.norbevia.android.logic.srp.sortandfilter.snapshot

import com.norbevia.android.logic.search.sortandfilter.model.FilterData

/**
 * Keeps the results page's current sort and filter choice, as last taken.
 */
class SortAndFilterSnapshotManager {

    var snapshot: Snapshot = Snapshot(null)
        private set

    fun take(filterData: FilterData?) {
        snapshot = Snapshot(filterData)
    }

    data class Snapshot(val filterData: FilterData?)
}
