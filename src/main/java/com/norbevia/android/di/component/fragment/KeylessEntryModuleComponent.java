/*
 * Fills the injectable fields of the home screen's keyless module fragment. Initializer.init binds
 * the component to the home activity and does not keep the fragment argument. inject builds one
 * keyless entry service, one local broadcast manager and one time provider, and shares them across
 * the fields and presenters that need them. Three card presenters take the fragment itself. The
 * survey notification manager observes a lifecycle that moduleLifecycle bridges from the
 * fragment's own lifecycle.
 */
package com.norbevia.android.di.component.fragment;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;

import androidx.lifecycle.DefaultLifecycleObserver;

import com.norbevia.android.di.component.ActivityComponent;
import com.norbevia.android.logic.analytics.AnalyticsTracker;
import com.norbevia.android.logic.keylessentry.KeylessEligibilityChecker;
import com.norbevia.android.logic.keylessentry.KeylessEntryService;
import com.norbevia.android.logic.time.DefaultTimeProvider;
import com.norbevia.android.presentation.common.presenter.dialog.DialogLauncher;
import com.norbevia.android.presentation.homepage.modules.keylessentry.presenter.KeylessCheckInCardPresenter;
import com.norbevia.android.presentation.homepage.modules.keylessentry.presenter.KeylessCheckInTimeNotificationManager;
import com.norbevia.android.presentation.homepage.modules.keylessentry.presenter.KeylessEntryModuleFragment;
import com.norbevia.android.presentation.homepage.modules.keylessentry.presenter.KeylessGetKeyCardPresenter;
import com.norbevia.android.presentation.homepage.modules.keylessentry.presenter.KeylessMobileKeyCardPresenter;
import com.norbevia.android.presentation.homepage.modules.keylessentry.presenter.KeylessReadyStatePresenter;
import com.norbevia.android.presentation.homepage.modules.keylessentry.presenter.KeylessSurveyCardPresenter;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.homepage.presenter.reservations.data.ReservationEventSource;
import com.norbevia.android.presentation.notification.local.KeylessReservationPostSurveyBroadcastReceiver;
import com.norbevia.android.presentation.notification.local.KeylessReservationPostSurveyNotificationManager;
import com.norbevia.android.presentation.notification.local.KeylessReservationTimeBroadcastReceiver;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * The home screen's keyless module's objects, made when it is attached to the home screen: the
 * keyless entry service (the keys of its entries are their names, by hotel id), the card
 * presenters, the survey and check-in time notifiers, the user's reservations and the home
 * screen's details retriever. The automatic check-in comes from the home screen's intent
 * (ExtraKey.AUTO_CHECK_IN); nothing in the tree tells of a second key, so the one-key error is
 * off.
 */
public class KeylessEntryModuleComponent {

    private final HomePageActivity activity;

    private KeylessEntryModuleComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static KeylessEntryModuleComponent init(HomePageActivity activity, KeylessEntryModuleFragment fragment) {
            return new KeylessEntryModuleComponent(activity);
        }
    }

    public void inject(KeylessEntryModuleFragment module) {
        KeylessEntryService service = new KeylessEntryService(activity);
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(activity);
        DefaultTimeProvider timeProvider = new DefaultTimeProvider();
        module.keylessService = service;
        module.inflater = LayoutInflater.from(activity);
        module.dialogPresenter = new DialogLauncher();
        // Defaults to false when the intent has no such extra.
        module.autoCheckIn = activity.getIntent().getBooleanExtra(ExtraKey.AUTO_CHECK_IN.getKey(), false);
        module.oneKeyError = false;
        // The hotel keys are read, at injection time, from the same service instance that was
        // assigned to keylessService.
        module.hotelKeys = service.getEntryNames();
        module.checkInTimeNotifier = new KeylessCheckInTimeNotificationManager(new KeylessReservationTimeBroadcastReceiver(), broadcasts);
        module.postSurveyReceiver = new KeylessReservationPostSurveyBroadcastReceiver();
        module.eligibilityChecker = new KeylessEligibilityChecker();
        module.readyPresenter = new KeylessReadyStatePresenter(broadcasts, timeProvider);
        // These presenters get the fragment itself. If a presenter's constructor reads the
        // fragment's fields, only those assigned above this line are set yet.
        module.checkInCardPresenter = new KeylessCheckInCardPresenter(module);
        module.getKeyCardPresenter = new KeylessGetKeyCardPresenter(module);
        module.mobileKeyCardPresenter = new KeylessMobileKeyCardPresenter(module);
        module.surveyCardManager = new KeylessSurveyCardPresenter(activity, AnalyticsTracker.getInstance(), timeProvider);
        // A new ActivityComponent is created on each inject call, and detailsRetriever and
        // retriever end up holding the same retriever object.
        module.detailsRetriever = ActivityComponent.Companion.create(activity).reservationDetailsRetriever(activity);
        module.retriever = module.detailsRetriever;
        module.eventBus = new ReservationEventSource(activity);
        // This must stay after postSurveyReceiver is assigned, because the manager is built from
        // that field and would otherwise receive null.
        module.postSurveyNotifier = new KeylessReservationPostSurveyNotificationManager(broadcasts, module.postSurveyReceiver,
                moduleLifecycle(module));
        // appPreferences and the survey card presenter both receive
        // AnalyticsTracker.getInstance().
        module.appPreferences = AnalyticsTracker.getInstance();
        module.timeProvider = timeProvider;
    }

    /**
     * The module's lifecycle in the form the survey notification manager observes (resume and
     * pause).
     */
    private LifecycleOwner moduleLifecycle(KeylessEntryModuleFragment module) {
        // A one-element array lets the lambda read a registry that can only be made after the
        // owner exists, because LifecycleRegistry takes its owner in its constructor.
        LifecycleRegistry[] registry = new LifecycleRegistry[1];
        LifecycleOwner owner = () -> registry[0];
        registry[0] = new LifecycleRegistry(owner);
        // Only resume and pause are forwarded from the fragment's androidx lifecycle to this
        // android.arch registry. In the lifecycle library, ON_RESUME moves the registry to RESUMED
        // and ON_PAUSE moves it back to STARTED.
        module.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(androidx.lifecycle.LifecycleOwner source) {
                registry[0].handleLifecycleEvent(Lifecycle.Event.ON_RESUME);
            }

            @Override
            public void onPause(androidx.lifecycle.LifecycleOwner source) {
                registry[0].handleLifecycleEvent(Lifecycle.Event.ON_PAUSE);
            }
        });
        return owner;
    }
}
