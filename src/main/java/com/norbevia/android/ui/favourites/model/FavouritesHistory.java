package com.norbevia.android.ui.favourites.model;

import com.norbevia.android.logic.api.oneapi.favorites.model.OneApiFavoriteProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The undo history of the favourites screen: its snapshots (mementos), which the
 * FavouritesOriginator makes and restores.
 */
public final class FavouritesHistory {

    private FavouritesHistory() {
    }

    /**
     * The favourites shown at one moment, and those removed on the screen but not yet on the
     * server.
     */
    public static final class Memento {

        private final List<OneApiFavoriteProperty> shown;

        private final List<OneApiFavoriteProperty> removed;

        Memento(List<OneApiFavoriteProperty> shown, List<OneApiFavoriteProperty> removed) {
            this.shown = Collections.unmodifiableList(new ArrayList<>(shown));
            this.removed = Collections.unmodifiableList(new ArrayList<>(removed));
        }

        List<OneApiFavoriteProperty> getShown() {
            return shown;
        }

        List<OneApiFavoriteProperty> getRemoved() {
            return removed;
        }
    }
}
