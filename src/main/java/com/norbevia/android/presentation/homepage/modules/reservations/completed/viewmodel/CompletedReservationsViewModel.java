/*
 * Drives the completed reservations module of the home page. Nothing is observed at construction;
 * loadReservations attaches a single observer to the model's update stream, with the home page
 * router as lifecycle owner. Each update hides or shows the module and rebuilds the card view
 * models only when the reservation ids change. It also reports the module as loaded once the
 * update says loading is done, and syncs the has-more flag. A second router handles tab selection,
 * and the shown and hidden hooks send analytics events.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.completed.viewmodel;

import androidx.lifecycle.LiveData;

import com.norbevia.android.aspect.hp.HomePageReservationModulesOmnitureAspect;
import com.norbevia.android.presentation.common.property.ObservableProperties;
import com.norbevia.android.ui.homepage.modules.ModuleType;
import com.norbevia.android.feature.homepage.modules.reservations.completed.model.CompletedReservation;
import com.norbevia.android.feature.homepage.modules.reservations.completed.model.CompletedReservationsModel;
import com.norbevia.android.feature.homepage.modules.reservations.completed.router.CompletedReservationsRouter;
import com.norbevia.android.feature.homepage.modules.reservations.completed.state.ReservationsUpdate;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class CompletedReservationsViewModel extends HomePageModuleViewModel {

    /**
     * Index 0 is cardViewModels and index 1 is hasMoreReservations; the getters and setters depend
     * on this order.
     */
    static final /* synthetic */ KProperty<Object>[] $$delegatedProperties;

    static {
        MutablePropertyReference1Impl cardViewModelsProperty = new MutablePropertyReference1Impl(CompletedReservationsViewModel.class, "cardViewModels", "getCardViewModels()Ljava/util/List;", 0);
        Reflection.mutableProperty1(cardViewModelsProperty);
        MutablePropertyReference1Impl hasMoreReservationsProperty = new MutablePropertyReference1Impl(CompletedReservationsViewModel.class, "hasMoreReservations", "getHasMoreReservations()Z", 0);
        Reflection.mutableProperty1(hasMoreReservationsProperty);
        $$delegatedProperties = new KProperty[]{cardViewModelsProperty, hasMoreReservationsProperty};
    }

    /**
     * Kept as a field because loadReservations needs it as the lifecycle owner of the observer.
     */
    private final HomePageRouter homePageRouter;
    private final CompletedReservationsRouter completedReservationsRouter;
    private final CompletedReservationsModel completedReservationsModel;
    private final ReadWriteProperty cardViewModels$delegate;
    private final ReadWriteProperty hasMoreReservations$delegate;
    private final Provider<CompletedReservationCardViewModel> cardViewModelProvider;
    /**
     * Set on the first loadReservations call and never cleared, so later calls attach no further
     * observers.
     */
    private boolean isObservingUpdates;

    public CompletedReservationsViewModel(HomePageRouter homePageRouter, CompletedReservationsRouter completedReservationsRouter, CompletedReservationsModel completedReservationsModel, Provider<CompletedReservationCardViewModel> provider) {
        super(homePageRouter);
        Intrinsics.checkNotNullParameter(homePageRouter, "homePageRouter");
        Intrinsics.checkNotNullParameter(completedReservationsRouter, "completedReservationsRouter");
        Intrinsics.checkNotNullParameter(completedReservationsModel, "completedReservationsModel");
        Intrinsics.checkNotNullParameter(provider, "cardViewModelProvider");
        this.homePageRouter = homePageRouter;
        this.completedReservationsRouter = completedReservationsRouter;
        this.completedReservationsModel = completedReservationsModel;
        this.cardViewModelProvider = provider;
        // Seeded with an empty list, which the rebuild check treats as having no cards yet.
        this.cardViewModels$delegate = ObservableProperties.observable(this, CollectionsKt.emptyList(), 44);
        // Starts as false, so an update whose hasMoreReservations is false causes no setter call.
        this.hasMoreReservations$delegate = ObservableProperties.observable(this, Boolean.FALSE, 174);
    }

    /**
     * Handles one update in a fixed order: first the visibility branch, then the loaded report,
     * then the has-more flag.
     */
    private final void onReservationsChanged(ReservationsUpdate reservationsUpdate) {
        // The null test comes first so isEmpty is never called on null; hiding keeps the existing
        // cards in cardViewModels.
        if (reservationsUpdate.getReservations() == null || reservationsUpdate.getReservations().isEmpty()) {
            hide();
        } else {
            // All ids are compared in order. For example, an update with ids 7 and 8 rebuilds
            // existing cards 7 and 5, while an update with the same ids in the same order keeps
            // the cards.
            show();
            // Cards are rebuilt when there are none yet or the reservation ids differ.
            if (getCardViewModels().isEmpty() || !hasSameReservationIds(reservationsUpdate.getReservations())) {
                // Each reservation gets its own card from the provider, in the update's order.
                List<CompletedReservation> reservations = reservationsUpdate.getReservations();
                List<CompletedReservationCardViewModel> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(reservations, 10));
                for (CompletedReservation completedReservation : reservations) {
                    CompletedReservationCardViewModel completedReservationCardViewModel = this.cardViewModelProvider.get();
                    completedReservationCardViewModel.setReservation(completedReservation);
                    arrayList.add(completedReservationCardViewModel);
                }
                setCardViewModels(arrayList);
            }
        }
        // Updates that are not yet loaded still change visibility and cards, but they do not
        // report the module as loaded.
        if (reservationsUpdate.isLoaded()) {
            notifyModuleLoaded(ModuleType.COMPLETED_RESERVATIONS.toString());
        }
        // Compared first so the delegate is written only on a real change: false to true sets it,
        // true to true does not.
        if (getHasMoreReservations() != reservationsUpdate.hasMoreReservations()) {
            setHasMoreReservations(reservationsUpdate.hasMoreReservations());
        }
    }

    private final void setCardViewModels(List<CompletedReservationCardViewModel> list) {
        this.cardViewModels$delegate.setValue(this, $$delegatedProperties[0], list);
    }

    private final void setHasMoreReservations(boolean hasMore) {
        this.hasMoreReservations$delegate.setValue(this, $$delegatedProperties[1], Boolean.valueOf(hasMore));
    }

    /**
     * Returns true only when both lists have the same length and the same id at each index,
     * compared with null-tolerant equality. Cards 7 and 5 checked against reservations 7, 5 and 9
     * fail on length before any id is read.
     */
    private boolean hasSameReservationIds(List<CompletedReservation> reservations) {
        List<CompletedReservationCardViewModel> cards = getCardViewModels();
        if (cards.size() != reservations.size()) {
            return false;
        }
        for (int i = 0; i < cards.size(); i++) {
            if (!Intrinsics.areEqual(reservations.get(i).getId(), cards.get(i).getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends the discard analytics event for this module and does nothing else.
     */
    @Override
    public void onHidden() {
        HomePageReservationModulesOmnitureAspect.aspectOf().reportOnDiscardCompletedReservationsModule();
    }

    @Override
    public void onShown() {
        HomePageReservationModulesOmnitureAspect.aspectOf().reportOnCompletedReservationsModuleVisible();
    }

    public final List<CompletedReservationCardViewModel> getCardViewModels() {
        return (List) this.cardViewModels$delegate.getValue(this, $$delegatedProperties[0]);
    }

    public final boolean getHasMoreReservations() {
        return ((Boolean) this.hasMoreReservations$delegate.getValue(this, $$delegatedProperties[1])).booleanValue();
    }

    /**
     * Each call retrieves the reservations again; only the first adds an observer, with the router
     * as lifecycle owner. The fragment calls this from onCreateView.
     */
    public final void loadReservations() {
        LiveData<ReservationsUpdate> updates = this.completedReservationsModel.getReservationsUpdates();
        if (!this.isObservingUpdates) {
            this.isObservingUpdates = true;
            updates.observe(this.homePageRouter, reservationsUpdate -> onReservationsChanged(reservationsUpdate));
        }
    }

    /**
     * Delegates to the completed reservations router, passing the fixed value 1; no state of this
     * view model changes.
     */
    public final void selectFirstTab() {
        this.completedReservationsRouter.selectTab(1);
    }
}
