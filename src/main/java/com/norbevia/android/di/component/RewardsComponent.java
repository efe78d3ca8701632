/*
 * Wires the phone rewards browser. Each create call makes a new component, which resolves the app
 * component once in its constructor. Inject runs the activity-wide component before setting this
 * screen's own fields, so its values take effect over any the base set on the same fields.
 */
package com.norbevia.android.di.component;

import android.app.Activity;

import com.norbevia.android.analytics.navbar.NavBarTracker;
import com.norbevia.android.common.service.PhoneNumberServiceImpl;
import com.norbevia.android.feature.common.phone.CallUsTextFormatter;
import com.norbevia.android.logic.account.store.RewardsManager;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.common.navigation.model.UnreadMessageCountModel;
import com.norbevia.android.presentation.common.navigation.navbar.router.NavBarRouter;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.web.presenter.HotelsRewardsEmbeddedBrowserActivity;

/**
 * Fills the fields of the rewards screen: those of every embedded browser, then its own; the
 * speed tracker is the app's.
 */
public final class RewardsComponent {

    public static final Companion Companion = new Companion();

    private final AppComponent app;
    private final Activity activity;

    private RewardsComponent(Activity activity) {
        // Resolved once here and reused by every inject on this component, whereas the tablet
        // rewards component resolves it inside inject.
        this.app = AppComponent.AppComponentHelper.get(activity);
        this.activity = activity;
    }

    public static final class Companion {

        private Companion() {
        }

        public RewardsComponent create(Activity activity) {
            return new RewardsComponent(activity);
        }
    }

    public void inject(HotelsRewardsEmbeddedBrowserActivity screen) {
        ActivityComponent.Companion.create(activity).inject(screen);
        screen.rewardsManager = new RewardsManager(activity);
        // The formatter is built on the instance that PhoneNumberServiceImpl.getInsatnce returns.
        screen.pointsChecker = new CallUsTextFormatter(PhoneNumberServiceImpl.getInsatnce());
        screen.trackingHelper = app.speedTrackingReporter();
        screen.signInNotifier = PreferenceService.getInstance();
        // Built the same way as the tablet screen's nav bar: the screen, a router and an
        // experiment on the stored activity, and a tracker over the app's reporting service.
        screen.navBarViewModel = new NavBarViewModel(screen, new NavBarRouter(activity), new NavBarTracker(app.reportingService()),
                new UnreadMessageCountModel(), app.userService(), 0, new KesOnAppExperiment(activity));
    }
}
