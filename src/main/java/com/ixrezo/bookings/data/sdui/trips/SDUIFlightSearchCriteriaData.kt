package com.ixrezo.bookings.data.sdui.trips

import kotlinx.serialization.Serializable

/**
 * The flight search criteria that a trips recent search's price alert action carries.
 * Serializable, as the action is; no caller in the build reads its fields.
 */
@Serializable
class SDUIFlightSearchCriteriaData
