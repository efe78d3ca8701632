package com.norbevia.android.presentation.common.location.binder;

import androidx.fragment.app.FragmentActivity;

/**
 * Where a screen shows a map: its activity and the map's container.
 */
public class MapFragmentBinder {

    private final FragmentActivity activity;
    private final int containerId;

    public MapFragmentBinder(FragmentActivity activity, int containerId) {
        this.activity = activity;
        this.containerId = containerId;
    }

    /**
     * Whether the screen's layout holds the map's container.
     */
    public boolean hasContainer() {
        return activity.findViewById(containerId) != null;
    }
}
