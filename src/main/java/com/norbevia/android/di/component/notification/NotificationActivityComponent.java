/*
 * Fills one notification inbox screen with its objects. The `AppComponent` is resolved once when
 * the component is built. `inject` then sets the Marketing Cloud SDK, which is null when not yet
 * ready, and gives the same value to the main view model. It also creates the detail and message
 * view models, a reporter over the app's reporting service, the preference service and a tablet
 * check for two-pane layout.
 */
package com.norbevia.android.di.component.notification;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.notification.inbox.NotificationInboxReporter;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.notification.inbox.router.NotificationActivity;
import com.norbevia.android.ui.notification.inbox.viewmodel.DriveDirectMessageViewModel;
import com.norbevia.android.ui.notification.inbox.viewmodel.InboxMessageDetailViewModel;
import com.norbevia.android.ui.notification.inbox.viewmodel.LocalMessageViewModel;
import com.norbevia.android.ui.notification.inbox.viewmodel.NotificationViewModel;
import com.norbevia.android.util.DeviceUtils;
import com.salesforce.marketingcloud.MarketingCloudSdk;

/**
 * The notification inbox's objects, made once per screen; app-wide services come from the
 * AppComponent. The Marketing Cloud SDK is handed on only once it is ready (null otherwise), and
 * the list and its page stand side by side on tablets.
 */
public class NotificationActivityComponent {

    /**
     * Resolved once in the constructor, so each inject uses the same app-wide services.
     */
    private final AppComponent app;
    private final NotificationActivity activity;

    private NotificationActivityComponent(NotificationActivity activity) {
        this.app = AppComponent.AppComponentHelper.get(activity);
        this.activity = activity;
    }

    public void inject(NotificationActivity screen) {
        // This is set before the view model is built on the next line, which reads it. The view
        // model must therefore accept a null SDK when it is not ready.
        screen.marketingCloudSdk = MarketingCloudSdk.isReady() ? MarketingCloudSdk.getInstance() : null;
        screen.viewModel = new NotificationViewModel(activity, screen.marketingCloudSdk);
        screen.driveDirectViewModel = new DriveDirectMessageViewModel();
        screen.localMessageViewModel = new LocalMessageViewModel();
        screen.detailViewModel = new InboxMessageDetailViewModel();
        // A new reporter each call, all over the one app-wide reporting service.
        screen.inboxReporter = new NotificationInboxReporter(app.reportingService());
        screen.preferenceStorage = PreferenceService.getInstance();
        // This is decided from the held activity, not from `screen`. The two are expected to be
        // the same screen.
        screen.twoPane = DeviceUtils.isTablet(activity);
    }

    public static final class Initializer {

        private Initializer() {
        }

        /**
         * The only way to build a component, since the constructor is private.
         */
        public static NotificationActivityComponent init(NotificationActivity activity) {
            return new NotificationActivityComponent(activity);
        }
    }
}
