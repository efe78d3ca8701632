package com.norbevia.android.common.widget.searchcriteriaindicator;

import java.text.SimpleDateFormat;

/**
 * Formats the search criteria for the criteria bar: the date format of its dates, the bar whose
 * texts it fills, and the name shown for a search around the current location.
 */
public class CriteriaFormatter {

    public final SimpleDateFormat dateFormat;
    public final SearchCriteriaActionBarView view;
    public final String locationName;

    public CriteriaFormatter(SimpleDateFormat dateFormat, SearchCriteriaActionBarView view, String locationName) {
        this.dateFormat = dateFormat;
        this.view = view;
        this.locationName = locationName;
    }
}
