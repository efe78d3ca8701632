/*
 * Drives the trip details page: it finds the card fragments from the layout, hides them all, then
 * shows and fills each one from the injected presenter's data. onCreate reads whether the static
 * map is shown and sets up the toolbar and pull to refresh. onFirstStart starts the presenter.
 * Public methods such as loadReservation, recreateActivity and showSubpage are not called in this
 * class. Bound cards become visible one by one, and scrolling fades the toolbar in over the map.
 * Back, up and stop record scenario events, and a deep-link entry leaves through a result or up
 * navigation instead of the default back.
 */
package com.norbevia.android.presentation.trips.details.presenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import android.view.MenuItem;
import android.view.View;

import com.google.firebase.appindexing.FirebaseAppIndex;
import com.google.firebase.appindexing.FirebaseUserActions;
import com.google.firebase.appindexing.builders.Actions;
import com.norbevia.android.R;
import com.norbevia.android.injection.component.trips.TripDetailsComponent;
import com.norbevia.android.util.ValidationUtils;
import com.norbevia.android.logic.appindexing.TripIndexable;
import com.norbevia.android.logic.api.hotelimage.model.ImageData;
import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.network.NetworkClassifier;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.logic.scenario.Scenario;
import com.norbevia.android.logic.scenario.ScenarioCategory;
import com.norbevia.android.logic.scenario.ScenarioEvent;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import shared.mobile.app.presentation.common.ExtraKey;
import com.norbevia.android.presentation.common.geolocation.LocationClickHandler;
import com.norbevia.android.presentation.common.geolocation.LocationObtainedListener;
import com.norbevia.android.presentation.common.geolocation.helper.GeolocationHelper;
import com.norbevia.android.presentation.common.geolocation.provider.MapLocationProvider;
import com.norbevia.android.presentation.common.image.loader.StaticMapController;
import com.norbevia.android.presentation.common.location.LocationOpener;
import com.norbevia.android.logic.api.reservation.details.model.remote.ReservationCancelRequestParams;
import com.norbevia.android.presentation.trips.common.navigation.action.ReservationActionNavigator;
import com.norbevia.android.modules.common.listener.ViewClickListener;
import com.norbevia.android.presentation.common.navigation.NavigationTarget;
import com.norbevia.android.presentation.common.navigation.intent.DirectionsNavigator;
import com.norbevia.android.presentation.common.navigation.intent.LocationNavigator;
import com.norbevia.android.presentation.common.navigation.intent.UpNavigator;
import com.norbevia.android.presentation.common.navigation.launcher.Navigator;
import com.norbevia.android.presentation.common.navigation.launcher.ResultNavigator;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.common.presenter.dialog.DialogModel;
import com.norbevia.android.presentation.common.subpage.SubpageDialogFragment;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.presentation.reservation.list.retriever.RetrieveMode;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.presentation.trips.details.logic.TripReservation;
import com.norbevia.android.presentation.trips.details.TripLocation;
import com.norbevia.android.presentation.trips.details.logic.TripDetailsPresenter;
import com.norbevia.android.presentation.trips.details.cards.concierge.localservices.TripLocalServicesModuleFragment;
import com.norbevia.android.presentation.trips.details.cards.destination.TripDestinationCardFragment;
import com.norbevia.android.presentation.trips.details.cards.hero.TripHeroCardFragment;
import com.norbevia.android.presentation.trips.details.cards.hotel.TripHotelCardFragment;
import com.norbevia.android.presentation.trips.details.cards.room.TripRoomCardFragment;
import com.norbevia.android.presentation.trips.details.cards.travelguide.TripTravelGuideCardFragment;
import com.norbevia.android.presentation.trips.details.presenter.view.TripDetailsViewHolder;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPage;
import com.norbevia.android.presentation.trips.details.subpage.TripSubPageActivity;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

public class TripDetailsActivity extends HcomBaseActivity implements LocationObtainedListener, ReservationRetrieverListener, LocationOpener {

    /**
     * Each card field is set once in bindCards from the fragment declared in the layout.
     */
    private TripHeroCardFragment heroCard;

    private TripTravelGuideCardFragment travelGuideCard;

    private TripLocalServicesModuleFragment localServicesCard;

    private TripDestinationCardFragment destinationCard;

    private TripRoomCardFragment roomCard;

    private TripHotelCardFragment hotelCard;

    private TripDetailsViewHolder viewHolder;

    /**
     * Created only in setupActionBar, which runs only when showStaticMap is true, so
     * setToolbarAlpha must not run before it.
     */
    private Drawable actionBarBackground;

    private TripIndexable appIndexable;

    /**
     * Holds the latest forced retrieval result, if any, for finishWithResult to return.
     */
    private ReservationResult reservationResult;

    /**
     * Comes from a boolean resource and controls the map section, the directions bar and the
     * toolbar fade.
     */
    private boolean showStaticMap;

    @Inject
    DestinationOmnitureTracker omnitureTracker;

    @Inject
    Boolean showLocalServices;

    @Inject
    TripDetailsPresenter presenter;

    @Inject
    GeolocationHelper geolocationHelper;

    @Inject
    Provider<Boolean> travelGuideEnabled;

    @Inject
    ScenarioTracker tracker;

    // to choose how to launch trp_p subpages: as activity or as dialogfragment
    // false means launching the subpage as activity
    @Inject
    boolean useDialogSubpage;

    TripDetailsComponent tripComponent;

    /**
     * Comes from the launching intent and may be null, which onResume and the travel guide card
     * both receive as is.
     */
    private ReservationDetails tripDetailsModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showStaticMap = getResources().getBoolean(R.bool.trp_show_static_map_on_trp_det);
        viewHolder = new TripDetailsViewHolder(getWindow());

        setToolbar(viewHolder.getToolbar());

        // A pull to refresh records the refresh and asks the presenter to refresh. The spinner
        // stops in hideLoadingIndicator.
        viewHolder.getSwipeRefresh().setOnRefreshListener(this::onRefresh);

        // The cards are hidden before anything else runs, so each one appears only once it has
        // been bound.
        bindCards();
        if (showStaticMap) {
            setupActionBar();
        } else {
            viewHolder.getMapSection().setVisibility(View.GONE);
        }

        tripDetailsModel = (ReservationDetails) getIntent().getSerializableExtra(ExtraKey.TRIP_DETAILS_MODEL.getKey());
    }

    private void onRefresh() {
        omnitureTracker.trackRefresh();
        presenter.refresh(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onFirstStart() {
        super.onFirstStart();
        // Runs once, not on every start, so the presenter loads and starts tracking a single time
        // per activity instance.
        presenter.start();
        presenter.startTracking();
    }

    @Override
    protected void onStop() {
        tracker.track(Scenario.SCENARIO_2A, ScenarioCategory.RESERVATIONS);

        if (ValidationUtils.isValid(appIndexable)) {
            // Ends the view action that updateAppIndexing started, using the same name and URL,
            // and only when an indexable was set.
            FirebaseUserActions.getInstance().end(Actions.newView("App Indexing Trip Details", appIndexable.getUrl()));
        }

        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // empty destination name when there is no trip details model
        omnitureTracker.setDestinationName(com.annimon.stream.Optional.ofNullable(tripDetailsModel).map(ReservationDetails::getDestinationName).orElse(""));
    }

    @Override
    protected boolean shouldCheckSession() {
        // A signed-in user always has the session checked, on top of whatever the base class
        // requires.
        return super.shouldCheckSession() || getUserSession().isSignedIn();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.trp_det_page;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // A deep-link entry records scenario 2A and goes up through the app's navigation. Any
            // other item, home included, ends up returning true.
            if (isFromDeepLink()) {
                navigateUp();
            } else {
                return super.onOptionsItemSelected(item);
            }
        }

        return true;
    }

    @Override
    protected void injectDependencies() {
        super.injectDependencies();

        tripComponent = TripDetailsComponent.Builder.create(this);
        tripComponent.inject(this);
    }

    @Override
    public void onBackPressed() {
        // Recorded before either branch, so it runs both for deep-link exits and for ordinary back
        // presses.
        tracker.track(Scenario.SCENARIO_2A, ScenarioCategory.RESERVATIONS);
        if (isFromDeepLink()) {
            finishWithResult();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLocationObtained(final Location currentLocation) {
        // Uses the hero info's hotel location, so the presenter must have loaded trip data before
        // a location arrives.
        geolocationHelper.updateDistance(currentLocation, presenter.getHeroInfo().getHotelLocation());
        omnitureTracker.trackLocationObtained();
    }

    @Override
    public void onReservationsRetrieved(ReservationResult result) {
        tracker.track(Scenario.SCENARIO_2, new ScenarioEvent(tracker.getTrackingData()));
        // Stored so that a later deep-link back press can pass the result back through
        // finishWithResult.
        reservationResult = result;
    }

    @Override
    public void onRetrieveFailed(ReservationFormResult reservationFormRetrieveResult) {
    }

    @Override
    public void onLoadingStarted() {
    }

    public void handleLoadError(final String title, final String msg) {
        // shows the error message, or a no connection dialog when there is no message and no network
        if (ValidationUtils.isValid(title) || ValidationUtils.isValid(msg)) {
            showErrorDialog(title, msg);
        } else if (!NetworkClassifier.getInstance().isConnected(getContext())) {
            new DialogLauncher().showNoConnectionDialog((Activity) this);
        }
        hideLoadingIndicator();
    }

    public void loadReservation() {
        // The retrieval result comes back through onReservationsRetrieved. The toolbar, room and
        // hero cards below are bound from presenter data right away, without waiting for it.
        new ReservationRetriever(this).retrieveWith(this, RetrieveMode.FORCE_REMOTE);
        setupToolbar();
        bindRoomCard();
        bindHeroCard();
        hideLoadingIndicator();
        updateAppIndexing();
    }

    public void recreateActivity() {
        // Rebinds the hotel, room and hero data, then recomputes the listeners, map visibility,
        // local services and travel guide before loading the static map for the reservation
        // address.
        hotelCard.bindData(presenter.getHotelData());
        roomCard.bindRooms(presenter.getRoomData());
        heroCard.setTripData(presenter.getHeroInfo(), presenter.getTripInfo(), presenter.getPriceInfo());

        setupListeners();
        updateMapVisibility();
        bindLocalServices();
        showTravelGuide();

        new StaticMapController(viewHolder.getStaticMapImage()).load(presenter.getReservation().getAddress());
    }

    public void refreshViews() {
        setupListeners();
        updateMapVisibility();
    }

    public void showLocalServicesCard() {
        if (presenter.getReservation().getState() == ReservationState.UPCOMING && ValidationUtils.isValid(presenter.getDestinationData().getName())) {
            destinationCard.getView().setVisibility(View.VISIBLE);
            destinationCard.bindCard(presenter.getDestinationData());
        }
    }

    public void showDestinationCard() {
        // The destination card shows the currency update only for an upcoming reservation that has
        // both an exchange value and a currency.
        if (presenter.getReservation().getState() == ReservationState.UPCOMING && ValidationUtils.isValid(presenter.getCurrencyExchange()) && ValidationUtils
            .isValid(presenter.getReservation().getCurrency())) {
            destinationCard.getView().setVisibility(View.VISIBLE);
            destinationCard.updateCurrency(presenter.getReservation().getCurrency(), presenter.getCurrencyExchange());
        }
    }

    public void showHotelImages(List<ImageData> images, String fromClassName) {
        heroCard.setTripData(presenter.getHeroInfo(), presenter.getTripInfo(), presenter.getPriceInfo());
        heroCard.onContactSelected(fromClassName);

        hotelCard.showImages(images);
    }

    public void showSubpage(TripSubPage subPage, Bundle data) {
        // Reviews and the two about subpages get the presenter's tracking data added to the
        // caller's bundle, so the same bundle is passed on to either kind of launch.
        if (shouldSendOmnitureData(subPage)) {
            data.putSerializable(ExtraKey.PDP_OMNITURE_DATA.getKey(), presenter.getOmnitureData());
        }

        // In dialog mode the subpage opens as a dialog fragment tagged with this activity's
        // canonical name. Otherwise TripSubPageActivity receives the subpage and the bundle as
        // extras.
        if (useDialogSubpage) {
            SubpageDialogFragment.newInstance(subPage, data).show(getSupportFragmentManager(), getClass().getCanonicalName());
        } else {
            Intent intent = new Intent(this, TripSubPageActivity.class);
            intent.putExtra(ExtraKey.TRIP_TAG_FRAGMENT_TO_SHOW.getKey(), subPage);
            intent.putExtra(ExtraKey.TRIP_TAG_FRAGMENT_MODEL.getKey(), data);
            startActivity(intent);
        }
    }

    public void openLocation() {
        TripLocation location = presenter.getLocation();
        new LocationNavigator()
            .forLocation(this, presenter.getHotelName(), location.getName(), location.getLatitude(), location.getLongitude())
            .navigate();
    }

    public void openDirections() {
        // Nothing happens without a valid directions URL. In dialog mode the target is launched
        // directly, and otherwise canLaunch decides between the URL and the address fallback.
        if (ValidationUtils.isValid(presenter.getReservation().getDirectionsUrl())) {
            NavigationTarget navigationTarget = new DirectionsNavigator().forDirections(this, presenter.getReservation().getDirectionsUrl());
            if (useDialogSubpage) {
                navigationTarget.launch();
            } else {
                if (navigationTarget.canLaunch()) {
                    navigationTarget.navigate();
                } else {
                    // retry with the address
                    new DirectionsNavigator().forDirections(this, presenter.getReservation().getAddress()).navigate();
                }
            }
        }
    }

    private void bindLocalServices() {
        // Local services appear only when enabled by injection and the reservation is upcoming.
        // The view is shown after the data is bound.
        if (showLocalServices && presenter.getReservation().getState() == ReservationState.UPCOMING) {
            localServicesCard.bindServices(presenter.getLocalServicesData());
            localServicesCard.getView().setVisibility(View.VISIBLE);
        }
    }

    private void showTravelGuide() {
        if (travelGuideEnabled.get()) {
            travelGuideCard.loadGuide(tripDetailsModel);
        }
    }

    private void bindRoomCard() {
        roomCard.bindRooms(presenter.getRoomData());
        roomCard.getView().setVisibility(View.VISIBLE);
    }

    private void bindHeroCard() {
        heroCard.setTripData(presenter.getHeroInfo(), presenter.getTripInfo(), presenter.getPriceInfo());
        heroCard.getView().setVisibility(View.VISIBLE);
        // Showing the hero card records scenarios 1 and 2 together.
        tracker.track(Scenario.SCENARIO_1, ScenarioCategory.RESERVATIONS);
        tracker.track(Scenario.SCENARIO_2, ScenarioCategory.RESERVATIONS);
    }

    private void setupActionBar() {
        actionBarBackground = new ColorDrawable(getResources().getColor(R.color.action_bar_bg));
        // The toolbar starts fully transparent over the map, and updateActionBarAlpha raises the
        // alpha as the page scrolls.
        setToolbarAlpha(0);
    }

    private void hideLoadingIndicator() {
        viewHolder.getSwipeRefresh().setRefreshing(false);
    }

    private void updateAppIndexing() {
        // The indexable is kept in a field so that onStop can end the matching view action.
        appIndexable = presenter.getAppIndexable();

        if (ValidationUtils.isValid(appIndexable)) {
            FirebaseAppIndex.getInstance().update(appIndexable.getIndexable());
            FirebaseUserActions.getInstance().start(Actions.newView("App Indexing Trip Details", appIndexable.getUrl()));
        }
    }

    private void updateMapVisibility() {
        // The map container gets a click handler only when geolocation is available, the static
        // map is enabled and a directions URL is valid. In every other case it is collapsed
        // through hideMapView.
        if (geolocationHelper.isAvailable() && showStaticMap && ValidationUtils.isValid(presenter.getReservation().getDirectionsUrl())) {
            viewHolder.getMapContainer().setVisibility(View.VISIBLE);
            LocationClickHandler clickHandler = new LocationClickHandler(this, new MapLocationProvider(this, getPermissionHandler()), this);
            viewHolder.getMapContainer().setOnClickListener(view -> clickHandler.handleClick());
        } else {
            hideMapView();
        }
        boolean hasAddress = ValidationUtils.isValid(presenter.getReservation().getAddress());
        // The map section follows showStaticMap alone. The directions bar also needs a valid
        // address.
        viewHolder.getMapSection().setVisibility(showStaticMap ? View.VISIBLE : View.GONE);
        viewHolder.getDirectionsBar().setVisibility(showStaticMap && hasAddress ? View.VISIBLE : View.GONE);
    }

    private void hideMapView() {
        // drop the anchor and size so the view stays hidden
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) viewHolder.getMapContainer().getLayoutParams();
        layoutParams.setAnchorId(View.NO_ID);
        layoutParams.width = 0;
        layoutParams.height = 0;
        viewHolder.getMapContainer().setLayoutParams(layoutParams);
        viewHolder.getMapContainer().setVisibility(View.GONE);
    }

    private void navigateUp() {
        tracker.track(Scenario.SCENARIO_2A, ScenarioCategory.RESERVATIONS);
        new Navigator(new UpNavigator().createUpNavigation(this)).navigate();
    }

    private void finishWithResult() {
        // Result code 0 matches Activity.RESULT_CANCELED. The reservation result is attached only
        // when a retrieval has already succeeded.
        ResultNavigator resultNavigator = new ResultNavigator(getActivity());
        resultNavigator.setDeepLinkEntry(isFromDeepLink());
        if (ValidationUtils.isValid(reservationResult)) {
            resultNavigator.setReservationResult(reservationResult);
        }
        resultNavigator.setResultCode(0);
        resultNavigator.navigate();
        finish();
    }

    private void setupToolbar() {
        setToolbar(viewHolder.getToolbar());
        // The hotel name goes in the custom title view, and the default title is turned off so
        // that only one title shows.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowCustomEnabled(true);
            viewHolder.getTitleView().setText(presenter.getReservation().getHotelName());
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    private void setupListeners() {
        boolean hasAddress = ValidationUtils.isValid(presenter.getReservation().getAddress());

        // The static map image is clickable only with the static map enabled and a valid address,
        // and a click opens directions.
        viewHolder.getStaticMapImage().setEnabled(showStaticMap && hasAddress);
        viewHolder.getStaticMapImage().setOnClickListener(new ViewClickListener() {
            @Override
            public void onViewClick(final View v) {
                openDirections();
            }
        });

        if (showStaticMap) {
            setupActionBar();
            // The scroll listener is registered only here, so the toolbar fade runs only after
            // setupActionBar has created the background.
            viewHolder.getScrollView().setOnScrollChangeListener(this::onScrollChanged);
        } else {
            viewHolder.getMapSection().setVisibility(View.GONE);
            viewHolder.getSwipeRefresh().setProgressViewEndTarget(true, getResources().getDimensionPixelSize(R.dimen.detail_page_refresh_layout_indicator_correction));
        }
    }

    private void onScrollChanged(NestedScrollView scrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        updateActionBarAlpha(scrollY);
    }

    private void updateActionBarAlpha(int scrollPosition) {
        int maxScroll = (int) getResources().getDimension(R.dimen.trp_det_parallax_map_height);
        int y = Math.max(scrollPosition, 0);
        // The scroll is clamped to the range from zero to the map height, then scaled to an alpha
        // from 0 to 255. For a 400 px map, a scroll of 100 gives 100/400 × 255 = 63.75, which
        // truncates to 63. A scroll of 600 clamps to 400 and gives 255, and a negative scroll
        // gives 0.
        int headerOffset = (int) (((float) Math.min(y, maxScroll)) / maxScroll * 255f);

        setToolbarAlpha(headerOffset);

        // The first branch needs geolocation, a scroll of exactly 0 and a container that is not
        // visible. The second covers every nonzero scroll where the container is visible.
        if (geolocationHelper.isAvailable() && scrollPosition == 0 && viewHolder.getMapContainer().getVisibility() != View.VISIBLE) {
            // show the map button again at the top
            viewHolder.getMapContainer().show();
        } else if (scrollPosition != 0 && viewHolder.getMapContainer().getVisibility() == View.VISIBLE) {
            // hide the map button while scrolled
            viewHolder.getMapContainer().hide();
        }
    }

    private void bindCards() {
        // Each lookup must find its fragment in the trp_det_page layout, because hideCards calls
        // getView() on every one of them.
        heroCard = (TripHeroCardFragment) getSupportFragmentManager().findFragmentById(R.id.trp_det_hero_card);
        travelGuideCard = (TripTravelGuideCardFragment) getSupportFragmentManager().findFragmentById(R.id.trp_det_travel_guide_card);
        localServicesCard = (TripLocalServicesModuleFragment) getSupportFragmentManager().findFragmentById(R.id.trp_det_local_services_card);
        destinationCard = (TripDestinationCardFragment) getSupportFragmentManager().findFragmentById(R.id.trp_det_destination_card);
        roomCard = (TripRoomCardFragment) getSupportFragmentManager().findFragmentById(R.id.trp_det_room_card);
        hotelCard = (TripHotelCardFragment) getSupportFragmentManager().findFragmentById(R.id.trp_det_hotel_card);

        hideCards();
    }

    private void hideCards() {
        heroCard.getView().setVisibility(View.GONE);
        travelGuideCard.getView().setVisibility(View.GONE);
        localServicesCard.getView().setVisibility(View.GONE);
        destinationCard.getView().setVisibility(View.GONE);
        roomCard.getView().setVisibility(View.GONE);
        hotelCard.getView().setVisibility(View.GONE);
    }

    private boolean shouldSendOmnitureData(TripSubPage fragmentToShow) {
        return fragmentToShow == TripSubPage.REVIEWS || fragmentToShow == TripSubPage.ABOUT_THIS_HOTEL || fragmentToShow == TripSubPage.ABOUT_THIS_LOCATION;
    }

    private void showErrorDialog(final String errorTitle, final String errorDescription) {
        DialogModel model = new DialogModel();
        model.setTitle(getString(R.string.common_alert_title));

        String message = errorDescription;
        // Only the title is checked for null. With a title, the message reads as the title, a
        // newline, then the description.
        if (errorTitle != null) {
            message = errorTitle + "\n" + errorDescription;
        }
        model.setMessage(message);
        model.setButtonText(getString(R.string.btn_common_ok));

        // Confirming the error dialog finishes the activity.
        model.setPositiveListener(this::onErrorDialogOk);
        new DialogLauncher().show(this, model);
    }

    private void onErrorDialogOk(DialogInterface dialog, int which) {
        finish();
    }

    /**
     * Exposes the presenter to code that holds a reference to this activity.
     */
    public TripDetailsPresenter getPresenter() {
        return presenter;
    }

    /**
     * The loaded reservation, as the cards read it.
     */
    public TripReservation getReservationDetails() {
        return presenter.getReservation();
    }

    /**
     * The container of the page's map.
     */
    public int getMapContainerId() {
        return R.id.trp_det_map_container;
    }

    /**
     * The options dialog's cancel: the loaded trip's cancellation.
     */
    public void handleCancelRequest() {
        // The hero info supplies the last name, itinerary id and confirmation number, and the
        // fourth parameter is passed as null.
        ReservationActionNavigator.openCancellation(this, new ReservationCancelRequestParams(presenter.getHeroInfo().getLastName(),
                presenter.getHeroInfo().getItineraryId(), presenter.getHeroInfo().getConfirmationNumber(), null));
    }

    /**
     * The options dialog's refund: the loaded trip's refund request.
     */
    public void handleRefundRequest() {
        ReservationActionNavigator.openRefund(this, presenter.getHeroInfo().getItineraryId());
    }

    private void setToolbarAlpha(int alpha) {
        // mutate() gives this drawable its own state, so the alpha change is not shared with other
        // drawables from the same colour. The title's alpha is scaled to the range 0 to 1, so 255
        // gives 1.0.
        actionBarBackground.mutate().setAlpha(alpha);
        getSupportActionBar().setBackgroundDrawable(actionBarBackground);
        viewHolder.getTitleView().setAlpha(alpha / 255f);
    }
}
