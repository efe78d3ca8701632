/*
 * Creates the travel guide card's router and view model and writes them into the card fragment's
 * fields by name through reflection.
 */
package com.norbevia.android.injection.component.travelguide;

import com.norbevia.android.presentation.travelguide.card.viewmodel.TravelGuideViewModel;
import com.norbevia.android.presentation.travelguide.hub.router.TravelGuideRouter;
import com.norbevia.android.presentation.trips.details.cards.travelguide.TripTravelGuideCardFragment;

import java.lang.reflect.Field;

/**
 * The travel guide card's component: its router and its view model, which reports to the card.
 */
public final class TravelGuideCardComponent {

    /**
     * The view model is built over this fragment, whatever target inject receives.
     */
    private final TripTravelGuideCardFragment fragment;

    private TravelGuideCardComponent(TripTravelGuideCardFragment fragment) {
        this.fragment = fragment;
    }

    public static final class Builder {

        private Builder() {
        }

        public static TravelGuideCardComponent create(TripTravelGuideCardFragment fragment) {
            return new TravelGuideCardComponent(fragment);
        }
    }

    /**
     * Sets the card's injected fields (package-private, so they are set by reflection).
     */
    public void inject(TripTravelGuideCardFragment target) {
        set(target, "router", new TravelGuideRouter());
        set(target, "viewModel", new TravelGuideViewModel(fragment));
    }

    /**
     * getDeclaredField searches only fields declared on TripTravelGuideCardFragment itself, not on
     * a superclass. Any reflective failure is rethrown as an IllegalStateException naming the
     * field, so a renamed field breaks injection at run time.
     */
    private static void set(TripTravelGuideCardFragment target, String name, Object value) {
        try {
            Field field = TripTravelGuideCardFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + name, e);
        }
    }
}
