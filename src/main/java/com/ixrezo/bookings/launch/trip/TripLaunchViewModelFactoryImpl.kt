/*
 * Chooses the launch view model for a list of trip folders by priority: a flight within the next
 * 24 hours first, then an imminent hotel, then the most relevant upcoming trip. All three card
 * lookups run before the choice is made. Null comes back when none of them finds anything.
 */
package com.ixrezo.bookings.launch.trip

import com.ixrezo.bookings.analytics.AnalyticsLogger
import com.ixrezo.bookings.androidcommon.navigation.TripsNavigationEventProducer
import com.ixrezo.bookings.androidcommon.utils.stringFetcher.StringSource
import com.ixrezo.bookings.itin.flight.details.summary.segment.FlightItinSegmentSummaryViewModelImpl
import com.ixrezo.bookings.itin.tripstore.data.TripFolder
import com.ixrezo.bookings.storefront.trips.HotelFullBleedImageCardHelper

class TripLaunchViewModelFactoryImpl(
    private val tripCardModelBuilder: TripCardModelBuilder,
    private val tripsNavigationEventProducer: TripsNavigationEventProducer,
    private val flightItinSegmentSummaryViewModel: FlightItinSegmentSummaryViewModelImpl,
    private val stringSource: StringSource,
    private val tripLaunchTracking: TripLaunchTracking,
    private val analyticsLogger: AnalyticsLogger,
    private val hotelHelper: HotelFullBleedImageCardHelper
) : TripLaunchViewModelFactory {
    override fun create(folderList: List<TripFolder>): TripLaunchViewModel? {
        var model: TripLaunchViewModel? = null
        val flightCardModel = tripCardModelBuilder.getNext24HoursFlightTripCardModel(folderList)?.first
        // Kept as the pair, and the hotel branch reads both the hotel and its trip card model from
        // its first element.
        val hotelModel = tripCardModelBuilder.getImminentHotelTripCardModel(folderList)
        val tripCardModel = tripCardModelBuilder.getMostRelevantUpcomingTripCardModel(folderList)?.first

        // The branch order sets precedence, so a list with both a near flight and a hotel gets the
        // flight view.
        if (flightCardModel != null) {
            model = FlightLaunchViewModel(flightCardModel, tripLaunchTracking, stringSource, flightItinSegmentSummaryViewModel, tripsNavigationEventProducer)
        } else if (hotelModel != null) {
            val hotel = hotelModel.first.hotel
            // The helper derives the title, both subtitles and the analytics value from the same
            // hotel.
            model = HotelLaunchViewModel(hotelHelper.title(hotel), hotelHelper.subtitle1(hotel),
                hotelHelper.subtitle2(hotel), hotelHelper.analytics(hotel), analyticsLogger, tripsNavigationEventProducer, hotelModel.first.tripCardModel)
        } else if (tripCardModel != null) {
            model = DefaultTripLaunchViewModel(tripCardModel, tripLaunchTracking, tripsNavigationEventProducer)
        }
        return model
    }
}
