/*
 * Builds the "about this hotel" sub-page from a HotelDetailsContext. newInstance puts the context
 * into the fragment's arguments, and setupView caches the paragraph holder and the renovation
 * views. onDetailsLoaded then clears the holder, shows or hides the renovation notice, and appends
 * one titled paragraph per attribute of the section. getInTheHotelSection and
 * renderRenovationNotice are protected hooks that a subclass can override to change the section
 * and drop the notice. onDetailsLoaded uses the views cached by setupView, so it relies on
 * setupView having run first.
 */
package com.norbevia.android.modules.hotel.details.card.hero;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.subpage.SubPageBaseFragment;
import com.norbevia.android.modules.hoteldetails.model.Attribute;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.hoteldetails.model.InTheHotel;
import com.norbevia.android.util.HtmlUtils;

public class InTheHotelFragment extends SubPageBaseFragment {

	private LinearLayout paragraphHolder;
    private RelativeLayout renovationLayout;
    private WebView renovationWebView;

	/**
	 * Wraps the context as a Serializable under the PDP fragment-model key, so any caller gets a
	 * fragment whose arguments already hold the details.
	 */
	public static SubPageBaseFragment newInstance(HotelDetailsContext detailsContext) {
		Bundle showPropertyDetailsBottomItemBundle = new Bundle();
        showPropertyDetailsBottomItemBundle.putSerializable(IntentExtraKey.PDP_TAG_FRAGMENT_MODEL.getKey(), detailsContext);
		
		SubPageBaseFragment fragment = new InTheHotelFragment();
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
        renovationLayout = (RelativeLayout) v.findViewById(R.id.pdp_about_p_renovation_layout);
        renovationWebView = (WebView) v.findViewById(R.id.pdp_p_hotel_renovation_webview);

	}

	@Override
	protected int getTitleResId() {
		return R.string.hero_card_about_this_hotel_title;
	}

	@Override
	protected void onDetailsLoaded(HotelDetailsContext detailsContext) {

		// Clearing first keeps a second details callback from stacking duplicate paragraphs under
		// the earlier ones.
		paragraphHolder.removeAllViews();
        // The notice is drawn before the facts. Its body works on the renovationLayout and
        // renovationWebView fields, not on the holder passed in.
        renderRenovationNotice(paragraphHolder, detailsContext);
		
		InTheHotel inTheHotelSection = getInTheHotelSection(detailsContext);

        // A null section leaves only the notice. Each attribute becomes one paragraph headed by
        // its title, with one HTML row per string item.
        if (inTheHotelSection != null) {
            for (Attribute attribute : inTheHotelSection.getItems()) {
                View factParagraph = createParagraph(attribute.getTitle());
                LinearLayout factParagraphHolder = (LinearLayout) factParagraph.findViewById(R.id.pdp_about_this_paragraph_holder);
                for (String f : attribute.getItems()) {
                    addHtmlRow(factParagraphHolder, f, true);
                }
                paragraphHolder.addView(factParagraph);
            }
        }

	}

	/**
	 * Requires getHotelDetails() to be non-null, because it is dereferenced without a check.
	 */
	protected InTheHotel getInTheHotelSection(HotelDetailsContext detailsContext) {
		return detailsContext.getHotelDetails().getInTheHotel();
	}

    /**
     * Shows the notice only when details, description, notifications and renovation notice are all
     * non-null. A null at any of these four levels hides the layout instead.
     */
    protected void renderRenovationNotice(LinearLayout paragraphHolder, HotelDetailsContext context) {

        //render only in hotel fragment
        if (context.getHotelDetails() != null && context.getHotelDetails().getDescription() != null && context.getHotelDetails().getDescription().getNotifications() != null &&
                context.getHotelDetails().getDescription().getNotifications().getRenovationNotice() != null) {

            renovationLayout.setVisibility(View.VISIBLE);
            // Newlines and "<br/>" are stripped from the free text before it goes into the
            // resource string. A missing free text block is rendered as empty text.
            String freeTextBlock = context.getHotelDetails().getDescription().getNotifications().getRenovationNotice().getFreeTextBlock();
            String htmlText = getString(R.string.pdp_p_renovation_string, context.getHotelDetails().getDescription().getNotifications().getRenovationNotice().getMessage(),
                    freeTextBlock == null ? "" : freeTextBlock.replace("\n", "").replace("<br/>", ""));

            // The HTML is loaded against HtmlUtils' base URL so that relative references in it
            // resolve there. The null last argument gives the page no history URL.
            renovationWebView.loadDataWithBaseURL(HtmlUtils.getBaseUrl(), htmlText, "text/html", "utf-8", null);
        } else {
            // GONE rather than INVISIBLE, so the hidden block takes up no space above the
            // paragraphs.
            renovationLayout.setVisibility(View.GONE);
        }
    }
}
