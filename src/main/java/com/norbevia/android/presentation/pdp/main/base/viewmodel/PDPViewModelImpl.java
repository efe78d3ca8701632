/*
 * View model for the property details page, observed by data-bound views. The constructor reads
 * the travel-ads experiment variant and registers itself as a lifecycle observer on the router. It
 * seeds the no-rooms flag from the repository's current value, then subscribes to the repository's
 * details and error streams with the router as lifecycle owner. Loaded details fill in a missing
 * session property name, update the sold-out and no-rooms flags, and show the page once the
 * response reports ready. applyParams starts a load, and each ON_START sends a page view with the
 * last details received.
 */
package com.norbevia.android.presentation.pdp.main.base.viewmodel;

import androidx.databinding.BaseObservable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbevia.android.aspect.pdp.PdpSeeAllCtaAspect;
import com.norbevia.android.features.common.session.PropertySession;
import com.norbevia.android.features.pdp.main.data.repository.PropertyDetailsRepository;
import com.norbevia.android.features.pdp.main.tracking.analytics.PdpTracker;
import com.norbevia.android.logic.api.pdedge.model.Body;
import com.norbevia.android.logic.api.pdedge.model.Data;
import com.norbevia.android.logic.api.pdedge.model.PropertyDescription;
import com.norbevia.android.logic.api.pdedge.model.PropertyDetailsResponse;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.test.MvtTest;
import com.norbevia.android.logic.mvt.test.travelads.variant.TravelAdsOnPdpVariant;
import com.norbevia.android.logic.pdp.HotelDetailsResponse;
import com.norbevia.android.logic.pdp.PropertyDetailsPageParams;
import com.norbevia.android.presentation.pdp.main.base.router.PdpRouter;
import com.norbevia.android.util.CollectionUtils;

import com.annimon.stream.Optional;

public class PDPViewModelImpl extends BaseObservable implements PDPViewModel, LifecycleObserver {

    private final PropertyDetailsRepository repository;
    private final PdpRouter router;
    private final PropertySession session;
    private final PdpTracker tracker;

    private HotelDetailsResponse propertyDetails;

    private boolean noRooms;
    /**
     * Starts true, so the page treats the property as sold out until a response with a non-null
     * sold-out flag arrives.
     */
    private boolean soldOut = true;
    private TravelAdsOnPdpVariant travelAdsFlag;

    public PDPViewModelImpl(PropertyDetailsRepository repository, PdpRouter router, PropertySession session, PdpTracker tracker, MvtConfig mvtConfig) {
        this.repository = repository;
        this.router = router;
        this.session = session;
        this.tracker = tracker;
        // The cast requires the variant registered for this test to be a TravelAdsOnPdpVariant;
        // any other type throws ClassCastException here.
        travelAdsFlag = (TravelAdsOnPdpVariant) mvtConfig.getVariant(MvtTest.TRAVEL_ADS_ON_PDP);
        router.getLifecycle().addObserver(this);
        // No-rooms starts true exactly when the repository holds no details yet; the observer
        // registered next recomputes it from each value delivered.
        setNoRooms(repository.getPropertyDetails().getValue() == null);
        observeData();
    }

    private void ensureVisible() {
        // The check makes repeated ready responses show the page only once.
        if (!router.isPageShown()) {
            router.showPage();
        }
    }

    private void observeData() {
        // The router is the lifecycle owner for both streams, so callbacks follow the router's
        // lifecycle.
        repository.getPropertyDetails().observe(router, this::onDetailsLoaded);
        repository.getError().observe(router, this::onError);
    }

    private void onDetailsLoaded(HotelDetailsResponse propertyDetailsResponse) {
        // A name already held by the session is kept; only an empty one is filled from the
        // response.
        if (CollectionUtils.isEmpty(session.getPropertyName())) {
            // Each map step turns a null link into an empty Optional, so a missing response, body
            // or description yields a null name.
            String propertyName = Optional.ofNullable(propertyDetailsResponse)
                             .map(HotelDetailsResponse::getResponse)
                             .map(PropertyDetailsResponse::getData)
                             .map(Data::getBody)
                             .map(Body::getPropertyDescription)
                             .map(PropertyDescription::getName)
                             .orElse(null);
            session.setPropertyName(propertyName);
        }
        // A missing response or a null flag falls back to TRUE; for example, a wrapper whose
        // getResponse() is null counts as sold out.
        boolean soldOut = Optional.ofNullable(propertyDetailsResponse)
                      .map(HotelDetailsResponse::getResponse)
                      .map(PropertyDetailsResponse::isSoldOut)
                      .orElse(Boolean.TRUE);
        this.propertyDetails = propertyDetailsResponse;
        boolean noRooms = propertyDetailsResponse.getResponse() == null;
        setSoldOut(soldOut);

        // Only responses flagged ready make the page visible; others still update the flags.
        if (propertyDetailsResponse.isReady()) {
            ensureVisible();
        }

        setNoRooms(noRooms);
    }

    private void onError(Throwable error) {
        router.showError(error);
        // An error clears the no-rooms flag, so only the failure shown by the router is presented.
        setNoRooms(false);
    }

    private void setNoRooms(boolean noRooms) {
        this.noRooms = noRooms;
        // Each setter stores the field before notifying, so bound views reading through the getter
        // see the new value.
        notifyPropertyChanged(250);
    }

    private void setSoldOut(boolean soldOut) {
        this.soldOut = soldOut;
        notifyPropertyChanged(505);
    }

    @Override
    public boolean isSoldOut() {
        return soldOut;
    }

    @Override
    public void applyParams(PropertyDetailsPageParams params) {
        // Null params are ignored: nothing is stored, loaded or notified.
        if (CollectionUtils.isNotNull(params)) {
            session.setSearchModel(params.getSearchModel());
            tracker.setSearchModel(params.getSearchModel());
            // Results are not returned here; they arrive through the observers registered in
            // observeData.
            repository.loadPropertyDetails(params);
            notifyPropertyChanged(224);
        }
    }

    @Override
    public void onSeeAllRoomsClicked() {
        // The finally block reports the see-all click even when opening the rooms page throws.
        try {
            router.openAllRooms();
        } finally {
            PdpSeeAllCtaAspect.aspectOf().reportSeeAllRoomsCtaClicked();
        }
    }

    @Override
    public boolean isNoRooms() {
        return noRooms;
    }

    @Override
    public boolean isTravelAdsEnabled() {
        return travelAdsFlag.isEnabled();
    }

    /**
     * Runs on every ON_START of the router's lifecycle, including returns to the page; before the
     * first load the stored details are still null.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    private void sendOmniture() {
        repository.trackPageView(propertyDetails);
    }
}
