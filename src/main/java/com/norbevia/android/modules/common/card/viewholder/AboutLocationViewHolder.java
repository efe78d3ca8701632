package com.norbevia.android.modules.common.card.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norbevia.android.R;

/**
 * The views of the about-this-location sub page: the area's name and description and the
 * container that takes one paragraph per distance group.
 */
public class AboutLocationViewHolder {

    private final ViewGroup distanceContainer;
    private final TextView nameView;
    private final TextView descriptionView;

    public AboutLocationViewHolder(View view) {
        distanceContainer = (ViewGroup) view.findViewById(R.id.pdp_about_this_location_distance_container);
        nameView = (TextView) view.findViewById(R.id.pdp_about_this_location_area_name_tv);
        descriptionView = (TextView) view.findViewById(R.id.pdp_about_this_location_area_description_tv);
    }

    public ViewGroup getDistanceContainer() {
        return distanceContainer;
    }

    public TextView getNameView() {
        return nameView;
    }

    public TextView getDescriptionView() {
        return descriptionView;
    }
}
