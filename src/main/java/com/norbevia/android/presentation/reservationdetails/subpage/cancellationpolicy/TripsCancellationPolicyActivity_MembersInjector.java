/*
 * Two static methods each assign one dependency straight into a field of the activity, replacing
 * any earlier value. The private constructor allows no instances.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.cancellationpolicy;

import com.norbevia.android.presentation.reservationdetails.subpage.cancellationpolicy.presenter.TripsCancellationPolicyPresenter;

import core.android.app.logic.analytics.tracking.PageViewTracker;

/**
 * Sets the cancellation policy page's fields (package-private), as Dagger's generated injector
 * does.
 */
public final class TripsCancellationPolicyActivity_MembersInjector {

    private TripsCancellationPolicyActivity_MembersInjector() {
    }

    public static void injectPresenter(TripsCancellationPolicyActivity instance, TripsCancellationPolicyPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * The page tracker is stored as given, and this class never calls it.
     */
    public static void injectPageTracker(TripsCancellationPolicyActivity instance, PageViewTracker pageTracker) {
        instance.pageTracker = pageTracker;
    }
}
