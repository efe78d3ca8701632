/*
 * Lists the screens the tracker can measure. Each has a string id that reporters use as the prefix
 * of metric names, so HOME yields home_page_load. Reporters validate this id before they start
 * tracking, and equality of ScreenId values decides whether a call belongs to the current screen.
 */
package com.ixrezo.bookings.performance.tracker.model

enum class ScreenId(val id: String) {
    FLIGHTS_SRP_ONEWAY("srp_flight_oneway"),
    FLIGHTS_SRP_RETURN_OUT("srp_flight_roundtrip_out"),
    FLIGHTS_SRP_RETURN_IN("srp_flight_roundtrip_in"),
    FLIGHTS_SRP_MULTI_0("srp_flight_md_leg_zero"),
    FLIGHTS_SRP_MULTI_1("srp_flight_md_leg_one"),
    FLIGHTS_SRP_MULTI_2("srp_flight_md_leg_two"),
    FLIGHTS_SRP_MULTI_3("srp_flight_md_leg_three"),
    FLIGHTS_SRP_MULTI_4("srp_flight_md_leg_four"),
    FLIGHTS_INFOSITE("flights_infosite"),
    PACKAGES_SRP("packages_srp"),
    HOTEL_PDP("hotel_pdp"),
    HOTELS_SRP("hotels_srp"),
    TRIPS_LIST("trips_list"),
    TRIP_OVERVIEW("trip_overview"),
    ACCOUNT_HOME("user_account_home"),
    APP_ACCOUNT_SIGNIN_UL("app_account_signin_ul"),
    CHECKOUT_NATIVE("bookingform_bookingformlodging"),
    CHECKOUT_NATIVE_CONFIRMATION("bookingconfirmation_bookingconfirmationlodging"),
    HOME("home")
}
