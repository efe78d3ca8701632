/*
 * Picks at most one full-bleed image card from the trip folders, trying an imminent hotel stay
 * first and the most relevant upcoming trip second, and returns null when neither exists. Hotel
 * cards take their title, subtitles and analytics from the hotel helper and always show the hotel
 * icon. Upcoming-trip cards take their text from the trip card model and their icons from the icon
 * factory. Both kinds of card navigate to the trip overview by folder id and use the folder's
 * first usable hero image.
 */
package com.ixrezo.bookings.storefront.trips

import com.ixrezo.bookings.R
import com.ixrezo.bookings.androidcommon.action.NavigateToTripOverviewAction
import com.ixrezo.bookings.androidcommon.sharedui.TripsFullBleedImageCardItem
import com.ixrezo.bookings.data.sdui.SDUIAnalytics
import com.ixrezo.bookings.itin.tripstore.data.TripFolder
import com.ixrezo.bookings.launch.displaylogic.TripState
import com.ixrezo.bookings.launch.trip.TripCardModelBuilder
import icons.LobIcon

class BookedTripFullBleedImageItemFactoryImpl(
    private val tripCardModelBuilder: TripCardModelBuilder,
    private val hotelHelper: HotelFullBleedImageCardHelper,
    private val iconFactory: TripsFullBleedImageIconFactory
) : BookedTripFullBleedImageItemFactory {
    override fun fullBleedImageCardItem(
        folderList: List<TripFolder>,
        tripState: TripState
    ): TripsFullBleedImageCardItem? {

        // Result is currently not used for the card
        tripCardModelBuilder.getNext24HoursFlightTripCardModel(folderList)

        // Checked first, so an imminent hotel wins even when an upcoming trip also exists; the
        // pair holds the card model and its owning folder.
        val imminentHotelPair = tripCardModelBuilder.getImminentHotelTripCardModel(folderList)
        if (imminentHotelPair != null) {
            val hotelCard = imminentHotelPair.first
            val folder = imminentHotelPair.second
            val hotel = hotelCard.hotel
            // Title falls back to the trip card's title when the hotel has no property name; the
            // subtitles may be null.
            return TripsFullBleedImageCardItem(
                title = hotelHelper.title(hotel) ?: hotelCard.tripCardModel.tripTitle,
                subTitle1 = hotelHelper.subtitle1(hotel),
                subTitle2 = hotelHelper.subtitle2(hotel),
                imageUrl = folder.imageUrl(),
                lobList = listOf(LobIcon(R.drawable.icon__lob_hotels, null)),
                navigationAction = NavigateToTripOverviewAction(folder.tripFolderId, hotelHelper.analytics(hotel)),
            )
        }

        // Reached only when no imminent hotel was found.
        val mostRelevantUpcomingTrip = tripCardModelBuilder.getMostRelevantUpcomingTripCardModel(folderList)
        if (mostRelevantUpcomingTrip != null) {
            val tripCard = mostRelevantUpcomingTrip.first
            val folder = mostRelevantUpcomingTrip.second
            // The icon list drops any line of business that the icon factory maps to null, so it
            // can be shorter than sortedLobInfos or empty.
            return TripsFullBleedImageCardItem(
                title = tripCard.tripTitle,
                subTitle1 = tripCard.subtitle,
                subTitle2 = null,
                imageUrl = folder.imageUrl(),
                lobList = tripCard.sortedLobInfos.mapNotNull { iconFactory.lobIcon(it) },
                navigationAction = NavigateToTripOverviewAction(
                    tripId = folder.tripFolderId,
                    analytics = SDUIAnalytics(location = "App Landing", action = "App.LS.TACS.DestinationTile")
                )
            )
        }

        return null
    }

    /**
     * Takes the first hero image whose url is non-null and non-blank, and yields an empty string
     * when heroImages is null, empty or all blank, so the card never gets a null url.
     */
    private fun TripFolder.imageUrl(): String {
        return heroImages?.firstOrNull { !it.url.isNullOrBlank() }?.url.orEmpty()
    }
}
