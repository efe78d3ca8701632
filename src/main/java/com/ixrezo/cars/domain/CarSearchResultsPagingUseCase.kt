/*
 * Turns car search criteria into a stream of paged results. createObservable builds a Pager from
 * the config carried in Parameters. Whenever the Pager needs a paging source, it asks
 * CarsSearchRepository for one built from those same Parameters.
 */
package com.ixrezo.cars.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.ixrezo.cars.network.search.CarsSearchRepository

import inputs.PrimaryCarCriteriaInput
import inputs.ShoppingSearchCriteriaInput

import kotlinx.coroutines.flow.Flow

import queries.CarSearchPagingQuery

open class CarSearchResultsPagingUseCase(private val carsSearchRepository: CarsSearchRepository): PagingInteractor<CarSearchResultsPagingUseCase.Parameters, CarSearchPagingQuery.PagedResult>() {

    data class Parameters(
        val primaryCarCriteriaInput: PrimaryCarCriteriaInput,
        val shoppingSearchCriteriaInput: ShoppingSearchCriteriaInput,
        override val pagingConfig: PagingConfig
    ) : PagingInteractor.Parameters<CarSearchPagingQuery.PagedResult>

    override fun createObservable(params: Parameters): Flow<PagingData<CarSearchPagingQuery.PagedResult>> {
        /**
         * This is a factory rather than a single source because Pager calls it for each new
         * generation, such as after invalidation, and an invalidated paging source cannot be
         * reused.
         */
        val carSearchResultsDataSourceFactory = {
            carsSearchRepository.carSearchResults(params)
        }

        return Pager(
            config = params.pagingConfig, pagingSourceFactory = carSearchResultsDataSourceFactory
        ).flow
    }
}
