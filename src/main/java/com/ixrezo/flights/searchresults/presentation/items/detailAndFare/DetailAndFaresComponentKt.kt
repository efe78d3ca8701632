/*
 * Hosts the details-and-fares view inside flight search results and bridges it to search result
 * actions. A launched effect relays view model events, currently only next-leg prefetch requests.
 * Code-share selections go straight back to the view model. Navigation actions pass through
 * handleNavigationAction, which turns them into FlightSearchResultsAction values. A detail
 * navigation also resets the user-updated insurance criteria.
 */
package com.ixrezo.flights.searchresults.presentation.items.detailAndFare

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.ixrezo.flights.detailsAndFares.view.DetailsAndFaresWrapper
import com.ixrezo.flights.searchresults.domain.action.FlightSearchResultsAction
import detailsandfares.NavigationAction
import detailsandfares.UrlLauncher
import layoutconfig.DataResult

@Composable
fun DetailAndFaresComponent(
    detailAndFaresViewModel: DetailAndFaresViewModel,
    onAction: (FlightSearchResultsAction) -> Unit,
) {
    // Keyed on Unit, so collection starts once when the component enters composition and is
    // cancelled when it leaves. It is not restarted if a different view model is passed later.
    LaunchedEffect(Unit) {
        detailAndFaresViewModel.events.collect { event ->
            when (event) {
                is DetailAndFaresEvent.PrefetchForNextLeg -> {
                    onAction(FlightSearchResultsAction.PrefetchNextLegData(event.jcId))
                }
            }
        }
    }
    val dialogState = detailAndFaresViewModel.dialogState.collectAsStateWithLifecycle().value
    val farePaddingConfig = farePaddingConfig()
    // Remembered so the same launcher instance is kept across recompositions instead of a new
    // object each time.
    val urlLauncher = remember {
        object : UrlLauncher {
            override fun launchUrl(context: Context, url: String, launchChrome: Boolean, openLaunchScreen: Boolean) {
                //no-op
            }
        }
    }

    DetailsAndFaresWrapper(
        viewModel = detailAndFaresViewModel,
        dialogState = dialogState,
        urlLauncher = urlLauncher,
        farePaddingConfig = farePaddingConfig,
        onSelectedCodeShareOffer = { index ->
            detailAndFaresViewModel.codeShareOfferSelection(index)
        },
        onNavigationAction = { action ->
            handleNavigationAction(action, onAction) {
                // Runs only after a NavigateToDetail action has been dispatched, so insurance
                // criteria are reset just when detail navigation actually happens.
                detailAndFaresViewModel.resetUserUpdatedInsuranceCriteria()
            }
        }
    )
}

/**
 * Padding given as dimension resource ids: two-step spacing at start and end, four-step spacing at
 * the bottom.
 */
private fun farePaddingConfig(): DataResult {
    return DataResult(
        startPadding = com.renvarix.egds.tokens.R.dimen.spacing__2x,
        bottomPadding = com.renvarix.egds.tokens.R.dimen.spacing__4x,
        endPadding = com.renvarix.egds.tokens.R.dimen.spacing__2x,
    )
}

/**
 * Translates a details-and-fares navigation action into a search results action. Detail and
 * next-leg navigation are dropped silently when their data or journeyContinuationId is null. Only
 * a dispatched detail navigation triggers onNavigateToDetail.
 */
fun handleNavigationAction(
    action: NavigationAction,
    onAction: (FlightSearchResultsAction) -> Unit,
    onNavigateToDetail: () -> Unit
) {
    when (action) {
        is NavigationAction.DetailNavigation -> {
            action.detailData?.let { navigationData ->
                val enrichedLegs = navigationData.journeyContinuationId
                if (enrichedLegs != null) {
                    onAction(
                        FlightSearchResultsAction.NavigateToDetail(
                            outboundLeg = enrichedLegs,
                            inboundLeg = navigationData.params,
                            sessionToken = navigationData.metadata
                        )
                    )
                    // Called after onAction so the callback sees the navigation already requested;
                    // a missing id skips both.
                    onNavigateToDetail()
                }
            }
        }
        is NavigationAction.NextLegNavigation -> {
            action.nextLegData?.let { nextLegData ->
                val sessionToken = nextLegData.journeyContinuationId
                if (sessionToken != null) {
                    onAction(
                        FlightSearchResultsAction.NavigateToNextLeg(
                            sessionToken = sessionToken
                        )
                    )
                }
            }
        }
        is NavigationAction.NoOpNavigation -> {
            // Do nothing
        }
        is NavigationAction.DisclaimerNavigation -> {
            // Forwarded without a null check, unlike the detail and next-leg branches; any action
            // type not matched here is ignored by the else branch.
            onAction(FlightSearchResultsAction.ShowATSDisclaimer(action.disclaimer))
        }
        else -> {}
    }
}
