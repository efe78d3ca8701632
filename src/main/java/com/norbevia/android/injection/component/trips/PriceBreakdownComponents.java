/*
 * Creates one tracker with each component and puts it into a price breakdown fragment through
 * reflection. The steps are create, then inject. Fragments injected by the same component all
 * receive that single tracker.
 */
package com.norbevia.android.injection.component.trips;

import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.trips.details.subpage.price_breakdown.TripPriceBreakdownFragment;

import java.lang.reflect.Field;

/**
 * The price breakdown subpage's component: hands the fragment its Omniture tracker.
 */
public final class PriceBreakdownComponents {

    private PriceBreakdownComponents() {
    }

    public static final class PriceBreakdownComponent {

        /**
         * Built when the component is built, before any inject call.
         */
        private final DestinationOmnitureTracker tracker = new DestinationOmnitureTracker();

        private PriceBreakdownComponent() {
        }

        public static PriceBreakdownComponent create() {
            return new PriceBreakdownComponent();
        }

        /**
         * Sets the fragment's injected field (package-private, so it is set by reflection).
         */
        public void inject(TripPriceBreakdownFragment fragment) {
            try {
                // getDeclaredField does not search superclasses, so the field must be declared in
                // TripPriceBreakdownFragment itself under exactly this name.
                Field field = TripPriceBreakdownFragment.class.getDeclaredField("tracker");
                field.setAccessible(true);
                field.set(fragment, tracker);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot inject " + fragment, e);
            }
        }
    }
}
