/*
 * Drives the favourites screen. It subscribes to the model's properties and loading streams with
 * the router as owner, and turns each delivered favourite into a PropertyItemViewModel. The
 * loading flag and the item list are observable delegated properties that the binding reads. A
 * removal saves a memento from the originator and then removes the item, and the snackbar's undo
 * action restores that memento and tracks the undo. The view model registers itself on the
 * router's lifecycle, so the originator commits its changes on each ON_PAUSE.
 */
package com.norbevia.android.presentation.favourites.viewmodel;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.norbevia.android.presentation.common.property.ObservableProperties;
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

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

/**
 * The class is its own FavouriteItemListener: each PropertyItemViewModel built in handleProperties
 * receives this instance as its listener.
 */
public final class FavouritesViewModelImpl extends androidx.databinding.BaseObservable implements FavouritesViewModel, FavouriteItemListener,
                                                                LifecycleObserver {

    // Property references passed to the observable delegates
    static final KProperty<Object>[] delegatedProperties;

    static {
        // Index 0 is loading and index 1 is propertyItemViewModels. Each accessor below must pass
        // the matching index to its delegate.
        KProperty[] properties = new KProperty[2];
        MutablePropertyReference1Impl loadingProperty = new MutablePropertyReference1Impl(FavouritesViewModelImpl.class, "loading", "getLoading()Z", 0);
        Reflection.mutableProperty1(loadingProperty);
        properties[0] = loadingProperty;
        MutablePropertyReference1Impl itemsProperty = new MutablePropertyReference1Impl(FavouritesViewModelImpl.class, "propertyItemViewModels", "getPropertyItemViewModels()Ljava/util/List;", 0);
        Reflection.mutableProperty1(itemsProperty);
        properties[1] = itemsProperty;
        delegatedProperties = properties;
    }

    private final ReadWriteProperty loadingState;

    private final ReadWriteProperty propertyItemsState;

    private final FavouritesModel favouritesModel;

    private final FavouritesRouter favouritesRouter;

    private final FavouritesOriginator favouritesLogic;

    private final FavouritesTracker favouritesTracker;

    public FavouritesViewModelImpl(FavouritesModel model, FavouritesRouter router, FavouritesOriginator originator, FavouritesTracker favouritesTracker) {
        Intrinsics.checkNotNullParameter(model, "model");
        Intrinsics.checkNotNullParameter(router, "router");
        Intrinsics.checkNotNullParameter(originator, "originator");
        Intrinsics.checkNotNullParameter(favouritesTracker, "favouritesTracker");


        // The loading flag starts false and the item list starts empty, until the model delivers
        // data.
        this.loadingState = ObservableProperties.observable(this, Boolean.FALSE, 250);
        this.propertyItemsState = ObservableProperties.observable(this, CollectionsKt.emptyList(), 375);

        this.favouritesModel = model;
        this.favouritesRouter = router;
        this.favouritesLogic = originator;
        this.favouritesTracker = favouritesTracker;

        // The router is the owner of both subscriptions. handleProperties rebuilds the whole list
        // on each delivery, and handleLoadingChanged reacts to each loading change.
        this.favouritesModel.getProperties().observe(router, it -> this.handleProperties(it));
        this.favouritesModel.getLoading().observe(router, it -> this.handleLoadingChanged(it));

        // This registration is what makes removePropertiesRemotely run on ON_PAUSE.
        router.getLifecycle().addObserver(this);
    }

    @Override
    public boolean getLoading() {
        // The delegate stores a boxed Boolean, which is unboxed here.
        return ((Boolean) this.loadingState.getValue(this, delegatedProperties[0])).booleanValue();
    }

    public void setLoading(boolean loading) {
        this.loadingState.setValue(this, delegatedProperties[0], Boolean.valueOf(loading));
    }

    @Override
    public List<SearchItemViewModel> getPropertyItemViewModels() {
        return (List) this.propertyItemsState.getValue(this, delegatedProperties[1]);
    }

    public void setPropertyItemViewModels(List<? extends SearchItemViewModel> list) {
        // Rejects a null list with an exception, so the item list is never null.
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.propertyItemsState.setValue(this, delegatedProperties[1], list);
    }

    @Override
    public void refresh() {
        // Loading becomes true before the model is asked, and only handleProperties sets it back
        // to false. Until the model delivers properties, getLoading stays true and the activity's
        // onResume skips further refreshes.
        setLoading(true);
        this.favouritesModel.refresh();
    }

    @Override
    public void removeFavourite(OneApiFavoriteProperty oneApiFavoriteProperty) {
        Intrinsics.checkNotNullParameter(oneApiFavoriteProperty, "property");
        // The snapshot is taken before the removal, so restoring it brings the removed property
        // back.
        final FavouritesHistory.Memento saveMemento = this.favouritesLogic.saveMemento();
        this.favouritesLogic.removeFavourite(oneApiFavoriteProperty);
        // The undo callback restores that snapshot and reports the undo; a close without undo
        // reports nothing.
        this.favouritesRouter.showUndoSnackbar(() -> { restoreFavourite(saveMemento); onUndoRequested(); }, () -> { });
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void removePropertiesRemotely() {
        this.favouritesLogic.commit();
    }

    private final void handleProperties(OneApiFavoriteProperties favoriteProperties) {
        // Each delivery of properties ends the loading state, whatever the list holds; an empty
        // list gives an empty item list.
        setLoading(false);
        Iterable<OneApiFavoriteProperty> favorites = favoriteProperties.getFavorites();
        // Sized to the number of favourites when they form a Collection, else to 10 as an initial
        // capacity.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(favorites, 10));
        for (OneApiFavoriteProperty oneApiFavoriteProperty : favorites) {
            arrayList.add(new PropertyItemViewModel(this.favouritesRouter, this, oneApiFavoriteProperty));
        }
        setPropertyItemViewModels((List) arrayList);
    }

    private final void handleLoadingChanged(boolean isLoading) {
        // Only a true value shows the overlay; a false value does nothing here.
        if (isLoading) {
            this.favouritesRouter.showLoadingOverlay();
        }
    }

    public void restoreFavourite(FavouritesHistory.Memento memento) {
        Intrinsics.checkNotNullParameter(memento, "memento");
        // Hands the snapshot back to the originator, which returns to the state saved before the
        // removal.
        this.favouritesLogic.restoreMemento(memento);
    }

    private final void onUndoRequested() {
        this.favouritesTracker.trackUndo();
    }
}
