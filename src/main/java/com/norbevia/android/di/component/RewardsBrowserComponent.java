/*
 * Wires the tablet rewards browser by first running the activity-wide component on the screen and
 * then assigning its own fields, so these later assignments take effect over any the base made to
 * the same fields. The app component is looked up anew on each inject call rather than held by the
 * component.
 */
package com.norbevia.android.di.component;

import com.norbevia.android.analytics.navbar.NavBarTracker;
import com.norbevia.android.logic.account.store.RewardsManager;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.common.navigation.model.UnreadMessageCountModel;
import com.norbevia.android.presentation.common.navigation.navbar.router.NavBarRouter;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.web.presenter.TabletHotelsRewardsEmbeddedBrowserActivity;

/**
 * Fills the fields of the tablet rewards screen: those of every embedded browser, then its own;
 * the speed tracker is the app's.
 */
public final class RewardsBrowserComponent {

    private final TabletHotelsRewardsEmbeddedBrowserActivity activity;

    private RewardsBrowserComponent(TabletHotelsRewardsEmbeddedBrowserActivity activity) {
        this.activity = activity;
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static RewardsBrowserComponent init(TabletHotelsRewardsEmbeddedBrowserActivity activity) {
            return new RewardsBrowserComponent(activity);
        }
    }

    public void inject(TabletHotelsRewardsEmbeddedBrowserActivity screen) {
        ActivityComponent.Companion.create(activity).inject(screen);
        // Looked up after the base injection; the speed tracker and the nav bar's reporting
        // service and user service all come from this one lookup.
        AppComponent app = AppComponent.AppComponentHelper.get(activity);
        screen.callUsPresenter = new RewardsManager(activity);
        screen.eventTracker = app.speedTrackingReporter();
        screen.userStateStore = PreferenceService.getInstance();
        // The nav bar view model receives the screen itself, plus a router and an experiment built
        // on the stored activity; its tracker wraps the app's reporting service.
        screen.navBarViewModel = new NavBarViewModel(screen, new NavBarRouter(activity), new NavBarTracker(app.reportingService()),
                new UnreadMessageCountModel(), app.userService(), 0, new KesOnAppExperiment(activity));
    }
}
