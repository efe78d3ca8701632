package com.norbevia.android.modules.web.presenter.listener;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.webkit.WebView;

import com.norbevia.android.common.service.PreferenceService;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.modules.web.view.EmbeddedBrowserView;
import com.norbevia.common.model.details.HotelDetailsContext;

public class BookingWebPageLoadingListener extends WebPageLoadingListener {

    /**
     * Each pattern must match the whole URL, hence the leading and trailing .*; dots are
     * unescaped, so they match any character. Both "host/mobile/index.html?bookingfinished=1" and
     * "host/mobile?bookingfinished" match.
     */
    private static final String BOOKING_FINISHED_URL_REGEXP = ".*/mobile/?(index.html)?\\?bookingfinished.*";
    private static final String SEARCH_URL_REGEXP = ".*(search.html|search.do).*";
    private static final String HOTEL_DETAILS_URL_REGEXP = ".*(hotelDetails.html|details.html).*";

    private final SearchModel searchModel;
    private final HotelDetailsContext hotelDetailsContext;

    public BookingWebPageLoadingListener(EmbeddedBrowserView view, Activity activity, SearchModel searchModel,
            HotelDetailsContext hotelDetailsContext) {
        super(view, activity);
        this.searchModel = searchModel;
        this.hotelDetailsContext = hotelDetailsContext;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        // Checks run in this order, so a URL matching several patterns takes the first branch.
        // Only URLs that match none reach the base handling, so intercepted URLs get no progress
        // bar or session check.
        if (url.matches(HOTEL_DETAILS_URL_REGEXP)) {
            // Opens the hotel's property page as the search results page does: by class name, with
            // the hotel and the search under PDP_INPUT_PARAMS.
            long hotelId = hotelDetailsContext.getHotelDetails().getHotelId();
            getActivity().startActivity(new Intent().setClassName(getActivity(), "com.norbevia.android.presentation.pdp.main.base.router.PDPActivity")
                    .putExtra("hotelId", hotelId).putExtra("PDP_INPUT_PARAMS",
                            new PropertyDetailsPageParams.Builder().setPropertyId(hotelId).setSearchModel(searchModel).build()));
        } else if (url.matches(SEARCH_URL_REGEXP)) {
            getActivity().setResult(13);
            getActivity().finish();
        } else if (url.matches(BOOKING_FINISHED_URL_REGEXP)) {
            Intent intent = new Intent(getActivity().getApplicationContext(), HomePageActivity.class);
            // CLEAR_TOP with SINGLE_TOP brings an existing home screen to the front and removes
            // the activities above it, instead of stacking a new instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Stored before startActivity so the flag is already set when the home screen comes up.
            PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.JUST_RETURNED_TO_HOME_SCREEN, true, getActivity());
            getActivity().startActivity(intent);
            getActivity().finish();
        } else {
            super.onPageStarted(webView, url, favicon);
        }
    }

}
