/*
 * Builds one tracker per component and writes it into a more-room-information fragment's tracker
 * field by reflection. Call create, then inject for each fragment. The component keeps no
 * reference to a fragment, so every fragment injected by one component shares its tracker.
 */
package com.norbevia.android.injection.component.trips;

import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.presentation.trips.details.subpage.moreroominformation.TripMoreRoomInformationFragment;

import java.lang.reflect.Field;

/**
 * The more-room-information subpage's component: hands the fragment its Omniture tracker.
 */
public final class MoreRoomInformationComponents {

    private MoreRoomInformationComponents() {
    }

    public static final class MoreRoomInformationComponent {

        /**
         * Made once with the component, so repeated inject calls hand out this same instance.
         */
        private final DestinationOmnitureTracker tracker = new DestinationOmnitureTracker();

        private MoreRoomInformationComponent() {
        }

        public static MoreRoomInformationComponent create() {
            return new MoreRoomInformationComponent();
        }

        /**
         * Sets the fragment's injected field (package-private, so it is set by reflection).
         */
        public void inject(TripMoreRoomInformationFragment fragment) {
            try {
                Field field = TripMoreRoomInformationFragment.class.getDeclaredField("tracker");
                field.setAccessible(true);
                field.set(fragment, tracker);
            } catch (ReflectiveOperationException e) {
                // A renamed or removed field (NoSuchFieldException) or a refused write ends
                // injection with an unchecked exception naming the fragment, instead of leaving
                // the field null.
                throw new IllegalStateException("Cannot inject " + fragment, e);
            }
        }
    }
}
