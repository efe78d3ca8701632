/*
 * Holds the hash of the last sort-and-filter query sent, kept in a ViewModel so that it outlasts
 * recomposition and configuration changes.
 */
package com.ixrezo.flights.searchresults.presentation.items.sortAndFilter

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class SortAndFilterComponentViewModel : ViewModel() {
    /**
     * Starts at 0, before any query has been sent.
     */
    private val _cachedInputHashCodee: MutableStateFlow<Int> = MutableStateFlow(0)
    val cachedInputHashCode: StateFlow<Int> = _cachedInputHashCodee

    fun updateCachedInputHashCode(hashCode: Int) {
        _cachedInputHashCodee.value = hashCode

    }
}
