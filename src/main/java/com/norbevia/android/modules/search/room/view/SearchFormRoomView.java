/*
 * Looks up every widget of the room search form from the activity Window once, at construction,
 * and hands out the same instances through getters. SearchFormRoomViewHelper reads and changes
 * these widgets through the getters. Build it only after the window's content view is set, so the
 * lookups can find the widgets.
 */
package com.norbevia.android.modules.search.room.view;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The view wrapper class for the hotel search form room page.
 */
public class SearchFormRoomView {

    private final ImageButton home;

    /**
     * SearchFormRoomViewHelper.setGlobalErrors hides this frame as a whole when the error text is
     * empty and shows it otherwise.
     */
    private final ViewGroup globalErrorFrame;

    private final TextView globalErrors;

    private final TextView title;

    private final ListView roomOccupancyList;

    /**
     * The helper animates this section in or out when the child count moves to or from zero. It
     * checks the section's current visibility so that it does not run the same animation twice.
     */
    private final ViewGroup childrenAgeLayout;

    /**
     * The helper casts this list's adapter to ChildAgeAdapter to refresh it, so the list must hold
     * that adapter type.
     */
    private final ListView childrenAgeList;

    /**
     * Constructor.
     * 
     * @param root The root view in which to resolve references.
     */
    public SearchFormRoomView(final Window root) {
        home = (ImageButton) root.findViewById(R.id.common_btn_home);
        globalErrorFrame = (ViewGroup) root.findViewById(R.id.ser_roo_p_searchformroom_global_error_frame);
        globalErrors = (TextView) root.findViewById(R.id.ser_roo_p_searchformroom_global_error_txt);
        title = (TextView) root.findViewById(R.id.ser_roo_p_searchformroom_txt_title);
        roomOccupancyList = (ListView) root.findViewById(R.id.ser_roo_p_searchformroom_lst_occupancy);
        childrenAgeLayout = (ViewGroup) root.findViewById(R.id.ser_roo_p_searchformroom_children_ages);
        childrenAgeList = (ListView) root.findViewById(R.id.ser_roo_p_searchformroom_lst_children_age);
    }

    public ImageButton getHome() {
        return home;
    }

    public ViewGroup getGlobalErrorFrame() {
        return globalErrorFrame;
    }

    public TextView getGlobalErrors() {
        return globalErrors;
    }

    public TextView getTitle() {
        return title;
    }

    public ListView getRoomOccupancyList() {
        return roomOccupancyList;
    }

    public ListView getChildrenAgeList() {
        return childrenAgeList;
    }

    public ViewGroup getChildrenAgeLayout() {
        return childrenAgeLayout;
    }
}
