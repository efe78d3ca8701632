/*
 * Renders a group of titled attributes into one holder. initViews finds the holder in the inflated
 * layout. bindContent then clears it and adds one paragraph block per Attribute, with one row per
 * text item and drawDot set. getSection chooses which group of the hotel details is shown, and the
 * room subclass overrides it to reuse this rendering. newInstance stores the context in the
 * arguments, where the base reads it in onActivityCreated.
 */
package com.norbevia.android.modules.hotel.details.card.hero;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.common.DetailsFragmentTag;
import com.norbevia.android.common.model.details.Attribute;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.InTheHotel;
import com.norbevia.android.modules.hotel.details.card.PDPSubPageBaseFragment;

public class PropertyDetailsAboutHotelInTheHotelFragment extends PDPSubPageBaseFragment {

    private LinearLayout paragraphHolder;

    /**
     * The key must match the one the base reads in onActivityCreated, otherwise no context is
     * found.
     */
    public static PDPSubPageBaseFragment newInstance(HotelDetailsContext hotelDetailsContext) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DetailsFragmentTag.PDP_TAG_FRAGMENT_MODEL.getKey(), hotelDetailsContext);
        PDPSubPageBaseFragment fragment = new PropertyDetailsAboutHotelInTheHotelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.pdp_about_hotel;
    }

    @Override
    protected final void initViews(View v) {
        paragraphHolder = (LinearLayout) v.findViewById(R.id.pdp_about_this_hotel_paragraph_holder);
    }

    @Override
    protected final int getTitleResId() {
        return R.string.pdp_p_hero_card_about_this_hotel_title;
    }

    @Override
    protected final void bindContent(HotelDetailsContext hotelDetailsContext) {
        // Cleared first so a repeated bind replaces the blocks instead of appending duplicates.
        paragraphHolder.removeAllViews();
        InTheHotel inTheHotel = getSection(hotelDetailsContext);

        // A null section leaves the holder empty. An Attribute whose texts are all empty still
        // gets a block showing only its title.
        if (inTheHotel != null) {
            for (Attribute item : inTheHotel.getItems()) {

                View pdp_about_this_property_paragraph = createParagraphView(item.getTitle());
                LinearLayout pdp_about_this_property_paragraph_holder = (LinearLayout) pdp_about_this_property_paragraph.findViewById(R.id.pdp_about_this_paragraph_holder);

                for (String text : item.getItems()) {
                    addParagraph(pdp_about_this_property_paragraph_holder, text, true);
                }

                paragraphHolder.addView(pdp_about_this_property_paragraph);
            }

        }

    }

    /**
     * Returns the in-the-hotel group. Subclasses override this to render a different group with
     * the same layout.
     */
    protected InTheHotel getSection(HotelDetailsContext hotelDetailsContext) {
        return hotelDetailsContext.getHotelDetails().getInTheHotel();
    }
}
