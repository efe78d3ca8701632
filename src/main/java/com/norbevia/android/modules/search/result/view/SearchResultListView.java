/*
 * Looks up the result list screen's own controls once from the activity window and exposes them
 * through getters. The no-hotels container may be null, and SearchResultListViewHelper checks for
 * that before using it, while the distance and location texts are set without a check.
 */
package com.norbevia.android.modules.search.result.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * Search result list activity buttons and links view wrapping class
 */
public class SearchResultListView {

    private final ImageButton homeButton;
    private final TextView distanceInfo;
    private final TextView locationRoomDateInfo;
    private final Button searchFormButton;
    private final ViewGroup noHotelsAvailableContainer;

    /**
     * Build this only after the activity's content view is set, because Window.findViewById
     * searches the current content and returns null before then.
     */
    public SearchResultListView(final Window window) {
        homeButton = (ImageButton) window.findViewById(R.id.common_btn_home);
        distanceInfo = (TextView) window.findViewById(R.id.search_res_list_distance_info);
        locationRoomDateInfo = (TextView) window.findViewById(R.id.search_res_list_location_room_date_info);
        searchFormButton = (Button) window.findViewById(R.id.ser_lis_p_searchresultlist_search_button);
        noHotelsAvailableContainer =
                (ViewGroup) window.findViewById(R.id.ser_res_p_searchresultlist_no_hotel_available);
    }

    public ImageButton getHomeButton() {
        return homeButton;
    }

    public TextView getDistanceInfo() {
        return distanceInfo;
    }

    public TextView getLocationRoomDateInfo() {
        return locationRoomDateInfo;
    }

    public Button getSearchFormButton() {
        return searchFormButton;
    }

    public ViewGroup getNoHotelsAvailableContainer() {
        return noHotelsAvailableContainer;
    }

}
