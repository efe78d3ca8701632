/*
 * Shows one trip reservation as hero, room, hotel and destination card fragments under a static
 * map header, inside a pull-to-refresh layout, with the data held by a TripDetailsModel that is
 * given this activity when built. onCreate builds the views and model, hides every card, wires the
 * refresh, map and scroll listeners and prepares indexing. loadTripDetails starts the model;
 * populateViews then reveals the hero, room and hotel cards, stops the spinner and starts
 * indexing. showWeather and showCurrencyInfo reveal the destination card only when their data
 * qualifies, scrolling fades the action bar in over the map height, and onStop stops any indexing
 * that was started.
 */
package com.norbevia.android.modules.trips.details.presenter;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.appindexing.d;
import com.google.android.gms.common.api.c;
import com.norbevia.android.R;
import com.norbevia.android.log.Logger;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.appindexing.AppIndexingManager;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.map.DeviceLayoutChecker;
import com.norbevia.android.modules.common.image.loader.StaticMapLoader;
import com.norbevia.android.modules.common.listener.CallClickListener;
import com.norbevia.android.modules.common.listener.LocationCallback;
import com.norbevia.android.modules.common.listener.ViewClickListener;
import com.norbevia.android.modules.common.googleapi.ApiClientProvider;
import com.norbevia.android.modules.common.googleapi.ApiType;
import com.norbevia.android.modules.common.googleapi.ApiUnavailableException;
import com.norbevia.android.modules.common.navigation.builder.ActivityNavigationBuilder;
import com.norbevia.android.modules.common.navigation.builder.MapNavigationBuilder;
import com.norbevia.android.modules.common.navigation.command.NavigateUpCommand;
import com.norbevia.android.modules.common.network.ConnectivityChecker;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.dialog.AlertDialogConfig;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.common.subpage.SubpageDialogFragment;
import com.norbevia.android.modules.hotelimage.model.ImageData;
import com.norbevia.android.modules.reservation.common.model.ReservationState;
import com.norbevia.android.modules.trips.analytics.TripAnalyticsPage;
import com.norbevia.android.modules.trips.details.model.TripDetailsModel;
import com.norbevia.android.modules.trips.details.cards.destination.TripDestinationCardFragment;
import com.norbevia.android.modules.trips.details.cards.hero.TripHeroCardFragment;
import com.norbevia.android.modules.trips.details.cards.hotel.TripHotelCardFragment;
import com.norbevia.android.modules.trips.details.cards.room.TripRoomCardFragment;
import com.norbevia.android.modules.trips.details.presenter.view.TripDetailsViews;
import com.norbevia.android.modules.trips.details.subpage.SubPageFactory;
import com.norbevia.android.modules.trips.details.subpage.TripSubPageActivity;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;

import java.util.List;

public class TripDetailsActivity extends HcomBaseActivity implements LocationCallback {

    private static final String logTag = TripDetailsActivity.class.getSimpleName();
    /**
     * Wrapper around the window's views, created first in onCreate because every later step reads
     * views from it.
     */
    private TripDetailsViews views;
    /**
     * Source of all reservation, card, weather, currency and indexing data; it is exposed through
     * getPresenter.
     */
    private TripDetailsModel tripDetailsModel;
    /**
     * Decides whether the device supports the static map and launches directions.
     */
    private DeviceLayoutChecker mapHelper;

    private c apiClient;
    private d indexingAction;
    /**
     * Built in initIndexing and used by startIndexing and stopIndexing with indexingAction, which
     * stays null until populateViews runs.
     */
    private AppIndexingManager indexingHelper;

    private TripHeroCardFragment heroCardFragment;
    private TripHotelCardFragment hotelCardFragment;
    private TripDestinationCardFragment destinationCardFragment;
    private TripRoomCardFragment roomCardFragment;
    /**
     * Only created when the static map flag is on, and only then is the scroll listener that calls
     * setActionBarAlpha installed.
     */
    private Drawable actionBarBackground;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        views = new TripDetailsViews(getWindow());

        tripDetailsModel = new TripDetailsModel(this);
        mapHelper = new DeviceLayoutChecker(this);

        setupToolbar(views.getToolbar());

        views.getRefreshLayout().setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A user pull asks the model to refresh; the spinner is cleared by populateViews
                // or showErrorMessage.
                tripDetailsModel.refresh(true);
            }
        });

        // Cards are hidden here so nothing empty shows before data arrives; initIndexing must run
        // before populateViews can call startIndexing.
        findCardFragments();
        setupListeners();
        initIndexing();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trp_det_page;
    }

    @Override
    protected void loadTripDetails() {
        // Registration follows the first load request.
        super.loadTripDetails();
        tripDetailsModel.load();
        tripDetailsModel.register();
    }

    @Override
    protected void onResume() {
        super.onResume();

        getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder().setPagename(TripAnalyticsPage.TRIP_DETAILS).build());
    }

    @Override
    protected void onStop() {
        super.onStop();

        stopIndexing();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // Back uses the same up-navigation rule as the home button.
        if (canNavigateUp()) {
            navigateUp();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Starts as true, so any item other than home is reported as handled without further
        // action.
        boolean actionHandled = true;
        if (item.getItemId() == android.R.id.home) {
            if (canNavigateUp()) {
                navigateUp();
            } else {
                actionHandled = super.onOptionsItemSelected(item);
            }
        }
        return actionHandled;
    }

    @Override
    protected boolean shouldShowRateThisApp() {
        // The prompt may show when either the base rule or the helper's eligibility allows it.
        return super.shouldShowRateThisApp() || getRateThisAppHelper().isEligible();
    }

    public void showErrorMessage(String errorMessage) {
        // A non-empty message gets its own dialog; with no message, the no-connection dialog shows
        // only when offline, and nothing shows when online.
        if (ObjectUtils.isNotEmpty(errorMessage)) {
            showErrorDialog(errorMessage);
        } else if (!ConnectivityChecker.getInstance().isConnected(this)) {
            new DialogPresenter().showNoConnectionDialog(this);
        }

        // Runs in every case so a failed refresh never leaves the spinner turning.
        stopRefreshing();
    }

    /**
     * The destination card stays hidden here; only showWeather or showCurrencyInfo can reveal it.
     */
    public void populateViews() {
        setupActionBar();
        showRoomCard();
        showHeroCard();
        hotelCardFragment.getView().setVisibility(View.VISIBLE);

        stopRefreshing();
        startIndexing();
    }

    /**
     * Rebinds every card from the current model and reloads the static map image into the map
     * click target, for content that changes after the first population.
     */
    public void updateContent() {
        hotelCardFragment.showImages(tripDetailsModel.getImages());
        roomCardFragment.showRoomCard(tripDetailsModel.getRoomCardModel());
        heroCardFragment.bindModels(tripDetailsModel.getHeroModel(), tripDetailsModel.getTaxiCardModel(), tripDetailsModel.getPriceBreakdownModel());
        setupStaticMap();
        new StaticMapLoader(views.getMapClickTarget()).load(tripDetailsModel.getReservationDetails().getStaticMapUrl());
    }

    public void showWeather() {
        // Only upcoming reservations with at least one forecast item show the weather.
        if ((tripDetailsModel.getReservationDetails().getReservationState() == ReservationState.UPCOMING) && (ObjectUtils.isNotEmpty(tripDetailsModel.getWeatherForecast().getWeatherForecastItemModels()))) {
            destinationCardFragment.getView().setVisibility(View.VISIBLE);
            destinationCardFragment.showForecast(tripDetailsModel.getWeatherForecast());
        }
    }

    public void showCurrencyInfo() {
        // Needs an upcoming reservation plus both an exchange result and a reservation currency;
        // it shares the destination card with the weather.
        if ((tripDetailsModel.getReservationDetails().getReservationState() == ReservationState.UPCOMING) && (ObjectUtils.isNotEmpty(tripDetailsModel.getExchangeResult())) && (ObjectUtils.isNotEmpty(tripDetailsModel.getReservationDetails().getCurrency()))) {
            destinationCardFragment.getView().setVisibility(View.VISIBLE);
            destinationCardFragment.showCurrencyExchange(tripDetailsModel.getReservationDetails().getCurrency(), tripDetailsModel.getExchangeResult());
        }
    }

    public void showImageGallery(List<ImageData> imageData, String imageCount) {

        // The hero models are rebound before the image count is shown on the hero card.
        heroCardFragment.bindModels(tripDetailsModel.getHeroModel(), tripDetailsModel.getTaxiCardModel(), tripDetailsModel.getPriceBreakdownModel());

        heroCardFragment.showHotelImage(imageCount);

        hotelCardFragment.showImages(imageData);
    }

    /**
     * extras must not be null for the three types that need the PDP model, since the model is
     * written into it.
     */
    public void openSubPage(SubPageFactory type, Bundle extras) {

        if (requiresPdpModel(type)) {
            extras.putSerializable(IntentExtraKey.PDP_TAG_FRAGMENT_MODEL.getKey(), tripDetailsModel.getPdpModel());
        }
        // Tablets get a dialog fragment tagged with this class's canonical name; phones get a
        // separate activity that receives the type and the whole extras bundle nested as one
        // extra.
        if (DeviceUtils.isTablet(this)) {
            SubpageDialogFragment.newInstance(type, extras).show(getSupportFragmentManager(), getClass().getCanonicalName());
        } else {
            final Intent intent = new Intent(this, TripSubPageActivity.class);
            intent.putExtra(IntentExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), type);
            intent.putExtra(IntentExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), extras);
            startActivity(intent);
        }
    }

    public void navigateToLocation() {

        new MapNavigationBuilder()
                .withCoordinates(this, tripDetailsModel.getLatitude(), tripDetailsModel.getLongitude())
                .navigate();
    }

    /**
     * Does nothing when the reservation has no geolocation.
     */
    public void openMapNavigation() {
        if (ObjectUtils.isNotEmpty(tripDetailsModel.getReservationDetails().getGeolocation())) {
            new ActivityNavigationBuilder()
                    .withGeolocation(this, tripDetailsModel.getReservationDetails().getGeolocation())
                    .launch();
        }
    }

    private void showRoomCard() {
        roomCardFragment.showRoomCard(tripDetailsModel.getRoomCardModel());
        roomCardFragment.getView().setVisibility(View.VISIBLE);
    }

    private void showHeroCard() {
        heroCardFragment.bindModels(tripDetailsModel.getHeroModel(), tripDetailsModel.getTaxiCardModel(), tripDetailsModel.getPriceBreakdownModel());
        heroCardFragment.getView().setVisibility(View.VISIBLE);
    }

    private void initActionBarBackground() {
        actionBarBackground = new ColorDrawable(getResources().getColor(R.color.action_bar_bg));
        setActionBarAlpha(0);
    }

    /**
     * alpha runs from 0 (clear) to 255 (opaque); mutate keeps the alpha change on this drawable
     * instead of on state shared with other drawables, and the title view gets the same value
     * scaled to 0 to 1.
     */
    private void setActionBarAlpha(int alpha) {
        actionBarBackground.mutate().setAlpha(alpha);
        getSupportActionBar().setBackgroundDrawable(actionBarBackground);

        ViewCompat.setAlpha(views.getTitleView(), alpha / 255f);
    }

    private void stopRefreshing() {
        views.getRefreshLayout().setRefreshing(false);
    }

    /**
     * Keeps the action so stopIndexing can stop exactly what was started.
     */
    private void startIndexing() {
        indexingAction = tripDetailsModel.getIndexingAction();
        indexingHelper.start(indexingAction);
    }

    private void stopIndexing() {
        // Skips stopping when the activity stops before populateViews has ever run.
        if (indexingAction != null) {
            indexingHelper.stop(indexingAction);
        }
    }

    private void setupStaticMap() {
        final boolean showStaticMap = getResources().getBoolean(R.bool.trp_show_static_map_on_trp_det);
        // The map is shown only when the device supports it, the resource flag is on and a
        // geolocation exists; otherwise it is collapsed so it takes no space.
        if (mapHelper.isStaticMapSupported() && showStaticMap && ObjectUtils.isNotEmpty(tripDetailsModel.getReservationDetails().getGeolocation())) {
            views.getStaticMapView().setVisibility(View.VISIBLE);
            views.getStaticMapView().setOnClickListener(new CallClickListener(this, this));
        } else {
            hideStaticMap();
        }

        // Header and container follow the resource flag alone, so with the flag on they stay
        // visible even when the map itself is collapsed.
        views.getMapHeader().setVisibility(showStaticMap ? View.VISIBLE : View.GONE);
        views.getMapContainer().setVisibility(showStaticMap ? View.VISIBLE : View.GONE);
    }

    private void hideStaticMap() {
        // Detach the view from its anchor and collapse it so it no longer takes space
        CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) views.getStaticMapView().getLayoutParams();
        params.setAnchorId(View.NO_ID);
        params.width = 0;
        params.height = 0;
        views.getStaticMapView().setLayoutParams(params);
        views.getStaticMapView().setVisibility(View.GONE);
    }

    private void navigateUp() {
        new NavigateUpCommand(new ActivityNavigationBuilder().withActivity(this)).execute();
    }

    private void setupActionBar() {
        // The built-in title is turned off so the custom title view, whose alpha tracks scrolling,
        // is the only visible title.
        setupToolbar(views.getToolbar());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            views.getTitleView().setText(tripDetailsModel.getReservationDetails().getHotelName());
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void setupListeners() {
        boolean showStaticMap = getResources().getBoolean(R.bool.trp_show_static_map_on_trp_det);
        // With the flag off, the map click target is disabled even though its listener is still
        // set.
        views.getMapClickTarget().setEnabled(showStaticMap);
        views.getMapClickTarget().setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClicked(View view) {
                openMapNavigation();
            }
        });

        if (showStaticMap) {
            initActionBarBackground();
            views.getScrollView().setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    updateParallax(scrollY);
                }
            });
        } else {
            views.getMapHeader().setVisibility(View.GONE);
            // Without the map header, the refresh indicator's end position is set by the
            // correction dimension.
            views.getRefreshLayout().setProgressViewEndTarget(true, getResources().getDimensionPixelSize(R.dimen.detail_page_refresh_layout_indicator_correction));
        }
    }

    /**
     * Example: with a parallax height of 200 px and scrollY 50, clampedScroll is 50 and alpha is
     * (50/200)*255 = 63.75, truncated to 63; scrolls at or beyond 200 give 255 and negative
     * scrolls give 0.
     */
    private void updateParallax(int currentScroll) {
        int height = (int) getResources().getDimension(R.dimen.trp_det_parallax_map_height);

        final int clampedScroll = Math.min(Math.max(currentScroll, 0), height);
        int alpha = (int) (((float) clampedScroll / height) * 255);
        setActionBarAlpha(alpha);
        // At the very top a supported map that is not visible is shown; in every other case a
        // visible map is hidden.
        if (mapHelper.isStaticMapSupported() && currentScroll == 0 && views.getStaticMapView().getVisibility() != View.VISIBLE) {
            views.getStaticMapView().show();
        } else if (views.getStaticMapView().getVisibility() == View.VISIBLE) {
            views.getStaticMapView().hide();
        }
    }

    private void findCardFragments() {
        // The fragments are looked up by their layout ids, so the layout must already be inflated
        // and their views must exist for hideCards.
        heroCardFragment = (TripHeroCardFragment) getSupportFragmentManager().findFragmentById(R.id.trp_det_hero_card);
        destinationCardFragment = (TripDestinationCardFragment) getSupportFragmentManager().findFragmentById(R.id.trp_det_destination_card);
        roomCardFragment = (TripRoomCardFragment) getSupportFragmentManager().findFragmentById(R.id.trp_det_room_card);
        hotelCardFragment = (TripHotelCardFragment) getSupportFragmentManager().findFragmentById(R.id.trp_det_hotel_card);
        hideCards();
    }

    private void initIndexing() {
        try {
            apiClient = ApiClientProvider.getClient(this, ApiType.APP_INDEXING);
        } catch (ApiUnavailableException e) {
            // The failure is only logged, so the manager below is still built, with apiClient left
            // unset.
            Logger.warn(logTag, "Google Play Services is not available!");
        }

        indexingHelper = new AppIndexingManager(apiClient);
    }

    private void hideCards() {
        heroCardFragment.getView().setVisibility(View.GONE);
        destinationCardFragment.getView().setVisibility(View.GONE);
        roomCardFragment.getView().setVisibility(View.GONE);
        hotelCardFragment.getView().setVisibility(View.GONE);
    }

    private boolean requiresPdpModel(SubPageFactory type) {
        // Only these three subpages get the PDP model added to their extras.
        return (type == SubPageFactory.REVIEWS) || (type == SubPageFactory.ABOUT_THIS_HOTEL) || (type == SubPageFactory.ABOUT_THIS_LOCATION);
    }

    private void showErrorDialog(String message) {
        AlertDialogConfig config = new AlertDialogConfig();
        config.setMessage(message);
        config.setPositiveButtonText(getString(R.string.btn_common_ok));
        new DialogPresenter().show(this, config);

    }

    @Override
    public void openDirections(Location location) {
        mapHelper.launchDirections(location, tripDetailsModel.getReservationDetails().getGeolocation());
        getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder().setPagename(TripAnalyticsPage.TRIP_DIRECTIONS).build());
    }

    public TripDetailsModel getPresenter() {
        return tripDetailsModel;
    }
}
