/*
 * Fills one holder with the hotel's key facts followed by its special check-in instructions.
 * bindContent reads both from the context and clears the holder. It then adds a titled block per
 * key-fact Attribute, with rows that have drawDot set. Last comes one block titled by the
 * instructions' message, holding their free text without a dot. initViews finds the holder, and
 * the base calls it before bindContent.
 */
package com.norbevia.android.modules.hotel.details.card.hero;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.common.DetailsFragmentTag;
import com.norbevia.android.common.model.details.AtGlanceSubCategory;
import com.norbevia.android.common.model.details.Attribute;
import com.norbevia.android.common.model.details.HotelDetailsContext;
import com.norbevia.android.common.model.details.SpecialCheckInInstructions;
import com.norbevia.android.modules.hotel.details.card.PDPSubPageBaseFragment;

public class PropertyDetailsAboutHotelKeyFactsFragment extends PDPSubPageBaseFragment {

    private LinearLayout paragraphHolder;

    public static PDPSubPageBaseFragment newInstance(HotelDetailsContext hotelDetailsContext) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(DetailsFragmentTag.PDP_TAG_FRAGMENT_MODEL.getKey(), hotelDetailsContext);
        PDPSubPageBaseFragment fragment = new PropertyDetailsAboutHotelKeyFactsFragment();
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

        // getHotelDetails() and getAtAGlance() are dereferenced without checks, so the context
        // must carry both.
        AtGlanceSubCategory<Attribute> keyFactsAttributes = hotelDetailsContext.getHotelDetails().getAtAGlance().getKeyFactsAttributes();
        SpecialCheckInInstructions specialCheckInInstructions = hotelDetailsContext.getHotelDetails().getSpecialCheckInInstructions();
        // Cleared so a repeated bind replaces the blocks instead of appending. Key facts are added
        // first and check-in instructions last.
        paragraphHolder.removeAllViews();

        if (keyFactsAttributes != null) {
            for (Attribute item : keyFactsAttributes.getItems()) {

                View pdpAboutThisPropertyParagraph = createParagraphView(item.getTitle());
                LinearLayout pdpAboutThisPropertyParagraphHolder = (LinearLayout) pdpAboutThisPropertyParagraph.findViewById(R.id.pdp_about_this_paragraph_holder);

                for (String text : item.getItems()) {
                    addParagraph(pdpAboutThisPropertyParagraphHolder, text, true);
                }

                paragraphHolder.addView(pdpAboutThisPropertyParagraph);
            }
        }
        // The message becomes the block title and the free text its only row, with drawables
        // removed. An empty free text leaves a block showing only the title.
        if (specialCheckInInstructions != null) {
            View pdpAboutThisPropertyParagraph = createParagraphView(specialCheckInInstructions.getMessage());
            LinearLayout pdpAboutThisPropertyParagraphHolder = (LinearLayout) pdpAboutThisPropertyParagraph.findViewById(R.id.pdp_about_this_paragraph_holder);
            addParagraph(pdpAboutThisPropertyParagraphHolder, specialCheckInInstructions.getFreeTextBlock(), false);

            paragraphHolder.addView(pdpAboutThisPropertyParagraph);
        }
    }
}
