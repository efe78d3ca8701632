/*
 * Each instance serves one host activity and is made through Injection's factory. The constructor
 * looks up the app-wide component once, and each inject overload then fills one fragment type.
 * Every overload gives its fragment a new tracker labelled with that screen's own page name. Only
 * the notification detail fragment also gets a deep link presenter provider.
 */
package com.norbevia.android.component.injection;

import android.app.Activity;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.omniture.tracking.OmnitureTracker2;
import com.norbevia.android.presentation.initial.presenter.deeplink.DeepLinkPresenter;
import com.norbevia.android.presentation.notification.inbox.presenter.fragment.DriveDirectLocalNotificationDetailFragment;
import com.norbevia.android.presentation.notification.inbox.presenter.fragment.LocalNotificationDetailFragment;
import com.norbevia.android.presentation.notification.inbox.presenter.fragment.NotificationDetailFragment;

/**
 * Fills the inbox's detail fragments' fields; app-wide services come from the AppComponent.
 */
public class InboxFragmentComponent {

    private final Activity activity;
    private final AppComponent app;

    InboxFragmentComponent(Activity activity) {
        this.activity = activity;
        // Fetched once at construction, so the activity must already be able to supply the
        // AppComponent at that point.
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public void inject(NotificationDetailFragment fragment) {
        fragment.omnitureTracker = new OmnitureTracker2(app.reportingService(), "MESSAGES :: Message");
        // Each call of the provider makes a new presenter bound to the activity held here.
        fragment.deepLinkPresenterProvider = () -> new DeepLinkPresenter(activity);
    }

    public void inject(LocalNotificationDetailFragment fragment) {
        fragment.omnitureTracker = new OmnitureTracker2(app.reportingService(), "MESSAGES :: Welcome");
    }

    public void inject(DriveDirectLocalNotificationDetailFragment fragment) {
        fragment.omnitureTracker = new OmnitureTracker2(app.reportingService(), "MESSAGES :: Drive direct");
    }
}
