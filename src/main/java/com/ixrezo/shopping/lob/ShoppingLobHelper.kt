/*
 * Defines what a line-of-business helper gives the shopping screens: its dependencies, a result
 * page size, two composable search form entry points, the current search state, and operations to
 * navigate, listen for parameter changes and apply filters. Callers read propertiesInputState and
 * resultTitle for the current state, keep them fresh through subscribeParamsChangeSignal, and send
 * filter changes through updateFilter. Both composables take a CruiseSearchFormViewModel, so every
 * implementation is tied to that view model type.
 */
package com.ixrezo.shopping.lob

import android.app.Application
import android.content.Context
import androidx.compose.runtime.Composable
import bq.DestinationInput
import bq.ProductShoppingCriteriaInput
import bq.ShoppingSearchCriteriaInput
import com.ixrezo.bookings.androidcommon.globalnav.GlobalNavActionHandler
import com.ixrezo.performance.tracker.PerformanceTracker
import com.ixrezo.shopping.factory.ShoppingViewModelFactory
import com.ixrezo.shopping.search.CruiseSearchFormViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import si0.PropertiesInputState

interface ShoppingLobHelper {
    val application: Application
    val navActionHandler: GlobalNavActionHandler
    val performanceTracker: PerformanceTracker
    val searchFormTitle : String
    val paginationSize: Int
    @Composable
    fun SearchFormPlayback(
        searchFormViewModel: CruiseSearchFormViewModel,
        onErrorState: (Throwable) -> Unit,
        onSearchButtonClicked: () -> Unit
    )

    @Composable
    fun SearchFormScreen(
        searchFormViewModel: CruiseSearchFormViewModel,
        isWhiteBackground:Boolean,
        onSearchButtonClicked: () -> Unit,
        onCloseButtonClicked: () -> Unit
    )

    val shoppingAndroidViewModelFactory: ShoppingViewModelFactory
    val propertiesInputState : PropertiesInputState
    val resultTitle: String
    val shoppingSearchCriteriaInput: ShoppingSearchCriteriaInput
    /**
     * Accepts null input, so callers can pass optional criteria directly.
     */
    fun getDestinationInput(productShoppingCriteriaInput: ProductShoppingCriteriaInput?) : DestinationInput
    fun onAction(context: Context, url: String)
    /**
     * The returned Job represents the subscription; the callback receives the new title and input
     * state together.
     */
    fun subscribeParamsChangeSignal(
        scope: CoroutineScope,
        updatedParams: (resultsTitle: String, propertiesInputState: PropertiesInputState) -> Unit
    ): Job

    fun updateFilter(searchCriteriaInput: ShoppingSearchCriteriaInput)
}
