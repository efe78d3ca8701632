/*
 * Creates the cancellation policy subpage's tracker and presenter and writes them into the
 * fragment's fields by reflection.
 */
package com.norbevia.android.injection.component.trips;

import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.trips.details.subpage.cancellationpolicy.TripCancellationPolicyFragment;
import com.norbevia.android.presentation.trips.details.subpage.cancellationpolicy.presenter.CancellationPolicyPresenter;

import java.lang.reflect.Field;

/**
 * The cancellation policy subpage's component: hands the fragment its Omniture tracker and its
 * presenter.
 */
public final class CancellationPolicyComponents {

    private CancellationPolicyComponents() {
    }

    public static final class CancellationPolicyComponent {

        /**
         * These are created once per component, so every inject on the same component hands over
         * the same tracker and presenter instances.
         */
        private final DestinationOmnitureTracker tracker = new DestinationOmnitureTracker();
        private final CancellationPolicyPresenter presenter = new CancellationPolicyPresenter();

        private CancellationPolicyComponent() {
        }

        /**
         * Each call returns a new component, and so a fresh tracker and presenter.
         */
        public static CancellationPolicyComponent create(FragmentActivity activity) {
            return new CancellationPolicyComponent();
        }

        /**
         * Sets the fragment's injected fields (package-private, so they are set by reflection).
         */
        public void inject(TripCancellationPolicyFragment fragment) {
            set(fragment, "tracker", tracker);
            set(fragment, "presenter", presenter);
        }

        /**
         * getDeclaredField looks only at fields declared on TripCancellationPolicyFragment itself.
         * A missing or inaccessible field is rethrown as an IllegalStateException, so a renamed
         * field fails at run time rather than at compile time.
         */
        private static void set(TripCancellationPolicyFragment fragment, String name, Object value) {
            try {
                Field field = TripCancellationPolicyFragment.class.getDeclaredField(name);
                field.setAccessible(true);
                field.set(fragment, value);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot inject " + fragment, e);
            }
        }
    }
}
