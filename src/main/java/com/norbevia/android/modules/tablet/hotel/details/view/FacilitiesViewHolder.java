/*
 * Looks up the facilities tab's three views once from the inflated root, so callers such as
 * FacilitiesNotificationsHelper use these fields instead of repeated findViewById calls. A missing
 * id leaves its field null, and an id that points to another view type makes the cast throw
 * ClassCastException.
 */
package com.norbevia.android.modules.tablet.hotel.details.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.norbevia.android.R;

/**
 * Views of the tablet hotel details facilities tab.
 */
public class FacilitiesViewHolder {

    public final View notificationsSection;
    public final ViewGroup notificationsContainer;
    public final ListView facilitiesList;

    public FacilitiesViewHolder(View view) {
        notificationsSection = view.findViewById(R.id.tab_hot_det_p_facilities_notifications_section);
        notificationsContainer = (ViewGroup) view.findViewById(R.id.tab_hot_det_p_facilities_notifications_container);
        facilitiesList = (ListView) view.findViewById(R.id.tab_hot_det_p_facilities_list);
    }
}
