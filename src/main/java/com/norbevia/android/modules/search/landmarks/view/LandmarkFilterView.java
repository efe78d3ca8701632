/*
 * Finds the home button and two matching widget groups, landmarks and neighborhood, in a window
 * and hands them out through getters. Each group is a title, a list, an expander text and a
 * separator frame. All lookups happen once, in the constructor. The window's content view must
 * already hold a layout with these ids: a missing id leaves that field null, and a view of another
 * type fails its cast with a ClassCastException.
 */
package com.norbevia.android.modules.search.landmarks.view;

import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * UI elements
 */
public class LandmarkFilterView {

    /**
     * Home button of the common title bar, found by the same id that MoreFiltersView uses.
     */
    private final ImageButton home;

    /**
     * Landmarks group; the neighborhood group below has the same four parts, looked up by the
     * matching ids.
     */
    private final TextView landmarksTitle;
    private final ListView landmarksList;
    private final TextView landmarksListExpanderButton;
    private final FrameLayout landmarksListSeparator;

    private final TextView neighborhoodTitle;
    private final ListView neighborhoodList;
    private final TextView neighborhoodListExpanderButton;
    private final FrameLayout neighborhoodListSeparator;

    /**
     * Pass the activity window after setContentView has run, or every lookup finds nothing.
     */
    public LandmarkFilterView(Window window) {

        home = (ImageButton) window.findViewById(R.id.common_btn_home);
        landmarksTitle = (TextView) window.findViewById(R.id.ser_res_p_landmarks_filter_txt_landmarks);
        landmarksList = (ListView) window.findViewById(R.id.ser_res_p_landmarks_filter_lst_landmarks);
        neighborhoodTitle = (TextView) window.findViewById(R.id.ser_res_p_landmarks_filter_txt_neighborhood);
        neighborhoodList = (ListView) window.findViewById(R.id.ser_res_p_landmarks_filter_lst_neighborhood);
        landmarksListExpanderButton = (TextView) window.findViewById(R.id.ser_res_p_landmarks_filter_txt_landmarks_more);
        neighborhoodListExpanderButton = (TextView) window.findViewById(R.id.ser_res_p_landmarks_filter_txt_neighborhood_more);
        landmarksListSeparator = (FrameLayout) window.findViewById(R.id.ser_res_p_landmarks_filter_txt_landmarks_more_separator);
        neighborhoodListSeparator = (FrameLayout) window.findViewById(R.id.ser_res_p_landmarks_filter_txt_neighborhood_more_separator);
    }

    public ImageButton getHome() {
        return home;
    }

    public TextView getLandmarksTitle() {
        return landmarksTitle;
    }

    public ListView getLandmarksList() {
        return landmarksList;
    }

    public TextView getNeighborhoodTitle() {
        return neighborhoodTitle;
    }

    public ListView getNeighborhoodList() {
        return neighborhoodList;
    }

    public TextView getLandmarksListExpanderButton() {
        return landmarksListExpanderButton;
    }

    public TextView getNeighborhoodListExpanderButton() {
        return neighborhoodListExpanderButton;
    }

    public FrameLayout getLandmarksListSeparator() {
        return landmarksListSeparator;
    }

    public FrameLayout getNeighborhoodListSeparator() {
        return neighborhoodListSeparator;
    }
}
