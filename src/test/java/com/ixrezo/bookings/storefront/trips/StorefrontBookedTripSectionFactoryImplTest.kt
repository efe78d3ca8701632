/*
 * Tests the booked-trip section factory with a stubbed card factory that returns whatever
 * `nextCard` holds. The section's card must be exactly the stub's result. Each assertion changes
 * one input: the TripState picks the title, hasPossibleIxnoLor decides whether the see-all footer
 * appears, and `nextCard` decides whether there is a section at all.
 */
package com.ixrezo.bookings.storefront.trips

import com.ixrezo.bookings.androidcommon.action.NavigateToTripOverviewAction
import com.ixrezo.bookings.androidcommon.sharedui.TripsFullBleedImageCardItem
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringProvider
import com.ixrezo.bookings.data.sdui.SDUIAnalytics
import com.ixrezo.bookings.itin.tripstore.data.TripFolder
import com.ixrezo.bookings.launch.displaylogic.TripState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class StorefrontBookedTripSectionFactoryImplTest {

    private val card = TripsFullBleedImageCardItem(
        "Lisbon", "Jun 3 - Jun 5", null, "https://img/lisbon.jpg", emptyList(),
        NavigateToTripOverviewAction("trip-1", SDUIAnalytics("App Landing", "App.LS.TACS.DestinationTile")),
    )
    /**
     * Mutable so that the last step can make the card factory return null.
     */
    private var nextCard: TripsFullBleedImageCardItem? = card

    private val factory = StorefrontBookedTripSectionFactoryImpl(
        StringProvider(RuntimeEnvironment.getApplication()),
        object : BookedTripFullBleedImageItemFactory {
            // Ignores its folders and state, so the section must pass this card through unchanged.
            override fun fullBleedImageCardItem(folderList: List<TripFolder>, tripState: TripState) = nextCard
        },
    )

    private val folders = listOf(TripFolder("trip-1"))

    @Test
    fun theSectionIsTitledByTheTripStateAndEndsWithSeeAllUnlessHidden() {
        // With the IN state and the flag false, the section gets the current-trip title and a
        // footer.
        val current = factory.tripSection(folders, TripState.IN, hasPossibleIxnoLor = false)!!
        assertEquals("booked_trip_section", current.itemKey)
        assertEquals("Your current trip", current.title)
        assertEquals(card, current.cardItem)
        assertEquals("See all upcoming trips", current.footerItem!!.text)
        // The footer action carries trip filter "1" and its own analytics action, separate from
        // the card's analytics.
        assertEquals("1", current.footerItem!!.action.tripFilter)
        assertEquals("App.LS.TACS.SeeAllTrips", current.footerItem!!.action.analytics.action)

        // With the flag true the footer is dropped, even though a card exists.
        val upcoming = factory.tripSection(folders, TripState.UPCOMING, hasPossibleIxnoLor = true)!!
        assertEquals("Your upcoming trip", upcoming.title)
        assertNull(upcoming.footerItem)

        // A null card makes tripSection return null, not a section without a card.
        nextCard = null
        assertNull(factory.tripSection(folders, TripState.IN, hasPossibleIxnoLor = false))
    }
}
