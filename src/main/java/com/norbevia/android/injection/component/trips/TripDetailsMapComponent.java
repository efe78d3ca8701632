package com.norbevia.android.injection.component.trips;

import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.trips.details.map.TripDetailsMapActivity;

import java.lang.reflect.Field;

/**
 * The trip map screen's component: hands the screen its Omniture tracker.
 */
public final class TripDetailsMapComponent {

    private final DestinationOmnitureTracker omnitureTracker = new DestinationOmnitureTracker();

    private TripDetailsMapComponent() {
    }

    public static final class Builder {

        private Builder() {
        }

        public static TripDetailsMapComponent create(TripDetailsMapActivity activity) {
            return new TripDetailsMapComponent();
        }
    }

    /**
     * Sets the screen's injected field (package-private, so it is set by reflection).
     */
    public void inject(TripDetailsMapActivity activity) {
        try {
            Field field = TripDetailsMapActivity.class.getDeclaredField("omnitureTracker");
            field.setAccessible(true);
            field.set(activity, omnitureTracker);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + activity, e);
        }
    }
}
