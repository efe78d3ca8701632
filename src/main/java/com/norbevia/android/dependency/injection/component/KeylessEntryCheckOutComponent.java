/*
 * Builds the keyless check-out screen's dependencies by hand. The presenter gets a model on a new
 * keyless entry service and a request with the reservation id from the starting intent, and the
 * screen is its view. The survey notification manager receives the local broadcast manager, a new
 * receiver and a lifecycle owner that copies the activity's resume and pause. Through that owner,
 * the manager sees the screen as resumed or not.
 */
package com.norbevia.android.dependency.injection.component;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.support.v4.content.LocalBroadcastManager;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.norbevia.android.logic.keylessentry.KeylessEntryRequest;
import com.norbevia.android.logic.keylessentry.KeylessEntryService;
import com.norbevia.android.presentation.keylessentry.checkout.model.KeylessEntryCheckOutModelImpl;
import com.norbevia.android.presentation.keylessentry.checkout.presenter.KeylessEntryCheckOutPresenter;
import com.norbevia.android.presentation.keylessentry.checkout.router.KeylessEntryCheckOutActivity;
import com.norbevia.android.presentation.keylessentry.checkout.router.KeylessEntryCheckOutActivity_MembersInjector;
import com.norbevia.android.presentation.notification.local.KeylessReservationPostSurveyBroadcastReceiver;
import com.norbevia.android.presentation.notification.local.KeylessReservationPostSurveyNotificationManager;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Fills the keyless check-out screen: its presenter on the check-out of the reservation whose
 * itinerary id the starting intent carries (IntentExtraKey.RESERVATION_ITINERARY_ID; the tree
 * holds no key token, so none goes along), and the survey notification manager, whose receiver is
 * registered while the screen is resumed.
 */
public class KeylessEntryCheckOutComponent {

    private final KeylessEntryCheckOutActivity activity;

    private KeylessEntryCheckOutComponent(KeylessEntryCheckOutActivity activity) {
        this.activity = activity;
    }

    public void inject(KeylessEntryCheckOutActivity screen) {
        // A missing extra makes getStringExtra return null, and the request then has no
        // reservation id.
        KeylessEntryRequest request = new KeylessEntryRequest.Builder()
                .reservationId(activity.getIntent().getStringExtra(IntentExtraKey.RESERVATION_ITINERARY_ID.getKey()))
                .build();
        // The screen goes to the presenter as its view and also receives the presenter, so the two
        // refer to each other after inject.
        KeylessEntryCheckOutActivity_MembersInjector.injectPresenter(screen, new KeylessEntryCheckOutPresenter(
                new KeylessEntryCheckOutModelImpl(new KeylessEntryService(activity), request, null), screen));
        // screenLifecycle runs here, once per inject call, so each call registers another observer
        // on the activity's lifecycle.
        KeylessEntryCheckOutActivity_MembersInjector.injectNotificationManager(screen,
                new KeylessReservationPostSurveyNotificationManager(LocalBroadcastManager.getInstance(activity),
                        new KeylessReservationPostSurveyBroadcastReceiver(), screenLifecycle()));
    }

    /**
     * The screen's lifecycle in the form the notification manager observes.
     */
    private LifecycleOwner screenLifecycle() {
        // A one-slot array breaks a cycle: the registry needs its owner when it is built, and the
        // owner must return that registry. The lambda reads the slot only when asked, after it has
        // been filled.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        // A new registry starts in the INITIALIZED state, so until the activity's first resume the
        // manager sees a screen that has not started.
        registry[0] = new LifecycleRegistry(owner);
        // If the activity is already resumed when this observer is added, it receives onResume at
        // once, because a lifecycle brings a new observer up to its current state.
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(androidx.lifecycle.LifecycleOwner source) {
                // From INITIALIZED, this moves the copy straight to RESUMED, and its observers are
                // taken through create and start on the way.
                registry[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }

            @Override
            public void onPause(androidx.lifecycle.LifecycleOwner source) {
                // Pause moves the copy to STARTED. Only resume and pause are forwarded, so after
                // the first resume the copy alternates between RESUMED and STARTED: resume gives
                // RESUMED, pause gives STARTED, and resuming again gives RESUMED.
                registry[0].handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
        });
        return owner;
    }

    public static final class Builder {

        private Builder() {
        }

        /**
         * The component's constructor is private, so create is how a check-out component is
         * obtained for an activity.
         */
        public static KeylessEntryCheckOutComponent create(KeylessEntryCheckOutActivity activity) {
            return new KeylessEntryCheckOutComponent(activity);
        }
    }
}
