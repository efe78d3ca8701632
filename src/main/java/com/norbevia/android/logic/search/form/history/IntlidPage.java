package com.norbevia.android.logic.search.form.history;

/**
 * The pages of the search flow that SearchFormHistory keeps on its back stack. The search form
 * reports a page by its name().
 */
public enum IntlidPage {
    INITIAL,
    CHP,
    SRP,
    PDP,
    PDP_ERROR,
    PDP_RECAP,
    TRP,
    GOOGLE_INTENT,
    QUERY_FORM,
    DESTINATION_LIST,
    DESTINATION_ERROR,
    DISAMBIGUATION,
    VOICE_SEARCH,
    EXPOSED_AUTO_SUGGEST,
    EXPOSED_CHECKIN_DATE_CHANGE,
    EXPOSED_CHECKOUT_DATE_CHANGE,
    EXPOSED_OCCUPANCY_CHANGE
}
