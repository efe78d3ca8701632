/*
 * Builds FlightSearchListingsVm from an ActionHandler2, an AncillaryRequest and a Tracking.
 * create() stores the three providers in a new factory, and get() resolves all three afresh on
 * every call before handing them to newInstance(). newInstance() can also be called directly when
 * the caller already holds the values.
 */
package com.ixrezo.talravik.search.reshop.vm;

import tracking.Tracking;

import usecase.ActionHandler2;
import usecase.AncillaryRequest;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FlightSearchListingsVm_Factory implements Factory<FlightSearchListingsVm> {
    private final Provider<ActionHandler2> getLoadingQueryProvider;
    private final Provider<AncillaryRequest> getLoadedListingQueryUseCaseProvider;
    private final Provider<Tracking> trackingProvider;

    /**
     * The constructor is private, so create() is the only way to obtain a factory; the providers
     * are stored exactly as given, with no null checks.
     */
    private FlightSearchListingsVm_Factory(Provider<ActionHandler2> getLoadingQueryProvider,
                                           Provider<AncillaryRequest> getLoadedListingQueryUseCaseProvider, Provider<Tracking> trackingProvider) {
        this.getLoadingQueryProvider = getLoadingQueryProvider;
        this.getLoadedListingQueryUseCaseProvider = getLoadedListingQueryUseCaseProvider;
        this.trackingProvider = trackingProvider;
    }

    @Override
    public FlightSearchListingsVm get() {
        // Arguments are matched by position, but because the three parameter types differ, a
        // reordered call fails to compile rather than silently mixing up the dependencies.
        return newInstance(getLoadingQueryProvider.get(), getLoadedListingQueryUseCaseProvider.get(), trackingProvider.get());
    }

    public static FlightSearchListingsVm_Factory create(Provider<ActionHandler2> getLoadingQueryProvider,
                                                        Provider<AncillaryRequest> getLoadedListingQueryUseCaseProvider, Provider<Tracking> trackingProvider) {
        return new FlightSearchListingsVm_Factory(getLoadingQueryProvider, getLoadedListingQueryUseCaseProvider, trackingProvider);
    }

    public static FlightSearchListingsVm newInstance(ActionHandler2 getLoadingQuery, AncillaryRequest getLoadedListingQueryUseCase,
                                                     Tracking tracking) {
        return new FlightSearchListingsVm(getLoadingQuery, getLoadedListingQueryUseCase, tracking);
    }
}
