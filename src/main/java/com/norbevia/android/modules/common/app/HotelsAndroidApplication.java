/*
 * Application base that brings up app-wide services at process start and exposes itself through a
 * static instance. onCreate runs AppInitializer in every process, but startup, service lookup, the
 * phone state listener and brand and app config run only in the main process. Subclasses supply
 * the brand through initBrand, which getBrand calls lazily. A pending value lets one caller hand a
 * string to the next reader, which clears it.
 */
package com.norbevia.android.modules.common.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.support.multidex.MultiDex;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.norbevia.android.AppConfig;
import com.norbevia.android.brands.Brand;
import com.norbevia.android.config.ConfigKey;
import com.norbevia.android.config.ConfigManager;
import com.norbevia.android.init.AppInitializer;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.modules.common.app.config.ApplicationConfigBuilder;
import com.norbevia.android.modules.common.app.startup.AppStartupManager;
import com.norbevia.android.modules.common.locale.LocaleManager;
import com.norbevia.android.modules.common.lowbandwidth.listener.LowBandwidthPhoneStateListener;
import com.norbevia.android.modules.common.session.SessionManager;
import com.norbevia.android.modules.common.session.SessionService;
import com.norbevia.android.settings.ApplicationSettings;
import com.norbevia.android.storage.UserStorage;
import com.norbevia.android.storage.local.LocalMessageStore;
import com.norbevia.android.util.SharedState;

import java.net.CookieHandler;
import java.util.Calendar;

import org.acra.ACRA;
import org.acra.ErrorReporter;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "", mode = ReportingInteractionMode.SILENT)
public abstract class HotelsAndroidApplication extends Application {

    /**
     * Set in onCreate; volatile so other threads see the assignment. Static accessors return null
     * or fail before onCreate has run.
     */
    private static volatile HotelsAndroidApplication instance;

    private UserStorage userContextService;
    private ConfigManager configurationProvider;
    private SessionService sessionService;
    private ErrorReporter errorReporter;
    private CookieHandler cookieHandler;
    private SharedState sharedState;
    private Brand brand;
    private PhoneStateListener lowBandwidthListener;
    private ApplicationSettings lowBandwidthModeProvider;

    /**
     * One-time value handed over between activities; reading it clears it.
     */
    private volatile String pendingValue;

    /**
     * Refreshes the app's locale only when the system locale actually differs from the one
     * LocaleManager holds, avoiding needless refreshes on other configuration changes.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (newConfig.locale != null && !newConfig.locale.equals(LocaleManager.getInstance().getLocale(this).getAndroidLocale())) {
            LocaleManager.getInstance().refreshLocale(this);
        }
    }

    /**
     * Order matters: AppInitializer.init runs before the process check, and getBrand, which may
     * call initBrand, runs only after services are set up.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // keep reference to app instance to use from different sources
        instance = this;

        // Runs in every process, including secondary ones, unlike the block below.
        AppInitializer.init(instance);

        // Services are only initialized when running in the app's main process.
        if (isMainProcess(instance)) {
            new AppStartupManager().start(this);

            initServices();

            initPhoneStateListener();

            // getBrand triggers the subclass initBrand the first time it is called.
            AppInitializer.setBrandConfig(instance.getBrand().getConfig());
            AppInitializer.setAppConfig(new ApplicationConfigBuilder(instance).build());
        }

        // Records the start time on every process start, main or not.
        LocalMessageStore.getInstance()
                .save(LocalMessageStore.LocalMessageKey.APP_LAST_START_TIME, Calendar.getInstance().getTimeInMillis(), instance);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // A failed MultiDex install is logged and startup continues rather than crashing.
        try {
            MultiDex.install(this);
        } catch (RuntimeException | IllegalAccessError e) {
            Logger.error("HotelsAndroidApplication", "MultiDex.install failed");
        }
    }

    public static HotelsAndroidApplication getInstance() {
        return instance;
    }

    /**
     * Dereferences instance, so calling this before onCreate throws NullPointerException.
     */
    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    /**
     * Finds this process among the running ones by pid and returns true only if its name equals
     * the package name; secondary processes run under a different process name.
     */
    private boolean isMainProcess(HotelsAndroidApplication application) {

        String packageName = application.getPackageName();

        ActivityManager activityManager = (ActivityManager) application.getApplicationContext()
                .getSystemService(Context.ACTIVITY_SERVICE);

        if (activityManager != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : activityManager.getRunningAppProcesses()) {
                if (processInfo.pid == android.os.Process.myPid() && packageName.equals(processInfo.processName)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Each lookup must succeed or startup stops with IllegalStateException, so a null singleton
     * fails fast instead of failing later.
     */
    private void initServices() {
        userContextService = UserStorage.getInstance();
        if (userContextService == null) {
            throw new IllegalStateException("UserContextService is not initialized, the app cannot start");
        }

        configurationProvider = ConfigManager.getInstance();
        if (configurationProvider == null) {
            throw new IllegalStateException("ConfigurationProvider is not initialized, the app cannot start");
        }

        sessionService = SessionManager.getInstance();
        if (sessionService == null) {
            throw new IllegalStateException("SessionService is not initialized, the app cannot start");
        }

        // The error reporter is fetched and checked only when ACRA is enabled in AppConfig and
        // crash reporting is switched on in config; otherwise it stays null.
        if (AppConfig.acraEnabled && ConfigManager.isEnabled(ConfigKey.CRASH_REPORTING_ENABLED)) {
            errorReporter = ACRA.getErrorReporter();
            if (errorReporter == null) {
                throw new IllegalStateException("ErrorReporter is not initialized, the app cannot start");
            }
        }

        cookieHandler = CookieHandler.getDefault();
        if (cookieHandler == null) {
            throw new IllegalStateException("CookieHandler is not initialized, the app cannot start");
        }

        lowBandwidthModeProvider = ApplicationSettings.getInstance();
        if (lowBandwidthModeProvider == null) {
            throw new IllegalStateException("LowBandwidthModeProvider is not initialized, the app cannot start");
        }
        // Both low-bandwidth settings are reset to off on every main-process start.
        lowBandwidthModeProvider.setLowBandwidthMode(false);
        lowBandwidthModeProvider.setLowBandwidthAutoDetect(false);
    }

    /**
     * Registers for data-connection state changes; if the telephony service is unavailable no
     * listener is registered and lowBandwidthListener stays null.
     */
    private void initPhoneStateListener() {
        TelephonyManager telManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (telManager != null) {
            lowBandwidthListener = new LowBandwidthPhoneStateListener();
            telManager.listen(lowBandwidthListener, PhoneStateListener.LISTEN_DATA_CONNECTION_STATE);
        }
    }

    /**
     * If initBrand does not call setBrand, this returns null.
     */
    public Brand getBrand() {
        if (brand == null) {
            initBrand();
        }
        return brand;
    }

    /**
     * Created on first use and then reused for the life of the application.
     */
    public SharedState getSharedState() {
        if (sharedState == null) {
            sharedState = new SharedState();
        }
        return sharedState;
    }

    public void setBrand(Brand newBrand) {
        brand = newBrand;
    }

    /**
     * Read-and-clear: a second call returns null until setPendingValue is called again.
     */
    @Deprecated
    public String getPendingValue() {
        String pendingTmp = pendingValue;
        pendingValue = null;
        return pendingTmp;
    }

    @Deprecated
    public void setPendingValue(String pendingValue) {
        this.pendingValue = pendingValue;
    }

    /**
     * Implementations should assign the brand, normally through setBrand, since getBrand returns
     * the field right after calling this.
     */
    protected abstract void initBrand();

}
