/*
 * Drives the upcoming-reservations home page module. loadReservations asks the model for a
 * LiveData of results and, only on the first call, observes it with the home page router as
 * lifecycle owner, so each emitted result goes to handleReservations. Each result decides whether
 * the module is visible. It rebuilds the per-reservation card view models when the reservation ids
 * change, reports the module loaded when flagged, and updates the more-reservations flag. Both the
 * card list and the flag live in observable delegates that are read and written through the
 * PROPERTIES references. Visibility changes are reported to the analytics aspect.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.upcoming.viewmodel;

import androidx.lifecycle.LiveData;

import com.norbevia.android.aspect.hp.HomePageReservationModulesOmnitureAspect;
import com.norbevia.android.presentation.homepage.modules.common.presenter.HomePageModuleViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageRouter;
import com.norbevia.android.presentation.common.property.ObservableProperties;
import com.norbevia.android.ui.homepage.modules.ModuleType;
import com.norbevia.android.ui.homepage.modules.reservations.upcoming.data.UpcomingReservationsResult;
import com.norbevia.android.ui.homepage.modules.reservations.upcoming.model.UpcomingReservationItem;
import com.norbevia.android.ui.homepage.modules.reservations.upcoming.model.UpcomingReservationsModel;
import com.norbevia.android.ui.homepage.modules.reservations.upcoming.router.UpcomingReservationsRouter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import javax.inject.Provider;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.MutablePropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;

public final class UpcomingReservationsViewModel extends HomePageModuleViewModel {

    private final HomePageRouter homePageRouter;
    private final UpcomingReservationsRouter upcomingReservationsRouter;
    private final UpcomingReservationsModel upcomingReservationsModel;
    private final Provider<UpcomingReservationCardViewModel> cardViewModelProvider;
    /**
     * Guards against adding a second observer; once set it is never cleared for the life of this
     * view model.
     */
    private boolean isObservingResults;
    /**
     * Each getter and setter below passes its matching PROPERTIES entry: index 0 for the card list
     * and index 1 for the flag. These indexes must stay in step with the static block.
     */
    private final ReadWriteProperty cardViewModels;
    private final ReadWriteProperty hasMoreReservations;

    // property references passed to the bindable delegates
    static final KProperty<Object>[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[2];
        MutablePropertyReference1Impl cardViewModelsProperty = new MutablePropertyReference1Impl(
                UpcomingReservationsViewModel.class, "cardViewModels", "getCardViewModels()Ljava/util/List;", 0);
        Reflection.mutableProperty1(cardViewModelsProperty);
        properties[0] = cardViewModelsProperty;
        MutablePropertyReference1Impl hasMoreReservationsProperty = new MutablePropertyReference1Impl(
                UpcomingReservationsViewModel.class, "hasMoreReservations", "getHasMoreReservations()Z", 0);
        Reflection.mutableProperty1(hasMoreReservationsProperty);
        properties[1] = hasMoreReservationsProperty;
        PROPERTIES = properties;
    }

    public UpcomingReservationsViewModel(HomePageRouter homePageRouter,
                                         UpcomingReservationsRouter upcomingReservationsRouter,
                                         UpcomingReservationsModel upcomingReservationsModel,
                                         Provider<UpcomingReservationCardViewModel> cardViewModelProvider) {
        super(homePageRouter);

        // The delegates start with an empty card list and false, so the getters work before any
        // result arrives. hasChangedReservations relies on the empty start to force the first
        // build.
        this.cardViewModels = ObservableProperties.observable(this, CollectionsKt.emptyList(), 44);
        this.hasMoreReservations = ObservableProperties.observable(this, false, 174);

        this.homePageRouter = homePageRouter;
        this.upcomingReservationsRouter = upcomingReservationsRouter;
        this.upcomingReservationsModel = upcomingReservationsModel;
        this.cardViewModelProvider = cardViewModelProvider;
    }


    public final void loadReservations() {
        // Each call retrieves again; the router outlives the view, so only the first observes.
        LiveData<UpcomingReservationsResult> results = this.upcomingReservationsModel.fetchUpcomingReservations();
        if (!isObservingResults) {
            isObservingResults = true;
            results.observe(homePageRouter, result -> handleReservations(result));
        }
    }

    public final void openUpcomingReservations() {
        upcomingReservationsRouter.open(0);
    }

    @Override
    public void onShown() {
        HomePageReservationModulesOmnitureAspect.aspectOf().reportOnUpcomingReservationsModuleVisible();
    }

    @Override
    public void onHidden() {
        HomePageReservationModulesOmnitureAspect.aspectOf().reportOnDiscardUpcomingReservationsModuleReport();
    }

    public final List<UpcomingReservationCardViewModel> getCardViewModels() {

        // The delegate stores an untyped value. It is only ever written with the initial empty
        // list or through setCardViewModels, so the cast holds.
        return (List<UpcomingReservationCardViewModel>) cardViewModels.getValue(this, PROPERTIES[0]);
    }

    private void setCardViewModels(List<UpcomingReservationCardViewModel> upcomingReservationCardViewModel) {
        cardViewModels.setValue(this, PROPERTIES[0], upcomingReservationCardViewModel);
    }

    public final boolean getHasMoreReservations() {

        return (boolean) hasMoreReservations.getValue(this, PROPERTIES[1]);
    }

    private void setHasMoreReservations(boolean hasMoreReservations) {
        this.hasMoreReservations.setValue(this, PROPERTIES[1], hasMoreReservations);
    }

    private void handleReservations(UpcomingReservationsResult result) {

        // A null or empty reservation list hides the module but leaves the previous cards in
        // place. The loaded report and the more flag below are still handled.
        if (isNullOrEmpty(result.getReservations())) {
            hide();
        } else {
            show();

            // Cards are rebuilt when none are shown yet or the reservation ids differ; a result with
            // the same ids in the same order keeps the existing cards.
            if (hasChangedReservations(result)) {
                List<UpcomingReservationCardViewModel> cardViewModels = new ArrayList<>();

                for (UpcomingReservationItem reservationsCard : result.getReservations()) {
                    // Each reservation gets a fresh card view model from the provider, in result
                    // order. Card i therefore matches reservation i, which the index-by-index
                    // comparison in hasChangedReservations depends on.
                    final UpcomingReservationCardViewModel upcomingReservationCardViewModel = cardViewModelProvider.get();
                    upcomingReservationCardViewModel.setReservation(reservationsCard);
                    cardViewModels.add(upcomingReservationCardViewModel);
                }

                setCardViewModels(cardViewModels);
            }
        }

        // The loaded report does not depend on emptiness, so an empty but loaded result still
        // marks the module loaded.
        if (result.isLoaded()) {
            notifyModuleLoaded(ModuleType.UPCOMING_RESERVATIONS.toString());
        }

        // The setter runs only when the value differs, so an unchanged flag causes no write to the
        // observable delegate.
        if (getHasMoreReservations() != result.hasMoreReservations()) {
            setHasMoreReservations(result.hasMoreReservations());
        }
    }

    private boolean hasChangedReservations(UpcomingReservationsResult result) {
        // Every id is compared in order, so a change after the first reservation rebuilds too.
        List<UpcomingReservationCardViewModel> cards = getCardViewModels();
        // Example: two cards against three reservations returns true at once. An empty card list
        // also returns true, so the first non-empty result always builds cards.
        if (cards.isEmpty() || cards.size() != result.getReservations().size()) {
            return true;
        }
        for (int i = 0; i < cards.size(); i++) {
            // With cards [A, B] and reservations [A, C], i=0 matches and i=1 differs, giving true.
            // [A, B] against [A, B] falls through to false. Objects.equals lets two null ids count
            // as equal.
            if (!Objects.equals(result.getReservations().get(i).getReservationId(), cards.get(i).getReservationId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Treats null the same as empty, since result reservation lists are checked for both.
     */
    private static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
