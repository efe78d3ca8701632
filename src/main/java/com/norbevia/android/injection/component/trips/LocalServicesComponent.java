/*
 * Creates the local services card's view model and Omniture tracker and writes them into the card
 * fragment's fields by reflection.
 */
package com.norbevia.android.injection.component.trips;

import com.norbevia.android.logic.omniture.tracking.LocalServicesOmnitureTracker;
import com.norbevia.android.presentation.concierge.localservices.viewmodel.LocalServicesViewModel;
import com.norbevia.android.presentation.trips.details.cards.concierge.localservices.TripLocalServicesModuleFragment;

import java.lang.reflect.Field;

/**
 * The local services card's component: its view model, which reports to the card, and its tracker.
 */
public final class LocalServicesComponent {

    /**
     * The view model is built over this fragment, whatever target inject receives.
     */
    private final TripLocalServicesModuleFragment fragment;

    private LocalServicesComponent(TripLocalServicesModuleFragment fragment) {
        this.fragment = fragment;
    }

    public static final class Builder {

        private Builder() {
        }

        /**
         * Each call returns a new component tied to the given fragment.
         */
        public static LocalServicesComponent build(TripLocalServicesModuleFragment fragment) {
            return new LocalServicesComponent(fragment);
        }
    }

    /**
     * Sets the card's injected fields (package-private, so they are set by reflection).
     */
    public void inject(TripLocalServicesModuleFragment target) {
        set(target, "viewModel", new LocalServicesViewModel(fragment));
        set(target, "omnitureTracker", new LocalServicesOmnitureTracker());
    }

    /**
     * getDeclaredField searches only fields declared on TripLocalServicesModuleFragment. Any
     * reflective failure is rethrown as an IllegalStateException naming the field, so a renamed
     * field fails at run time.
     */
    private static void set(TripLocalServicesModuleFragment target, String name, Object value) {
        try {
            Field field = TripLocalServicesModuleFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + name, e);
        }
    }
}
