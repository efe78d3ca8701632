/*
 * Holds one tracker and one rating formatter per component and writes both into a taxi card
 * fragment's fields by reflection, through a helper that looks each field up by name. Call create,
 * then inject for each fragment; fragments injected by the same component share both objects.
 */
package com.norbevia.android.injection.component.trips;

import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.common.formatter.RatingFormatter;
import com.norbevia.android.presentation.trips.details.subpage.taxicard.ReservationDetailsTaxiCardFragment;

import java.lang.reflect.Field;

/**
 * The taxi card subpage's component: hands the fragment its Omniture tracker and its rating
 * formatter.
 */
public final class TaxiCardComponents {

    private TaxiCardComponents() {
    }

    public static final class TaxiCardComponent {

        private final DestinationOmnitureTracker tracker = new DestinationOmnitureTracker();
        private final RatingFormatter ratingFormatter = new RatingFormatter();

        private TaxiCardComponent() {
        }

        public static TaxiCardComponent create() {
            return new TaxiCardComponent();
        }

        /**
         * Sets the fragment's injected fields (package-private, so they are set by reflection).
         */
        public void inject(ReservationDetailsTaxiCardFragment fragment) {
            set(fragment, "tracker", tracker);
            set(fragment, "ratingFormatter", ratingFormatter);
        }

        /**
         * Sets one field declared on the fragment class by name; the value must fit the field's
         * type, or Field.set throws IllegalArgumentException, which passes through uncaught.
         */
        private static void set(ReservationDetailsTaxiCardFragment fragment, String name, Object value) {
            try {
                Field field = ReservationDetailsTaxiCardFragment.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(fragment, value);
            } catch (ReflectiveOperationException e) {
                // inject stops at the first failure, so if the tracker cannot be set the rating
                // formatter is never set either.
                throw new IllegalStateException("Cannot inject " + fragment, e);
            }
        }
    }
}
