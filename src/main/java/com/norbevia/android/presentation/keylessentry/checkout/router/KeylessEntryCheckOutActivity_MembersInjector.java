/*
 * Gives the check-out activity its presenter and the post-stay survey notification manager.
 */
package com.norbevia.android.presentation.keylessentry.checkout.router;

import com.norbevia.android.presentation.keylessentry.checkout.presenter.KeylessEntryCheckOutPresenter;
import com.norbevia.android.presentation.notification.local.KeylessReservationPostSurveyNotificationManager;

/**
 * Sets the keyless check-out screen's injected fields from outside its package.
 */
public final class KeylessEntryCheckOutActivity_MembersInjector {

    private KeylessEntryCheckOutActivity_MembersInjector() {
    }

    /**
     * Each setter writes only its own field, so the two can be called separately and in either
     * order.
     */
    public static void injectPresenter(KeylessEntryCheckOutActivity instance, KeylessEntryCheckOutPresenter presenter) {
        instance.presenter = presenter;
    }

    /**
     * This only stores the manager; nothing here schedules a notification.
     */
    public static void injectNotificationManager(KeylessEntryCheckOutActivity instance,
                                                 KeylessReservationPostSurveyNotificationManager notificationManager) {
        instance.notificationManager = notificationManager;
    }
}
