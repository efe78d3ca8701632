/*
 * One chain started in the constructor loads the reservation, sets the hotel name, then fetches
 * the property details by hotel id and turns them into a position. Only a position that reaches
 * the end of the chain sets hotelLocation and directionsAvailable. Any failure along the chain is
 * only logged, leaving whatever was already set. Directions take two steps: the button asks the
 * navigator for a location, and the later onLocation call starts navigation if the hotel is
 * placed.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.map.viewmodel;

import android.location.Location;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.norbevia.android.R;
import com.norbevia.android.logic.api.pdedge.model.Coordinates;
import com.norbevia.android.logic.api.pdedge.model.HotelLocation;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.geo.GeoCoordinates;
import com.norbevia.android.logic.reservationdetails.propertydetails.PropertyDetailsRepository;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsRequest;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.tracking.reporter.ReservationRepository;
import com.norbevia.android.presentation.reservationdetails.subpage.map.MapSubpageNavigator;
import com.norbevia.android.ui.common.location.LocationProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * The reservation's map page: the stay's hotel and where it lies, from the hotel's details (a
 * hotel whose position the server does not give stays unplaced), and the directions to it. Asked
 * for directions, it reports them and asks the page for the user's current location; once that is
 * heard, the page starts turn-by-turn navigation from there to the hotel. Directions are offered
 * only for a placed hotel on a device that can navigate.
 */
public class ReservationDetailsMapViewModel implements LocationProvider.LocationListener {

    /**
     * hotelName is set inside the chain on the thread the details arrive on, before the property
     * lookup. The other two fields are set in place on the main thread.
     */
    public final ObservableField<String> hotelName = new ObservableField<>();
    public final ObservableField<GeoCoordinates> hotelLocation = new ObservableField<>();
    public final ObservableBoolean directionsAvailable = new ObservableBoolean();

    private final MapSubpageNavigator navigator;
    private final ReservationRepository tripsReporter;

    public ReservationDetailsMapViewModel(ReservationDetailsService reservationService,
            PropertyDetailsRepository propertyRepository, ReservationDetailsRequest request,
            MapSubpageNavigator navigator, ReservationRepository tripsReporter) {
        this.navigator = navigator;
        this.tripsReporter = tripsReporter;
        reservationService.getReservationDetails(request)
                .flatMap(details -> {
                    hotelName.set(details.getHotel().getHotelName());
                    return propertyRepository.getPropertyDetails(Long.valueOf(details.getHotel().getHotelId()));
                })
                .flatMap(this::position)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::place, error -> Timber.w(error, "The stay's hotel could not be placed"));
    }

    public int getTitle() {
        return R.string.reservation_map_title;
    }

    private Observable<GeoCoordinates> position(PropertyDetailsResponse response) {
        HotelLocation location = response.getData().getBody().getPdpHeader().getHotelLocation();
        Coordinates coordinates = location == null ? null : location.getCoordinates();
        // A position is given only for a "SUCCESS" result that has coordinates with a latitude.
        // Otherwise the empty observable ends the chain without calling place, so the hotel stays
        // unplaced and directions stay off.
        if (!"SUCCESS".equals(response.getResult()) || coordinates == null || coordinates.getLatitude() == null) {
            return Observable.empty();
        }
        return Observable.just(new GeoCoordinates(coordinates.getLatitude(), coordinates.getLongitude()));
    }

    private void place(GeoCoordinates position) {
        hotelLocation.set(position);
        // Availability is decided once, when the hotel is placed. On a device that cannot
        // navigate, directions stay off.
        directionsAvailable.set(navigator.isTurnByTurnNavigationAvailable());
    }

    public void onDirectionsClicked() {
        // The click is reported even if no location ever arrives.
        tripsReporter.reportDirectionsClicked();
        navigator.requestCurrentLocation();
    }

    @Override
    public void onLocation(Location location) {
        GeoCoordinates hotel = hotelLocation.get();
        // A location heard before the hotel is placed is dropped, and nothing retries it.
        if (hotel != null) {
            navigator.startTurnByTurnNavigation(location, hotel);
        }
    }
}
