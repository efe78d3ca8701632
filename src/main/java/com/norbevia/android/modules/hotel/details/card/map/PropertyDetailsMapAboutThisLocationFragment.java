/*
 * Renders the "about this location" sub-page: one titled section per distance group in the hotel's
 * map data, each listing its destinations as rows, followed by the area's name and description.
 * The base class supplies the layout id and the title resource. bindContent reads every view
 * through the holder that initViews creates, so initViews must run before bindContent.
 */
package com.norbevia.android.modules.hotel.details.card.map;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norbevia.android.R;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.HotelMapDistanceGroup;
import com.norbevia.android.modules.hotel.details.card.PDPSubPageBaseFragment;
import com.norbevia.android.modules.hotel.details.card.views.MapAboutLocationViews;

public class PropertyDetailsMapAboutThisLocationFragment extends PDPSubPageBaseFragment {

    /**
     * Holder for the views found once in initViews; it is null until initViews runs.
     */
    private MapAboutLocationViews binding;

    @Override
    protected final int getLayoutId() {
        return R.layout.pdp_about_this_location;
    }

    @Override
    protected final void initViews(View v) {
        this.binding = new MapAboutLocationViews(v);
    }

    @Override
    protected final void bindContent(HotelDetailsContext details) {

        // the map object has a varying number of groups
        // so we need to draw each group by first creating its container
        // and drawing each group destinations by dynamically adding new views
        binding.distanceGroupContainer.removeAllViews();
        // The container was cleared just above, so a second bindContent call replaces the sections
        // instead of appending duplicates. Groups and destinations keep their list order: two
        // groups with 3 and 1 destinations give 2 sections holding 4 rows in total.
        for (HotelMapDistanceGroup item : details.getHotelDetails().getMap().getDistanceGroupsAll()) {
            View currentSection = getActivity().getLayoutInflater().inflate(R.layout.pdp_about_this_property_paragraph, null);
            TextView title = (TextView) currentSection.findViewById(R.id.pdp_about_this_paragraph_title_tv);
            LinearLayout holder = (LinearLayout) currentSection.findViewById(R.id.pdp_about_this_paragraph_holder);
            title.setText(item.getLabel());

            for (String destination : item.getGroupDestinations()) {
                // Inflated against holder without attaching, so the row gets LinearLayout layout
                // params; it is then added explicitly.
                View row = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_about_this_location_row, holder, false);
                TextView destinationText = (TextView) row.findViewById(R.id.pdp_about_this_location_name_tv);
                destinationText.setText(destination);
                holder.addView(row);
            }
            // A section is added only after all of its rows are filled in.
            binding.distanceGroupContainer.addView(currentSection);
        }
        // An empty group list still reaches this point, leaving only the area name and description
        // on the page.
        binding.areaNameText.setText(details.getHotelDetails().getMap().getAreaName());
        binding.areaDescriptionText.setText(details.getHotelDetails().getMap().getAreaDescription());
    }

    @Override
    protected final int getTitleResId() {
        return R.string.pdp_map_about_this_location_action_bar_title;
    }

}
