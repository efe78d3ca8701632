package com.norbevia.android.modules.tablet.hotel.details.views;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.norbevia.android.R;

/**
 * Views of the tablet rooms overlay: the room pager and its previous and next buttons.
 */
public class RoomsViewHolder {

    public final ViewPager roomPager;

    public final View previousButton;

    public final View nextButton;

    public RoomsViewHolder(View view) {
        roomPager = (ViewPager) view.findViewById(R.id.tab_hot_det_p_rooms_overlay_pager);
        previousButton = view.findViewById(R.id.tab_hot_det_p_rooms_overlay_previous);
        nextButton = view.findViewById(R.id.tab_hot_det_p_rooms_overlay_next);
    }
}
