package com.ixrezo.bookings.launch.trip

/**
 * The view model of the home screen's trip card, as [TripLaunchViewModelFactory] makes it; no
 * caller in the build reads its members.
 */
interface TripLaunchViewModel
