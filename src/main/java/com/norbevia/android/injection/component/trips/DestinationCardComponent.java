/*
 * Gives the trip destination card a new DestinationOmnitureTracker by writing it into the
 * fragment's omnitureTracker field through reflection.
 */
package com.norbevia.android.injection.component.trips;

import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.trips.details.cards.destination.TripDestinationCardFragment;
import com.norbevia.android.presentation.trips.details.presenter.TripDetailsActivity;

import java.lang.reflect.Field;

/**
 * The destination card's component: hands the card the Omniture tracker.
 */
public final class DestinationCardComponent {

    private DestinationCardComponent() {
    }

    public static final class Builder {

        private Builder() {
        }

        /**
         * Each call returns a new component, which holds no state.
         */
        public static DestinationCardComponent build(TripDetailsActivity activity) {
            return new DestinationCardComponent();
        }
    }

    /**
     * Sets the card's injected field (package-private, so it is set by reflection).
     */
    public void inject(TripDestinationCardFragment fragment) {
        // A new tracker is created on each inject. The field must be declared on
        // TripDestinationCardFragment itself, and a missing or inaccessible field is rethrown as
        // an IllegalStateException.
        try {
            Field field = TripDestinationCardFragment.class.getDeclaredField("omnitureTracker");
            field.setAccessible(true);
            field.set(fragment, new DestinationOmnitureTracker());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + fragment, e);
        }
    }
}
