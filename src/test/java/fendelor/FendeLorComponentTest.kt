/*
 * Shows FendeLorComponent over a canned flexible search answer with one row of two price cells,
 * and checks the request, the rendering and the selection. The first cell has select analytics and
 * a next search criteria with a departure date. The second cell has neither. Tapping the first
 * cell must hand on its date as both sides of the pair and send its click analytics.
 */
package fendelor

import app.content.DateInput
import app.content.FlightsSearchContextInput
import app.content.JourneyCriteriaInput
import experience.AncillaryRequest
import flexiblesearch.FlightsFlexibleDiscoverySearchQuery
import kotlinx.coroutines.flow.MutableStateFlow
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.ComposeHarness

@RunWith(RobolectricTestRunner::class)
class FendeLorComponentTest {

    @After
    fun closeHarness() = ComposeHarness.closeAll()

    @Test
    fun theGridOfPricesShowsAndACellHandsOnItsDates() {
        val selected = mutableListOf<Pair<AncillaryRequest, AncillaryRequest>>()
        val journey = JourneyCriteriaInput("LHR", "JFK", DateInput(3, 6, 2027))
        val shown = ComposeHarness {
            """{"data":{"flexibleSearch":{"coverageAnalytics":{"__typename":"FlightsAnalytics","referrerId":"flex.cov","linkName":"coverage"},
                "displayAnalytics":[],"titleAccessibility":"Prices for nearby dates",
                "resultsGrid":{"results":[[{"__typename":"FlightsFlexibleSearchResultCell","valueText":"$420","labelText":"Jun 2",
                  "theme":null,"accessibility":null,"selectAnalytics":{"__typename":"FlightsAnalytics","referrerId":"flex.sel","linkName":"cell"},
                  "nextSearchCriteria":{"__typename":"FlightsNextJourneyCriteriaValues","journeyCriteria":[{"departureDate":{"day":2,"month":6,"year":2027}}]}},
                 {"__typename":"FlightsFlexibleSearchResultCell","valueText":"$460","labelText":"Jun 3","theme":null,"accessibility":null,
                  "selectAnalytics":null,"nextSearchCriteria":null}]]}}}}"""
        }.show {
            @Suppress("DEPRECATION")
            FendeLorComponent(
                journeyCriteria = listOf(journey),
                flightsSearchContext = FlightsSearchContextInput("ONE_WAY"),
                cheapestPrice = MutableStateFlow("$420"),
                onItemSelected = { first, last -> selected += first to last },
            )
        }

        // The journey list is passed unchanged into the single
        // FlightsFlexibleDiscoverySearchQuery.
        assertEquals(listOf(journey), shown.fetched.filterIsInstance<FlightsFlexibleDiscoverySearchQuery>().single().journeyCriteria)
        // The second cell renders even though it has no analytics and no next criteria.
        assertTrue(shown.shows("$460"))
        shown.click("$420")
        // The cell's only journey criteria has departure day 2, month 6, year 2027, and it is
        // returned as both the first and the last request of the pair.
        assertEquals(listOf(AncillaryRequest(2, 6, 2027) to AncillaryRequest(2, 6, 2027)), selected)
        // Events are recorded as referrer id, link name and event type. Here the event comes from
        // the first cell's select analytics and has type CLICK, although the answer gives those
        // analytics no event type.
        assertTrue("flex.sel cell CLICK" in shown.events)
    }
}
