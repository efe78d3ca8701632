/*
 * Builds one OmnitureTracker3 when the component is made, from the AppComponent singleton. Each
 * getComponent call gives a new component with its own tracker. A component used to inject several
 * fragments hands all of them that same tracker.
 */
package com.norbevia.android.di.components.reviews;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.omniture.tracker.OmnitureTracker3;
import com.norbevia.android.presentation.common.card.GuestReviewFragment;

import java.lang.reflect.Field;

/**
 * The guest reviews pager's objects: its tab tracker, on the application's reporting service, set
 * into the fragment's field.
 */
public class GuestReviewFragmentComponent {

    public static final class ComponentProvider {

        private ComponentProvider() {
        }

        public static GuestReviewFragmentComponent getComponent() {
            return new GuestReviewFragmentComponent(AppComponent.getInstance());
        }
    }

    private final OmnitureTracker3 omnitureTracker;

    private GuestReviewFragmentComponent(AppComponent app) {
        this.omnitureTracker = new OmnitureTracker3(app.reportingService());
    }

    public void inject(GuestReviewFragment fragment) {
        try {
            // getDeclaredField searches only GuestReviewFragment itself; a missing field or
            // blocked access is turned into an unchecked IllegalStateException.
            Field field = GuestReviewFragment.class.getDeclaredField("omnitureTracker");
            field.setAccessible(true);
            field.set(fragment, omnitureTracker);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject the tab tracker", e);
        }
    }
}
