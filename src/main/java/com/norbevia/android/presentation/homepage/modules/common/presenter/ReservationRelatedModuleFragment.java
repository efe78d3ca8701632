/*
 * Base class for home-page modules that react to reservation snapshots. After the activity is
 * created, it observes the event source's snapshots against the view lifecycle.
 * applyReservationState passes each snapshot to the ReservationCallbacks methods, which forward to
 * overridable hooks and may trigger loadServices. fetchReservations starts loaders that report
 * back to this fragment. Their results are routed through modulePresenters: reservation details go
 * by itinerary id, while hotel images and property details go only to upcoming reservations at the
 * matching hotel.
 */
package com.norbevia.android.presentation.homepage.modules.common.presenter;

import android.os.Bundle;

import com.annimon.stream.Optional;

import com.norbevia.android.logic.api.hoteldetails.model.HotelDetails;
import com.norbevia.android.logic.api.hotelimage.model.HotelImageResult;
import com.norbevia.android.logic.api.hotelimage.model.HotelImagesData;
import com.norbevia.android.logic.api.hotelimage.model.HotelImagesRemoteResult;
import com.norbevia.android.logic.api.pdedge.model.Body;
import com.norbevia.android.logic.api.pdedge.model.Data;
import com.norbevia.android.logic.api.pdedge.model.PdpHeader;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.api.reservation.common.model.ReservationState;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.presentation.homepage.modules.reservations.common.presenter.ReservationModulePresenter;
import com.norbevia.android.presentation.homepage.presenter.reservations.data.ReservationEventSource;
import com.norbevia.android.presentation.homepage.presenter.reservations.data.ReservationsSnapshot;
import com.norbevia.android.presentation.homepage.presenter.reservations.listener.ReservationCallbacks;
import com.norbevia.android.presentation.reservation.details.retriever.ReservationDetailsRetriever;
import com.norbevia.android.util.ValidationUtils;

import app.core.base.presentation.homepage.modules.reservation.loader.ReservationDataLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ReservationRelatedModuleFragment extends HomePageModuleFragment implements ReservationCallbacks,
        ReservationDataLoader.DetailsListener, ReservationDataLoader.HotelImagesListener,
        ReservationDataLoader.PropertyDetailsListener {

    public ReservationEventSource eventBus;

    public ReservationDetailsRetriever retriever;

    /**
     * Keyed by itinerary id. getModulePresenters returns this same map, so entries put in through
     * it are the ones that the loader callbacks reach.
     */
    private Map<String, ReservationModulePresenter> modulePresenters = new HashMap<>();

    /**
     * Null until setReservations is called. Nothing in this class reads it except getReservations.
     */
    private List<Reservation> reservations;

    @Override
    protected void onModuleShown() {
    }

    @Override
    protected void onModuleHidden() {
    }

    /**
     * The module's hooks on each snapshot: the reservations under way, those to come and those past
     * (hasError when a list is not loaded), all under way and to come; loadServices loads the
     * module's data and resetHandled refreshes it (the module base's hooks). A module removes
     * itself from the home screen's loading modules through removeModule.
     */
    public void onReservationsReady(List<Reservation> reservations) {
    }

    public void onUpcomingReservationsLoaded(List<Reservation> reservations, boolean hasError) {
    }

    public void onPastReservationsLoaded(List<Reservation> reservations, boolean hasError) {
    }

    public void onReservationsChanged(List<Reservation> reservations) {
    }

    /**
     * A module removes itself by reporting that it has finished loading.
     */
    protected void removeModule(String moduleName) {
        onModuleLoaded(moduleName);
    }

    @Override
    public void onCurrentReservations(List<Reservation> reservations) {
        onReservationsReady(reservations);
    }

    @Override
    public void onUpcomingReservations(List<Reservation> reservations, boolean isLoaded) {
        // The loaded flag is inverted. For example, a snapshot whose upcoming list is not loaded
        // reaches the hook with hasError true.
        onUpcomingReservationsLoaded(reservations, !isLoaded);
    }

    @Override
    public void onPastReservations(List<Reservation> reservations, boolean isLoaded) {
        onPastReservationsLoaded(reservations, !isLoaded);
    }

    @Override
    public void loadServices() {
        loadModuleData();
    }

    @Override
    public void resetHandled() {
        refreshModule();
    }

    /**
     * Returns an empty list when hotelId is empty. Presenters with no details produce a null hotel
     * id and state, so they never match. Example: A (hotel "42", UPCOMING), B (hotel "42", PAST)
     * and C (no details), looked up with "42", return only A's itinerary id.
     */
    private List<String> findUpcomingItineraryIds(String hotelId) {
        List<String> itineraryIds = new ArrayList<>();

        if (ValidationUtils.isNotEmpty(hotelId)) {
            for (String itineraryId : modulePresenters.keySet()) {
                ReservationModulePresenter modulePresenter = modulePresenters.get(itineraryId);

                String hId = Optional.ofNullable(modulePresenter)
                                .map(ReservationModulePresenter::getDetails)
                                .map(ReservationDetails::getHotel)
                                .map(HotelDetails::getHotelId)
                                .orElse(null);

                ReservationState state = Optional.ofNullable(modulePresenter)
                                .map(ReservationModulePresenter::getDetails)
                                .map(ReservationDetails::getReservationState)
                                .orElse(null);

                // hotelId is checked before this loop and is called on the left, so a null hId
                // simply fails to match.
                if (hotelId.equals(hId) && state == ReservationState.UPCOMING) {
                    itineraryIds.add(itineraryId);
                }
            }
        }

        return itineraryIds;
    }

    public Map<String, ReservationModulePresenter> getModulePresenters() {
        return modulePresenters;
    }

    public List<Reservation> getReservations() {
        return reservations;
    }

    @Override
    public void onReservationDetails(ReservationDetails details) {
        // Details for an itinerary with no registered presenter are dropped.
        if (modulePresenters.containsKey(details.getItineraryId())) {
            modulePresenters.get(details.getItineraryId()).onReservationDetails(details);
        }
    }

    protected void fetchReservations(List<Reservation> reservations) {
        // A single loader is shared by all reservations, with this fragment as the details,
        // hotel-image and property listener.
        ReservationDataLoader retrieval = new ReservationDataLoader(this, this, this, retriever);
        for (Reservation reservation : reservations) {
            retrieval.load(false, reservation);
        }
    }

    public void setReservations(List<Reservation> reservations) {
        this.reservations = reservations;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Snapshots are delivered only while the view lifecycle owner is active.
        eventBus.getSnapshots().observe(getViewLifecycleOwner(), this::applyReservationState);
    }

    @Override
    public void onHotelImages(HotelImageResult imageResult) {
        // Every step is null-tolerant, so a partial result gives a null id instead of throwing.
        Long hotelId = Optional.ofNullable(imageResult)
                .map(HotelImageResult::getHotelImagesRemoteResult)
                .map(HotelImagesRemoteResult::getHotel)
                .map(HotelImagesData::getHotelId)
                .orElse(null);

        // The numeric id is turned into a string, for example 42 becomes "42", so it can be
        // compared with the string id from reservation details. Otherwise an empty string is
        // passed.
        List<String> itineraryIds = findUpcomingItineraryIds(ValidationUtils.isNotEmpty(hotelId) ? String.valueOf(hotelId) : "");

        for (String itineraryId : itineraryIds) {
            modulePresenters.get(itineraryId).onHotelImages(imageResult);
        }
    }

    @Override
    public void onPropertyDetails(PropertyDetailsResponse propertyDetails) {
        String hotelId = Optional.ofNullable(propertyDetails)
                .map(PropertyDetailsResponse::getData)
                .map(Data::getBody)
                .map(Body::getPdpHeader)
                .map(PdpHeader::getHotelId)
                .orElse(null);

        // This id is already a string, so it is passed through unchanged, null included.
        List<String> itineraryIds = findUpcomingItineraryIds(hotelId);

        for (String itineraryId : itineraryIds) {
            modulePresenters.get(itineraryId).onPropertyDetails(propertyDetails);
        }
    }

    /**
     * Hooks fire in this order: upcoming and past lists, then current, then the combined list,
     * then the optional loadServices, then the empty-state flag. For example, 1 current and 2
     * upcoming reservations reach onReservationsChanged as 3 items, with the current one first.
     */
    private void applyReservationState(ReservationsSnapshot reservationsSnapshot) {
        if (reservationsSnapshot != null) {
            ArrayList<Reservation> currentReservations = reservationsSnapshot.getCurrentReservations();
            ArrayList<Reservation> upcomingReservations = reservationsSnapshot.getUpcomingReservations();
            ArrayList<Reservation> pastReservations = reservationsSnapshot.getPastReservations();

            onUpcomingReservations(upcomingReservations, reservationsSnapshot.isUpcomingLoaded());
            onPastReservations(pastReservations, reservationsSnapshot.isPastLoaded());

            onCurrentReservations(currentReservations);

            List<Reservation> closeReservations = new ArrayList<>(currentReservations);
            closeReservations.addAll(upcomingReservations);
            onReservationsChanged(closeReservations);

            if (reservationsSnapshot.shouldLoadServices()) {
                loadServices();
            }

            boolean hasReservations = ValidationUtils.isNotEmpty(currentReservations)
                    || ValidationUtils.isNotEmpty(upcomingReservations)
                    || ValidationUtils.isNotEmpty(currentReservations);

            getEmptyStateView().setHasReservations(hasReservations);
        }
    }
}
