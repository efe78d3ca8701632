package com.norbevia.android.di.component;

import com.norbevia.android.aspect.navbar.NavBarOmnitureAspect;
import com.norbevia.android.aspect.pdp.PdpImageRankingAlgoAspect;
import com.norbevia.android.logic.omniture.reporter.NavBarOmnitureReporter;
import com.norbevia.android.logic.bandwidth.LowBandwidthModeProvider;
import com.norbevia.android.logic.omniture.reporter.ImageRankingAlgoReporter;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.net.ConnectivityManager;

import com.eg.clickstream.dagger.components.ClickstreamComponent;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.storage.resource.ApplicationConfiguration;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.android.logic.cookie.CookieService;
import com.norbevia.android.logic.social.facebook.FacebookAdapter;
import com.norbevia.android.ui.common.clickstream.ClickStreamContextProvider;
import com.norbevia.android.logic.external.tnl.TnLService;
import com.norbevia.android.logic.app.LifecycleTracker;
import com.norbevia.android.di.component.reservation.ReservationComponent;
import com.norbevia.android.di.component.reservation.ReservationComponentHolder;
import com.norbevia.android.logic.core.reservation.list.service.ReservationService;
import com.norbevia.android.logic.db.HcomSQLiteDatabase;
import com.norbevia.android.logic.firebase.AppInstanceIdService;
import com.norbevia.android.logic.network.DeviceNetworkConnectionStatus;
import com.norbevia.android.logic.tracking.report.ResultReporter;
import com.norbevia.android.logic.experiment.TestInfoHandler;
import com.norbevia.android.logic.mvt.MvtConfig;
import com.norbevia.android.logic.mvt.storage.TestInfoStore;
import com.norbevia.android.logic.support.callus.CallUsPresenter;
import com.norbevia.android.logic.network.NetworkBandwidthCallback;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.referral.ReferralIdStorage;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.storage.pce.PceSettingsStore;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.logic.visit.VisitService;
import com.norbevia.android.logic.work.WorkService;
import com.norbevia.android.presentation.common.app.ApplicationLifecycleObserver;
import com.norbevia.android.presentation.common.app.CrashReporterComponentCallback;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.AppVersionChangeCommand;
import com.norbevia.android.presentation.common.app.initializer.command.CookieHandlerInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.FirebaseAppInstanceIdCommand;
import com.norbevia.android.presentation.common.app.initializer.command.FirebaseWorkerInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.LoadPOSSetCommand;
import com.norbevia.android.presentation.common.app.initializer.command.NetworkCallbackInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.NotificationChannelInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.POSPreferenceInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.SetupConfigCommand;
import com.norbevia.android.presentation.common.app.initializer.command.SignInSource;
import com.norbevia.android.presentation.common.app.image.AppImageCacheStatsTracker;
import com.norbevia.android.presentation.common.app.image.AppMemoryTrimmableRegistry;
import com.norbevia.android.presentation.common.app.image.BitmapCacheParamsSupplier;
import com.norbevia.android.presentation.common.app.initializer.command.thirdparty.ApptimizeInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.thirdparty.ClickStreamInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.thirdparty.FacebookInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.thirdparty.FrescoInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.thirdparty.MarketingCloudInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.thirdparty.OmnitureInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.thirdparty.ReferralIdHandlerCommand;
import com.norbevia.android.presentation.common.app.initializer.command.thirdparty.UseButtonInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.thirdparty.tnl.TnLInitCommand;
import com.norbevia.android.presentation.common.app.manager.AppInitializer;
import com.norbevia.android.presentation.common.performance.service.NetworkUsageService;
import com.norbevia.android.presentation.common.performance.service.StorageUsageService;
import com.norbevia.android.presentation.common.performance.worker.FirebaseStatsWorker;
import com.norbevia.common.model.authentication.signin.remote.SignInRemoteResult;

import java.lang.reflect.Field;
import java.net.CookieManager;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import androidx.room.Room;

import dagger.Lazy;
import dagger.internal.DoubleCheck;

/**
 * The objects of the whole application, made once per process.
 */
public interface AppComponent {

    ReportingService reportingService();

    UserService userService();

    CookieManager cookieManager();

    CookieService cookieService();

    ConfigService configService();

    VisitService visitService();

    PceSettingsStore pceSettingsStore();

    SpeedTrackingReporter speedTrackingReporter();

    CountryMapper posConfig();

    Lazy<Boolean> posEnabled();

    MvtConfig mvtConfig();

    LifecycleTracker lifecycleTracker();

    WorkService workService();

    /**
     * The app's database, opened once with the component; its getters hand out the DAOs.
     */
    HcomSQLiteDatabase database();

    void inject(FirebaseStatsWorker worker);

    /**
     * Gives the property page's image ranking aspect its reporter.
     */
    void inject(PdpImageRankingAlgoAspect aspect);

    /**
     * Gives the nav bar's aspect its reporter.
     */
    void inject(NavBarOmnitureAspect aspect);

    /**
     * Whether the user asked for low bandwidth mode (kept in the preferences).
     */
    default LowBandwidthModeProvider getLowBandwidthModeProvider() {
        return new LowBandwidthModeProvider();
    }

    /**
     * The component of this process, once made.
     */
    static AppComponent getInstance() {
        return AppComponentHelper.instance;
    }

    /**
     * The application, which holds its component.
     */
    interface AppComponentProvider {

        ClickstreamComponent getClickstreamComponent();

        void setAppComponent(AppComponent appComponent);

        void setClickstreamComponent(ClickstreamComponent clickstreamComponent);
    }

    final class AppComponentHelper {

        private static AppComponent instance;

        private AppComponentHelper() {
        }

        /**
         * The component of this process, made on first use.
         */
        public static synchronized AppComponent get(Context context) {
            if (instance == null) {
                instance = create(context.getApplicationContext());
            }
            return instance;
        }

        /**
         * Gives the application its component and the objects its fields name: callbacks, the
         * startup commands and their runner, the POS and reporting services. The clickstream's
         * component comes from the first startup command.
         */
        public static void init(Application application) {
            AppComponent component = get(application);
            AppComponentProvider provider = (AppComponentProvider) application;
            provider.setAppComponent(component);

            Map<Integer, AppInitCommand> initCommands = new TreeMap<>();
            initCommands.put(0, new ClickStreamInitCommand(new ClickStreamContextProvider(application)));
            initCommands.put(1, new SetupConfigCommand(component.configService()));
            initCommands.put(2, new CookieHandlerInitCommand(component.cookieManager(), component.posConfig(),
                    component.posEnabled(), DoubleCheck.lazy(component::cookieService)));
            initCommands.put(3, new LoadPOSSetCommand());
            initCommands.put(4, new POSPreferenceInitCommand(component.posConfig(), component.posEnabled()));
            initCommands.put(5, new AppVersionChangeCommand());
            initCommands.put(6, new NotificationChannelInitCommand());
            initCommands.put(7, new NetworkCallbackInitCommand(
                    (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE), new NetworkBandwidthCallback()));
            initCommands.put(8, new FirebaseAppInstanceIdCommand(new AppInstanceIdService()));
            initCommands.put(9, new ReferralIdHandlerCommand(new ReferralIdStorage(application)));
            initCommands.put(10, new TnLInitCommand(new TnLService()));
            initCommands.put(11, new MarketingCloudInitCommand());
            initCommands.put(12, new OmnitureInitCommand(component.posConfig()));
            AppMemoryTrimmableRegistry memoryTrimmableRegistry = new AppMemoryTrimmableRegistry();
            initCommands.put(13, new FrescoInitCommand(memoryTrimmableRegistry,
                    new BitmapCacheParamsSupplier((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)),
                    new AppImageCacheStatsTracker(), Collections.emptySet(), Collections.emptySet()));
            initCommands.put(14, new UseButtonInitCommand());
            initCommands.put(15, new FirebaseWorkerInitCommand(component::workService));
            initCommands.put(16, new ApptimizeInitCommand(component.posConfig(),
                    new CallUsPresenter(component.reportingService()), new TestInfoHandler(component.mvtConfig()),
                    new TestInfoStore(application)));
            initCommands.put(17, new FacebookInitCommand(new FacebookAdapter(), DoubleCheck.lazy(component::cookieService)));
            // the company API's older services call through RemoteServiceImpl: its cookies and POS
            initCommands.put(18, new com.norbevia.android.modules.init.command.RemoteServiceInitCommand());
            initCommands.put(19, new com.norbevia.android.modules.init.command.POSPreferenceInitCommand());
            initCommands.put(20, new com.norbevia.android.modules.init.command.UserContextServicetInitCommand());

            Map<String, Object> fields = new HashMap<>();
            fields.put("activityCallbacks", Collections.<Application.ActivityLifecycleCallbacks>emptySet());
            Set<ComponentCallbacks2> componentCallbacks = new LinkedHashSet<>();
            componentCallbacks.add(new CrashReporterComponentCallback());
            componentCallbacks.add(memoryTrimmableRegistry);
            fields.put("componentCallbacks", Collections.unmodifiableSet(componentCallbacks));
            fields.put("initializerRunner", new AppInitializer());
            fields.put("activityManager", application.getSystemService(Context.ACTIVITY_SERVICE));
            fields.put("initCommands", Collections.unmodifiableMap(initCommands));
            fields.put("lifecycleObserver", new ApplicationLifecycleObserver(component.visitService()));
            fields.put("posConfig", component.posConfig());
            fields.put("logService", component.reportingService());
            fields.put("posEnabled", component.posEnabled());
            for (Map.Entry<String, Object> entry : fields.entrySet()) {
                try {
                    Field field = application.getClass().getDeclaredField(entry.getKey());
                    field.setAccessible(true);
                    field.set(application, entry.getValue());
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot inject " + entry.getKey(), e);
                }
            }
        }

        private static AppComponent create(Context context) {
            PreferenceService.init(context);
            ConfigurationProvider.setConfig(new ApplicationConfiguration(context));
            ReportingService reportingService = new ReportingService();
            SignInSource signInSource = new SignInSource(new RemoteService(context));
            UserService userService = new UserService(() -> {
                SignInResult result = signInSource.getSignInResult();
                return result.getRemoteResult() != null
                        && result.getRemoteResult().getViewType() == SignInRemoteResult.SignInResponseType.SUCCESS
                        ? result.getRemoteResult().getInformalSalutation() : null;
            });
            CookieManager cookieManager = new CookieManager();
            CookieService cookieService = new CookieService(cookieManager, context);
            ConfigService configService = new ConfigService();
            VisitService visitService = new VisitService();
            PceSettingsStore pceSettingsStore = new PceSettingsStore();
            SpeedTrackingReporter speedTrackingReporter = new SpeedTrackingReporter();
            CountryMapper posConfig = new CountryMapper();
            Lazy<Boolean> posEnabled = DoubleCheck.lazy(() -> ConfigService.getValue(ConfigKey.POS_COUNTRY) != null);
            ReservationComponentHolder.INSTANCE.setComponent(new ReservationComponent(userService,
                    new DeviceNetworkConnectionStatus(context), new ReservationService(), new ResultReporter(reportingService)));
            MvtConfig mvtConfig = new MvtConfig();
            LifecycleTracker lifecycleTracker = new LifecycleTracker();
            WorkService workService = new WorkService(context);
            HcomSQLiteDatabase database = Room.databaseBuilder(context, HcomSQLiteDatabase.class, "hcom.db").build();
            return new AppComponent() {
                @Override public ReportingService reportingService() { return reportingService; }
                @Override public UserService userService() { return userService; }
                @Override public CookieManager cookieManager() { return cookieManager; }
                @Override public CookieService cookieService() { return cookieService; }
                @Override public ConfigService configService() { return configService; }
                @Override public VisitService visitService() { return visitService; }
                @Override public PceSettingsStore pceSettingsStore() { return pceSettingsStore; }
                @Override public SpeedTrackingReporter speedTrackingReporter() { return speedTrackingReporter; }
                @Override public CountryMapper posConfig() { return posConfig; }
                @Override public Lazy<Boolean> posEnabled() { return posEnabled; }
                @Override public MvtConfig mvtConfig() { return mvtConfig; }
                @Override public LifecycleTracker lifecycleTracker() { return lifecycleTracker; }
                @Override public WorkService workService() { return workService; }
                @Override public HcomSQLiteDatabase database() { return database; }
                @Override public void inject(FirebaseStatsWorker worker) {
                    worker.networkUsageService = new NetworkUsageService(context);
                    worker.storageUsageService = new StorageUsageService(context);
                }
                @Override public void inject(PdpImageRankingAlgoAspect aspect) {
                    aspect.setReporter(new ImageRankingAlgoReporter(reportingService));
                }
                @Override public void inject(NavBarOmnitureAspect aspect) {
                    aspect.omnitureReporter = new NavBarOmnitureReporter(reportingService);
                }
            };
        }
    }
}
