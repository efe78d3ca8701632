package com.ixrezo.flights.details.fareChoiceDetails

import rc.ef3
import rc.su4

interface FlightsFareChoiceData {

    /**
     * Leg 0 is used when no leg number is passed.
     */
    fun getFlightsFareChoiceInformation(legNumber: Int = 0): su4?

    /**
     * Returns the corresponding flight leg's sign in message data
     */
    fun getSignInMessagingData(legNumber: Int): ef3?
}
