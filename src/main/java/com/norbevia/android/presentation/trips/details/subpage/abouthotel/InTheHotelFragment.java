/*
 * Fills the about-hotel page with an optional renovation note in a WebView, followed by one
 * paragraph per attribute of the hotel's in-the-hotel data, with each fact shown as a bulleted
 * HTML row. onCreate reads HotelInfo from the arguments before initViews and populateContent run.
 * getHotel and showRenovation are hooks that a subclass can replace.
 */
package com.norbevia.android.presentation.trips.details.subpage.abouthotel;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.hoteldetails.model.Attribute;
import com.norbevia.android.logic.api.hoteldetails.model.InTheHotel;

import shared.mobile.app.presentation.common.ExtraKey;
import shared.mobile.app.presentation.details.about.model.HotelInfo;
import shared.mobile.app.util.ValidationUtils;
import shared.mobile.app.util.WebUtils;

public class InTheHotelFragment extends HeroCardPageFragment {

	private HotelInfo hotelInfo;
	private LinearLayout paragraphHolder;
	private RelativeLayout renovationLayout;
	private WebView renovationWebView;
	
	/**
	 * Packs the HotelInfo under the VIEW_DTO key so onCreate can restore it, including after the
	 * fragment is recreated.
	 */
	public static HeroCardPageFragment newInstance(HotelInfo hotelInfo) {
		Bundle args = new Bundle();
		args.putSerializable(ExtraKey.VIEW_DTO.getKey(), hotelInfo);
		InTheHotelFragment fragment = new InTheHotelFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected void populateContent() {
		// Clearing first keeps repeat calls from duplicating paragraphs.
		paragraphHolder.removeAllViews();
		showRenovation(paragraphHolder);
		InTheHotel inTheHotel = getHotel();
		// When there is no attribute data, only the renovation section is updated.
		if (inTheHotel != null) {
			for (final Attribute attr : inTheHotel.getItems()) {
				View paragraphView = createParagraphView(attr.getTitle());
				LinearLayout holder = (LinearLayout) paragraphView.findViewById(R.id.trp_about_this_paragraph_holder);
				for (String fact : attr.getItems()) {
					addHtmlRow(holder, fact, true);
				}
				paragraphHolder.addView(paragraphView);
			}
		}
	}

	protected InTheHotel getHotel() {
		return hotelInfo.getInTheHotel();
	}

	public HotelInfo getHotelInfo() {
		return hotelInfo;
	}

	@Override
	protected void initViews(View parent) {
		paragraphHolder =  (LinearLayout) parent.findViewById(R.id.trp_about_this_hotel_paragraph_holder);

		renovationLayout = (RelativeLayout) parent.findViewById(R.id.trp_about_p_renovation_layout);
		renovationWebView = (WebView) parent.findViewById(R.id.trp_p_hotel_renovation_webview);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This is set before onCreateView, so populateContent and showRenovation can rely on it.
		hotelInfo = (HotelInfo) getArguments().getSerializable(ExtraKey.VIEW_DTO.getKey());
	}

	protected void showRenovation(LinearLayout parent) {
		final String renovationText = hotelInfo.getRenovationText();
		if (ValidationUtils.isNotEmpty(renovationText)) {
			renovationLayout.setVisibility(View.VISIBLE);
			// Line breaks and <br/> tags are stripped before formatting, so "Pool
			// closed\n<br/>until May" becomes "Pool closeduntil May". The second format argument
			// is an empty string.
			final String renovationNote = getString(R.string.pdp_p_renovation_string,
					renovationText.replace("\n", "").replace("<br/>", ""), "");
			// The WebView loads the formatted HTML as UTF-8 against the app's base URL, with no
			// history URL.
			renovationWebView.loadDataWithBaseURL(WebUtils.getBaseUrl(), renovationNote, "text/html", "utf-8", null);
		} else {
			renovationLayout.setVisibility(View.GONE);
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
