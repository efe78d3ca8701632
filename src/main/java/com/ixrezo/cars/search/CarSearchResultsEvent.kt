package com.ixrezo.cars.search

/**
 * An event that the car search results screen hands to its view model.
 */
sealed interface CarSearchResultsEvent {
    /**
     * The index of the last result item now visible in the results list.
     */
    data class OnLastVisibleItemChange(val index: Int) : CarSearchResultsEvent
}
