package com.norbevia.android.injection.component.trips;

import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsService;
import com.norbevia.android.logic.scenario.ScenarioTracker;
import com.norbevia.android.presentation.common.geolocation.helper.GeolocationHelper;
import com.norbevia.android.presentation.trips.details.logic.TripDetailsPresenter;
import com.norbevia.android.presentation.trips.details.presenter.TripDetailsActivity;

import java.lang.reflect.Field;

import javax.inject.Provider;

/**
 * The trip details screen's component (hand-written: no Dagger processor runs here). The local
 * services and travel guide cards are off (no setting of the tree turns them on), and subpages open
 * as screens, not dialogs.
 */
public final class TripDetailsComponent {

    private final TripDetailsActivity activity;

    private TripDetailsComponent(TripDetailsActivity activity) {
        this.activity = activity;
    }

    public static final class Builder {

        private Builder() {
        }

        public static TripDetailsComponent create(TripDetailsActivity activity) {
            return new TripDetailsComponent(activity);
        }
    }

    /**
     * Sets the screen's injected fields (package-private, so they are set by reflection).
     */
    public void inject(TripDetailsActivity target) {
        DestinationOmnitureTracker omnitureTracker = new DestinationOmnitureTracker();
        Provider<Boolean> travelGuideEnabled = () -> false;
        set(target, "omnitureTracker", omnitureTracker);
        set(target, "showLocalServices", false);
        set(target, "travelGuideEnabled", travelGuideEnabled);
        set(target, "useDialogSubpage", false);
        set(target, "geolocationHelper", new GeolocationHelper(activity));
        set(target, "tracker", new ScenarioTracker());
        set(target, "presenter", new TripDetailsPresenter(activity, new ReservationDetailsService(activity), omnitureTracker));
    }

    private static void set(TripDetailsActivity target, String name, Object value) {
        try {
            Field field = TripDetailsActivity.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + name, e);
        }
    }
}
