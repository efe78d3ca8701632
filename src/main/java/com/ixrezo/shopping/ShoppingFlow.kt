/*
 * Builds the shopping flow from one ShoppingLobHelper. It obtains a results view model, a filter
 * view model and a search-form view model through the helper's factory, then registers four routes
 * on the navigation controller, starting from landingScreen. Screens share these view model
 * instances. The search form writes its input into the results and filter models before moving to
 * results. The filter screen stores its chosen params in the same filter model instance that the
 * results screen is given. Back actions call onBackPressed only when navController.h0() returns
 * false.
 */
package com.ixrezo.shopping

import a7.b0_2
import a7.y_2

import androidx.compose.runtime.Composable
import androidx.lifecycle.n_2

import b7.i_2
import b7.j_2

import com.ixrezo.shopping.filter.FilterScreen
import com.ixrezo.shopping.filter.ShoppingFilterViewModel
import com.ixrezo.shopping.lob.ShoppingLobHelper
import com.ixrezo.shopping.results.SearchResultsScreen
import com.ixrezo.shopping.results.ShoppingResultsViewModel
import com.ixrezo.shopping.search.CruiseSearchFormViewModel

import gj1.g0_2

import t4.b_2

import uj1.a_2

@Composable
fun ShoppingFlow(
    lobHelper: ShoppingLobHelper,
    landingScreen: ShoppingScreen,
    onBackPressed: a_2<g0_2>,
    navController: b0_2 = j_2.e(),
    isNativePDP: Boolean,
    isWhiteBackground: Boolean,
) {
    // One factory serves all three view models, and each lookup below pairs it with its own owner.
    val viewModelFactory = lobHelper.shoppingAndroidViewModelFactory
    // checkNotNull throws IllegalStateException with this message when t4.a_2.a_5.a() returns
    // null, so composing the flow fails at this line rather than later.
    val resultsOwner = checkNotNull(t4.a_2.a_5.a()) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // The extras argument is the owner's defaultViewModelCreationExtras when the owner is an n_2,
    // and s4.a_2.a_3.b otherwise. The null third argument and the cast repeat in both lookups
    // below.
    val resultsViewModel = b_2.d(
        ShoppingResultsViewModel::class.java,
        resultsOwner,
        null,
        viewModelFactory,
        if (resultsOwner is n_2) resultsOwner.defaultViewModelCreationExtras else s4.a_2.a_3.b,
    ) as ShoppingResultsViewModel
    val filterOwner = checkNotNull(t4.a_2.a_5.a()) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val filterViewModel = b_2.d(
        ShoppingFilterViewModel::class.java,
        filterOwner,
        null,
        viewModelFactory,
        if (filterOwner is n_2) filterOwner.defaultViewModelCreationExtras else s4.a_2.a_3.b,
    ) as ShoppingFilterViewModel
    val searchFormOwner = checkNotNull(t4.a_2.a_5.a()) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    val searchFormViewModel = b_2.d(
        CruiseSearchFormViewModel::class.java,
        searchFormOwner,
        null,
        viewModelFactory,
        if (searchFormOwner is n_2) searchFormOwner.defaultViewModelCreationExtras else s4.a_2.a_3.b,
    ) as CruiseSearchFormViewModel
    // The routes registered below use the literal strings SearchForm, SearchResults, Filter and
    // ProductDetails, the same text as the ShoppingScreen constants whose name is passed here, so
    // the two must be changed together.
    b7.k_2.b(navController, landingScreen.name) {
        addSearchFormScreen(searchFormViewModel, resultsViewModel, filterViewModel, lobHelper, navController, isWhiteBackground, onBackPressed)
        addSearchResultsScreen(resultsViewModel, filterViewModel, searchFormViewModel, lobHelper, navController, onBackPressed, isNativePDP, isWhiteBackground)
        addFilterScreen(filterViewModel, lobHelper, navController)
        addProductDetailsScreen()
    }
}

private fun y_2.addSearchFormScreen(
    searchFormViewModel: CruiseSearchFormViewModel,
    resultsViewModel: ShoppingResultsViewModel,
    filterViewModel: ShoppingFilterViewModel,
    lobHelper: ShoppingLobHelper,
    navController: b0_2,
    isWhiteBackground: Boolean,
    onBackPressed: a_2<g0_2>,
) {
    // onSearchExecuted gives the same lobHelper.propertiesInputState to both view models, with a
    // leading 0 for the results model, before passing the SearchResults route to navController.d0.
    // This way both models hold the new input before the route changes.
    i_2.b(this, "SearchForm") {
        lobHelper.SearchFormScreen(searchFormViewModel, isWhiteBackground = isWhiteBackground,
            onSearchExecuted = {
                resultsViewModel.updateInputParams(0, lobHelper.propertiesInputState)
                filterViewModel.updateInputParams(lobHelper.propertiesInputState)
                navController.d0("SearchResults")
            }, navigateUp = {
                if (!navController.h0()) {
                    // This runs only when navController.h0() returns false, and the results screen
                    // below follows the same rule.
                    onBackPressed()
                }
            })
    }
}

private fun y_2.addSearchResultsScreen(
    resultsViewModel: ShoppingResultsViewModel,
    filterViewModel: ShoppingFilterViewModel,
    searchFormViewModel: CruiseSearchFormViewModel,
    lobHelper: ShoppingLobHelper,
    navController: b0_2,
    onBackPressed: a_2<g0_2>,
    isNativePDP: Boolean,
    isWhiteBackground: Boolean,
) {
    i_2.b(this, "SearchResults") {
        // isNativePDP is passed through unchanged, and the unnamed lambda after it passes the
        // ProductDetails route to navController.d0.
        SearchResultsScreen(resultsViewModel, filterViewModel, searchFormViewModel, lobHelper, navigateUp = {
            if (!navController.h0()) {
                onBackPressed()
            }
        }, navigateToFilter = {
                navController.d0("Filter")
        }, isNativePDP, {
            navController.d0("ProductDetails")
        }, isWhiteBackground)
    }
}

private fun y_2.addFilterScreen(filterViewModel: ShoppingFilterViewModel, lobHelper: ShoppingLobHelper, navController: b0_2) {
    i_2.b(this, "Filter") {
        // The first callback calls navController.h0() and ignores its result. The second stores
        // the inputParams that FilterScreen hands back in the shared filterViewModel.
        FilterScreen(r4.a_2.c(filterViewModel.inputState), lobHelper, {
            navController.h0()
        }, { inputParams ->
            filterViewModel.setInputParams(inputParams)
        })
    }
}

private fun y_2.addProductDetailsScreen() {
    // The route is registered only as a name, and its content lambda is empty.
    i_2.b(this, "ProductDetails") { }
}
