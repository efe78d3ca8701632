/*
 * Builds SearchScreenTracking from two providers. create() wraps them in a new factory, and each
 * get() pulls a Tracking and a PageIdentity from them at that moment and passes both to
 * newInstance().
 */
package com.ixrezo.talravik.search.reshop.tracking;

import com.ixrezo.analytics.tracking.data.UISPrimeData;

import tracking.Tracking;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SearchScreenTracking_Factory implements Factory<SearchScreenTracking> {
    private final Provider<Tracking> bexTrackingProvider;
    private final Provider<UISPrimeData.PageIdentity> pageIdentityProvider;

    private SearchScreenTracking_Factory(Provider<Tracking> bexTrackingProvider, Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
        this.bexTrackingProvider = bexTrackingProvider;
        this.pageIdentityProvider = pageIdentityProvider;
    }

    @Override
    public SearchScreenTracking get() {
        // Java evaluates the arguments left to right, so the Tracking provider is asked before the
        // PageIdentity provider on each call, and any effects of those calls run in that order.
        return newInstance(bexTrackingProvider.get(), pageIdentityProvider.get());
    }

    public static SearchScreenTracking_Factory create(Provider<Tracking> bexTrackingProvider, Provider<UISPrimeData.PageIdentity> pageIdentityProvider) {
        return new SearchScreenTracking_Factory(bexTrackingProvider, pageIdentityProvider);
    }

    public static SearchScreenTracking newInstance(Tracking bexTracking, UISPrimeData.PageIdentity pageIdentity) {
        return new SearchScreenTracking(bexTracking, pageIdentity);
    }
}
