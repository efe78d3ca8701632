/*
 * Backs a travel guide card shown in either the current or the upcoming travel guide module, as
 * chosen by moduleType. moduleType must be set before loadGuides, because the loading and fallback
 * paths both read it. When enabled, loadGuides observes reservations from the model. The list
 * matching the module is grouped by city, and only a single-city list leads to an availability
 * request for its first reservation's hotel. The card is shown when availability returns any
 * rooms, rates, packages or offers and hidden otherwise, while the fallback state hides it
 * outright. The fallback always reports the module loaded; the availability path reports it only
 * when the reservations were flagged loaded.
 */
package com.norbevia.android.presentation.homepage.modules.travelguide;

import com.norbevia.android.aspect.travelguide.TravelGuideCardOmnitureAspect;
import com.norbevia.android.graphql.hotel.availability.AvailabilityData;
import com.norbevia.android.graphql.hotel.availability.AvailabilityResponse;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetails2;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;
import com.norbevia.android.presentation.common.property.ObservableProperties;
import com.norbevia.android.ui.homepage.modules.ModuleType;

import com.apollographql.apollo3.api.ApolloResponse;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class TravelGuideCardViewModel extends HomePageModuleViewModel {

    private final HomePageRouter homePageRouter;
    private final TravelGuideRouter travelGuideRouter;
    private final TravelGuideModel model;
    /**
     * Set only in the single-city case of showReservationsByCity. onCardClicked hands whatever it
     * holds to the travel guide router.
     */
    private ReservationDetails2 reservationDetails;

    /**
     * Copied from the reservations' loaded flag. It gates the loaded report after availability, so
     * an unloaded reservation set does not mark the module loaded.
     */
    private boolean shouldShowTitle;

    /**
     * When false, the card never requests data and falls back both on load and on every resume.
     */
    private final boolean enabled;
    public ModuleType moduleType;
    private final ReadWriteProperty city;

    // property references passed to the bindable delegates
    static final KProperty<Object>[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[1];
        MutablePropertyReference1Impl cityProperty = new MutablePropertyReference1Impl(
                TravelGuideCardViewModel.class, "city", "getCity()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(cityProperty);
        properties[0] = cityProperty;
        PROPERTIES = properties;
    }

    public TravelGuideCardViewModel(HomePageRouter homePageRouter, TravelGuideRouter travelGuideRouter, TravelGuideModel model, boolean enabled) {
        super(homePageRouter);
        // The city starts empty, so the binding has a value before any reservation arrives.
        this.city = ObservableProperties.observable(this, "", 69);
        Intrinsics.checkNotNullParameter(homePageRouter, "homePageRouter");
        Intrinsics.checkNotNullParameter(travelGuideRouter, "travelGuideRouter");
        Intrinsics.checkNotNullParameter(model, "model");
        this.homePageRouter = homePageRouter;
        this.travelGuideRouter = travelGuideRouter;
        this.model = model;
        this.enabled = enabled;
    }

    public final void setModuleType(ModuleType moduleType) {
        Intrinsics.checkNotNullParameter(moduleType, "<set-?>");
        this.moduleType = moduleType;
    }

    public final void loadGuides() {
        registerLifecycleObserver();
        if (enabled) {
            // Observed with the home page router as lifecycle owner; each emitted reservation set
            // re-runs the selection below.
            model.loadReservations().observe(homePageRouter,
                    reservations -> onReservationsLoaded(reservations));
        } else {
            showFallbackState();
        }
    }

    private void onReservationsLoaded(TravelGuideReservations reservations) {
        shouldShowTitle = reservations.isLoaded();
        // we have to show the card which is in the requested (current/upcoming) module
        if (!isNullOrEmpty(reservations.getCurrentReservations()) && ModuleType.CURRENT_TRAVEL_GUIDE == getModuleType()) {
            showReservationsByCity(reservations.getCurrentReservations());
        } else if (!isNullOrEmpty(reservations.getCurrentReservations())
                || isNullOrEmpty(reservations.getUpcomingReservations())
                || ModuleType.UPCOMING_TRAVEL_GUIDE != getModuleType()) {
            // This fallback is reached whenever the first branch fails and the case is not an
            // UPCOMING module with no current and some upcoming reservations. For example, an
            // UPCOMING module with any current reservation falls back even if upcoming ones exist.
            // A CURRENT module with no current reservations also falls back.
            showFallbackState();
        } else {
            showReservationsByCity(reservations.getUpcomingReservations());
        }
    }

    public final ModuleType getModuleType() {

        final ModuleType moduleType = this.moduleType;
        if (moduleType == null) {
            // Throws when setModuleType has not yet been called, which is why the type must be set
            // before loading or falling back.
            Intrinsics.throwUninitializedPropertyAccessException("moduleType");
        }
        return moduleType;
    }

    public final String getCity() {
        return (String) city.getValue(this, PROPERTIES[0]);
    }

    private void setCity(String city) {
        this.city.setValue(this, PROPERTIES[0], city);
    }

    public final void onCardClicked() {
        TravelGuideCardOmnitureAspect.aspectOf().reportTravelGuideCardClicked();
        travelGuideRouter.open(reservationDetails);
    }

    @Override
    public void onShown() {
        TravelGuideCardOmnitureAspect.aspectOf().reportModule();
    }

    @Override
    public void onResumed() {
        if (!enabled) {
            showFallbackState();
        }
    }

    private void showReservationsByCity(List<? extends Reservation> reservations) {

        // Insertion-ordered map keyed by city; a null city is a valid key, so reservations without
        // a city form their own group. Only the number of groups is used afterwards.
        Map<String, List<Reservation>> reservationsByCity = new LinkedHashMap<>();
        for (Reservation reservation : reservations) {

            String city = reservation.getCity();
            List<Reservation> cityReservations = reservationsByCity.get(city);
            if (cityReservations == null) {
                cityReservations = new ArrayList<>();
                reservationsByCity.put(city, cityReservations);
            }
            cityReservations.add(reservation);
        }

        // Example: two stays in one city give one group and show that city. One stay in each of
        // two cities gives two groups and falls back, as does an empty list.
        final boolean isMultiCity = reservationsByCity.size() > 1;
        if (isMultiCity || reservations.isEmpty()) {
            showFallbackState();
        } else {
            // All reservations share one city here, so the first one supplies the city name and
            // hotel id.
            reservationDetails = new ReservationDetails2(reservations.get(0));
            final String cityName = reservationDetails.getDestinationName();
            setCity(cityName == null ? "" : cityName);
            final String hotelId = reservationDetails.getHotelId();
            // Without a hotel id no availability request is made, so visibility and the loaded
            // report are left untouched.
            if (hotelId != null) {
                model.loadAvailability(hotelId).subscribe(
                        availabilityResponse -> onAvailabilityLoaded(availabilityResponse),
                        error -> onAvailabilityError(error));
            }
        }
    }

    private void onAvailabilityLoaded(ApolloResponse<AvailabilityResponse> availabilityResponse) {

        AvailabilityResponse response = availabilityResponse.data;
        AvailabilityData data = response == null ? null : response.getAvailabilityData();
        // Any one non-empty collection is enough to show the card; a missing response or missing
        // availability data hides it.
        boolean isVisible = data != null
                && (!isNullOrEmpty(data.getRooms())
                || !isNullOrEmpty(data.getRates())
                || !isNullOrEmpty(data.getDetails().getRooms())
                || !isNullOrEmpty(data.getDetails().getRates())
                || !isNullOrEmpty(data.getDetails().getPackages())
                || !isNullOrEmpty(data.getDetails().getOffers()));

        updateVisibility(isVisible);
    }

    private void onAvailabilityError(Throwable error) {
        timber.log.Timber.e(error, "Error when loading availability hotel!");
        // A failed availability request is logged and then treated like an empty one, hiding the
        // card.
        updateVisibility(false);
    }

    private void updateVisibility(boolean isVisible) {
        if (isVisible) {
            show();
        } else {
            hide();
        }

        // Reported only when the reservations were loaded; otherwise the card changes visibility
        // without marking the module loaded.
        if (shouldShowTitle) {
            notifyModuleLoaded(getModuleType().toString());
        }
    }

    private void showFallbackState() {
        // Reports the module loaded before hiding it, regardless of shouldShowTitle, so the module
        // is marked done even when there is no data.
        notifyModuleLoaded(getModuleType().toString());
        hide();
    }

    private static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
