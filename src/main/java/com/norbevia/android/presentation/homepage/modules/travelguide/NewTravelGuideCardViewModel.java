/*
 * Drives the home-page travel guide card. start either subscribes handleViewDTO to the model's
 * card data or, without live data, hides the card at once. The handler picks current or upcoming
 * reservations according to moduleType. showReservations accepts them only when they share one
 * city, stores the first as reservationDetails, sets the bound city and asks the model whether a
 * guide exists for that hotel. The availability result or error ends in handleAvailability, which
 * shows or hides the module. moduleType must be set before start, because the fallback and load
 * paths call toString on it.
 */
package com.norbevia.android.presentation.homepage.modules.travelguide;

import com.apollographql.apollo.api.Response;
import com.norbevia.android.api.graphql.travelguide.TravelGuide;
import com.norbevia.android.api.graphql.travelguide.TravelGuideAvailabilityData;
import com.norbevia.android.aspect.travelguide.TravelGuideCardOmnitureAspect;
import com.norbevia.android.common.binding.delegates.ObservableProperties;
import com.norbevia.android.common.homepage.modules.RewardsModuleType;
import com.norbevia.android.logic.api.reservation.common.model.Reservation;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsModel;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class NewTravelGuideCardViewModel extends HomePageModuleViewModel {
    private final HomePageRouter homePageRouter;
    private final TravelGuideRouter travelGuideRouter;
    private final TravelGuideModel travelGuideModel;
    public RewardsModuleType moduleType;
    private final boolean useLiveData;

    /**
     * Copied from each card DTO; decides whether handleAvailability reports the module as loaded
     * once availability is known.
     */
    private boolean refreshRequired;

    /**
     * Holds null until showReservations accepts a single-city list; then holds the first
     * reservation, which is passed to the travel guide router on click.
     */
    private ReservationDetailsModel reservationDetails;

    static final /* synthetic */ KProperty[] properties;

    static {
        // Property reference for city, passed as the key to the delegate on every get and set.
        MutablePropertyReference1Impl cityProperty = new MutablePropertyReference1Impl(NewTravelGuideCardViewModel.class, "city", "getCity()Ljava/lang/String;", 0);
        Reflection.mutableProperty1(cityProperty);
        properties = new KProperty[]{cityProperty};
    }

    // Bindable delegate backing getCity()
    private final ReadWriteProperty city = ObservableProperties.bindableProperty(this, "", 70);

    public NewTravelGuideCardViewModel(HomePageRouter homePageRouter, TravelGuideRouter travelGuideRouter, TravelGuideModel travelGuideModel, boolean useLiveData) {
        super(homePageRouter);
        this.homePageRouter = homePageRouter;
        this.travelGuideRouter = travelGuideRouter;
        this.travelGuideModel = travelGuideModel;
        this.useLiveData = useLiveData;
    }

    @Override
    public void refreshModule() {
        // With live data nothing is done here, since data arrives through the observer registered
        // in start.
        if (!useLiveData) {
            showFallback();
        }
    }

    @Override
    public void trackModule() {
        TravelGuideCardOmnitureAspect.aspectOf().reportModule();
    }

    public final void start() {
        startLoading();
        if (useLiveData) {
            // homePageRouter serves as the owner of the observation, and each emitted DTO goes to
            // handleViewDTO.
            travelGuideModel.getTravelGuideCardViewDTO().observe(homePageRouter, this::handleViewDTO);
        } else {
            showFallback();
        }
    }

    public final void onCardClicked() {
        TravelGuideCardOmnitureAspect.aspectOf().reportTravelGuideCardClicked();
        travelGuideRouter.openTravelGuide(reservationDetails);
    }

    private void handleViewDTO(TravelGuideCardViewDTO travelGuideCardViewDTO) {
        refreshRequired = travelGuideCardViewDTO.isRefreshRequired();
        // Current reservations are used only for a CURRENT_TRAVEL_GUIDE card, and upcoming ones
        // only for an UPCOMING_TRAVEL_GUIDE card when there are no current ones. For example, an
        // upcoming card that also has one current reservation falls through to the fallback and is
        // hidden.
        if (!isNullOrEmpty(travelGuideCardViewDTO.getCurrentReservations()) && RewardsModuleType.CURRENT_TRAVEL_GUIDE == moduleType) {
            showReservations(travelGuideCardViewDTO.getCurrentReservations());
        } else if (isNullOrEmpty(travelGuideCardViewDTO.getCurrentReservations()) && !isNullOrEmpty(travelGuideCardViewDTO.getUpcomingReservations()) && RewardsModuleType.UPCOMING_TRAVEL_GUIDE == moduleType) {
            showReservations(travelGuideCardViewDTO.getUpcomingReservations());
        } else {
            showFallback();
        }
    }


    private void showReservations(List<? extends Reservation> reservations) {
        // Groups the reservations by city, but only the number of keys is used, to tell one city
        // from several.
        Map<String, List<Reservation>> map = new LinkedHashMap<>();
        for (Reservation element : reservations) {
            String key = element.getCity();
            List list = map.get(key);
            if (list == null) {
                list = new ArrayList();
                map.put(key, list);
            }
            list.add(element);
        }
        // One Paris reservation or two in Paris give one key, so the card is built from the first.
        // Paris plus Rome give two keys and fall back, as does an empty list.
        if (!(map.size() > 1) && !reservations.isEmpty()) {
            reservationDetails = new ReservationDetailsModel(reservations.get(0));
            setCity(reservationDetails.getCityName() != null ? reservationDetails.getCityName() : "");
            String hotelId = reservationDetails.getHotelId();
            if (hotelId != null) {
                // The availability lookup runs only when the reservation has a hotel id; its
                // success or failure decides whether the card is shown.
                travelGuideModel.getTravelGuideAvailability(hotelId).subscribe(this::onTravelGuideAvailabilityRetrieved, this::onError);
            }
        } else {
            showFallback();
        }
    }

    private void onError(Throwable throwable) {
        m.a.a.f(throwable, "Error when loading availability hotel!", new Object[0]);
        // A failed lookup is treated like a guide with no content, so the card is hidden.
        handleAvailability(false);
    }

    private void onTravelGuideAvailabilityRetrieved(Response<TravelGuideAvailabilityData> response) {
        boolean hasContent = false;
        TravelGuide availability = response.c() != null ? response.c().travelGuide() : null;
        // The guide counts as having content when it is present and any one of its six lists is
        // non-empty.
        if (availability != null
                && (!isNullOrEmpty(availability.featuredItems())
                || !isNullOrEmpty(availability.tips())
                || !isNullOrEmpty(availability.content().attractions())
                || !isNullOrEmpty(availability.content().restaurants())
                || !isNullOrEmpty(availability.content().neighbourhoods())
                || !isNullOrEmpty(availability.content().activities()))) {
            hasContent = true;
        }

        handleAvailability(hasContent);
    }

    private void handleAvailability(boolean ready) {
        if (ready) {
            showModule();
        } else {
            hideModule();
        }
        // Loaded is reported here only when the last DTO asked for a refresh, whereas showFallback
        // reports it every time.
        if (refreshRequired) {
            onModuleLoaded(moduleType.toString());
        }
    }

    private void showFallback() {
        // Reports the module as loaded before hiding it. A null moduleType would fail here.
        onModuleLoaded(moduleType.toString());
        hideModule();
    }

    /**
     * Treats null and empty alike, so lists missing from the DTO or the guide count as no data.
     */
    private static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public final void setModuleType(RewardsModuleType moduleType) {
        this.moduleType = moduleType;
    }

    private final void setCity(String newValue) {
        city.setValue(this, properties[0], newValue);
    }

    public final String getCity() {
        return (String) city.getValue(this, properties[0]);
    }
}
