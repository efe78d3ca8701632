/*
 * Shows the hotel's attribute groups as titled paragraphs of bulleted HTML rows, with an optional
 * renovation notice rendered in a WebView. The HotelInfo given to newInstance goes through the
 * arguments bundle and is read back in onCreate. getHotelInfo and addRenovationNotice are the
 * hooks a subclass overrides to change the data source and the notice.
 */
package com.norbevia.android.presentation.trips.details.cards.hero;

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
import com.norbevia.android.util.UrlProvider;
import com.norbevia.android.util.ValidationUtils;

public class InTheHotelFragment extends HeroCardPageFragment {

    private HotelInfo hotelDetails;

    private LinearLayout paragraphHolder;
    private RelativeLayout renovationLayout;
    private WebView renovationWebView;

    public static HeroCardPageFragment newInstance(HotelInfo hotelDetails) {
        final Bundle arguments = new Bundle();
        arguments.putSerializable(ExtraKey.VIEW_DTO.getValue(), hotelDetails);

        final HeroCardPageFragment fragment = new InTheHotelFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView, so hotelDetails is set before bindViews and
        // populateContent use it.
        hotelDetails = (HotelInfo) getArguments().getSerializable(ExtraKey.VIEW_DTO.getValue());
    }

    @Override
    protected void bindViews(View view) {
        paragraphHolder = (LinearLayout) view.findViewById(R.id.trp_about_this_hotel_paragraph_holder);
        renovationLayout = (RelativeLayout) view.findViewById(R.id.trp_about_p_renovation_layout);
        renovationWebView = (WebView) view.findViewById(R.id.trp_p_hotel_renovation_webview);
    }

    @Override
    protected void populateContent() {
        // clear existing views
        paragraphHolder.removeAllViews();

        // The notice has its own layout outside paragraphHolder; this call only sets its
        // visibility and content, so clearing the holder does not affect it.
        addRenovationNotice(paragraphHolder);

        final InTheHotel info = getHotelInfo();
        // A null group renders no paragraphs; otherwise every attribute gets a paragraph, even one
        // whose item strings are all empty and so add no rows.
        if (info != null) {
            for (Attribute at : info.getItems()) {
                final View p = createParagraph(at.getTitle());
                final LinearLayout pLl = (LinearLayout) p.findViewById(R.id.trp_about_this_paragraph_holder);

                for (String e : at.getItems()) {
                    addBulletText(pLl, e, true);
                }

                paragraphHolder.addView(p);
            }
        }
    }

    protected InTheHotel getHotelInfo() {
        // Hook that lets a subclass render a different attribute group from the same HotelInfo.
        return hotelDetails.getInTheHotel();
    }

    protected void addRenovationNotice(LinearLayout paragraphHolder) {
        // With empty text the whole notice layout is set to GONE so it takes no space.
        if (ValidationUtils.isNotEmpty(hotelDetails.getRenovationText())) {
            renovationLayout.setVisibility(View.VISIBLE);

            // Strip line breaks from the notice before putting it into the HTML template
            String noticeString = hotelDetails.getRenovationText().replace("\n", "").replace("<br/>", "");
            // Example: "Pool closed<br/>for works\n" becomes "Pool closedfor works", which fills
            // the first format argument of the string resource.
            final String html = getString(R.string.pdp_p_renovation_string, noticeString, "");

            // Uses UrlProvider's URL as the base, so relative references in the HTML resolve
            // against it.
            renovationWebView.loadDataWithBaseURL(UrlProvider.getBaseUrl(), html, "text/html", "utf-8", null);
        } else {
            renovationLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Gives subclasses access to the private HotelInfo so they can read other sections of it.
     */
    public HotelInfo getHotelDetails() {
        return hotelDetails;
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the holder, renovation layout and WebView ids looked up in
        // bindViews.
        return R.layout.trp_about_hotel;
    }

    @Override
    protected int getTitleResId() {
        return R.string.hero_card_about_this_hotel_title;
    }

}
