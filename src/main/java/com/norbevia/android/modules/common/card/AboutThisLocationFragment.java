/*
 * Shows a hotel's surrounding area: its name, description and distance groups, each group inflated
 * as a titled paragraph of destinations. setupView creates the view holder and onDetailsLoaded
 * fills it, so the holder must exist before details arrive.
 */
package com.norbevia.android.modules.common.card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.modules.common.card.viewholder.AboutLocationViewHolder;
import com.norbevia.android.modules.common.subpage.SubPageBaseFragment;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelMap;
import com.norbevia.common.model.details.HotelMapDistanceGroup;

public class AboutThisLocationFragment extends SubPageBaseFragment {

    private AboutLocationViewHolder viewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.pdp_about_this_location;
    }

    @Override
    protected void setupView(View view) {
        viewHolder = new AboutLocationViewHolder(view);
    }

    @Override
    protected void onDetailsLoaded(HotelDetailsContext detailsContext) {
        // Nothing is drawn unless the context, its hotel details and the map are all present; the
        // previous content then stays unchanged.
        if (detailsContext != null && detailsContext.getHotelDetails() != null && detailsContext.getHotelDetails().getMap() != null) {

            final HotelMap map = detailsContext.getHotelDetails().getMap();

            // Old groups are cleared first so a repeated load does not append duplicates.
            viewHolder.getDistanceContainer().removeAllViews();
            for (HotelMapDistanceGroup group : map.getDistanceGroupsAll()) {
                // Inflated without a parent, so layout parameters from the paragraph's root are
                // not applied until it is added below.
                final View distanceGroupView = getActivity().getLayoutInflater().inflate(R.layout.pdp_about_this_property_paragraph, null);
                final TextView groupLabel = (TextView) distanceGroupView.findViewById(R.id.pdp_about_this_paragraph_title_tv);
                final LinearLayout groupDestinationsContainer = (LinearLayout) distanceGroupView.findViewById(R.id.pdp_about_this_paragraph_holder);
                groupLabel.setText(group.getLabel());

                // Fills this group's container with its destinations.
                addLocationNames(groupDestinationsContainer, group.getGroupDestinations());

                viewHolder.getDistanceContainer().addView(distanceGroupView);
            }

            viewHolder.getNameView().setText(map.getAreaName());
            viewHolder.getDescriptionView().setText(map.getAreaDescription());
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.map_about_this_location_action_bar_title;
    }

}
