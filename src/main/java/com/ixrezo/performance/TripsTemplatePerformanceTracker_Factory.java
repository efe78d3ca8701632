/*
 * Builds TripsTemplatePerformanceTracker objects from a PerformanceTrackable tracker and a
 * NetworkUtil. create stores a provider for each, and every get() resolves both and hands them to
 * newInstance, which calls the constructor.
 */
package com.ixrezo.performance;

import com.ixrezo.bookings.androidcommon.utils.network.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Provider;

import rum.PerformanceTrackable;

public final class TripsTemplatePerformanceTracker_Factory implements Factory<TripsTemplatePerformanceTracker> {
    private final Provider<PerformanceTrackable> rumTrackerProvider;

    private final Provider<NetworkUtil> networkUtilProvider;

    private TripsTemplatePerformanceTracker_Factory(Provider<PerformanceTrackable> rumTrackerProvider,
            Provider<NetworkUtil> networkUtilProvider) {
        this.rumTrackerProvider = rumTrackerProvider;
        this.networkUtilProvider = networkUtilProvider;
    }

    public static TripsTemplatePerformanceTracker_Factory create(
            Provider<PerformanceTrackable> rumTrackerProvider,
            Provider<NetworkUtil> networkUtilProvider) {
        return new TripsTemplatePerformanceTracker_Factory(rumTrackerProvider, networkUtilProvider);
    }

    public static TripsTemplatePerformanceTracker newInstance(PerformanceTrackable rumTracker,
            NetworkUtil networkUtil) {
        return new TripsTemplatePerformanceTracker(rumTracker, networkUtil);
    }

    /**
     * Each call resolves both providers afresh and returns a new tracker object, so a caller that
     * needs one shared tracker must keep the first result rather than call get() again.
     */
    @Override
    public TripsTemplatePerformanceTracker get() {
        return newInstance(rumTrackerProvider.get(), networkUtilProvider.get());
    }
}
