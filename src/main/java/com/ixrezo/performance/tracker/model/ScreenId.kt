package com.ixrezo.performance.tracker.model

/**
 * The screens that the performance tracker and the RUM events name; [id] is the name in traces
 * and events. The ids of the screens that `bookings.performance.tracker.model.ScreenId` names too
 * are the same.
 */
enum class ScreenId(val id: String) {
    HOME("home"),
    ACCOUNT_HOME("user_account_home"),
    CHECKOUT_NATIVE("bookingform_bookingformlodging"),
    SEARCH_LOB("search_lob"),
    INBOX("inbox"),
    VRBO_INBOX("vrbo_inbox"),
    VRBO_INBOX_CONVERSATION_DETAIL("vrbo_inbox_conversation_detail"),
    CRUISE_SEARCH_FORM("cruise_search_form"),
    CRUISE_SRP("cruise_srp"),
    BOOKING_SERVICING_SEARCH("booking_servicing_search"),
}
