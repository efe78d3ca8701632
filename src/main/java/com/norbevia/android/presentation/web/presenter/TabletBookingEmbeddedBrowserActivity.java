/*
 * Hosts the tablet booking flow in a full-screen web view, reached from a property's details.
 * Intent extras supply the hotel id, search model and form history, which later build the
 * property-details request behind the first page helper. Before the page loads, app instance and
 * distribution partner cookies and an X-Athena header are set. Four JavaScript bridges are
 * registered so the page can report errors, use Google Pay, reach the Dio bridge and hand card
 * data to a printer or PDF reader. Page controllers and a booking navigation handler that can load
 * reservations drive movement between pages.
 */
package com.norbevia.android.presentation.web.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.print.PrintManager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.norbevia.android.R;
import com.norbevia.android.di.component.BookingBrowserComponent;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.callus.data.CallUsData;
import com.norbevia.android.ui.common.callus.data.CallUsHost;
import com.norbevia.android.feature.common.launcher.activity.ActivityLauncher;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.feature.common.navigation.request.PropertyDetailsRequest;
import com.norbevia.android.ui.common.pdf.reader.PdfReaderLauncher;
import com.norbevia.android.logic.athena.header.AthenaRefProvider;
import com.norbevia.android.logic.athena.header.flag.AthenaFlagProvider;
import com.norbevia.android.logic.athena.header.source.provider.AthenaSourceProvider;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.firebase.AppInstanceIdService;
import com.norbevia.android.logic.network.cookie.CookieHelper;
import com.norbevia.android.logic.partner.DistributionPartnerProvider;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;
import com.norbevia.android.logic.searchoptions.model.LocationOption;
import com.norbevia.android.logic.searchoptions.model.SearchType;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationLoader;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.mapper.ReservationMapper;
import com.norbevia.android.presentation.web.presenter.bridge.DioBridge;
import com.norbevia.android.presentation.web.presenter.bridge.googlepay.GooglePayBridge;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardJsBridge;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardPrinter;
import com.norbevia.android.presentation.web.presenter.handler.BookingNavigationHandler;
import com.norbevia.android.presentation.web.presenter.handler.BookingResultHandler;
import com.norbevia.android.presentation.web.presenter.handler.NavigationHandler;
import com.norbevia.android.presentation.web.presenter.page.controller.EmptyPageController;
import com.norbevia.android.presentation.web.presenter.page.controller.PageController;
import com.norbevia.android.presentation.web.presenter.page.controller.PageHelper;
import com.norbevia.android.presentation.web.presenter.page.controller.PropertyDetailsPageHelper;
import com.norbevia.android.presentation.web.presenter.page.controller.SearchPageController;
import com.norbevia.android.presentation.web.view.WebViewHandler;
import com.norbevia.android.presentation.web.view.WindowWebViewHolder;
import com.norbevia.android.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.inject.Inject;

public class TabletBookingEmbeddedBrowserActivity extends TabletEmbeddedBrowserActivity implements CallUsHost {

    /**
     * Injected page controllers, appended after the base controllers in addPageControllers.
     */
    @Inject
    public Set<PageController> extraPresenters;
    @Inject
    public SpeedTrackingReporter eventTracker;
    @Inject
    public DistributionPartnerProvider distributionPartnerProvider;
    @Inject
    public AthenaFlagProvider athenaFlagProvider;
    @Inject
    public AthenaSourceProvider athenaSource;
    @Inject
    public AthenaRefProvider athenaRefProvider;
    /**
     * Registered on the page as GooglePayAndroidBridge and also given the result for request code
     * 26852 in onActivityResult, so one instance serves both directions.
     */
    @Inject
    public GooglePayBridge googlePayBridge;
    @Inject
    public DioBridge dioBridge;
    @Inject
    public AppInstanceIdService appInstanceIdProvider;
    @Inject
    public WebViewHandler webViewHandler;
    @Inject
    public PrintManager printManager;
    /**
     * Passed to CreditCardJsBridge as its PDF reader launcher.
     */
    @Inject
    public PdfReaderLauncher creditCardCallback;

    /**
     * Set from intent extras in onParseIntentDone. createPropertyDetailsPage parses it with
     * Long.parseLong, so it must hold a decimal id such as "12345"; a null or non-numeric value
     * throws NumberFormatException.
     */
    private String hotelId;
    private SearchModel searchModel;
    private SearchFormHistory searchFormHistory;

    /**
     * Builds the property-details request from the intent data. The parsed hotel id, search model
     * and form history go into PropertyDetailsPageParams. A SearchParamDTO is then made from the
     * built params and marked as a user search at a given location, and ActionBuilder combines
     * both into the request.
     */
    private PropertyDetailsRequest createPropertyDetailsPage() {
        PropertyDetailsPageParams.Builder rateSummaryPageParamsBuilder = new PropertyDetailsPageParams.Builder();

        rateSummaryPageParamsBuilder.setPropertyId(Long.parseLong(hotelId));
        rateSummaryPageParamsBuilder.setSearchModel(searchModel);
        rateSummaryPageParamsBuilder.setSearchFormHistory(searchFormHistory);
        PropertyDetailsPageParams propertyDetailsPageParams = rateSummaryPageParamsBuilder.build();

        SearchParamDTO searchParamDTO = new SearchParamDTO(propertyDetailsPageParams.getSearchFormHistory(),
                propertyDetailsPageParams.getSearchModel(), SearchType.USER_SEARCH, LocationOption.GIVEN_LOCATION);

        return new ActionBuilder().createPropertyDetailsRequest(this, propertyDetailsPageParams, searchParamDTO);
    }

    @Override
    protected  void injectDependencies() {
        BookingBrowserComponent.Initializer.init(this).inject(this);
    }

    @Override
    protected void onParseIntentDone() {
        // The hotel id is read as a Serializable and cast, so a non-String extra throws
        // ClassCastException. A missing extra leaves its field null.
        hotelId = (String) getIntent().getSerializableExtra(IntentExtraKey.HOTEL_ID.getKey());
        // The search model is looked up by a literal key, while the other two keys come from
        // IntentExtraKey, so the sender must use the same literal string.
        searchModel = getIntent().getParcelableExtra("SEARCH_MODEL_EXTRA_KEY");
        searchFormHistory = getIntent().getParcelableExtra(IntentExtraKey.SEARCH_FORM_HISTORY_KEY.getKey());
    }

    @Override
    protected void onPrepareExtras() {
        // The cookie is written only when an id is available; otherwise nothing is set for the
        // URL.
        final String appInstanceId = appInstanceIdProvider.getAppInstanceId(getApplicationContext());
        if (appInstanceId != null) {
            CookieHelper.setCookie(this.getUrl(), "app_instance_id", appInstanceId);
        }
    }

    @Override
    protected void onPrepareViews() {
        // Builds the X-Athena header as a comma-joined list in fixed order: source value, then the
        // flag only when enabled, then the ref. For example, source "S" and ref "R" give "S,R"
        // when the flag is disabled, and "S,F,R" when flag "F" is enabled.
        final List<String> athenaValues = new ArrayList<>();
        athenaValues.add(athenaSource.getSource().get().getValue());
        if (athenaFlagProvider.isEnabled()) {
            athenaValues.add(athenaFlagProvider.getFlag());
        }
        athenaValues.add(athenaRefProvider.getRef());
        getHeaders().put("X-Athena", athenaValues.stream().collect(Collectors.joining(",")));
    }

    @Override
    protected void addPageControllers(List<PageController> pageControllers, boolean isOnline) {
        // Controllers are added in order: base controllers first, then the injected extras, then a
        // search controller bound to the shared searchState.
        super.addPageControllers(pageControllers, isOnline);
        pageControllers.addAll(extraPresenters);
        pageControllers.add(new SearchPageController(this, searchState));
    }

    @Override
    protected void createWebViewHolder() {
        // The partner cookie follows the provider each time the holder is created. A non-empty
        // value is written, and an empty or missing one removes the cookie, so no value from an
        // earlier write is left behind.
        String distributionPartnerData = distributionPartnerProvider.getPartnerData();
        if (CollectionUtils.isNotEmpty(distributionPartnerData)) {
            CookieHelper.setCookie(this.getUrl(), "DISTRIBUTION_PARTNER_DATA", distributionPartnerData);
        } else {
            CookieHelper.removeCookie(this.getUrl(), "DISTRIBUTION_PARTNER_DATA");
        }

        // The holder must be set before the bridges below, because each of those calls reads the
        // web view through getWebViewHolder.
        setWebViewHolder(new WindowWebViewHolder(getWindow()));

        // set secure flags (forbidden screenshots and other security stuff)
        applySecureFlag();

        // Page JavaScript reaches each bridge only under the exact name given here. The card
        // bridge prints through the PrintManager using its own separate WebView, not the booking
        // one.
        getWebViewHolder().getWebView().addJavascriptInterface(new ErrorFlowBridge(this), "BookingErrorFlow");
        getWebViewHolder().getWebView().addJavascriptInterface(googlePayBridge, "GooglePayAndroidBridge");
        getWebViewHolder().getWebView().addJavascriptInterface(dioBridge, "DioJsBridge");
        getWebViewHolder().getWebView().addJavascriptInterface(new CreditCardJsBridge(this, new CreditCardPrinter(new WebView(this), printManager), creditCardCallback), "WFCBCCJSBridge");

    }

    /**
     * Sets FLAG_SECURE on the window unless the DISABLE_BOOKING_SECURITY config key is enabled.
     */
    private void applySecureFlag() {
        if (!ConfigService.isEnabled(ConfigKey.DISABLE_BOOKING_SECURITY)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    /**
     * Lets the booking page leave the flow on an error by opening the home screen and finishing
     * this activity.
     */
    public static class ErrorFlowBridge {

        private final TabletBookingEmbeddedBrowserActivity activity;

        public ErrorFlowBridge(TabletBookingEmbeddedBrowserActivity activity) {
            this.activity = activity;
        }

        /**
         * Title and message are added only when both are non-empty; if either is empty, home opens
         * with no error extras. The home intent is started before finish so the user lands on
         * home.
         */
        @JavascriptInterface
        public void setErrorHomeIBPELV(String title, String message) {
            Intent homeIntent = HotelsAndroidApplication.getInstance().createHomeIntent(activity);

            if (CollectionUtils.isNotEmpty(title) && CollectionUtils.isNotEmpty(message)) {
                homeIntent.putExtra(IntentExtraKey.BOOKING_ERROR_TITLE.getKey(), title);
                homeIntent.putExtra(IntentExtraKey.BOOKING_ERROR_MESSAGE.getKey(), message);
            }

            activity.startActivity(homeIntent);
            activity.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 26852 goes to the Google Pay bridge, with the raw result code and
        // data. Every other code goes to the superclass.
        if (requestCode == 26852) {
            googlePayBridge.handlePaymentResult(resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // On the booking start page the activity closes instead of stepping back. The pattern
        // needs init=true directly after the ?, optionally followed by & or # and more. For
        // example, ".../booking.html?init=true#pay" matches, while "...?init=true2" or
        // "...?x=1&init=true" do not and fall through to super.
        if (CollectionUtils.isNotEmpty(getUrl()) && getUrl().matches(".*booking.html\\?init=true([&#].*)?")) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Puts the booking label into a custom header view in place of the default title.
        setupTitleBar(this, getString(R.string.label_booking));
    }

    /**
     * Shows the given title in an inflated view_header_title layout, used as the action bar's
     * custom view beside the logo and up arrow set by configureActionBar.
     */
    private void setupTitleBar(AppCompatActivity activity, String headerTitle) {

        ActionBar actionBar = activity.getSupportActionBar();
        configureActionBar(actionBar);
        actionBar.setDisplayShowCustomEnabled(true);

        LayoutInflater inflator = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View headerView = inflator.inflate(R.layout.view_header_title, null, false);

        ((TextView) headerView.findViewById(R.id.header_title)).setText(headerTitle);

        actionBar.setCustomView(headerView);
    }

    private static void configureActionBar(ActionBar actionBar) {
        actionBar.setHomeButtonEnabled(true);
        // setDisplayOptions replaces every display option at once, so only logo, home and
        // home-as-up are on after this call. The setDisplayShowCustomEnabled call that follows
        // then adds the custom view flag.
        actionBar.setDisplayOptions(ActionBar.DISPLAY_USE_LOGO | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_HOME_AS_UP);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.menu_webview_booking, menu);
        // The chat entry is visible only when the client reports chat enabled. Returning true lets
        // the menu be displayed.
        menu.findItem(R.id.menu_webview_chat).setVisible(cartographyClient.isChatEnabled());
        return true;
    }

    @Override
    protected PageHelper createFirstHelper() {
        // The first helper loads property details built from the intent extras, so the fields from
        // onParseIntentDone must already be set.
        return new PropertyDetailsPageHelper(getWebViewHolder(), createPropertyDetailsPage());
    }

    @Override
    protected List<PageController> getEmptyPageControllers() {
        List<PageController> pageControllers = new ArrayList<>();
        // A single controller, bound to the current web view, handles the empty-page case.
        pageControllers.add(new EmptyPageController(this, getWebViewHolder().getWebView()));
        return pageControllers;
    }

    @Override
    public CallUsData getScreenType() {
        return CallUsData.BOOKING_PAGE;
    }

    @Override
    protected NavigationHandler createNavigationHandler() {
        // The result handler can launch activities and load reservations through a retriever and a
        // mapper. It is combined with the shared page controllers, the tracker and the web view
        // handler.
        return new BookingNavigationHandler(getWebViewHolder(), this, getPageControllers(), eventTracker,
                new BookingResultHandler(
                        reservationSource, new ActivityLauncher(this),
                        new ReservationLoader(new ReservationRetriever(this), new ReservationMapper())
                ), webViewHandler);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // Replaces the tablet layout chosen by TabletEmbeddedBrowserActivity with the booking
        // layout.
        return R.layout.activity_webview_embedded_booking;
    }

    @Override
    protected boolean isFullScreen() {
        return true;
    }
}
