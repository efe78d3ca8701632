/*
 * Holds the widgets of the search form screen, looked up once by id in a Window. The presenter's
 * view helpers read and update them through plain getters. It must be built after the window's
 * content view is set, because lookups before that find nothing and return null. Each cast fails
 * with ClassCastException if the layout uses a different widget type for an id.
 */
package com.norbevia.android.modules.search.form.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;

public class SearchFormView {
    private final ImageButton home;
    private final ImageButton currentLocation;
    /**
     * Destination input. SearchFormViewHelper.setDestination switches its text, hint and hint
     * colour.
     */
    private final EditText searchText;
    /**
     * Container that is shown or hidden as a whole around globalErrors.
     */
    private final ViewGroup globalErrorFrame;
    private final TextView globalErrors;
    private final TextView destinationError;
    /**
     * Its adapter must be a BaseAdapter for notifyParametersList to work.
     */
    private final ListView searchParameters;
    /**
     * Its adapter must be a BaseAdapter for notifyRoomsList to work.
     */
    private final ListView searchRooms;
    private final Button searchButton;
    private final ViewGroup destinationContainer;

    /**
     * A missing id leaves the field null; the cast itself passes null through without error.
     */
    public SearchFormView(Window window) {
        this.home = (ImageButton) window.findViewById(R.id.common_btn_home);
        this.currentLocation = (ImageButton) window.findViewById(R.id.ser_for_p_searchform_btn_current_location);
        this.searchText = (EditText) window.findViewById(R.id.ser_for_p_searchform_txt_destination);
        this.globalErrorFrame = (ViewGroup) window.findViewById(R.id.ser_for_p_searchform_global_error_frame);
        this.globalErrors = (TextView) window.findViewById(R.id.ser_for_p_searchform_global_error_txt);
        this.destinationError = (TextView) window.findViewById(R.id.ser_for_p_searchform_destination_error_txt);
        this.searchParameters = (ListView) window.findViewById(R.id.ser_for_p_searchform_lst_search_parameters);
        this.searchRooms = (ListView) window.findViewById(R.id.ser_for_p_searchform_lst_search_rooms);
        this.searchButton = (Button) window.findViewById(R.id.ser_for_p_searchform_btn_search);
        this.destinationContainer = (ViewGroup) window.findViewById(R.id.ser_for_p_searchform_ll_destination_container);
    }

    public ImageButton getHome() {
        return home;
    }

    public EditText getSearchText() {
        return searchText;
    }

    public ImageButton getCurrentLocation() {
        return currentLocation;
    }

    public ViewGroup getGlobalErrorFrame() {
        return globalErrorFrame;
    }

    public TextView getGlobalErrors() {
        return globalErrors;
    }

    public TextView getDestinationError() {
        return destinationError;
    }

    public ListView getSearchParameters() {
        return searchParameters;
    }

    public ListView getSearchRooms() {
        return searchRooms;
    }

    public Button getSearchButton() {
        return searchButton;
    }

    public ViewGroup getDestinationContainer() {
        return destinationContainer;
    }
}
