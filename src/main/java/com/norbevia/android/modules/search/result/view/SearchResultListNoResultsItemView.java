/*
 * Keeps the views of the list's "no results" row, looked up once by id from the row's root view,
 * so the criteria text, search button and divider can be reached through getters.
 */
package com.norbevia.android.modules.search.result.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * Class wrapping the views within the search result list "no results" row item
 */
public class SearchResultListNoResultsItemView {

    private final TextView changeCriteriaText;
    private final Button searchButton;
    private final View dividerView;

    /**
     * baseView must be the inflated no-results row; any id not found in it leaves that field null.
     */
    public SearchResultListNoResultsItemView(View baseView) {
        changeCriteriaText = (TextView) baseView.findViewById(R.id.ser_lis_p_searchresultlist_change_criteria_text);
        searchButton = (Button) baseView.findViewById(R.id.ser_lis_p_searchresultlist_search_button);
        dividerView = baseView.findViewById(R.id.ser_res_p_searchresultrow_divider);
    }

    public TextView getChangeCriteriaText() {
        return changeCriteriaText;
    }

    public Button getSearchButton() {
        return searchButton;
    }

    public View getDividerView() {
        return dividerView;
    }
}
