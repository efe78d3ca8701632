/*
 * Builds the launch screen's objects once in the constructor and keys them by InitialActivity
 * field names in one map. inject copies every entry into those fields by reflection. App-wide
 * services are read from the AppComponent and passed in as they are, while most other objects are
 * new. Two ordered command tables are built for startup and post-startup work. Because everything
 * is made at create time, injecting twice with one instance hands out the same objects.
 */
package com.norbevia.android.di.component;

import android.content.Context;
import android.net.ConnectivityManager;

import com.norbevia.android.logic.appstate.AppReadyStore;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logic.config.repository.ConfigRepository;
import com.norbevia.android.logic.cookie.CookieService;
import com.norbevia.android.logic.currency.CurrencyRepository;
import com.norbevia.android.logic.db.migration.core.DatabaseMigrator;
import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus;
import com.norbevia.android.logic.network.NetworkBandwidthCallback;
import com.norbevia.android.logic.pce.settings.PceSettingsSource;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.reporting.omniture.CallUsPresenter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.storage.pce.PceSettingsStore;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.logic.visit.VisitService;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.AppVersionChangeCommand;
import com.norbevia.android.presentation.common.app.initializer.command.CleanGoogleCachesInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.CleanOldNotificationCommand;
import com.norbevia.android.presentation.common.app.initializer.command.CleanTemporaryFilesInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.DeviceLanguageReporterCommand;
import com.norbevia.android.presentation.common.app.initializer.command.NetworkCallbackInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.NotificationChannelInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.PackageInstallerReporterCommand;
import com.norbevia.android.presentation.common.app.initializer.command.RemoteServiceInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.SetupConfigCommand;
import com.norbevia.android.presentation.common.app.initializer.command.SignInSource;
import com.norbevia.android.presentation.common.app.initializer.command.TopDestinationsInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.UserContextServiceInitCommand;
import com.norbevia.android.presentation.common.app.manager.AppInitializer;
import com.norbevia.android.presentation.initial.presenter.InitialActivity;
import com.norbevia.android.presentation.initial.presenter.startup.InitialPresenter;
import com.norbevia.android.presentation.initial.presenter.startup.LifecycleHandler;
import com.norbevia.android.presentation.initial.presenter.startup.StartupController;
import com.norbevia.android.logic.task.runner.TaskRunner;
import com.norbevia.android.ui.common.google.GoogleApiCacheManager;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;
import com.norbevia.android.ui.version.check.VersionChecker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import dagger.internal.DoubleCheck;

/**
 * Builds what the launch screen needs and sets it into the screen's fields, by field name.
 * Services of the whole app (user, cookies, config, reporting) come from the AppComponent.
 */
public class InitialInjector {

    /**
     * A static Companion gives Java callers the InitialInjector.Companion.create(activity) call
     * form.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public InitialInjector create(InitialActivity activity) {
            return new InitialInjector(activity);
        }
    }

    /**
     * Keys are field names declared on InitialActivity. A HashMap gives no fixed injection order,
     * which is fine because each field is set independently.
     */
    private final Map<String, Object> provided = new HashMap<>();

    private InitialInjector(InitialActivity activity) {
        // Most objects are built on the application context. Only InitialPresenter and
        // StartupController receive the activity itself.
        Context context = activity.getApplicationContext();
        AppComponent app = AppComponent.AppComponentHelper.get(context);
        ReportingService reportingService = app.reportingService();
        UserService userService = app.userService();
        CookieService cookieService = app.cookieService();
        ConfigService configService = app.configService();
        VisitService visitService = app.visitService();
        PceSettingsStore pceSettingsStore = app.pceSettingsStore();
        SpeedTrackingReporter speedTrackingReporter = app.speedTrackingReporter();
        // One RemoteService is shared by RemoteServiceInitCommand, PceSettingsSource and
        // SignInSource.
        RemoteService remoteService = new RemoteService(context);

        // A TreeMap iterates in ascending key order, so commands come out as 1 to 7 whatever the
        // insertion order. A repeated key replaces the earlier command: putting a second command
        // at key 4 keeps only the second.
        Map<Integer, AppInitCommand> startupCommands = new TreeMap<>();
        startupCommands.put(1, new SetupConfigCommand(configService));
        startupCommands.put(2, new RemoteServiceInitCommand(remoteService));
        startupCommands.put(3, new UserContextServiceInitCommand(userService));
        startupCommands.put(4, new AppVersionChangeCommand());
        startupCommands.put(5, new CleanOldNotificationCommand(PreferenceService.getInstance()));
        startupCommands.put(6, new TopDestinationsInitCommand());
        // getSystemService returns Object, hence the ConnectivityManager cast; the command
        // receives it together with a new NetworkBandwidthCallback.
        startupCommands.put(7, new NetworkCallbackInitCommand(
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE), new NetworkBandwidthCallback()));

        // A separate table with its own numbering from 1, so its keys never mix with the startup
        // commands.
        Map<Integer, AppInitCommand> postStartupCommands = new TreeMap<>();
        postStartupCommands.put(1, new NotificationChannelInitCommand());
        postStartupCommands.put(2, new CleanTemporaryFilesInitCommand());
        postStartupCommands.put(3, new CleanGoogleCachesInitCommand(new GoogleApiCacheManager(context)));
        postStartupCommands.put(4, new DeviceLanguageReporterCommand(reportingService));
        postStartupCommands.put(5, new PackageInstallerReporterCommand(reportingService));

        provided.put("appInitializer", new AppInitializer());
        // The presenter gets the activity passed to create and the app's user service.
        provided.put("presenter", new InitialPresenter(activity, userService));
        provided.put("startupController", new StartupController(activity));
        provided.put("configRepository", new ConfigRepository(context, configService));
        provided.put("sessionHelper", new CallUsPresenter(reportingService));
        provided.put("versionChecker", new VersionChecker(context));
        provided.put("scenarioManager", speedTrackingReporter);
        // DoubleCheck.lazy wraps the constructor reference: the field holds a Lazy, and
        // AppReadyStore is built on the first get, after which the same instance is returned.
        provided.put("appReadyStore", DoubleCheck.lazy(AppReadyStore::new));
        provided.put("databaseMigrator", new DatabaseMigrator(context));
        provided.put("syncManager", new CurrencyRepository());
        provided.put("cookieService", cookieService);
        provided.put("pceSettingsSource", new PceSettingsSource(context, remoteService));
        provided.put("preferenceService", PreferenceService.getInstance());
        // The TaskRunner starts with an empty list.
        provided.put("taskRunner", new TaskRunner(new ArrayList<>()));
        provided.put("pceSettingsStore", pceSettingsStore);
        provided.put("networkConnectionStatus", new DeviceNetworkConnectionStatus(context));
        // Both tables are passed as unmodifiable views, so the activity cannot add, replace or
        // remove commands.
        provided.put("startupCommands", Collections.unmodifiableMap(startupCommands));
        provided.put("postStartupCommands", Collections.unmodifiableMap(postStartupCommands));
        provided.put("signInSource", new SignInSource(remoteService));
        // The appConfig field receives the same UserService instance as the presenter and the user
        // context command.
        provided.put("appConfig", userService);
        provided.put("loginNavigator", new LoginNavigator());
        // Casts the application context to AppComponent.AppComponentProvider, which throws
        // ClassCastException if the application does not implement it.
        provided.put("lifecycleEventProcessor", ((AppComponent.AppComponentProvider) context)
                .getClickstreamComponent().applicationLifecycleEventProcessor());
        // The LifecycleHandler is built on the app's visit service.
        provided.put("lifecycleHandler", new LifecycleHandler(visitService));
    }

    /**
     * The first entry that fails throws, so fields already written stay set and the remaining ones
     * are left untouched.
     */
    public void inject(InitialActivity activity) {
        for (Map.Entry<String, Object> entry : provided.entrySet()) {
            try {
                // getDeclaredField sees only InitialActivity's own fields, so a key naming an
                // inherited or renamed field fails here.
                Field field = InitialActivity.class.getDeclaredField(entry.getKey());
                field.setAccessible(true);
                field.set(activity, entry.getValue());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot inject " + entry.getKey(), e);
            }
        }
    }
}
