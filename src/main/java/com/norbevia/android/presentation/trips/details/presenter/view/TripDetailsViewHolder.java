/*
 * Looks up the trip details page's views by id in the activity's window on every getter call.
 * Nothing is cached, so each call searches the hierarchy again.
 */
package com.norbevia.android.presentation.trips.details.presenter.view;

import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norbevia.android.R;

/**
 * The views of the trip details page (layout trp_det_page).
 */
public class TripDetailsViewHolder {

    /**
     * Lookups go through the window, so they only find the page's views once the activity's
     * content view has been set; before that they return null.
     */
    private final Window window;

    public TripDetailsViewHolder(Window window) {
        this.window = window;
    }

    public Toolbar getToolbar() {
        return window.findViewById(R.id.toolbar);
    }

    public TextView getTitleView() {
        return window.findViewById(R.id.trp_det_toolbar_title);
    }

    public SwipeRefreshLayout getSwipeRefresh() {
        return window.findViewById(R.id.trp_det_swipe_refresh);
    }

    public NestedScrollView getScrollView() {
        return window.findViewById(R.id.trp_det_scroll_view);
    }

    public View getMapSection() {
        return window.findViewById(R.id.trp_det_map_section);
    }

    /**
     * The map button over the page, anchored to the map section.
     */
    public FloatingActionButton getMapContainer() {
        // The declared return type must match the layout's view for this id, or the generic
        // findViewById cast throws ClassCastException where the result is used.
        return window.findViewById(R.id.trp_det_map_container);
    }

    public View getDirectionsBar() {
        return window.findViewById(R.id.trp_det_directions_bar);
    }

    public SimpleDraweeView getStaticMapImage() {
        return window.findViewById(R.id.trp_det_static_map);
    }
}
