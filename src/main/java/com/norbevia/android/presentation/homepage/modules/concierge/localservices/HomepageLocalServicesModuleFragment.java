/*
 * Home-page module that shows local services near one reservation's hotel, following either
 * current or upcoming reservations depending on listType. Each observed snapshot first updates
 * hasCurrentReservations, and the upcoming handler reads it, so upcoming reservations are used
 * only when no current ones exist. The first reservation of a single-city list is stored and its
 * details fetched. onReservationDetails turns the hotel coordinates into a SubjectLocation, and
 * the presenter loads with it plus the reservation's city and country. showSubject opens
 * LocalServicesActivity for the chosen subject.
 */
package com.norbevia.android.presentation.homepage.modules.concierge.localservices;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.norbevia.android.R;
import com.norbevia.android.databinding.HpLocalServicesModuleBinding;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus;
import com.norbevia.android.presentation.concierge.localservices.router.LocalServicesActivity;
import com.norbevia.android.presentation.concierge.localservices.router.LocalServicesView;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleFragment;
import com.norbevia.android.presentation.homepage.presenter.reservations.data.ReservationEventSource;
import com.norbevia.android.presentation.homepage.presenter.reservations.data.ReservationsSnapshot;
import com.norbevia.android.presentation.homepage.presenter.reservations.listener.ReservationCallbacks;
import com.norbevia.android.presentation.reservation.details.retriever.ReservationDetailsRetriever;
import com.norbevia.android.ui.homepage.modules.ModuleType;

import app.core.base.injection.components.homepage.HomepageLocalServicesModuleComponent;
import app.core.base.logic.location.SubjectLocation;
import app.core.base.logic.reporting.concierge.LocalServicesReporter;
import app.core.base.presentation.concierge.localservices.presenter.LocalServicesPresenter;
import app.core.base.presentation.homepage.modules.reservation.loader.ReservationDataLoader;
import app.core.base.presentation.nearby.services.model.params.LocalServicesParams;
import com.annimon.stream.Stream;
import com.norbevia.android.util.ValidationUtils;

import java.util.ArrayList;
import java.util.List;

public class HomepageLocalServicesModuleFragment extends HomePageModuleFragment implements LocalServicesView, ReservationCallbacks,
        ReservationDataLoader.DetailsListener {

    public LocalServicesReporter reporter;

    /**
     * Chooses which list this module follows. It is set by newInstance and must be set before
     * loadServices, which calls toString on it.
     */
    private ModuleType listType;
    private Reservation currentReservation;
    /**
     * Set when a reservation is taken, so later snapshots do not fetch again. resetHandled clears
     * it, which lets the next snapshot pick a reservation anew.
     */
    private boolean handled;
    /**
     * Updated for every list type, and read by onUpcomingReservations within the same snapshot.
     */
    private boolean hasCurrentReservations;

    public LocalServicesPresenter presenter;

    public ReservationEventSource dataProvider;

    public ReservationDetailsRetriever retriever;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        HpLocalServicesModuleBinding binding = DataBindingUtil.inflate(inflater, R.layout.hp_local_services_module, container, false);
        binding.setPresenter(presenter);
        return binding.getRoot();
    }

    @Override
    protected void bindView(View view) {
    }

    @Override
    protected void onModuleShown() {
    }

    @Override
    protected void onModuleHidden() {
    }

    @Override
    public void onViewReady() {
        super.onViewReady();

        HomepageLocalServicesModuleComponent.Factory.create(this).inject(this);
    }

    @Override
    public void onDestroy() {
        // The presenter stays null until injection in onViewReady, so it may be absent here.
        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void resetHandled() {
        this.handled = false;
    }

    public ModuleType getListType() {
        return listType;
    }

    public void setListType(ModuleType listType) {
        this.listType = listType;
    }

    public static HomepageLocalServicesModuleFragment newInstance(ModuleType listType) {
        HomepageLocalServicesModuleFragment homepageLocalServicesModuleFragment = new HomepageLocalServicesModuleFragment();
        homepageLocalServicesModuleFragment.setListType(listType);
        return homepageLocalServicesModuleFragment;
    }

    @Override
    public void onReservationDetails(ReservationDetails details) {
        // getHotel must not return null. A missing location still loads services, with a null
        // subject and the reservation's city and country.
        GeoCoordinates location = details.getHotel().getLocation();
        presentSubject(location == null ? null : new SubjectLocation(location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onPastReservations(List<Reservation> reservations, boolean isLoaded) {

    }

    @Override
    public void onUpcomingReservations(List<Reservation> reservations, boolean isLoaded) {
        // Example: an upcoming module with one current reservation shows the empty state even when
        // upcoming reservations exist. A current module ignores this call entirely.
        if (!hasCurrentReservations && ModuleType.LOCAL_SERVICES_UPCOMING_RESERVATIONS.equals(listType)
                && ValidationUtils.isNotEmpty(reservations)) {
            handleReservations(reservations);
        } else if (ModuleType.LOCAL_SERVICES_UPCOMING_RESERVATIONS.equals(listType)) {
            showEmptyState();
        }
    }

    @Override
    public void onCurrentReservations(List<Reservation> reservations) {
        hasCurrentReservations = ValidationUtils.isNotEmpty(reservations);

        if (hasCurrentReservations && ModuleType.LOCAL_SERVICES_CURRENT_RESERVATIONS.equals(listType)) {
            handleReservations(reservations);
        } else if (ModuleType.LOCAL_SERVICES_CURRENT_RESERVATIONS.equals(listType)) {
            showEmptyState();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        this.dataProvider.getSnapshots().observe(getViewLifecycleOwner(), this::onReservationsUpdated);
    }

    private void onReservationsUpdated(ReservationsSnapshot reservationsSnapshot) {
        if (reservationsSnapshot != null) {
            ArrayList<Reservation> currentReservations = reservationsSnapshot.getCurrentReservations();
            ArrayList<Reservation> upcomingReservations = reservationsSnapshot.getUpcomingReservations();
            ArrayList<Reservation> pastReservations = reservationsSnapshot.getPastReservations();

            // This must run before onUpcomingReservations so that hasCurrentReservations reflects
            // this snapshot rather than the previous one.
            onCurrentReservations(currentReservations);

            onUpcomingReservations(upcomingReservations, reservationsSnapshot.isUpcomingLoaded());
            onPastReservations(pastReservations, reservationsSnapshot.isPastLoaded());

            if (reservationsSnapshot.shouldLoadServices()) {
                loadServices();
            }

            boolean hasReservations = ValidationUtils.isNotEmpty(currentReservations) || ValidationUtils.isNotEmpty(upcomingReservations);

            getEmptyStateView().setHasReservations(hasReservations);
        }
    }

    @Override
    public void loadServices() {
        loadServicesFor(getListType().toString());
    }

    @Override
    public void reportServices(List<String> previewIds) {
        // Uses the same report name that showSubject hands to LocalServicesActivity.
        reporter.report(previewIds, "Concierge Service List Home Page");
    }

    private LocalServicesParams buildLocation(SubjectLocation subject) {
        // currentReservation is set by handleReservations before any details are fetched, and this
        // is only reached from onReservationDetails.
        return new LocalServicesParams(subject, currentReservation.getCity(), currentReservation.getCountry());
    }

    private void presentSubject(SubjectLocation subject) {
        presenter.load(buildLocation(subject));
        // Services are requested only the first time. Later subjects just reload the presenter.
        if (!isServicesLoaded()) {
            requestServices();
        }
    }

    private void handleReservations(List<Reservation> reservations) {
        // The city check runs before the handled check. For example, cities Paris, Paris and Rome
        // give 2 distinct values, so the empty state shows even when a reservation was already
        // handled.
        if (hasMultipleCities(reservations)) {
            showEmptyState();
        } else if (!handled && ValidationUtils.isNotEmpty(reservations)) {
            handled = true;
            currentReservation = reservations.get(0);
            fetchReservationDetails(currentReservation);
        }
    }

    private boolean hasMultipleCities(List<Reservation> reservations) {
        return Stream.of(reservations).distinctBy(Reservation::getCity).count() > 1;
    }

    private void fetchReservationDetails(Reservation reservation) {
        // When offline nothing is fetched, yet handled stays true, so no retry happens until
        // resetHandled is called.
        if (new DeviceNetworkConnectionStatus(getContext().getApplicationContext()).isConnected()) {
            // This loader reports only reservation details back to the fragment.
            new ReservationDataLoader(this, retriever).load(false, reservation);
        }
    }

    @Override
    public void showSubject(SubjectLocation subject) {
        Intent localService = new Intent(getActivity(), LocalServicesActivity.class);
        // These extra keys match the ones LocalServicesActivity reads.
        localService.putExtra("SUBJECT_LOCATION", subject);
        localService.putExtra("REPORT_NAME", "Concierge Service List Home Page");
        getActivity().startActivity(localService);
    }
}
