/*
 * Builds SearchResultsScreenVm from six dependencies: an action factory, SearchScreenTracking, a
 * flight sort-and-filter use case, a TnLEvaluator, a PerformanceTrackable and
 * TalraVikKeyComponents. create() stores one provider for each in a new factory, and get() asks
 * all six for a value on every call before passing them to newInstance(), which calls the
 * constructor. Only get() touches the providers, so a failing provider throws from get(), not from
 * create().
 */
package com.ixrezo.talravik.search.reshop.vm;

import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.talravik.common.action.TalraVikActionFactory;
import com.ixrezo.talravik.ntti.TalraVikKeyComponents;
import com.ixrezo.talravik.search.reshop.tracking.SearchScreenTracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

import performance.PerformanceTrackable;

public final class SearchResultsScreenVm_Factory implements Factory<SearchResultsScreenVm> {
    private final Provider<TalraVikActionFactory> actionFactoryProvider;
    /**
     * The view model receives the SearchScreenTracking wrapper rather than a raw Tracking; its own
     * factory combines a Tracking with a page identity.
     */
    private final Provider<SearchScreenTracking> trackingProvider;
    private final Provider<sortfilter.TalraVikFlightSortAndFilterUseCase> talraVikFlightSortAndFilterUseCaseProvider;
    private final Provider<TnLEvaluator> tnLEvaluatorProvider;
    private final Provider<PerformanceTrackable> rumTrackerProvider;
    private final Provider<TalraVikKeyComponents> talraVikKeyComponentsProvider;

    /**
     * The constructor is private, so instances come only from create(), which passes the six
     * providers through unchanged and in the same order.
     */
    private SearchResultsScreenVm_Factory(
            Provider<TalraVikActionFactory> actionFactoryProvider,
            Provider<SearchScreenTracking> trackingProvider,
            Provider<sortfilter.TalraVikFlightSortAndFilterUseCase> talraVikFlightSortAndFilterUseCaseProvider,
            Provider<TnLEvaluator> tnLEvaluatorProvider,
            Provider<PerformanceTrackable> rumTrackerProvider,
            Provider<TalraVikKeyComponents> talraVikKeyComponentsProvider
    ) {
        this.actionFactoryProvider = actionFactoryProvider;
        this.trackingProvider = trackingProvider;
        this.talraVikFlightSortAndFilterUseCaseProvider = talraVikFlightSortAndFilterUseCaseProvider;
        this.tnLEvaluatorProvider = tnLEvaluatorProvider;
        this.rumTrackerProvider = rumTrackerProvider;
        this.talraVikKeyComponentsProvider = talraVikKeyComponentsProvider;
    }

    public static SearchResultsScreenVm_Factory create(
            Provider<TalraVikActionFactory> actionFactoryProvider,
            Provider<SearchScreenTracking> trackingProvider,
            Provider<sortfilter.TalraVikFlightSortAndFilterUseCase> talraVikFlightSortAndFilterUseCaseProvider,
            Provider<TnLEvaluator> tnLEvaluatorProvider,
            Provider<PerformanceTrackable> rumTrackerProvider,
            Provider<TalraVikKeyComponents> talraVikKeyComponentsProvider
    ) {
        return new SearchResultsScreenVm_Factory(
                actionFactoryProvider,
                trackingProvider,
                talraVikFlightSortAndFilterUseCaseProvider,
                tnLEvaluatorProvider,
                rumTrackerProvider,
                talraVikKeyComponentsProvider
        );
    }

    /**
     * Takes values that are already resolved and calls the constructor directly. get() resolves
     * its providers in this same parameter order, so adding a dependency means changing the
     * fields, the constructor, create(), this method and get() together.
     */
    public static SearchResultsScreenVm newInstance(
            TalraVikActionFactory actionFactory,
            SearchScreenTracking tracking,
            sortfilter.TalraVikFlightSortAndFilterUseCase talraVikFlightSortAndFilterUseCase,
            TnLEvaluator tnLEvaluator,
            PerformanceTrackable rumTracker,
            TalraVikKeyComponents talraVikKeyComponents
    ) {
        return new SearchResultsScreenVm(
                actionFactory,
                tracking,
                talraVikFlightSortAndFilterUseCase,
                tnLEvaluator,
                rumTracker,
                talraVikKeyComponents
        );
    }

    /**
     * The six provider calls are evaluated left to right, from the action factory first to the key
     * components last, before the constructor runs. If any of them throws, no view model is
     * created.
     */
    @Override
    public SearchResultsScreenVm get() {
        // Every call resolves each provider again. If talraVikKeyComponentsProvider is
        // TalraVikKeyComponents_Factory, each view model gets its own key components
        // instance.
        return newInstance(
                actionFactoryProvider.get(),
                trackingProvider.get(),
                talraVikFlightSortAndFilterUseCaseProvider.get(),
                tnLEvaluatorProvider.get(),
                rumTrackerProvider.get(),
                talraVikKeyComponentsProvider.get()
        );
    }
}
