package com.norbevia.android.ui.favourites.model;

import com.norbevia.android.logic.api.oneapi.favorites.model.OneApiFavoriteProperties;
import com.norbevia.android.logic.api.oneapi.favorites.model.OneApiFavoriteProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The favourites screen's changes: a removal shows at once and is kept until commit sends it to
 * the server, so that restoring an earlier memento undoes it without a server call.
 */
public class FavouritesOriginator {

    private final FavouritesModel model;

    private final List<OneApiFavoriteProperty> removed = new ArrayList<>();

    public FavouritesOriginator(FavouritesModel model) {
        this.model = model;
    }

    public FavouritesHistory.Memento saveMemento() {
        return new FavouritesHistory.Memento(shown(), removed);
    }

    public void restoreMemento(FavouritesHistory.Memento memento) {
        removed.clear();
        removed.addAll(memento.getRemoved());
        model.show(memento.getShown());
    }

    public void removeFavourite(OneApiFavoriteProperty property) {
        List<OneApiFavoriteProperty> favourites = new ArrayList<>(shown());
        if (favourites.remove(property)) {
            removed.add(property);
            model.show(favourites);
        }
    }

    /**
     * Sends the removals made since the last commit to the server.
     */
    public void commit() {
        if (!removed.isEmpty()) {
            model.removeRemotely(removed);
            removed.clear();
        }
    }

    private List<OneApiFavoriteProperty> shown() {
        OneApiFavoriteProperties properties = model.getProperties().getValue();
        return properties == null ? Collections.emptyList() : properties.getFavorites();
    }
}
