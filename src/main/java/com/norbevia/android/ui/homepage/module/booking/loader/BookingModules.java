/*
 * Tracks which of the home screen's booking modules have finished loading and mirrors this into a
 * map the caller owns. load seeds the map, onModuleLoaded sets an entry to true, and the two clear
 * methods reset one side each.
 */
package com.norbevia.android.ui.homepage.module.booking.loader;

import android.content.Context;

import com.norbevia.android.logic.network.NetworkStateProvider;
import com.norbevia.android.ui.homepage.window.WindowHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The home screen's booking modules. Loading marks each module false in the loading map until it
 * reports loaded.
 */
public class BookingModules {

    public static final String[] MODULES = {"searchForm", "reservations", "recentSearches"};

    /**
     * Whether the modules can load from the servers.
     */
    public static class Status {

        private final boolean online;

        public Status(boolean online) {
            this.online = online;
        }

        public boolean isOnline() {
            return online;
        }
    }

    private final Context context;
    private final List<String> loaded = new ArrayList<>();
    /**
     * The map last passed to load; onModuleLoaded and clearLoadingState write into it, and before
     * the first load they leave it alone.
     */
    private Map<String, Boolean> loadingState;

    public BookingModules(Context context) {
        this.context = context;
    }

    public void load(WindowHelper windowHelper, Map<String, Boolean> loadingModules) {
        loadingState = loadingModules;
        for (String module : MODULES) {
            // A module that loaded earlier starts true, so only clearModules makes every entry
            // start false. For example, with only reservations loaded, the map becomes
            // searchForm=false, reservations=true, recentSearches=false.
            loadingModules.put(module, loaded.contains(module));
        }
    }

    public void onModuleLoaded(String module) {
        loaded.add(module);
        if (loadingState != null) {
            loadingState.put(module, true);
        }
    }

    public Status getStatus() {
        return new Status(NetworkStateProvider.getInstance().isConnected(context));
    }

    public void clearModules() {
        loaded.clear();
    }

    public void clearLoadingState() {
        if (loadingState != null) {
            loadingState.clear();
        }
    }
}
