/*
 * Keeps the top destinations in a static list that is empty until load replaces it with a fixed
 * list of five cities.
 */
package com.norbevia.android.logic.user.destinations;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads the top destinations that search offers before the user types.
 */
public final class TopDestinationsLoader {

    /**
     * Volatile, so readers on other threads see the list that load sets.
     */
    private static volatile List<String> destinations = Collections.emptyList();

    private TopDestinationsLoader() {
    }

    public static void load(Context context) {
        destinations = new ArrayList<>(java.util.Arrays.asList("London", "Paris", "New York", "Rome", "Barcelona"));
    }

    public static List<String> getDestinations() {
        return destinations;
    }
}
