/*
 * Builds the key facts page from HotelInfo: first the key facts attributes, then the
 * travelling-with-others attributes, each as a titled paragraph of bulleted HTML rows, then a
 * special check-in paragraph when one exists. initViews also shows a link to additional
 * information when small print items exist, and tapping it asks the parent AboutHotelFragment to
 * restore its selected page.
 */
package com.norbevia.android.presentation.trips.details.subpage.abouthotel;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.annimon.stream.Optional;
import com.norbevia.android.R;
import com.norbevia.android.logic.api.hoteldetails.model.AtAGlance;
import com.norbevia.android.logic.api.hoteldetails.model.AtGlanceSubCategory;
import com.norbevia.android.logic.api.hoteldetails.model.Attribute;
import com.norbevia.android.logic.api.hoteldetails.model.SpecialCheckInInstructions;
import com.norbevia.android.presentation.common.card.AboutHotelFragment;

import shared.mobile.app.presentation.common.ExtraKey;
import shared.mobile.app.presentation.details.about.model.HotelInfo;
import shared.mobile.app.util.ValidationUtils;

import java.util.Collections;
import java.util.List;

public class KeyFactsFragment extends HeroCardPageFragment {

	private HotelInfo hotelInfo;
	private LinearLayout paragraphHolder;

	/**
	 * Assumes this fragment is a child of an AboutHotelFragment; a parent of another type fails
	 * the cast.
	 */
	private AboutHotelFragment getAboutHotelFragment() {
		return (AboutHotelFragment) getParentFragment();
	}

	public static HeroCardPageFragment newInstance(HotelInfo hotelInfo) {
		Bundle args = new Bundle();
		args.putSerializable(ExtraKey.VIEW_DTO.getKey(), hotelInfo);
		KeyFactsFragment fragment = new KeyFactsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	/**
	 * Appends one paragraph per attribute to paragraphHolder in list order, skipping empty facts.
	 */
	private void addAttributeRows(List<Attribute> attributes) {
		for (Attribute attribute : attributes) {
			View paragraphView = createParagraphView(attribute.getTitle());
			LinearLayout holder = (LinearLayout) paragraphView.findViewById(R.id.trp_about_this_paragraph_holder);
			for (String fact : attribute.getItems()) {
				addHtmlRow(holder, fact, true);
			}
			paragraphHolder.addView(paragraphView);
		}
	}

	@Override
	protected void populateContent() {
		SpecialCheckInInstructions checkInInstructions = hotelInfo.getSpecialCheckInInstructions();

		// A null AtAGlance, a null subcategory or a null item list each yield an empty list here,
		// so that group adds no paragraphs.
		Optional<AtAGlance> aboutThisProperty = Optional.ofNullable(hotelInfo.getAtAGlance());
		Optional<List<Attribute>> keyFactsAttributes = 
				aboutThisProperty.map(AtAGlance::getKeyFactsAttributes).
						map(AtGlanceSubCategory::getItems);
		Optional<List<Attribute>> travellingWithOthersAttributes = aboutThisProperty.
				map(AtAGlance::getTravellingWithOthersAttributes).
						map(AtGlanceSubCategory::getItems);

		// Cleared before adding so that repeat calls rebuild the page instead of duplicating it.
		paragraphHolder.removeAllViews();
		List<Attribute> travellingList = travellingWithOthersAttributes.orElse(Collections.<Attribute> emptyList());
		addAttributeRows(keyFactsAttributes.orElse(Collections.<Attribute> emptyList()));
		addAttributeRows(travellingList);

		if (checkInInstructions != null) {
			// The message becomes the paragraph title and the free text a single unbulleted row;
			// an empty free text leaves a title-only paragraph.
			View paragraphView = createParagraphView(checkInInstructions.getMessage());
			LinearLayout holder = (LinearLayout) paragraphView.findViewById(R.id.trp_about_this_paragraph_holder);
			addHtmlRow(holder, checkInInstructions.getFreeTextBlock(), false);
			paragraphHolder.addView(paragraphView);
		}
	}

	@Override
	protected void initViews(View parent) {
		paragraphHolder =  (LinearLayout) parent.findViewById(R.id.trp_about_this_hotel_paragraph_holder);

		TextView additionalInfoTextView =  (TextView) parent.findViewById(R.id.trp_about_this_hotel_additional_info_message);
		// Reads hotelInfo, which onCreate sets before onCreateView calls this method.
		additionalInfoTextView.setVisibility(ValidationUtils.isEmpty(hotelInfo.getSmallPrintItems()) ? View.GONE : View.VISIBLE);

		additionalInfoTextView.setOnClickListener(v -> {
					// This runs on tap, so the parent lookup happens then and not at view setup.
					getAboutHotelFragment().restoreSelectedPage();
				});
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hotelInfo = (HotelInfo) getArguments().getSerializable(ExtraKey.VIEW_DTO.getKey());
	}


	@Override
	protected int getTitleResId() {
		return R.string.hero_card_about_this_hotel_title;
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.trp_about_hotel;
	}
}
