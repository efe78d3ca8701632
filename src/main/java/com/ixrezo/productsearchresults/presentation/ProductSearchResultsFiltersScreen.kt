/*
 * Shows the filters screen for product search results and turns its results into view model
 * actions and navigation. The route collects the view model's input parameters as lifecycle-aware
 * state and sends system back presses to the navigation callback. Every screen action goes through
 * the view model, and whatever the view model returns is passed on to navigation. The screen
 * rebuilds the lodging input state whenever the search or filter parameters change, then passes
 * parts of it into o_2.b. Each result from o_2.b becomes an action, a back navigation, or both;
 * when both happen, the filter update is sent before the back navigation.
 */
package com.ixrezo.productsearchresults.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.ixrezo.data.UniversalFilterParams
import com.ixrezo.data.toUniversalFilterParams
import com.ixrezo.data.getLocalLobProvider
import com.ixrezo.data.UniversalSearchParams
import com.ixrezo.navigation.ShoppingNavAction
import com.ixrezo.productsearchresults.data.UniversalPropertiesInputState
import com.ixrezo.productsearchresults.data.getLodgingPropertiesInputState

import do2.q_2

import fo2.x_2

import ga.w0_2

import go2.f_2

import ho2.e_2

import mg2.c_2
import mg2.o_2

import xb0.b93_2
import xb0.nd0_2

@Composable
fun ProductSearchFiltersRoute(
    viewModel: ProductSearchResultsViewModel,
    navAction: (ShoppingNavAction) -> Unit = { },
) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and the
    // State object itself is passed down so the screen reads the latest value.
    val inputParams = viewModel.inputParams.collectAsStateWithLifecycle()
    val platformFeatures = x_2.a(q_2.U().current)
    val lob = getLocalLobProvider().current
    // Catches the system back press so it goes through navAction instead of the default back
    // behaviour.
    BackHandler {
        navAction(ShoppingNavAction.NavigateBack)
    }
    ProductSearchResultsFiltersScreen(
        searchParamsState = inputParams,
        onAction = { action ->
            navAction(viewModel.onProductSearchResultsAction(action, platformFeatures, lob))
        },
        onNavAction = navAction,
    )
}

@Suppress("LongMethod")
@Composable
fun ProductSearchResultsFiltersScreen(
    modifier: Modifier = Modifier,
    searchParamsState: State<UniversalPropertiesInputState>,
    onAction: (ProductSearchResultsAction) -> Unit,
    onNavAction: (ShoppingNavAction) -> Unit,
) {
    val searchParams: UniversalSearchParams = searchParamsState.value.searchParams
    val filterParams: UniversalFilterParams = searchParamsState.value.filterParams
    // Keyed remember rebuilds the input state only when searchParams or filterParams changes by
    // equality; otherwise the same state survives recomposition.
    val universalPropsInputState = remember(searchParams, filterParams) {
        mutableStateOf(getLodgingPropertiesInputState(searchParams, filterParams))
    }

    val criteria = universalPropsInputState.value.f()

    o_2.b(
        localization = nd0_2(),
        navigation = w0_2.a.c(criteria),
        experiments = w0_2.a.c(universalPropsInputState.value.h()),
        channels = w0_2.a.c(universalPropsInputState.value.i()),
        flows = w0_2.a.c(universalPropsInputState.value.g()),
        requestPolicyOverride = io2.a_2.IN_MEMORY,
        startRequestInstructions = f_2.CACHE_FIRST,
        overrideResult = e_2.b_2.b,
        fallback = { },
        modifier = modifier.fillMaxSize(),
        // Falls back to empty criteria when none were selected before
        breadcrumb = criteria?.b()?.a() ?: b93_2(),
        isSheet = false,
        isEmbedded = false,
        onNavigate = { fnResult ->
            when (fnResult) {
                is c_2 -> {
                    // A null result, or one that does not convert, gives null, and then no filter
                    // update is sent.
                    val filterParams = (fnResult.a().a() as b93_2?)?.toUniversalFilterParams()
                    when (filterParams) {
                        null -> {
                            // Do Nothing
                        }
                        else -> {
                            onAction(ProductSearchResultsAction.UpdateFilterParameters(filterParams = filterParams))
                        }
                    }
                    // Runs whether or not the filters changed, so a result of this kind always
                    // closes the screen after any update has been sent.
                    onNavAction(ShoppingNavAction.NavigateBack)
                }
                is mg2.e_2.a_2 -> {
                    onAction(ProductSearchResultsAction.ErrorEvent(fnResult.a()))
                }
                is mg2.d_2 -> {
                    onAction(ProductSearchResultsAction.UpdateFilterPill(fnResult))
                }
                is mg2.b_2 -> {
                    onNavAction(ShoppingNavAction.NavigateBack)
                }
            }
        },
    )
}
