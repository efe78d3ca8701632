/*
 * Turns a GraphQL module response into ad loader state. Each response variant sets the loader
 * state of the first entry from getFBCLazyFetchData(), then passes the result to updateFBCState
 * with matching loading and success flags.
 */
package com.ixrezo.cars.search

import com.ixrezo.cars.utils.AdLoaderState
import app.graphql.Response2
import ixvelor.ModuleLevel

internal suspend fun CarSearchResultsViewModelImpl.updateFBCResponseState(result: Response2<ModuleLevel.Content>, placement: Int) {
    when (result) {
        is Response2.SuccessResponse -> {
            getFBCLazyFetchData().first().loaderState =
                AdLoaderState.COMPLETED
            updateFBCState(placement, result, isLoading = false, isSuccess =  true)
        }

        is Response2.LoadingResponse -> {
            getFBCLazyFetchData().first().loaderState =
                AdLoaderState.LOADING
            updateFBCState(placement, result, isLoading = true, isSuccess = false)
        }

        is Response2.ErrorResponse -> {
            getFBCLazyFetchData().first().loaderState =
                AdLoaderState.COMPLETED
            updateFBCState(placement, result, isLoading = false, isSuccess = false)
        }
    }
}
