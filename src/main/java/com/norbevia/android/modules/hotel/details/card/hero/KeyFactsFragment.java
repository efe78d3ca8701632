/*
 * Renders key facts followed by special check-in instructions in the shared about-hotel layout.
 * The factory stores the context in the arguments, and setupView caches the paragraph holder.
 * onDetailsLoaded clears the holder, then appends one paragraph per key-fact attribute and at most
 * one check-in paragraph at the end.
 */
package com.norbevia.android.modules.hotel.details.card.hero;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.subpage.SubPageBaseFragment;
import com.norbevia.android.modules.hoteldetails.model.AtGlanceSubCategory;
import com.norbevia.android.modules.hoteldetails.model.Attribute;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.hoteldetails.model.SpecialCheckInInstructions;

public class KeyFactsFragment extends SubPageBaseFragment {

	private LinearLayout paragraphHolder;

	public static SubPageBaseFragment newInstance(HotelDetailsContext detailsContext) {
		Bundle showPropertyDetailsBottomItemBundle = new Bundle();
        showPropertyDetailsBottomItemBundle.putSerializable(IntentExtraKey.PDP_TAG_FRAGMENT_MODEL.getKey(), detailsContext);
		
		SubPageBaseFragment fragment = new KeyFactsFragment();
		fragment.setArguments(showPropertyDetailsBottomItemBundle);
		
		return fragment;
	}

	@Override
	protected int getLayoutId() {
		return R.layout.pdp_about_hotel;
	}

	@Override
	protected void setupView(View v) {
		paragraphHolder = (LinearLayout) v.findViewById(R.id.pdp_about_this_hotel_paragraph_holder);
	}

	@Override
	protected int getTitleResId() {
		return R.string.hero_card_about_this_hotel_title;
	}

	@Override
	protected void onDetailsLoaded(HotelDetailsContext detailsContext) {
        // getAtAGlance() must be non-null here, while the key-facts section it returns may be null
        // and is checked below.
        AtGlanceSubCategory<Attribute> keyFactsSection = detailsContext.getHotelDetails().getAtAGlance().getKeyFactsAttributes();
		SpecialCheckInInstructions specialCheckInInstructionsSection = detailsContext.getHotelDetails().getSpecialCheckInInstructions();

		// Clearing keeps repeated loads from duplicating paragraphs.
		paragraphHolder.removeAllViews();

		if (keyFactsSection != null) {
			for (Attribute attribute : keyFactsSection.getItems()) {
				View factParagraph = createParagraph(attribute.getTitle());
				LinearLayout factParagraphHolder = (LinearLayout) factParagraph.findViewById(R.id.pdp_about_this_paragraph_holder);
				for (String f : attribute.getItems()) {
					// Key-fact rows pass true as the third argument of addHtmlRow, while the
					// check-in free text below passes false.
					addHtmlRow(factParagraphHolder, f, true);
				}
				paragraphHolder.addView(factParagraph);
			}
		}
		if (specialCheckInInstructionsSection != null) {
            // The check-in message becomes the heading, and its free text block becomes a single
            // row beneath it.
            View factParagraph = createParagraph(specialCheckInInstructionsSection.getMessage());
            LinearLayout factParagraphHolder = (LinearLayout) factParagraph.findViewById(R.id.pdp_about_this_paragraph_holder);
            addHtmlRow(factParagraphHolder, specialCheckInInstructionsSection.getFreeTextBlock(), false);
			paragraphHolder.addView(factParagraph);
		}
	}

	
}
