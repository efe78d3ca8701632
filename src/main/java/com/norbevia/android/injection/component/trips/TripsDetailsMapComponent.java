/*
 * Gives a trips map fragment the map presenter and map manager built with this component, writing
 * them into the fragment's fields by reflection. Call builder, then inject; a second fragment
 * injected from the same component would receive the same presenter and manager.
 */
package com.norbevia.android.injection.component.trips;

import com.norbevia.android.presentation.common.map.manager.MapManager;
import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.presentation.trips.details.cards.map.MapPresenter;
import com.norbevia.android.presentation.trips.details.cards.map.TripsDetailsMapFragment;

import java.lang.reflect.Field;

/**
 * The trip map fragment's component: hands the fragment its map presenter and map manager, made
 * once per fragment.
 */
public final class TripsDetailsMapComponent {

    /**
     * Both objects are built when the component is, so each component carries exactly one
     * presenter and one manager.
     */
    private final MapPresenter mapPresenter = new MapPresenter();
    private final MapManager mapManager = new MapManager();

    private TripsDetailsMapComponent() {
    }

    public static final class Builder {

        private Builder() {
        }

        public static TripsDetailsMapComponent builder(HcomBaseActivity activity, TripsDetailsMapFragment fragment) {
            return new TripsDetailsMapComponent();
        }
    }

    /**
     * Sets the fragment's injected fields (package-private, so they are set by reflection).
     */
    public void inject(TripsDetailsMapFragment fragment) {
        set(fragment, "mapPresenter", mapPresenter);
        set(fragment, "mapManager", mapManager);
    }

    /**
     * Looks the field up by name on TripsDetailsMapFragment only, so the names passed by inject
     * must match its fields exactly; a mismatch throws IllegalStateException naming the fragment,
     * with the reflective exception as cause.
     */
    private static void set(TripsDetailsMapFragment fragment, String name, Object value) {
        try {
            Field field = TripsDetailsMapFragment.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(fragment, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot inject " + fragment, e);
        }
    }
}
