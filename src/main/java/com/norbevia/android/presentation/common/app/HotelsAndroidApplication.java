/*
 * Sets up the process as it starts. It exposes itself through a static instance, builds the app
 * component, plants a crash-reporting Timber tree and registers the injected activity and
 * component callbacks. In the main process only, it also runs the init commands and marks
 * initialization as succeeded. The fields read in onCreate are not assigned in this class, so they
 * must be filled in before those calls use them. Later locale changes re-run point-of-sale setup,
 * and the component getters and setters let other code read and replace the shared components.
 */
package com.norbevia.android.presentation.common.app;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Process;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.eg.clickstream.dagger.components.ClickstreamComponent;
import com.norbevia.android.aspect.navbar.NavBarOmnitureAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.application.CountryMapper;
import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.modules.common.service.ApplicationStatusService;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;
import com.norbevia.android.presentation.common.app.manager.AppInitializer;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.ui.common.logging.CrashReportingTree;
import com.norbevia.android.ui.common.pos.PosManager;
import com.norbevia.android.util.SharedState;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class HotelsAndroidApplication extends Hilt_HotelsAndroidApplication implements AppComponent.AppComponentProvider {

    /**
     * Set at the start of onCreate. Before then getInstance returns null and getAppContext throws.
     */
    private static volatile HotelsAndroidApplication instance;

    Set<ActivityLifecycleCallbacks> activityCallbacks;

    Set<ComponentCallbacks2> componentCallbacks;

    AppInitializer initializerRunner;

    ActivityManager activityManager;

    Map<Integer, AppInitCommand> initCommands;

    ApplicationLifecycleObserver lifecycleObserver;

    CountryMapper posConfig;

    ReportingService logService;

    dagger.Lazy<Boolean> posEnabled;

    private AppComponent appComponent;
    private ClickstreamComponent clickstreamComponent;
    private boolean mainProcess;
    private SharedState sharedState;
    private ApplicationStatusService applicationStateService;

    public static HotelsAndroidApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }

    @SuppressWarnings("BooleanMethodIsAlwaysInverted")
    private boolean isMainProcessRunning(HotelsAndroidApplication application) {
        final String packageName = application.getPackageName();
        boolean isMainRunning = false;
        // With no ActivityManager or no process list the result is false, so the init commands are
        // skipped. A match needs both this pid and a process name equal to the package name, so a
        // secondary process whose name adds a colon suffix after the package fails the name test.
        if (activityManager != null && activityManager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
                if (process.pid == Process.myPid()
                        && packageName.equals(process.processName)) {
                    isMainRunning = true;
                    break;
                }
            }
        }
        return isMainRunning;
    }

    @Override
    public ClickstreamComponent getClickstreamComponent() {
        return clickstreamComponent;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    public Intent createHomeIntent(Context context) {
        Intent intent = new Intent(context.getApplicationContext(), HomePageActivity.class);
        // SINGLE_TOP makes an existing HomePageActivity at the top of its task receive the intent
        // instead of a new copy being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    /**
     * The intent that starts the app from the launcher (the launch screen).
     */
    public Intent getLaunchIntent(Context context) {
        return context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
    }

    protected void initComponent() {
        AppComponent.AppComponentHelper.init(this);
    }

    public boolean isMainProcess() {
        return mainProcess;
    }

    public void setAppComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public void setClickstreamComponent(ClickstreamComponent clickstreamComponent) {
        this.clickstreamComponent = clickstreamComponent;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final Locale locale = newConfig.locale;
        // Point-of-sale setup reruns only when the new locale differs from the current point of
        // sale's Android locale; a null locale changes nothing.
        if (locale != null && !locale.equals(PosManager.getInstance().getPos(this).getAndroidLocale())) {
            PosManager.getInstance().setup(this, posConfig, posEnabled.get());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before anything else so code run later in this method can already reach the
        // instance.
        instance = this;
        initComponent();
        NavBarOmnitureAspect.aspectOf().injectApplicationComponent();
        // The tree is planted before logService.init, so it already holds the reporting service
        // before that service is configured.
        timber.log.Timber.plant(new CrashReportingTree(logService));
        logService.init(posConfig.getConfig());
        com.annimon.stream.Stream.of(activityCallbacks).forEach(this::registerActivityLifecycleCallbacks);
        com.annimon.stream.Stream.of(componentCallbacks).forEach(this::registerComponentCallbacks);

        // Other processes of the app skip the init commands and never reach INITIALIZE_SUCCEED.
        // The callbacks above and the lifecycle observer below are still registered in every
        // process.
        if (isMainProcessRunning(instance)) {
            initializerRunner.initialize(this, initCommands);
            getApplicationStateService().setupState(ApplicationStatusService.ApplicationStatus.INITIALIZE_SUCCEED);
        }

        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    /**
     * Created on first call.
     */
    public SharedState getSharedState() {
        if (sharedState == null) {
            sharedState = new SharedState();
        }
        return sharedState;
    }

    /**
     * The states the start has reached (INITIALIZE_SUCCEED once its commands have run), which the
     * widget's init handlers check. Created on first call.
     */
    public ApplicationStatusService getApplicationStateService() {
        if (applicationStateService == null) {
            applicationStateService = new ApplicationStatusService();
        }
        return applicationStateService;
    }
}
