/*
 * Renders the curated trips home screen from a query's view state: a loading view, an error view,
 * or, on success, a branch chosen by which part of the curated trip is present. The success branch
 * builds a tracker from the composition local and sends analytics inside a LaunchedEffect keyed on
 * the shown data, so that recomposition alone does not resend them. Each view that accepts a retry
 * gets the caller's same retryAction lambda.
 */
package app.trips.tracking

import affiliates.LodgingPrice
import analytics.trackPageAction
import analytics.trackPropertyAction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.e0_2
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.a2_2
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import cards.CardDetailsState
import cards.CardState
import errorview.ErrorView
import fragments.CardFragment
import providers.LocalTracking
import queries.CuratedTripsQuery
import screencontent.ScreenContent
import screens.ContentScreen
import telemetry.Tracker
import telemetry.toTracker
import viewstate.ViewState

//    Composable function for curated trips response
@Composable
internal fun fenvoRixResponse(
    state: State<ViewState<CuratedTripsQuery.Data>>,
    cardContent: @Composable ((e0_2?, CardFragment.Card?, a2_2<CardState>?, a2_2<String>?, Tracker?, a2_2<CardDetailsState>?) -> Unit),
    affiliatesLodgingPriceContent: @Composable ((LodgingPrice?, Boolean, Int) -> Unit),
    retryAction: () -> Unit = {}
) {
    ContentScreen(
        ScreenContent.Custom(false) {
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .testTag("tag_curated_trips_home_view_box")
            ) {
                // Reading state.value here subscribes this scope, so each new view state
                // recomposes the box; any state other than Loading or Success falls through to the
                // else branch.
                when (val value = state.value) {
                    is ViewState.Loading -> {
                        SummaryItem.Loading(retryAction) //Render loading view
                    }
                    is ViewState.Success -> {
                        // Only the curatedTrip part of the success data is passed on.
                        handleCuratedTripSuccessResponse(
                            curatedTrip = value.data.fenvoRix.curatedTrip,
                            affiliatesLodgingPriceContent = affiliatesLodgingPriceContent,
                            cardContent = cardContent,
                            retryAction = retryAction
                        )
                    }
                    else -> {
                        ErrorView(onContinueClicked = retryAction)
                    }
                }
            }
        },
        false,
        true,
        Modifier.fillMaxSize().testTag("curated_trips_home_view"),
        {}
    )
}

@Composable
internal fun handleCuratedTripSuccessResponse(
    curatedTrip: CuratedTripsQuery.CuratedTrip,
    affiliatesLodgingPriceContent: @Composable ((LodgingPrice?, Boolean, Int) -> Unit),
    cardContent: @Composable ((e0_2?, CardFragment.Card?, a2_2<CardState>?, a2_2<String>?, Tracker?, a2_2<CardDetailsState>?) -> Unit),
    retryAction: () -> Unit = {}
) {
    // The tracker is rebuilt from LocalTracking on each composition and captured by the effects
    // below.
    val tracking = toTracker(LocalTracking.current)
    // Cards take priority: hotels are only checked when cards is null, and when both are null
    // nothing is drawn inside the box.
    when {
        curatedTrip.cards != null -> {
            // This runs when the cards change, sending one page action per card id.
            LaunchedEffect(curatedTrip.cards) {
                curatedTrip.cards.items.forEach {
                    tracking.trackPageAction(uOId = it.id)
                }
            }
            // The card list receives retryAction as its onRetry callback.
            ComposeUtils.CardList (
                cards = curatedTrip.cards,
                cardContent = cardContent,
                affiliatesLodgingPriceContent = affiliatesLodgingPriceContent,
                onRetry = retryAction)
        }
        curatedTrip.hotels != null -> {
            // Keyed on the hotels object, so a new hotels value resends one property action per
            // hotel's property id.
            LaunchedEffect(curatedTrip.hotels) {
                curatedTrip.hotels.items.forEach {
                    tracking.trackPropertyAction(propertyId = it.property.id)
                }
            }
            // The hotels branch still shows an error view, titled from the hotels header. Its
            // subtitle is the text of the first span of the first subtitle, and if any step of
            // that chain is missing, the fixed fallback message is used.
            ErrorView(
                title = curatedTrip.hotels.header.message.title,
                subtitle = curatedTrip.hotels.header.message.subtitles.getOrNull(0)?.styledText?.spans?.getOrNull(0)?.text
                    ?: "The creator tool failed to load. \n Please try again",
                onContinueClicked = retryAction
            )
        }
    }
}
