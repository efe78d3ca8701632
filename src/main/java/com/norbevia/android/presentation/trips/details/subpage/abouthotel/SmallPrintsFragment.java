/*
 * Builds the small print page from HotelInfo's SmallPrintItems as up to three paragraphs in a
 * fixed order: policies, mandatory fees and optional extras. Each section appears only when the
 * items object and that section's title are both non-null. Its body lines are plain HTML rows
 * without bullets, and empty strings are skipped.
 */
package com.norbevia.android.presentation.trips.details.subpage.abouthotel;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.pdedge.model.SmallPrintItems;

import com.annimon.stream.Optional;
import shared.mobile.app.presentation.common.ExtraKey;
import shared.mobile.app.presentation.details.about.model.HotelInfo;
import shared.mobile.app.util.ValidationUtils;

public class SmallPrintsFragment extends HeroCardPageFragment {

	private HotelInfo hotelInfo;
	private LinearLayout paragraphHolder;
	
	public static HeroCardPageFragment newInstance(HotelInfo hotelInfo) {
		Bundle args = new Bundle();
		args.putSerializable(ExtraKey.VIEW_DTO.getKey(), hotelInfo);
		SmallPrintsFragment fragment = new SmallPrintsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	private void addPoliciesSection(SmallPrintItems data) {
		// Optional.map yields empty when the items or the title are null, so the direct getters
		// below run only when both are present.
		if (Optional.ofNullable(data).map(SmallPrintItems::getPoliciesTitle).isPresent()) {
			View paragraphView = createParagraphView(data.getPoliciesTitle());
			LinearLayout holder = (LinearLayout) paragraphView.findViewById(R.id.trp_about_this_paragraph_holder);
			addHtmlRow(holder, data.getPoliciesContent(), false);
			paragraphHolder.addView(paragraphView);
		}
	}

	@Override
	protected void populateContent() {

		// Cleared first so that a repeat call does not append a second copy.
		paragraphHolder.removeAllViews();
		// This may be null; each section helper checks for that itself.
		final SmallPrintItems smallPrints = hotelInfo.getSmallPrintItems();

		addPoliciesSection(smallPrints);
		addMandatoryFeesSection(smallPrints);
		addOptionalExtrasSection(smallPrints);
	}


	@Override
	protected void initViews(View parent) {
		paragraphHolder =  (LinearLayout) parent.findViewById(R.id.trp_about_this_hotel_paragraph_holder);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hotelInfo = (HotelInfo) getArguments().getSerializable(ExtraKey.VIEW_DTO.getKey());
	}
	
	private void addMandatoryFeesSection(final SmallPrintItems smPlate) {
		if (Optional.ofNullable(smPlate).map(SmallPrintItems::getMandatoryFeesTitle).isPresent()) {
			final View mandatoryFeesParagraphView = createParagraphView(smPlate.getMandatoryFeesTitle());
			final LinearLayout holder = (LinearLayout) mandatoryFeesParagraphView.findViewById(R.id.trp_about_this_paragraph_holder);
			addHtmlRow(holder, smPlate.getMandatoryFeesIntro(), false);
			// The intro row comes first, then each fee item in list order. For example, a
			// non-empty intro and two fees give three rows under the one title.
			if (ValidationUtils.isNotEmpty(smPlate.getMandatoryFeesItems())) {
				for (final String feesItem : smPlate.getMandatoryFeesItems()) {
					addHtmlRow(holder, feesItem, false);
				}
			}
			paragraphHolder.addView(mandatoryFeesParagraphView);
		}	
	}

	private void addOptionalExtrasSection(final SmallPrintItems smallPrintPlate) {
		// Same guard as the other sections: if there are no items or no title, no paragraph is
		// added.
		if (Optional.ofNullable(smallPrintPlate).map(SmallPrintItems::getOptionalExtrasTitle).isPresent()) {
			final View optionalExtrasParagraphView = createParagraphView(smallPrintPlate.getOptionalExtrasTitle());
			final LinearLayout holder = (LinearLayout) optionalExtrasParagraphView.findViewById(R.id.trp_about_this_paragraph_holder);
			addHtmlRow(holder, smallPrintPlate.getOptionalExtrasContent(), false);
			paragraphHolder.addView(optionalExtrasParagraphView);
		}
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
