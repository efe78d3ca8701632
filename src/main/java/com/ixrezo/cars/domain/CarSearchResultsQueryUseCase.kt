/*
 * Sets up paged car search results. The pagination base takes a PagingConfig from getPagingConfig
 * and a paging source from doWork, and the repository turns the search Parameters into a
 * CarPagingSource of query data and errors.
 */
package com.ixrezo.cars.domain

import androidx.paging.PagingConfig
import com.ixrezo.cars.network.search.CarPagingSource
import com.ixrezo.cars.network.search.CarsSearchRepository
import app.content.CarSearchCriteriaInput
import app.content.CarSearchDatesInput
import app.content.FlightSearchDetails
import queries.CarSearchQuery

class CarSearchResultsQueryUseCase constructor(
    private val carsSearchRepository: CarsSearchRepository
) : PaginationInteractor<CarSearchResultsQueryUseCase.Parameters, CarSearchQuery.Data, CarSearchQuery.Error>() {

    /**
     * Returns the one shared PAGING_CONFIG instance from the companion, so every call uses the
     * same page sizes.
     */
    override fun getPagingConfig(): PagingConfig = PAGING_CONFIG

    /**
     * Passes the whole Parameters object straight to the repository, which builds the paging
     * source that loads each page.
     */
    override fun doWork(params: Parameters): CarPagingSource<CarSearchQuery.Data, CarSearchQuery.Error> {
        return carsSearchRepository.carSearchResultsData(params)
    }

    /**
     * shoppingContext defaults to null, so a search can be built from dates and criteria alone.
     */
    data class Parameters(
        val primaryCarCriteriaInput: CarSearchDatesInput,
        val shoppingSearchCriteriaInput: CarSearchCriteriaInput,
        val shoppingContext: FlightSearchDetails? = null
    ) : PaginationInteractor.Parameters<CarSearchQuery.Data>

    companion object {
        private const val CARS_SEARCH_RESULT_INITIAL_PAGE_SIZE: Int = 25

        private const val CARS_SEARCH_RESULT_PAGE_SIZE: Int = 25

        private const val CARS_SEARCH_RESULT_PREFETCH_DISTANCE: Int = 5

        /**
         * The initial load matches the page size, so the first request fetches 25 items rather
         * than Paging's default of three pages. With a prefetch distance of 5, reaching item 20 of
         * those 25 requests the next page.
         */
        val PAGING_CONFIG = PagingConfig(
            pageSize = CARS_SEARCH_RESULT_PAGE_SIZE,
            prefetchDistance = CARS_SEARCH_RESULT_PREFETCH_DISTANCE,
            initialLoadSize = CARS_SEARCH_RESULT_INITIAL_PAGE_SIZE
        )
    }
}
