/*
 * Holds the two text views of the search-summary row, one for the search details and one for the
 * dates. They are looked up once by id and exposed through getters, and nothing else is done with
 * them.
 */
package com.norbevia.android.modules.hotel.details.view;

import android.view.View;
import android.widget.TextView;

import com.norbevia.android.R;

public class DetailsAdditionalSearchRowView {

    private final TextView searchDetails;
    private final TextView searchDates;

    /**
     * Constructs view holder.
     * 
     * @param view
     */
    public DetailsAdditionalSearchRowView(View view) {
        // A missing id leaves its field null. A view of another class under an id throws
        // ClassCastException at construction.
        searchDetails = (TextView) view.findViewById(R.id.hot_det_p_row_additional_search_details);
        searchDates = (TextView) view.findViewById(R.id.hot_det_p_row_additional_search_dates);
    }

    /**
     * @return the searchDetails
     */
    public TextView getSearchDetails() {
        return searchDetails;
    }

    /**
     * @return the searchDates
     */
    public TextView getSearchDates() {
        return searchDates;
    }

}
