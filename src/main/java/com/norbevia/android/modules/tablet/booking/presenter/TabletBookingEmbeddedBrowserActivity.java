/*
 * Runs the booking web flow in the tablet embedded browser, using hotel and search data from the
 * launching intent. readExtras fills the three fields that buildNavigationParams later turns into
 * the Navigator given to the PropertyNavigationHandler. The activity adds an activity URL handler
 * and a WebView URL handler to the base class's handler lists. It also exposes a JavaScript bridge
 * through which the page can leave the flow on error and open the fallback screen. Back on the
 * booking start page closes the activity; on any other page it does whatever the base browser
 * does.
 */
package com.norbevia.android.modules.tablet.booking.presenter;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.navigation.builder.NavigatorBuilder;
import com.norbevia.android.modules.common.navigation.navigator.Navigator;
import com.norbevia.android.modules.common.page.type.PageType;
import com.norbevia.android.modules.common.page.type.PageTypeProvider;
import com.norbevia.android.modules.hotel.details.presenter.model.PropertyDetailsPageParams;
import com.norbevia.android.modules.hoteldetails.model.HotelDetailsContext;
import com.norbevia.android.modules.initial.presenter.navigation.FallbackNavigator;
import com.norbevia.android.modules.search.form.common.history.SearchFormHistory;
import com.norbevia.android.modules.search.result.presenter.controller.SearchParamDTO;
import com.norbevia.android.modules.search.searchmodel.model.SearchModel;
import com.norbevia.android.modules.search.searchmodel.type.DestinationType;
import com.norbevia.android.modules.search.searchmodel.type.SearchType;
import com.norbevia.android.modules.tablet.common.actionbar.TabletActionBarHelper;
import com.norbevia.android.modules.tablet.common.web.TabletEmbeddedBrowserActivity;
import com.norbevia.android.modules.web.client.WindowWebChromeClient;
import com.norbevia.android.modules.web.presenter.url.handler.ActivityUrlHandler;
import com.norbevia.android.modules.web.presenter.url.handler.NavigationHandler;
import com.norbevia.android.modules.web.presenter.url.handler.PropertyNavigationHandler;
import com.norbevia.android.modules.web.presenter.url.handler.UrlHandler;
import com.norbevia.android.modules.web.presenter.url.handler.WebViewUrlHandler;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.ArrayList;
import java.util.List;

public class TabletBookingEmbeddedBrowserActivity extends TabletEmbeddedBrowserActivity implements PageTypeProvider {

	private HotelDetailsContext hotelDetailsContext;
	private SearchModel searchModel;
	private SearchFormHistory searchFormHistory;

	@Override
	protected void readExtras() {
		// hotelDetailsContext and its hotel details must be present, since buildNavigationParams
		// dereferences both.
		hotelDetailsContext = (HotelDetailsContext) getIntent().getSerializableExtra(IntentExtraKey.HOTEL_DETAILS_CONTEXT.getKey());
		searchModel = getIntent().getParcelableExtra(IntentExtraKey.SEARCH_MODEL_EXTRA_KEY.getKey());
		searchFormHistory = getIntent().getParcelableExtra(IntentExtraKey.SEARCH_FORM_HISTORY_KEY.getKey());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TabletActionBarHelper.setTitle(this, getString(R.string.tab_booking_title));
	}

	@Override
	protected NavigationHandler createNavigationHandler() {
		return new PropertyNavigationHandler(getWebView(), buildNavigationParams());
	}

	@Override
	public void onBackPressed() {
		// back on the first booking page just leaves the booking flow
		if (ObjectUtils.isNotEmpty(getCurrentUrl()) && getCurrentUrl().matches(".*booking.html\\?init=true([&#].*)?")) {
			finish();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected boolean isHeaderVisible() {
		return false;
	}

	@Override
	protected void addHandlers(List<UrlHandler> handlers) {
		handlers.add(new ActivityUrlHandler(this));
	}

	@Override
	protected List<UrlHandler> getExtraHandlers() {
		List<UrlHandler> handlers = new ArrayList<UrlHandler>();
		handlers.add(new WebViewUrlHandler(this, getWebView().getNativeView()));
		return handlers;
	}

	@Override
	protected void initWebView() {
		setWebChromeClient(new WindowWebChromeClient(getWindow()));
		// Registered under the name "BookingErrorFlow", so page scripts reach setErrorHomeIBPELV
		// as a method of that global object; only methods marked @JavascriptInterface are exposed.
		getWebView().getNativeView().addJavascriptInterface(new BookingErrorInterface(this), "BookingErrorFlow");
	}

	private Navigator buildNavigationParams() {
		PropertyDetailsPageParams navigationParams = new PropertyDetailsPageParams.Builder()
				.setHotelId(hotelDetailsContext.getHotelDetails().getHotelId())
				.setSearchModel(searchModel)
				.setSearchFormHistory(searchFormHistory)
				.setPosition(hotelDetailsContext.getPosition())
				.build();
		// The search parameters reuse the history and model just placed in the page params, fixed
		// as a user search at a given location.
		SearchParamDTO searchParams = new SearchParamDTO(navigationParams.getSearchFormHistory(),
				navigationParams.getSearchModel(), SearchType.USER_SEARCH, DestinationType.GIVEN_LOCATION);
		return new NavigatorBuilder().setup(this, navigationParams, searchParams).create(false);
	}

	@Override
	public PageType createNavigator() {
		return PageType.BOOKING_PAGE;
	}

	public static class BookingErrorInterface {

		private final TabletBookingEmbeddedBrowserActivity activity;

		public BookingErrorInterface(TabletBookingEmbeddedBrowserActivity activity) {
			this.activity = activity;
		}

		@JavascriptInterface
		public void setErrorHomeIBPELV(String errorTitle, String errorMsg) {
			FallbackNavigator navigator = new FallbackNavigator(activity);
			Intent intent = navigator.createIntent();
			// Title and message are passed on only when both are non-empty; otherwise the fallback
			// screen opens without error extras. The booking activity is finished after starting
			// it, so it doesn't stay behind the new screen.
			if (ObjectUtils.isNotEmpty(errorTitle) && ObjectUtils.isNotEmpty(errorMsg)) {
				intent.putExtra(IntentExtraKey.BOOKING_ERROR_TITLE.getKey(), errorTitle);
				intent.putExtra(IntentExtraKey.BOOKING_ERROR_MESSAGE.getKey(), errorMsg);
			}
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
