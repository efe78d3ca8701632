/*
 * Hosts the reservation details page. It receives its dependencies by injection and binds the view
 * models to the layout. In onCreate it attaches lifecycle observers and hands the swipe-refresh
 * layout to the force-update controller. When opened from outside the app, it also fetches the
 * details and forces a remote reservation retrieval. Its callbacks open subpages, the dialer, the
 * browser and the map, and each subpage gets this activity's parameter and reservation extras.
 * Back ends the speed-tracking scenario and, on an external launch, goes to the reservation list;
 * up on an external launch goes home.
 */
package com.norbevia.android.presentation.reservationdetails.main.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norbevia.android.aspect.reservationdetails.HeroCardCheckInOutViewModelOmnitureAspect;
import com.norbevia.android.aspect.reservationdetails.HeroCardSectionViewModelOmnitureAspect;
import com.norbevia.android.databinding.ReservationDetailsBinding;
import com.norbevia.android.di.component.reservationdetails.HeroCardComponent;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.RoomListItem;
import com.norbevia.android.logic.api.reservation.list.model.form.ReservationFormResult;
import com.norbevia.android.logic.api.reservation.list.model.list.ReservationResult;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetails2;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.speedtracking.ScenarioState;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;
import com.norbevia.android.logic.speedtracking.TrackingSection;
import com.norbevia.android.presentation.common.receipt.report.ReceiptOmnitureAspect;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.presentation.reservation.list.retriever.RetrieveMode;
import com.norbevia.android.presentation.reservation.list.retriever.listener.ReservationRetrieverListener;
import com.norbevia.android.presentation.reservationdetails.cards.cleanliness.reporter.CleanlinessOmnitureAspect;
import com.norbevia.android.presentation.reservationdetails.cards.contactus.reporter.ContactUsOmnitureAspect;
import com.norbevia.android.presentation.reservationdetails.cards.hero.viewmodel.HeroCardCheckInOutViewModel;
import com.norbevia.android.presentation.reservationdetails.cards.hero.viewmodel.HeroCardSectionViewModel;
import com.norbevia.android.presentation.reservationdetails.main.ForceUpdateController;
import com.norbevia.android.presentation.reservationdetails.main.binder.ReservationDetailsViewBinder;
import com.norbevia.android.presentation.reservationdetails.main.error.ReservationDetailsPageErrorHandler;
import com.norbevia.android.presentation.reservationdetails.main.tracking.ConfirmationIdReporter;
import com.norbevia.android.presentation.reservationdetails.main.tracking.PropertyDetailsOmnitureDataHandler;
import com.norbevia.android.presentation.reservationdetails.main.util.ReservationDetailsAppIndexing;
import com.norbevia.android.presentation.reservationdetails.main.viewmodel.ReservationDetailsViewModel;
import com.norbevia.android.presentation.reservationdetails.subpage.checkininstructions.router.CheckInInstructionsActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.map.OfflineMapActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.map.ReservationDetailsMapSubpageActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.reviews.router.ReservationReviewsActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.roomselect.RoomSelectActivity;
import com.norbevia.android.presentation.reservationdetails.subpage.segmentselect.SegmentSelectActivity;
import com.norbevia.android.presentation.web.presenter.browser.WebPresenter;
import com.norbevia.android.tracking.screenload.ScreenLoadTracker;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;
import com.norbevia.android.ui.common.callback.ReservationDetailsCallbacks;
import com.norbevia.android.ui.common.navigation.action.HomeNavigationAction;
import com.norbevia.android.ui.common.navigation.action.ReservationListNavigator;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.R;
import com.norbevia.android.util.CollectionUtils;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ReservationDetailsActivity extends BaseActivity implements ReservationDetailsCallbacks,
        ReservationRetrieverListener {

    /**
     * The non-private fields are filled by component.inject in injectAspects, and they are read
     * from bindLayout and onCreate onward.
     */
    ReservationDetailsViewModel viewModel;
    ReservationDetailsViewBinder viewBinder;
    ForceUpdateController forceUpdateController;
    ConfirmationIdReporter confirmationIdReporter;
    ReservationDetailsAppIndexing appIndexing;
    PropertyDetailsOmnitureDataHandler propertyDetailsHandler;
    ReservationDetailsService reservationService;
    ScreenLoadTracker screenLoadTracker;
    SpeedTrackingReporter scenarioTracker;

    NetworkConnectionStatus networkStatus;
    ReservationDetailsPageErrorHandler pageErrorHandler;
    WebPresenter webPresenter;

    private Disposable reservationSubscription;
    /**
     * Set only by onReservationsRetrieved and null until then. It is passed to the list navigator
     * when going back from an external launch.
     */
    private ReservationResult reservationResult;
    private ReservationDetailsBinding binding;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ReservationDetails2 tripDetails;
    /**
     * When true, setupSwipeRefresh moves the spinner's end position to a dimension resource
     * offset.
     */
    boolean hasLargeSpinner;

    @Override
    protected void injectComponent() {
        injectAspects(HeroCardComponent.Companion.create(this));
    }

    @Override
    protected boolean isNavigationOverridden() {
        return super.isNavigationOverridden()
                || getNavigationHandler().isActive();
    }

    @Override
    public void onWebUrlSelected(String url) {
        webPresenter.setUrl(url);
        webPresenter.build();
        webPresenter.launch(this);
    }

    public ReservationDetailsBinding getBinding() {
        return binding;
    }

    public ReservationDetails2 getTripDetails() {
        return tripDetails;
    }

    /**
     * The activity is injected first, then each shared aspect singleton with the same component.
     * This way, report calls made through aspectOf find their reporter and configuration set.
     */
    protected void injectAspects(HeroCardComponent component) {
        component.inject(this);
        ContactUsOmnitureAspect.aspectOf().inject(component);
        HeroCardCheckInOutViewModelOmnitureAspect.aspectOf().inject(component);
        ReceiptOmnitureAspect.aspectOf().inject(component);
        CleanlinessOmnitureAspect.aspectOf().inject(component);
        HeroCardSectionViewModelOmnitureAspect.aspectOf().inject(component);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.reservation_details;
    }

    @Override
    protected void bindLayout(ViewDataBinding binding) {
        this.binding = (ReservationDetailsBinding) binding;
        this.binding.setViewModel(viewModel);
        // Both hero card view models are created per binding, and the section model shares the
        // page's view model.
        this.binding.setHeroCardSection(new HeroCardSectionViewModel(viewModel, this));
        this.binding.setHeroCardCheckInOut(new HeroCardCheckInOutViewModel(this));
        this.binding.setCallbacks(this);
        this.binding.setLifecycleOwner(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code 17 is checked first, so it is handled whatever the request code; request
        // 1423 is acted on only for other result codes.
        if (resultCode == 17) {
            onRenvoNixClosed();
        } else if (requestCode == 1423) {
            onPropertyMessageClosed();
        }
    }

    @Override
    public void onBackPressed() {
        // The scenario is ended before either path, so it is recorded however the page is left by
        // back.
        scenarioTracker.endScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.RESERVATIONS);
        if (isLaunchedExternally()) {
            navigateBackToList();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding.content is read right after super.onCreate, so the layout must already be bound
        // by then.
        viewBinder.bind(binding.content);
        setupToolbar();
        setupSwipeRefresh();

        getLifecycle().addObserver(propertyDetailsHandler);
        getLifecycle().addObserver(forceUpdateController);
        getLifecycle().addObserver(confirmationIdReporter);
        getLifecycle().addObserver(appIndexing);
        getLifecycle().addObserver(pageErrorHandler);

        // setupSwipeRefresh must run first because it assigns swipeRefreshLayout, and
        // bindRefreshLayout sets a listener on it.
        forceUpdateController.bindRefreshLayout(swipeRefreshLayout);
        tripDetails = (ReservationDetails2) getIntent().getSerializableExtra(IntentExtraKey.TRIP_DETAILS_MODEL.getKey());
        // Only an external launch fetches details: the request runs on the io scheduler and the
        // result arrives on the main thread. The subscription is kept so that onStop can dispose
        // it.
        if (isLaunchedExternally()) {
            reservationSubscription = reservationService.getReservationDetails(ReservationDetailsRequest.of(tripDetails))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::reloadReservation, error -> {
                        // A failed fetch leaves the page as it is; nothing is retrieved.
                    });
        }
        screenLoadTracker.trackScreenLoad();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up from an external launch goes home and consumes the event; otherwise the base
            // class handles it.
            if (isLaunchedExternally()) {
                scenarioTracker.endScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.RESERVATIONS);
                new HomeNavigationAction(new ActionBuilder().from(this)).navigate();
            } else {
                return super.onOptionsItemSelected(item);
            }
            return true;
        }
        return true;
    }

    @Override
    protected void onStop() {
        scenarioTracker.endScenario(SpeedTrackingScenario.SCENARIO_2A, TrackingSection.RESERVATIONS);
        // The subscription is null unless the page was launched externally, hence the optional
        // dispose.
        Optional.ofNullable(reservationSubscription).ifPresent(Disposable::dispose);
        super.onStop();
    }

    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onRetrieveFailed(ReservationFormResult result) {
    }

    @Override
    public void onReservationsRetrieved(ReservationResult reservationResult) {
        // The scenario state is recorded with the tracker's start time before the result is stored
        // for later back navigation.
        scenarioTracker.setScenarioState(SpeedTrackingScenario.SCENARIO_2,
                new ScenarioState(scenarioTracker.getStartTime()));

        this.reservationResult = reservationResult;
    }

    @Override
    public void openSubpage(Class<? extends Activity> subpage) {
        startActivity(subpageIntent(subpage));
    }

    @Override
    public void openCheckInInstructions() {
        openSubpage(CheckInInstructionsActivity.class);
    }

    @Override
    public void openMap() {
        openSubpage(ReservationDetailsMapSubpageActivity.class);
    }

    @Override
    public void callHotel(String phoneNumber) {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phoneNumber, null)));
    }

    @Override
    public void openReviews() {
        startActivity(subpageIntent(ReservationReviewsActivity.class)
                .putExtra(IntentExtraKey.PDP_OMNITURE_DATA.getKey(), propertyDetailsHandler.getOmnitureData()));
    }

    @Override
    public void openHotelMap() {
        // Each link of the chain is null-checked; if the map URL is missing, nothing opens.
        ReservationDetails details = viewModel.getDetails();
        if (details != null && details.getHotel() != null && details.getHotel().getHotelMapUrl() != null) {
            startActivity(new Intent(this, OfflineMapActivity.class)
                    .putExtra(IntentExtraKey.ARG_MAP_URL.getKey(), details.getHotel().getHotelMapUrl()));
        }
    }

    /**
     * Several rooms (each its own order line) are picked from; the segments of one room are picked
     * from as segments, as the trips card chose between its room and mixed-rate pickers.
     */
    @Override
    public void openCancellation() {
        ReservationDetails details = viewModel.getDetails();
        // Missing details, missing rooms or an empty upcoming list leave the page as it is.
        if (details == null || details.getRooms() == null || details.getRooms().getUpcoming().isEmpty()) {
            return;
        }
        // Example: three upcoming rooms sharing one order line give count 1 and size 3, so segment
        // select opens. Two rooms on different order lines give count 2, and a single room gives
        // size 1; both open room select.
        long orderLines = Stream.of(details.getRooms().getUpcoming()).map(RoomListItem::getOrderLineGuid).distinct().count();
        openSubpage(orderLines == 1 && details.getRooms().getUpcoming().size() > 1
                ? SegmentSelectActivity.class : RoomSelectActivity.class);
    }

    /** A subpage's intent: the stay's parameters and reservation, as this page was given them. */
    private Intent subpageIntent(Class<? extends Activity> subpage) {
        // Extras are copied from this activity's intent as they are, so an extra that is absent
        // there is passed on as null.
        Intent intent = new Intent(this, subpage);
        intent.putExtra(IntentExtraKey.PARAMETERS.getKey(), getIntent().getSerializableExtra(IntentExtraKey.PARAMETERS.getKey()));
        intent.putExtra(IntentExtraKey.RESERVATION_EXTRA_KEY.getKey(), (Parcelable) getIntent().getParcelableExtra(IntentExtraKey.RESERVATION_EXTRA_KEY.getKey()));
        return intent;
    }

    private void navigateBackToList() {
        ReservationListNavigator navigator = new ReservationListNavigator(this);
        // The navigator opens tab 0 with the stored reservations, if any, and finish removes this
        // page so that back does not return to it.
        navigator.setOpenedExternally(isLaunchedExternally());
        if (CollectionUtils.isNotEmpty(reservationResult)) {
            navigator.setReservationResult(reservationResult);
        }
        navigator.setSelectedTab(0);
        navigator.navigate();
        finish();
    }

    private void reloadReservation(ReservationDetails reservationDetails) throws Exception {
        // When offline, the fetched details lead to no retrieval. When online, the retrieval
        // result arrives in onReservationsRetrieved because this activity is the listener.
        if (networkStatus.isConnected()) {
            // Force service call
            final ReservationRetriever reservationRetriever = new ReservationRetriever(this);
            // This activity is the listener, so the result arrives in onReservationsRetrieved.
            reservationRetriever.retrieveWith(this, RetrieveMode.FORCE_REMOTE);
        }
    }

    private void onPropertyMessageClosed() {
        ContactUsOmnitureAspect.aspectOf().reportMessageThePropertyClosed();
    }

    private void onRenvoNixClosed() {
        ContactUsOmnitureAspect.aspectOf().reportRenvoNixClosed();
    }

    private void setupSwipeRefresh() {
        swipeRefreshLayout = this.binding.swipeRefreshLayout;
        // The refresh spinner takes its color from a resource, and the end offset applies only to
        // the large-spinner layout.
        swipeRefreshLayout.setColorSchemeColors(getColor(R.color.reservation_details_refresh_spinner));
        if (hasLargeSpinner) {
            final int spinnerScrollEndOffset =
                    getResources().getDimensionPixelSize(R.dimen.reservation_details_large_spinner_end_offset);
            swipeRefreshLayout.setProgressViewEndTarget(true, spinnerScrollEndOffset);
        }
    }

    private void setupToolbar() {
        setSupportActionBar(binding.toolbar);
        // The action bar can be null, so the up arrow and the hidden title are set only when one
        // exists.
        Optional.ofNullable(getSupportActionBar()).ifPresent(actionBar -> {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        });
    }
}
