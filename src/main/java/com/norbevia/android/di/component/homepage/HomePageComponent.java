/*
 * Wires the home screen and its tracking aspects. The constructor resolves the app component and
 * makes one omniture reporter. The general home page aspect, the reservation modules aspect and
 * the modules aspect all share that reporter. The other aspects get a reporter made on each inject
 * call, or the app's speed tracking reporter. inject(HomePageActivity) builds each dependency,
 * keys it by the name of the screen field it belongs in, and writes them all by reflection.
 */
package com.norbevia.android.di.component.homepage;

import android.content.Context;

import com.norbevia.android.analytics.navbar.NavBarTracker;
import com.norbevia.android.aspect.hp.HomePageGeneralOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageModulesOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageNotificationOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageReservationModulesOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageSearchFormOmnitureAspect;
import com.norbevia.android.aspect.hp.HomePageSpeedTrackingAspect;
import com.norbevia.android.aspect.hp.RecentHotelsLargePartySearchAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.api.page.PageTracker;
import com.norbevia.android.logic.app.CountryStore;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.notification.NotificationHandler;
import com.norbevia.android.logic.omniture.reporter.HomePageOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.NotificationsOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.SearchFormOmnitureReporter;
import com.norbevia.android.logic.omniture.reporter.SearchOmnitureReporter;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.reporting.omniture.CallUsPresenter;
import com.norbevia.android.logic.rewards.SessionService;
import com.norbevia.android.presentation.common.navigation.model.UnreadMessageCountModel;
import com.norbevia.android.presentation.common.navigation.navbar.router.NavBarRouter;
import com.norbevia.android.presentation.common.navigation.navbar.viewmodel.NavBarViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.homepage.presenter.SearchStateHolder;
import com.norbevia.android.presentation.homepage.presenter.adapter.ModuleAdapter;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.tracking.BindingInitializer;
import com.norbevia.android.ui.common.session.SessionInfo;
import com.norbevia.android.ui.homepage.loader.HomePageLoader;
import com.norbevia.android.ui.homepage.module.booking.loader.BookingModules;
import com.norbevia.android.ui.version.check.VersionChecker;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * The home screen's objects, made once per screen: set into the screen's fields by field name and
 * into the fields of its tracking aspects. Services of the whole app come from the AppComponent.
 */
public class HomePageComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public HomePageComponent create(HomePageActivity activity) {
            return new HomePageComponent(activity);
        }
    }

    private final AppComponent app;
    /**
     * Made once per component, so every aspect given this field reports through the same object.
     */
    private final HomePageOmnitureReporter omnitureReporter;

    private HomePageComponent(HomePageActivity activity) {
        // Resolved once from the activity, so every inject method uses the same app component.
        this.app = AppComponent.AppComponentHelper.get(activity);
        this.omnitureReporter = new HomePageOmnitureReporter(app.reportingService());
    }

    public void inject(HomePageActivity screen) {
        Context context = screen.getApplicationContext();
        ReportingService reportingService = app.reportingService();
        // One experiment instance serves as both the connectivityChecker field and the nav bar
        // view model's experiment.
        KesOnAppExperiment kesOnAppExperiment = new KesOnAppExperiment(screen);
        // The same BookingModules instance goes into the bookingModules field and into the
        // ModuleAdapter.
        BookingModules bookingModules = new BookingModules(context);
        Map<String, Object> fields = new HashMap<>();
        fields.put("bindingInitializer", new BindingInitializer());
        fields.put("appSettings", PreferenceService.getInstance());
        fields.put("userState", app.userService());
        fields.put("bookingModules", bookingModules);
        fields.put("moduleAdapter", new ModuleAdapter(bookingModules));
        fields.put("connectivityChecker", kesOnAppExperiment);
        fields.put("searchStateHolder", new SearchStateHolder());
        // The session service is built on the same preferences singleton that goes into
        // appSettings.
        fields.put("rewardsEligibility", new SessionService(PreferenceService.getInstance()));
        fields.put("appVersionChecker", new VersionChecker(context));
        fields.put("userManager", new CountryStore());
        fields.put("homePageLoader", new HomePageLoader());
        // The nav bar view model gets the home action's id and the same reporting service that the
        // aspects' reporters use.
        fields.put("navBarViewModel", new NavBarViewModel(screen, new NavBarRouter(screen), new NavBarTracker(reportingService),
                new UnreadMessageCountModel(), app.userService(), com.norbevia.android.R.id.sf__action_home, kesOnAppExperiment));
        fields.put("lifecycleTracker", app.lifecycleTracker());
        fields.put("featureFlags", app.mvtConfig());
        // Starts empty, with a fresh map on each inject call.
        fields.put("loadingModules", new HashMap<String, Boolean>());
        fields.put("reservationRetriever", new ReservationRetriever(screen));
        fields.put("pageTracker", new PageTracker());
        fields.put("sessionInfo", new SessionInfo());
        fields.put("notificationHandler", new NotificationHandler());
        // HashMap iteration order is unspecified, so the fields are written in no fixed order.
        // Each write touches only its own field.
        for (Map.Entry<String, Object> entry : fields.entrySet()) {
            try {
                // getDeclaredField looks only at fields declared on HomePageActivity itself. Each
                // key must match such a field's name exactly, and a field inherited from a
                // superclass is not found.
                Field field = HomePageActivity.class.getDeclaredField(entry.getKey());
                // Allows private fields to be written.
                field.setAccessible(true);
                field.set(screen, entry.getValue());
            } catch (ReflectiveOperationException e) {
                // A key with no matching field stops injection with this exception, which names
                // the key. Fields written before it stay set.
                throw new IllegalStateException("Cannot inject " + entry.getKey(), e);
            }
        }
    }

    public void inject(HomePageGeneralOmnitureAspect aspect) {
        // A new CallUsPresenter is made on each call, on the app's reporting service.
        aspect.generalOmnitureReporter = new CallUsPresenter(app.reportingService());
    }

    public void inject(HomePageReservationModulesOmnitureAspect aspect) {
        aspect.omnitureReporter = omnitureReporter;
    }

    public void inject(HomePageSearchFormOmnitureAspect aspect) {
        aspect.searchFormOmnitureReporter = new SearchFormOmnitureReporter(app.reportingService());
    }

    public void inject(HomePageNotificationOmnitureAspect aspect) {
        aspect.notificationsOmnitureReporter = new NotificationsOmnitureReporter(app.reportingService());
    }

    /**
     * This method and injectSpeedTrackingAspect have their own names rather than being inject
     * overloads; each fills one field.
     */
    public void injectRecentHotelsLargePartySearchAspect(RecentHotelsLargePartySearchAspect aspect) {
        aspect.omnitureReporter = new SearchOmnitureReporter(app.reportingService());
    }

    public void injectSpeedTrackingAspect(HomePageSpeedTrackingAspect aspect) {
        // The app component's speed tracking reporter is passed through as is.
        aspect.speedTrackingReporter = app.speedTrackingReporter();
    }

    public void inject(HomePageOmnitureAspect aspect) {
        aspect.omnitureReporter = omnitureReporter;
        // Besides the shared reporter, this aspect also gets the app's MVT config.
        aspect.mvtConfig = app.mvtConfig();
    }

    public void inject(HomePageModulesOmnitureAspect aspect) {
        aspect.omnitureReporter = omnitureReporter;
    }
}
