package com.norbevia.android.presentation.favourites.viewmodel;

import androidx.lifecycle.n;
import androidx.lifecycle.z;

import com.norbevia.android.ui.common.binding.ObservableProperties;
import com.norbevia.android.ui.favourites.model.FavouritesHistory;
import com.norbevia.android.ui.favourites.model.FavouritesModel;
import com.norbevia.android.ui.favourites.model.FavouritesOriginator;
import com.norbevia.android.ui.favourites.router.FavouritesRouter;
import com.norbevia.android.tracking.favourites.FavouritesTracker;
import com.norbevia.android.logic.api.oneapi.favorites.model.OneApiFavoriteProperties;
import com.norbevia.android.logic.api.oneapi.favorites.model.OneApiFavoriteProperty;
import com.norbevia.android.presentation.common.widget.list.SearchItemViewModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.a0.g_2;
import kotlin.w.d.l_2;
import kotlin.w.d.o;
import kotlin.w.d.x;

public final class FavouritesViewModelImpl extends androidx.databinding.a implements FavouritesViewModel, FavouriteItemListener,
                                                                n {

    // Property references passed to the observable delegates
    static final g_2<Object>[] delegatedProperties;

    static {
        // Index 0 is loading and index 1 is propertyItemViewModels. The accessors below read these
        // fixed indices, so the order must stay in step.
        g_2[] properties = new g_2[2];
        o loadingProperty = new o(FavouritesViewModelImpl.class, "loading", "getLoading()Z", 0);
        x.d(loadingProperty);
        properties[0] = loadingProperty;
        o itemsProperty = new o(FavouritesViewModelImpl.class, "propertyItemViewModels", "getPropertyItemViewModels()Ljava/util/List;", 0);
        x.d(itemsProperty);
        properties[1] = itemsProperty;
        delegatedProperties = properties;
    }

    private final kotlin.x.c_2 loadingState;

    private final kotlin.x.c_2 propertyItemsState;

    private final FavouritesModel favouritesModel;

    private final FavouritesRouter favouritesRouter;

    private final FavouritesOriginator favouritesLogic;

    private final FavouritesTracker favouritesTracker;

    public FavouritesViewModelImpl(FavouritesModel model, FavouritesRouter router, FavouritesOriginator originator, FavouritesTracker favouritesTracker) {
        l_2.g(model, "model");
        l_2.g(router, "router");
        l_2.g(originator, "originator");
        l_2.g(favouritesTracker, "favouritesTracker");


        // Loading starts as false. Both state holders are assigned before any accessor can read
        // them.
        this.loadingState = ObservableProperties.observable(this, Boolean.FALSE, 250);
        this.propertyItemsState = ObservableProperties.observable(this, kotlin.r.l_2.f(), 375);

        this.favouritesModel = model;
        this.favouritesRouter = router;
        this.favouritesLogic = originator;
        this.favouritesTracker = favouritesTracker;

        this.favouritesModel.getProperties().h(router, it -> this.handleProperties(it));
        this.favouritesModel.getLoading().h(router, it -> this.handleLoadingChanged(it));

        router.getLifecycle().a(this);
    }

    @Override
    public boolean getLoading() {
        return ((Boolean) this.loadingState.b(this, delegatedProperties[0])).booleanValue();
    }

    public void setLoading(boolean z) {
        this.loadingState.a(this, delegatedProperties[0], Boolean.valueOf(z));
    }

    @Override
    public List<SearchItemViewModel> getPropertyItemViewModels() {
        return (List) this.propertyItemsState.b(this, delegatedProperties[1]);
    }

    public void setPropertyItemViewModels(List<? extends SearchItemViewModel> list) {
        l_2.g(list, "<set-?>");
        this.propertyItemsState.a(this, delegatedProperties[1], list);
    }

    @Override
    public void refresh() {
        // Set before asking the model, so the flag is already true while the request runs.
        // handleProperties clears it.
        setLoading(true);
        this.favouritesModel.refresh();
    }

    @Override
    public void removeFavourite(OneApiFavoriteProperty oneApiFavoriteProperty) {
        l_2.g(oneApiFavoriteProperty, "property");
        // The snapshot is taken before the removal, so restoring it brings back the removed
        // favourite.
        final FavouritesHistory.Memento saveMemento = this.favouritesLogic.saveMemento();
        this.favouritesLogic.removeFavourite(oneApiFavoriteProperty);
        // The undo callback restores that snapshot.
        this.favouritesRouter.showUndoSnackbar(() -> restoreFavourite(saveMemento), () -> onUndoRequested());
    }

    /**
     * Bound to ON_PAUSE, so the removals made on screen are committed when the screen pauses.
     */
    @z(androidx.lifecycle.h_2.b_2.ON_PAUSE)
    public void removePropertiesRemotely() {
        this.favouritesLogic.commit();
    }

    private final void handleProperties(OneApiFavoriteProperties favoriteProperties) {
        // Any delivered result ends the loading state, including one with no favourites.
        setLoading(false);
        Iterable<OneApiFavoriteProperty> favorites = favoriteProperties.getFavorites();
        // One item view model per favourite, in the order given. An empty result gives an empty
        // list.
        Collection arrayList = new ArrayList(kotlin.r.l_2.q(favorites, 10));
        for (OneApiFavoriteProperty oneApiFavoriteProperty : favorites) {
            arrayList.add(new PropertyItemViewModel(this.favouritesRouter, this, oneApiFavoriteProperty));
        }
        setPropertyItemViewModels((List) arrayList);
    }

    private final void handleLoadingChanged(boolean isLoading) {
        // Only a true value shows the overlay. A false value does not hide it here.
        if (isLoading) {
            this.favouritesRouter.showLoadingOverlay();
        }
    }

    public void restoreFavourite(FavouritesHistory.Memento memento) {
        l_2.g(memento, "memento");
        this.favouritesLogic.restoreMemento(memento);
    }

    private final void onUndoRequested() {
        this.favouritesTracker.trackUndo();
    }
}
