/*
 * Turns the current reservations model's state into the module's visibility and a list of per-card
 * view models. observeModel registers handleState once, and each state update goes through it. An
 * update with no cards hides the module. An update with cards shows it and rebuilds the card list
 * only when hasCardsChanged says the ids or the count differ. A loaded state reports the module as
 * loaded whether or not it is shown. onShown and onHidden report visibility to the analytics
 * aspect.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.current.viewmodel;

import com.norbevia.android.aspect.hp.HomePageReservationModulesOmnitureAspect;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;
import com.norbevia.android.ui.homepage.modules.ModuleType;
import com.norbevia.android.ui.homepage.modules.reservations.data.model.CurrentReservationCard;
import com.norbevia.android.ui.homepage.modules.reservations.data.model.CurrentReservationsModel;
import com.norbevia.android.ui.homepage.modules.reservations.data.state.ReservationsState;
import com.norbevia.android.presentation.common.property.ObservableProperties;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.inject.Provider;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class CurrentReservationsViewModel extends HomePageModuleViewModel {
    private final HomePageRouter homePageRouter;
    private final CurrentReservationsModel model;
    private final Provider<CurrentReservationCardViewModel> cardViewModelProvider;
    /**
     * Holds the card view model list. Reads and writes go through getCardViewModels and
     * setCardViewModels using the property reference in delegatedProperties[0].
     */
    private final ReadWriteProperty cardViewModels$delegate;
    /**
     * Set on the first observeModel call and never reset, so the model is observed at most once
     * per view model.
     */
    private boolean isObservingModel;
    static final KProperty<Object>[] delegatedProperties;

    public CurrentReservationsViewModel(HomePageRouter homePageRouter, CurrentReservationsModel model, Provider<CurrentReservationCardViewModel> cardViewModelProvider) {
        super(homePageRouter);
        this.homePageRouter = homePageRouter;
        this.model = model;
        this.cardViewModelProvider = cardViewModelProvider;
        // The list starts empty, so the first state that has cards is always treated as changed
        // and builds the cards.
        this.cardViewModels$delegate = ObservableProperties.observable(this, CollectionsKt.emptyList(), 44);
    }

    private final void handleState(ReservationsState state) {
        List<CurrentReservationCard> cards = state.getCards();
        // Hiding leaves the existing card view models in place. If the same cards come back later,
        // hasCardsChanged finds matching ids and skips the rebuild.
        if (cards == null || cards.isEmpty()) {
            hide();
        }
        else {
            show();
            if (hasCardsChanged(state)) {
                Iterable<CurrentReservationCard> cardList = state.getCards();
                // The initial capacity is the card count when the cards are a Collection, and 10
                // otherwise.
                Collection<CurrentReservationCardViewModel> cardViewModels = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(cardList, 10));
                Iterator<CurrentReservationCard> iterator = cardList.iterator();
                while (iterator.hasNext()) {
                    CurrentReservationCard card = iterator.next();
                    // Each card asks the provider for its own view model and binds the card to it
                    // before adding it to the list.
                    CurrentReservationCardViewModel cardViewModel = this.cardViewModelProvider.get();
                    cardViewModel.bind(card);
                    cardViewModels.add(cardViewModel);
                }
                // The whole list is replaced at once and never patched element by element.
                setCardViewModels((List<CurrentReservationCardViewModel>) cardViewModels);
            }
        }
        // This check sits outside the card branch, so an empty but loaded state still reports the
        // module as loaded.
        if (state.isLoaded()) {
            notifyModuleLoaded(ModuleType.CURRENT_RESERVATIONS.toString());
        }
    }

    public final List<CurrentReservationCardViewModel> getCardViewModels() {
        return (List<CurrentReservationCardViewModel>) this.cardViewModels$delegate.getValue(this, delegatedProperties[0]);
    }

    private final void setCardViewModels(List<CurrentReservationCardViewModel> cardViewModels) {
        this.cardViewModels$delegate.setValue(this, delegatedProperties[0], cardViewModels);
    }

    // Changed when there are no card view models yet, the count differs, or any card id differs.
    private final boolean hasCardsChanged(ReservationsState state) {
        // Cards are compared by position. Current ids [a, b] against state ids [a, b] returns
        // false, and nothing is rebuilt. State ids [b, a] or [a, c] returns true, and every card
        // view model is rebuilt.
        if (!getCardViewModels().isEmpty() && getCardViewModels().size() == state.getCards().size()) {
            List<Pair<CurrentReservationCard, CurrentReservationCardViewModel>> pairs = CollectionsKt.zip(state.getCards(), getCardViewModels());
            boolean anyChanged = false;
            for (Pair<CurrentReservationCard, CurrentReservationCardViewModel> pair : pairs) {
                CurrentReservationCard card = pair.component1();
                CurrentReservationCardViewModel cardViewModel = pair.component2();
                if (!Intrinsics.areEqual(card.getId(), cardViewModel.getId())) {
                    anyChanged = true;
                    break;
                }
            }
            if (!anyChanged) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onShown() {
        HomePageReservationModulesOmnitureAspect.aspectOf().reportOnCurrentReservationModuleVisible();
    }

    @Override
    public void onHidden() {
        HomePageReservationModulesOmnitureAspect.aspectOf().reportOnDiscardCurrentReservationModule();
    }

    static {
        final KProperty[] properties = new KProperty[1];
        // Builds the property reference for cardViewModels, which the delegate's getValue and
        // setValue calls take as their property argument.
        properties[0] = Reflection.mutableProperty1(new MutablePropertyReference1Impl(CurrentReservationsViewModel.class, "cardViewModels", "getCardViewModels()Ljava/util/List;", 0));
        delegatedProperties = properties;
    }

    /**
     * The router is passed as the observation owner. Only the first call registers an observer
     * callback.
     */
    public final void observeModel() {
        if (this.isObservingModel) {
            return;
        }
        this.isObservingModel = true;
        // Each emitted state goes straight to handleState, which decides visibility, rebuilds
        // cards and reports loading.
        this.model.getState().observe(this.homePageRouter, state -> handleState(state));
    }
}
