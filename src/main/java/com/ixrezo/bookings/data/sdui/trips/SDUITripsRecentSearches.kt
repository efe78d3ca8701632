package com.ixrezo.bookings.data.sdui.trips

/** The trips recent searches module, of which [SDUITripsRecentSearchesList] is one form. */
interface SDUITripsRecentSearches
