/*
 * Hosts the property details page: it builds its dependency graph, binds the page layout, and
 * serves as the router the page's cards call for navigation, dialogs, sharing, booking and
 * location. attachAspects creates one component, injects this activity's fields, then hands that
 * same component to a chain of reporting aspects. applyDataBinding stores the binding and lets
 * each injected PropertyDetailsComponentListener bind to it, and onCreate then uses the binding
 * and the injected reporters. Page state lives in hotelId, searchModel and searchParams, which
 * onNewIntent refreshes from the PDP_INPUT_PARAMS extra and most navigation methods read.
 * Speed-tracking scenarios are reported or cancelled on stop and on back press.
 */
package com.norbevia.android.presentation.pdp.main.base.router;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.aspect.pdp.PDPHeroCardAspect;
import com.norbevia.android.aspect.pdp.PdpDealAppearanceReportAspect;
import com.norbevia.android.aspect.pdp.PdpEditSearchAspect;
import com.norbevia.android.aspect.pdp.PdpHeroCardGalleryHaitpAspect;
import com.norbevia.android.aspect.pdp.PdpImageRankingAlgoAspect;
import com.norbevia.android.aspect.pdp.PdpSeeAllCtaAspect;
import com.norbevia.android.aspect.pdp.PdpShortlistAspect;
import com.norbevia.android.aspect.pdp.PdpSpeedReportingAspect;
import com.norbevia.android.aspect.pdp.PdpStrikethroughPriceToolTipAspect;
import com.norbevia.android.aspect.pdp.PdpTravelAdsAspect;
import com.norbevia.android.aspect.pdp.PdpVrboCOFReportAspect;
import com.norbevia.android.aspect.pdp.PropertyDetailsPageOmnitureAspect;
import com.norbevia.android.aspect.pricing.AllInPricingOmnitureAspect;
import com.norbevia.android.databinding.ActivityPdpBinding;
import com.norbevia.android.di.component.pdp.PdpActivityComponent;
import com.norbevia.android.logic.api.booking.model.BookingRequest;
import com.norbevia.android.logic.api.booking.model.BookingRequestMRPParams;
import com.norbevia.android.logic.api.booking.model.BookingRequestParams;
import com.norbevia.android.logic.api.booking.model.BookingRequestParamsType;
import com.norbevia.android.logic.api.hoteldetails.model.local.HotelDetailsModifyToResultListResultCode;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.api.pdedge.error.NoPdpResultException;
import com.norbevia.android.logic.api.pdedge.model.PriceBreakdown;
import com.norbevia.android.logic.api.search.model.AlternativeRoom;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.feature.MvtFeature;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.tracking.omniture.data.PropertyDetailsOmnitureData;
import com.norbevia.android.logic.omniture.reporter.OmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.SearchResultTracker;
import com.norbevia.android.logic.pagesource.SearchSource;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.logic.searchoptions.model.SearchType;
import com.norbevia.android.logic.search.form.history.IntlidPage;
import com.norbevia.android.logic.search.form.history.SearchFormHistory;
import com.norbevia.android.logic.search.form.model.SearchFormInputParams;
import com.norbevia.android.logic.search.model.SearchModel;
import com.norbevia.android.logic.search.model.SearchModelBuilder;
import com.norbevia.android.logic.search.result.model.SearchParamDTO;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;
import com.norbevia.android.logic.speedtracking.TrackingSection;
import com.norbevia.android.performance.PageLoadReporter;
import com.norbevia.android.presentation.common.share.dialog.presenter.ShareDialogFragment;
import com.norbevia.android.presentation.common.widget.CustomSnackbar;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.presentation.common.widget.nestedscrollview.NotifyingScrollView;
import com.norbevia.android.presentation.pdp.main.base.viewmodel.PDPViewModel;
import com.norbevia.android.presentation.web.presenter.legal.WebPresenter;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.base.HelpLauncher;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;
import com.norbevia.android.ui.common.base.activity.result.ActivityResultDispatcher;
import com.norbevia.android.ui.common.base.dialog.ConfirmDialogBuilder;
import com.norbevia.android.ui.common.base.dialog.DialogButtonType;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.ui.common.callus.data.CallUsData;
import com.norbevia.android.ui.common.callus.data.CallUsHost;
import com.norbevia.android.ui.common.location.LocationProvider;
import com.norbevia.android.ui.common.navigation.action.HomeNavigationAction;
import com.norbevia.android.ui.common.navigation.action.NavigationRequest;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.ui.common.reservation.ReservationDetailsCallbacks;
import com.norbevia.android.ui.common.share.dialog.data.ShareContext;
import com.norbevia.android.ui.common.share.dialog.data.ShareDataFactory;
import com.norbevia.android.ui.common.share.web.WebPageController;
import com.norbevia.android.ui.pdp.card.PropertyDetailsComponentListener;
import com.norbevia.android.ui.pdp.card.hero.model.HeroImage;
import com.norbevia.android.ui.pdp.card.hero.model.ShareParams;
import com.norbevia.android.ui.pdp.card.hero.result.GalleryResultCallback;
import com.norbevia.android.ui.pdp.card.hero.router.HeroCardActions;
import com.norbevia.android.ui.pdp.card.hero.router.HeroCardRouter;
import com.norbevia.android.ui.pdp.card.hero.state.GalleryResultHandler;
import com.norbevia.android.ui.pdp.card.hero.state.TripPlannerState;
import com.norbevia.android.ui.pdp.card.location.presenter.LocationCardPresenter;
import com.norbevia.android.ui.pdp.card.location.router.LocationCardRouter;
import com.norbevia.android.ui.pdp.card.overview.router.OverviewRouter;
import com.norbevia.android.ui.pdp.card.overview.tracking.HotelDetailsTracker;
import com.norbevia.android.ui.pdp.card.policies.router.PolicyRouter;
import com.norbevia.android.ui.pdp.card.rooms.model.PriceTooltipModel;
import com.norbevia.android.ui.pdp.card.rooms.model.RoomDetailsModel;
import com.norbevia.android.ui.pdp.card.rooms.router.RoomsActions;
import com.norbevia.android.ui.pdp.card.rooms.router.RoomsRouter;
import com.norbevia.android.ui.pdp.gallery.viewer.model.ImageViewerParams;
import com.norbevia.android.ui.pdp.router.PdpDialogRouter;
import com.norbevia.android.ui.pdp.router.PdpScreenRouter;
import com.norbevia.android.ui.pdp.router.PdpSearchRouter;
import com.norbevia.android.ui.pdp.router.RoomsPageRouter;
import com.norbevia.android.ui.pdp.router.SearchResultsRouter;
import com.norbevia.android.ui.searchform.presenter.navigation.builder.SearchFormLauncher;
import com.norbevia.android.util.CollectionUtils;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import permission.util.PermissionUtil;

import java.util.List;
import java.util.Set;

public class PDPActivity extends BaseActivity implements CallUsHost, PdpRouter,
        HeroCardRouter, RoomsRouter, HeroCardActions, LocationCardRouter,
        OverviewRouter, PolicyRouter, ReservationDetailsCallbacks, RoomsActions {

    /**
     * Request code given to the gallery navigation in openGallery; onActivityResult sends a result
     * carrying this code and RESULT_OK to GalleryResultCallback.
     */
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 123;

    // AspectJ join point of applyDataBinding
    private static JoinPoint.StaticPart applyDataBindingStaticPart;

    static {
        // Runs once when the class loads, so applyDataBindingStaticPart exists before any
        // applyDataBinding call builds a join point from it.
        initJoinPoints();
    }

    /**
     * Set only in applyDataBinding; onCreate, showSnackbar, isPageShown, showPage and
     * getScrollView all dereference it, so they need that call to have happened first.
     */
    private ActivityPdpBinding binding;

    /**
     * Read from the FROM_TRIP_PLANNER_TAB extra in onCreate, false when absent, and returned by
     * isFromTripPlanner.
     */
    private boolean fromTripPlannerTab;

    /**
     * Receives fresh page parameters on every onNewIntent, including each reload.
     */
    PDPViewModel viewModel;

    /**
     * Launcher configured and started by openSearchForm(regionId, fromPage).
     */
    SearchFormLauncher searchFormPresenter;

    /**
     * Dialog helper for the error, no-results and legal-price dialogs.
     */
    DialogHelper navigator;

    /**
     * Builds navigation requests for edit search, booking and the image viewer.
     */
    ActionBuilder bookingNavigator;

    /**
     * Search-results router that openSearchFormFromError loads with the current searchModel before
     * navigating.
     */
    SearchResultsRouter priceBreakdownPresenter;

    LocationCardPresenter locationPresenter;

    /**
     * Passed with resultsRouter to GalleryResultCallback when a gallery result arrives.
     */
    GalleryResultHandler resultHandler;

    LocationProvider locationProvider;

    /**
     * Property id from the page params; used for hotel tracking, the search form, gallery
     * navigation and the pinned search in openModifiedSearch.
     */
    long hotelId;

    SearchFormHistory searchFormHistory;

    SearchModel searchModel;

    /**
     * onNewIntent writes the current searchModel into it and returns it to the caller as the
     * activity result.
     */
    SearchParamDTO searchParams;

    /**
     * Consulted in onResumeRefresh to decide whether the page reloads.
     */
    TripPlannerState tripPlannerState;

    OmnitureReporter searchResultsTracker;

    SpeedTrackingReporter scenarioTracker;

    WebPageController shareController;

    /**
     * Checked by shareHotel before showing the share dialog.
     */
    NetworkConnectionStatus networkStatus;

    boolean snackbarActionColor;

    PdpScreenRouter pdpRouter;

    PdpDialogRouter dialogRouter;

    /**
     * Its index is reset in onNewIntent, and it is also handed to GalleryResultCallback.
     */
    SearchResultTracker resultsRouter;

    /**
     * Passed to ShareDataFactory when sharing; distinct from fromTripPlannerTab, which
     * isFromTripPlanner returns.
     */
    boolean fromTripPlanner;

    HotelDetailsTracker hotelDetailsTracker;

    PdpSearchRouter searchRouter;

    /**
     * Rooms-page router used by openRoomsPage.
     */
    RoomsPageRouter shareRouter;

    WebPresenter webPresenter;

    /**
     * Each receives the binding through onBind in applyDataBinding, after the binding field is
     * set.
     */
    Set<PropertyDetailsComponentListener> bindingListeners;

    PageLoadReporter speedReporter;

    /**
     * Tracks the ETP_PAY_ONLINE experiment once in onCreate.
     */
    MvtConfig etpTracker;

    /**
     * Builds the static join point describing applyDataBinding's execution; applyDataBinding pairs
     * it with the runtime target and argument and passes the result to PdpTravelAdsAspect.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PDPActivity.java", PDPActivity.class);
        applyDataBindingStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "applyDataBinding", "com.norbevia.android.presentation.pdp.main.base.router.PDPActivity",
                        "androidx.databinding.ViewDataBinding", "dataBinding", "", "void"), 248);
    }

    /**
     * Creates a new component on each call; attachAspects calls it once, so field injection and
     * every aspect share one component.
     */
    private PdpActivityComponent createInjector(){
        return PdpActivityComponent.Initializer.init(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdp;
    }

    /**
     * The finally runs PdpImageRankingAlgoAspect.injectAspect even if injection throws; because
     * injectAspects also calls it in an inner finally, it runs twice per attachAspects call.
     */
    @Override
    protected void attachAspects() {
        try {
            injectAspects(createInjector());
        } finally {
            PdpImageRankingAlgoAspect.aspectOf().injectAspect();
        }
    }

    /**
     * Fields of this activity are injected first, then the component goes to the reporting
     * aspects. Calls inside finally blocks run even when an earlier call throws, while calls
     * placed after a closed try block are skipped once an exception passes them. For example, if
     * component.inject throws, AllInPricingOmnitureAspect and PdpStrikethroughPriceToolTipAspect
     * are skipped, PdpImageRankingAlgoAspect and PdpHeroCardGalleryHaitpAspect still run, and the
     * exception propagates after the outer finally blocks finish.
     */
    private void injectAspects(PdpActivityComponent component) {
        try {
            try {
                try {
                    try {
                        try {
                            try {
                                try {
                                    component.inject(this);
                                    AllInPricingOmnitureAspect.aspectOf().inject(component);
                                } finally {
                                    PdpImageRankingAlgoAspect.aspectOf().injectAspect();
                                }
                                PdpStrikethroughPriceToolTipAspect.aspectOf().inject(component);
                            } finally {
                                PdpHeroCardGalleryHaitpAspect.aspectOf().inject(component);
                            }
                        } finally {
                            PdpShortlistAspect.aspectOf().inject(component);
                        }
                        PropertyDetailsPageOmnitureAspect.aspectOf().inject(component);
                        PdpDealAppearanceReportAspect.aspectOf().inject(component);
                    } finally {
                        PdpTravelAdsAspect.aspectOf().inject(component);
                    }
                    PdpVrboCOFReportAspect.aspectOf().inject(component);
                } finally {
                    PdpEditSearchAspect.aspectOf().inject(component);
                }
                PdpSpeedReportingAspect.aspectOf().inject(component);
            } finally {
                PdpSeeAllCtaAspect.aspectOf().inject(component);
            }
        } finally {
            PDPHeroCardAspect.aspectOf().inject(component);
        }
    }

    /**
     * Reads from the activity's current intent on every call, so each caller sees the latest
     * PDP_INPUT_PARAMS; the result is null when the extra is absent.
     */
    private PropertyDetailsPageParams getPropertyDetailsParams() {
        return getIntent().getParcelableExtra("PDP_INPUT_PARAMS");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lines below dereference binding and injected fields, so they depend on
        // applyDataBinding and attachAspects having run by this point; a null binding throws at
        // the toolbar setup.
        super.onCreate(savedInstanceState);

        fromTripPlannerTab = getIntent().getBooleanExtra("FROM_TRIP_PLANNER_TAB", false);

        setupToolbar(binding.toolbar, binding.appBarLayout);
        // Tints the toolbar icons with the theme's colorControlNormal so they follow the current
        // theme.
        ToolbarHelper.tintIcons(getToolbar(), ResourceHelper.resolveColor(this, androidx.appcompat.R.attr.colorControlNormal));
        etpTracker.trackExperiment(MvtFeature.ETP_PAY_ONLINE);
        // Starts page-load measurement when the activity is created.
        speedReporter.start();
        AllInPricingOmnitureAspect.aspectOf().reportTargetingOnPdp();
        PropertyDetailsPageOmnitureAspect.aspectOf().reportPDPCreated();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Params come from getIntent(), not from the intent argument; reload relies on this by
        // passing getIntent().
        final PropertyDetailsPageParams propertyDetailParams = getPropertyDetailsParams();
        searchModel = propertyDetailParams.getSearchModel();
        hotelId = propertyDetailParams.getPropertyId();

        // Hands the fresh params to the view model so the page reflects this property and search.
        viewModel.applyParams(propertyDetailParams);

        resultsRouter.setIndex(0);

        hotelDetailsTracker.trackHotel(String.valueOf(hotelId), searchModel);

        // Returns the current search to the calling screen: searchParams carries searchModel, and
        // the result code is HOTEL_DETAILS_TO_RESULT_LIST_CHANGED. Each reload replaces the
        // result.
        Intent editIntent = new Intent();
        searchParams.setSearchModel(searchModel);
        editIntent.putExtra(IntentExtraKey.SEARCH_PARAMS.getKey(), searchParams);
        setResult(HotelDetailsModifyToResultListResultCode.HOTEL_DETAILS_TO_RESULT_LIST_CHANGED.getCode(), editIntent);
    }

    @Override
    protected void applyDataBinding(ViewDataBinding dataBinding) {
        // The join point captures this activity and the binding argument for
        // PdpTravelAdsAspect.setupListeners in the outer finally.
        JoinPoint joinPoint = Factory.makeJP(applyDataBindingStaticPart, this, this, dataBinding);
        try {
            try {
                // Stored before the listeners run, because bindListener passes the field rather
                // than the argument; a binding of any other type throws ClassCastException here,
                // and both finally calls still run.
                binding = (ActivityPdpBinding) dataBinding;

                bindingListeners.forEach(this::bindListener);

                // Runs after every listener has bound, so the views initialise with listeners
                // attached.
                binding.initViews();
            } finally {
                PdpShortlistAspect.aspectOf().setBindingVariables(dataBinding);
            }
        } finally {
            PdpTravelAdsAspect.aspectOf().setupListeners(joinPoint);
        }
    }

    private void bindListener(PropertyDetailsComponentListener propertyDetailsComponentListener) {
        propertyDetailsComponentListener.onBind(binding);
    }

    /**
     * Snackbar action handler that opens the edit-search flow with the current history and
     * searchParams; the view argument is not read.
     */
    private void onClick(View view) {
        bookingNavigator.createEditSearchAction(PDPActivity.this, searchFormHistory, searchParams).execute();
    }

    /**
     * Shows the error dialog; handleError and offline sharing both end up here.
     */
    @Override
    public void openSearchForm() {
        navigator.showErrorDialog(this, true);
    }

    /**
     * Starts a new search from the current searchModel; handleError uses it when
     * shouldReturnToSearch is true.
     */
    private void openSearchFormFromError() {
        priceBreakdownPresenter.setSearchModel(searchModel);
        priceBreakdownPresenter.prepareSearch();
        priceBreakdownPresenter.navigate(this);
    }

    private void openNoResultsFromError() {
        navigator.showNoResultsDialog(this);
    }

    @Override
    protected void onResumeRefresh() {
        // Reloads the whole page on resume only when the trip planner state requests it.
        if(tripPlannerState.shouldRefresh()){
            reload();
        }
    }

    /**
     * Re-runs onNewIntent with the current intent, which re-reads the params, re-tracks the hotel
     * and resets the activity result.
     */
    public void reload() {
        onNewIntent(getIntent());
    }

    @Override
    protected void onStop() {
        // report Speed Tracking
        scenarioTracker.reportScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.PDP);
        // Also runs after finish() from onBackPressed, so SCENARIO_2A is reported a second time in
        // that case.
        super.onStop();
    }

    @Override
    public void openSearchForm(String regionId, IntlidPage fromPage) {
        // Sets the hotel, region, search and entry page before the mode, then navigates.
        searchFormPresenter.setParams(hotelId, regionId, searchModel, fromPage);
        searchFormPresenter.setMode(1);
        searchFormPresenter.navigate(this);
    }

    @Override
    public void handleError(Throwable t) {

        // Order matters: shouldReturnToSearch takes precedence, and only then is the cause
        // inspected. Only t.getCause() is checked, so a NoPdpResultException passed directly, or
        // any throwable whose cause is null, falls through to the error dialog.
        if (shouldReturnToSearch()) {
            openSearchFormFromError();
        } else if (t.getCause() instanceof NoPdpResultException) {
            openNoResultsFromError();
        } else {
            openSearchForm();
        }
    }

    @Override
    public boolean isPageShown() {
        // The scroll view's visibility serves as the page-shown flag, and showPage sets it.
        return binding.scrollView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void showPage() {
        binding.scrollView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(Throwable error) {
        handleError(error);
    }

    @Override
    public void openAllRooms() {
        // Opens the rooms page without an image position or a room to scroll to.
        openRoomsPage(null, null);
    }

    @Override
    public void requestLocation() {
        // Without fine-location permission this does nothing and requests no permission; otherwise
        // the fix reaches handleLocation.
        if (hasLocationPermission()) {
            locationProvider.setLocationListener(this::handleLocation);
            locationProvider.requestLocation();
        }
    }

    @Override
    public boolean hasLocationPermission() {
        return PermissionUtil.hasPermissions(this, "android.permission.ACCESS_FINE_LOCATION");
    }

    private void handleLocation(Location location) {
        // Null locations are dropped; otherwise latitude and longitude are wrapped in
        // GeoCoordinates for the location card presenter.
        if (CollectionUtils.isNotNull(location)) {
            GeoCoordinates coordinates = new GeoCoordinates(location.getLatitude(), location.getLongitude());
            locationPresenter.onLocationReceived(coordinates);
        }
    }

    @Override
    public void showSnackbar() {
        CustomSnackbar snackbar = CustomSnackbar.make(binding.rootLayout, R.string.pdp_snackbar, 0, snackbarActionColor);
        // The action button runs onClick, which opens the edit-search flow.
        snackbar.setAction(R.string.pdp_snackbar_action, this::onClick);
        snackbar.applyStyle();
        snackbar.setOffset(0);
        snackbar.show();
    }

    @Override
    public void showPriceBreakdown(PriceBreakdown priceBreakdown) {
        dialogRouter.showPriceBreakdown(priceBreakdown);
        // The tap is reported after the dialog is requested.
        PropertyDetailsPageOmnitureAspect.aspectOf().reportPriceBreakdownCTATapped();
    }

    @Override
    public void showPriceTooltip(PriceTooltipModel toolTipModel) {
        dialogRouter.showPriceTooltip(toolTipModel);
    }

    @Override
    public void openRoomDetails(RoomDetailsModel roomDetails) {
        dialogRouter.openRoomDetails(roomDetails, getPropertyDetailsParams());
    }

    @Override
    public void shareHotel(ShareParams shareParams, CallUsTextFormatter callUsTextFormatter,
                           PropertyDetailsOmnitureData analyticsData) {
        // Shares only when connected. It reports the share, builds share data from the params and
        // the current searchModel tagged with the PDP origin, and shows the dialog tagged with
        // this class's canonical name. Offline it falls back to openSearchForm, which shows the
        // error dialog.
        if(networkStatus.isConnected()) {
            searchResultsTracker.reportShare(analyticsData);

            ShareDialogFragment.newInstance(new ShareDataFactory(this, callUsTextFormatter, fromTripPlanner,
                                    ShareContext.Origin.PDP.getValue()).create(shareParams, searchModel),
                            ShareDialogFragment.ShareType.PDP)
                    .show(getSupportFragmentManager(), getClass().getCanonicalName());
        } else {
            openSearchForm();
        }
    }

    @Override
    public void showHotelDetails() {
        pdpRouter.openHotelDetails(getPropertyDetailsParams());
    }

    @Override
    public void showLegalPriceTooltip(String legalPrice) {
        // Builds a one-button confirm dialog showing the legal price text, shows it, then reports
        // the opening with the same text.
        ConfirmDialogBuilder ok = new ConfirmDialogBuilder();
        ok.setMessage(legalPrice);
        ok.setPositiveText(getString(R.string.pdp_ok));
        ok.setPositiveListener(new LegalPriceDialogListener());
        ok.setDefaultButton(DialogButtonType.POSITIVE);
        navigator.showDialog(PDPActivity.this, ok);
        PdpStrikethroughPriceToolTipAspect.aspectOf().onLegalPriceToolTipOpened(legalPrice);
    }

    @Override
    public void openWebPage(String url) {
        shareController.open(url);
    }

    @Override
    public void openHelp() {
        HelpLauncher.open(this);
    }

    @Override
    public void openLegalPage(final String url) {
        // Sets the URL, prepares the presenter's request, then navigates.
        webPresenter.setUrl(url);
        webPresenter.setupRequest();
        webPresenter.navigate(this);
    }

    @Override
    public void openReviewsList() {
        pdpRouter.openReviewsList(getPropertyDetailsParams());
    }

    @Override
    public void openReviews(String overviewWebAddress) {
        dialogRouter.openReviews(overviewWebAddress, getPropertyDetailsParams());
    }

    @Override
    public void openAlternativeRooms(String hotelId, List<AlternativeRoom> alternativeRooms) {
        PropertyDetailsPageParams.Builder builder = new PropertyDetailsPageParams.Builder();
        // Long.valueOf parses the id, so a null or non-numeric string throws NumberFormatException
        // before any navigation.
        builder.setPropertyId(Long.valueOf(hotelId));
        // The new page params reuse the current searchModel and history, so the alternative-rooms
        // page keeps the same search.
        builder.setSearchModel(searchModel);
        builder.setSearchFormHistory(searchFormHistory);
        PropertyDetailsPageParams params = builder.build();
        searchRouter.setParams(
            params,
            searchParams,
            null,
            false,
            alternativeRooms
        );
        searchRouter.navigate(this);
    }

    @Override
    public SearchSource getSearchSource() {
        return SearchSource.PDP;
    }

    @Override
    public void openGallery(HeroImage image, PropertyDetailsOmnitureData analyticsData, int index, int imagesSize) {
        // Reports the tap before navigating; the gallery-opened report follows execute.
        PdpHeroCardGalleryHaitpAspect.aspectOf().reportGalleryClicked(image, analyticsData, index);
        NavigationRequest request = new ActionBuilder().createGalleryAction(this, image, index, imagesSize, hotelId, false, true);
        // Opening for a result with LOCATION_PERMISSION_REQUEST_CODE (123) lets onActivityResult
        // route the outcome to GalleryResultCallback.
        request.enableResult();
        request.setRequestCode(LOCATION_PERMISSION_REQUEST_CODE);
        request.execute();
        searchResultsTracker.reportGalleryOpened(analyticsData, index);
    }

    @Override
    public void openModifiedSearch() {
        // Builds a home-screen search pinned to this hotel: a copy of searchModel with pinned set
        // and the hotel id, a fresh SearchFormHistory with PDP as entrance page (a local that
        // shadows the field) and USER_SEARCH type. The SEARCH_PARAMS parcel from the intent is
        // changed in place; if that extra is missing, searchParamDTO is null and setSearchModel
        // throws NullPointerException.
        final SearchParamDTO searchParamDTO = getIntent().getParcelableExtra(IntentExtraKey.SEARCH_PARAMS.getKey());
        final SearchModelBuilder searchModelBuilder = new SearchModelBuilder(searchModel);
        searchModelBuilder.setPinned(true);
        searchModelBuilder.setHotelId(hotelId);
        final SearchModel defaultSearchModel = searchModelBuilder.build();
        final SearchFormInputParams.Builder inputParamsBuilder = new SearchFormInputParams.Builder();
        inputParamsBuilder.setEntrancePage(IntlidPage.PDP);
        final SearchFormInputParams searchFormInputParams = inputParamsBuilder.build();
        final SearchFormHistory searchFormHistory = new SearchFormHistory();
        searchFormHistory.setSearchFormInputParams(searchFormInputParams);

        searchParamDTO.setSearchModel(defaultSearchModel);
        searchParamDTO.setSearchFormHistory(searchFormHistory);
        searchParamDTO.setSearchType(SearchType.USER_SEARCH);

        new HomeNavigationAction(new ActionBuilder().createHomeAction(this, searchParamDTO)).navigate();
    }

    @Override
    public CallUsData getScreenType() {
        return CallUsData.PDP;
    }

    @Override
    public void startBooking(BookingRequest bookingRequest) {
        // Speed reporting for the booking form runs before either branch.
        PdpSpeedReportingAspect.aspectOf().reportOpenBookingFormSpeedTracking();
        // The type picks the cast: BOOKING_REQUEST_MRP_PARAMS goes to the MRP booking action, and
        // any other type is cast to BookingRequestParams, which throws ClassCastException if the
        // object is not one.
        if (bookingRequest.getType() == BookingRequestParamsType.BOOKING_REQUEST_MRP_PARAMS) {
            NavigationRequest request = bookingNavigator
                    .createMrpBookingAction(PDPActivity.this, (BookingRequestMRPParams) bookingRequest, searchModel, searchFormHistory);
            request.applyFlags();
            request.execute();
        } else {
            NavigationRequest request = bookingNavigator
                    .createBookingAction(PDPActivity.this, (BookingRequestParams) bookingRequest, searchModel, searchFormHistory);
            request.applyFlags();
            request.execute();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ActivityResultDispatcher dispatcher = new ActivityResultDispatcher();
        // The predicate ignores its two arguments and tests the captured requestCode and
        // resultCode; for example, 123 with RESULT_OK matches GalleryResultCallback, while 123
        // with RESULT_CANCELED, or any other code, does not match.
        dispatcher.register((integer, integer2) -> requestCode == LOCATION_PERMISSION_REQUEST_CODE && resultCode == RESULT_OK,
                new GalleryResultCallback(resultHandler, resultsRouter));
        dispatcher.dispatch(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Cancels SCENARIO_10A and SCENARIO_7H and reports SCENARIO_2A before finishing; finish()
        // then leads to onStop, which reports SCENARIO_2A again.
        scenarioTracker.cancelScenario(SpeedTrackingScenario.SCENARIO_10A);
        scenarioTracker.reportScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.PDP);
        scenarioTracker.cancelScenario(SpeedTrackingScenario.SCENARIO_7H);
        finish();
    }

    @Override
    public void openPhotoGallery(ImageViewerParams.ScrollParams pdpImageViewerScrollParams) {
        pdpRouter.openPhotoGallery(pdpImageViewerScrollParams, getPropertyDetailsParams());
    }

    @Override
    public void openImageViewer(List<ImageData> imageList) {
        // Takes the hotel id from searchModel rather than the hotelId field, and calls start() on
        // the request rather than execute().
        bookingNavigator.createImageViewerAction(this, imageList, searchModel.getHotelId(), 23423, true).start();
    }

    @Override
    public void openPhotos() {
        pdpRouter.openPhotos(getPropertyDetailsParams());
    }

    @Override
    public void openRoomsPage(Integer imagePosition, String scrollToRoomId) {
        // Passes the optional image position and room id to the rooms-page router, then navigates;
        // openAllRooms calls this with nulls.
        shareRouter.setParams(imagePosition, scrollToRoomId);
        shareRouter.navigate(this);
    }

    @Override
    public void openMap() {
        dialogRouter.openMap(getPropertyDetailsParams());
    }

    @Override
    public boolean isFromTripPlanner() {
        // Returns the tab flag read in onCreate, not the fromTripPlanner field used for sharing.
        return fromTripPlannerTab;
    }

    @Override
    public NotifyingScrollView getScrollView() {
        // Exposes the binding's scroll view, so it is valid only after applyDataBinding.
        return binding.scrollView;
    }

}
