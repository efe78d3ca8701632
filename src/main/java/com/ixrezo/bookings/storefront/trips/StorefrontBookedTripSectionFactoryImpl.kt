/*
 * Wraps the single full-bleed trip card in a titled section for the storefront. A title resource
 * is chosen from the trip state, and a see-all footer leading to filtered trips is optional.
 * Without a card there is no section at all.
 */
package com.ixrezo.bookings.storefront.trips

import com.ixrezo.bookings.R
import com.ixrezo.bookings.androidcommon.action.NavigateToFilteredTripsAction
import com.ixrezo.bookings.androidcommon.sharedui.ButtonListItem
import com.ixrezo.bookings.androidcommon.uilistitem.TripsSectionItem
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.data.sdui.SDUIAnalytics
import com.ixrezo.bookings.itin.tripstore.data.TripFolder
import com.ixrezo.bookings.launch.displaylogic.TripState

class StorefrontBookedTripSectionFactoryImpl(
    private val stringSource: StringSource,
    private val imageCardFactory: BookedTripFullBleedImageItemFactory,
) : StorefrontBookedTripSectionFactory {

    override fun tripSection(
        folders: List<TripFolder>,
        state: TripState,
        hasPossibleIxnoLor: Boolean
    ): TripsSectionItem? {
        // The card decides whether the section exists; every other part is built only after it is
        // present.
        val tripCardItem = imageCardFactory.fullBleedImageCardItem(folderList = folders, tripState = state)
        if (tripCardItem == null) {
            return null
        }

        // Only TripState.IN gets the current-trip title; every other state, including any added
        // later, gets the upcoming title.
        val titleResId = if (state == TripState.IN) {
            R.string.trip_attach_current_section_title
        } else {
            R.string.trip_attach_upcoming_section_title
        }
        // The see-all footer is added only when hasPossibleIxnoLor is false.
        val seeAllUpcomingTripsButton = if (!hasPossibleIxnoLor) {
            // The filter value and analytics strings are passed through to the navigation action
            // unchanged.
            ButtonListItem(
                text = stringSource.fetch(R.string.see_all_upcoming_trips),
                icon = null,
                action = NavigateToFilteredTripsAction(
                    tripFilter = "1",
                    analytics = SDUIAnalytics(
                        location = "App Landing",
                        action = "App.LS.TACS.SeeAllTrips"
                    )
                )
            )
        } else {
            null
        }

        // Uses a fixed item key, so at most one such section can be told apart in a list.
        return TripsSectionItem(
            itemKey = SECTION_KEY,
            title = stringSource.fetch(titleResId),
            topItem = null,
            cardItem = tripCardItem,
            footerItem = seeAllUpcomingTripsButton,
        )
    }

    companion object {
        private const val SECTION_KEY = "booked_trip_section"
    }
}
