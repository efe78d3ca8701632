/*
 * Builds TripsPerformanceTracker objects from four dependencies: a PerformanceTrackable tracker,
 * TripsKeyComponents, an OfflineNetworkUtil and a TnLEvaluator. create stores one provider for
 * each. On every call, get() resolves all four in that order and passes them to newInstance, which
 * calls the tracker's constructor.
 */
package com.ixrezo.performance;

import com.ixrezo.bookings.tnl.TnLEvaluator;
import com.ixrezo.offline.util.OfflineNetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;

import rum.PerformanceTrackable;

public final class TripsPerformanceTracker_Factory implements Factory<TripsPerformanceTracker> {
    private final Provider<PerformanceTrackable> rumTrackerProvider;

    /**
     * This factory only calls the provider, so whether separate trackers share one
     * TripsKeyComponents is decided by the provider, not here.
     */
    private final Provider<TripsKeyComponents> tripsComponentsProvider;

    private final Provider<OfflineNetworkUtil> offlineNetworkUtilProvider;

    private final Provider<TnLEvaluator> tnLEvaluatorProvider;

    private TripsPerformanceTracker_Factory(Provider<PerformanceTrackable> rumTrackerProvider,
            Provider<TripsKeyComponents> tripsComponentsProvider,
            Provider<OfflineNetworkUtil> offlineNetworkUtilProvider,
            Provider<TnLEvaluator> tnLEvaluatorProvider) {
        this.rumTrackerProvider = rumTrackerProvider;
        this.tripsComponentsProvider = tripsComponentsProvider;
        this.offlineNetworkUtilProvider = offlineNetworkUtilProvider;
        this.tnLEvaluatorProvider = tnLEvaluatorProvider;
    }

    public static TripsPerformanceTracker_Factory create(Provider<PerformanceTrackable> rumTrackerProvider,
            Provider<TripsKeyComponents> tripsComponentsProvider,
            Provider<OfflineNetworkUtil> offlineNetworkUtilProvider,
            Provider<TnLEvaluator> tnLEvaluatorProvider) {
        return new TripsPerformanceTracker_Factory(rumTrackerProvider, tripsComponentsProvider,
                offlineNetworkUtilProvider, tnLEvaluatorProvider);
    }

    /**
     * Bypasses the providers for callers that already hold the four values. No null check is made,
     * so null arguments go straight to the constructor.
     */
    public static TripsPerformanceTracker newInstance(PerformanceTrackable rumTracker,
            TripsKeyComponents tripsComponents, OfflineNetworkUtil offlineNetworkUtil, TnLEvaluator tnLEvaluator) {
        return new TripsPerformanceTracker(rumTracker, tripsComponents, offlineNetworkUtil, tnLEvaluator);
    }

    @Override
    public TripsPerformanceTracker get() {
        return newInstance(rumTrackerProvider.get(), tripsComponentsProvider.get(),
                offlineNetworkUtilProvider.get(), tnLEvaluatorProvider.get());
    }
}
