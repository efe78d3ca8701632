package com.norbevia.android.injection.component.trips;

import com.norbevia.android.logic.feature.model.PermissionType;
import com.norbevia.android.logic.omniture.tracker.DestinationOmnitureTracker;
import com.norbevia.android.logic.preferences.AppPreferences;
import com.norbevia.android.presentation.trips.details.cards.hotel.TripHotelCardFragment;

import java.lang.reflect.Field;
import java.util.EnumMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * The hotel card's component (hand-written): its picture size settings, tracker, the full (not
 * compact) card, and the feature flags, which are off (no key of the tree turns the review scale
 * test on).
 */
public final class TripHotelCardComponent {

    private TripHotelCardComponent() {
    }

    public static final class Builder {

        private Builder() {
        }

        public static TripHotelCardComponent builder() {
            return new TripHotelCardComponent();
        }
    }

    /**
     * Sets the card's injected fields (package-private, so they are set by reflection); the card is
     * attached by now.
     */
    public void inject(TripHotelCardFragment target) {
        Map<PermissionType, Provider<Boolean>> featureFlags = new EnumMap<>(PermissionType.class);
        featureFlags.put(PermissionType.REVIEW_SCALE_TEST, () -> false);
        set(target, "imageSizeProvider", new AppPreferences(target.requireContext()));
        set(target, "omnitureTracker", new DestinationOmnitureTracker());
        set(target, "compact", false);
        set(target, "featureFlags", featureFlags);
    }

    private static void set(TripHotelCardFragment target, String name, Object value) {
        try {
            Field field = TripHotelCardFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + name, e);
        }
    }
}
