/*
 * Drives app startup before the main screen. onCreate runs session setup on an io thread, then
 * either launches login or calls proceedToMain; a failed login finishes the activity.
 * proceedToMain schedules a restart alarm, migrates the database and watches network state. When
 * connected, it waits for app readiness, config and the sign-in result, syncs cookies and
 * registers the chosen step as a startup task. PCE settings then either force an update or run the
 * remaining startup work. The four stored subscriptions are disposed in onDestroy.
 */
package com.norbevia.android.presentation.initial.presenter;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.eg.clickstream.android.ApplicationLifecycleEventProcessor;
import com.norbevia.android.R;
import com.norbevia.android.di.component.InitialInjector;
import com.norbevia.android.logic.task.runner.TaskRunner;
import com.norbevia.android.ui.common.di.module.ActivityModule;
import com.norbevia.android.ui.common.di.module.ComponentFactory;
import com.norbevia.android.ui.common.di.component.ActivityComponent;
import com.norbevia.android.ui.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.ui.common.presenter.base.setup.AppSetup;
import com.norbevia.android.ui.common.presenter.dialog.DialogHelper;
import com.norbevia.android.ui.login.presenter.navigation.router.LoginNavigator;
import com.norbevia.android.ui.version.check.VersionChecker;
import com.norbevia.android.util.AppState;
import com.norbevia.android.util.CollectionUtils;
import com.norbevia.android.util.DisposableUtils;
import com.norbevia.android.logic.api.authentication.model.signin.local.SignInResult;
import com.norbevia.android.logic.appstate.AppReadyStore;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.logic.tracking.ActivityTracker;
import com.norbevia.android.logic.cookie.CookieService;
import com.norbevia.android.logic.db.migration.core.DatabaseMigrator;
import com.norbevia.android.logic.pce.settings.PceSettings;
import com.norbevia.android.logic.pce.settings.PceSettingsSource;
import com.norbevia.android.logic.currency.CurrencyRepository;
import com.norbevia.android.logic.speedtracking.ScenarioState;
import com.norbevia.android.logic.speedtracking.SpeedTrackingReporter;
import com.norbevia.android.logic.speedtracking.SpeedTrackingScenario;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.logic.network.NetworkConnectionStatus;
import com.norbevia.android.logic.network.NetworkStateProvider;
import com.norbevia.android.logic.storage.pce.PceSettingsStore;
import com.norbevia.android.logic.config.repository.ConfigRepository;
import com.norbevia.android.logic.reporting.omniture.CallUsPresenter;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;
import com.norbevia.android.presentation.common.app.initializer.command.SignInSource;
import com.norbevia.android.presentation.common.app.manager.AppInitializer;
import com.norbevia.android.presentation.initial.presenter.service.StartupService;
import com.norbevia.android.presentation.initial.presenter.startup.InitialPresenter;
import com.norbevia.android.presentation.initial.presenter.startup.LifecycleHandler;
import com.norbevia.android.presentation.initial.presenter.startup.StartupController;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

public class InitialActivity extends BaseActivity {

    AppInitializer appInitializer;
    InitialPresenter presenter;
    StartupController startupController;
    ConfigRepository configRepository;
    /**
     * Stays null until registerStartupTask first runs, so getStartupTasks can return null before
     * then. Afterwards it holds the chosen step, and later scheduleTask as well.
     */
    private List<Callable<Void>> startupTasks;
    private Disposable pceSubscription;
    private Disposable taskSubscription;
    private Disposable initSubscription;
    private Disposable networkSubscription;
    CallUsPresenter sessionHelper;
    VersionChecker versionChecker;
    SpeedTrackingReporter scenarioManager;

    dagger.Lazy<AppReadyStore> appReadyStore;
    DatabaseMigrator databaseMigrator;
    CurrencyRepository syncManager;
    CookieService cookieService;
    PceSettingsSource pceSettingsSource;
    PreferenceService preferenceService;
    TaskRunner taskRunner;
    PceSettingsStore pceSettingsStore;
    NetworkConnectionStatus networkConnectionStatus;
    /**
     * startupCommands run during the io-thread setup in onCreate. postStartupCommands are only
     * passed to initializeDeferred once completeStartup runs.
     */
    Map<Integer, AppInitCommand> startupCommands;
    Map<Integer, AppInitCommand> postStartupCommands;
    SignInSource signInSource;
    UserService appConfig;
    LoginNavigator loginNavigator;
    ApplicationLifecycleEventProcessor lifecycleEventProcessor;
    LifecycleHandler lifecycleHandler;
    /**
     * Set by proceedToMain. From then on, every startActivityForResult also finishes this
     * activity; before that, launches for a result leave it running to receive onActivityResult.
     */
    private boolean restartRequired;
    /**
     * Reached through initializeOnUiThread only when the sign-in result asks for an error to be
     * shown.
     */
    private void initializeSession() {
        AppSetup.apply(this, appConfig);
        sessionHelper.reportSignInError();
        new DialogHelper().show(this, false);
    }
    private Void startPresenter() throws Exception {
        presenter.proceed();
        return null;
    }
    /**
     * Runs on an io thread. APP_OPENED_FROM_ICON is stored as true when the launching intent has
     * no data URI, and false when it carries a deep link. The session user is cleared before the
     * startup commands run.
     */
    private void initializeInBackground() {
        ActivityTracker.getInstance().setCurrentActivity(this);
        sessionHelper.reportAppLaunch();
        presenter.initialize();
        preferenceService.putBoolean(PreferenceService.PreferenceKey.APP_OPENED_FROM_ICON, getIntent().getData() == null);
        presenter.getUserSession().setUser(null);
        appInitializer.initialize(this, startupCommands);
    }
    private Void runInitialization() throws Exception {
        initializeOnUiThread();
        return null;
    }
    /**
     * Single.zip calls this only after all three sources succeed, so the two readiness flags act
     * as waits and their values are never read. showError false picks startPresenter and true
     * picks runInitialization. The step is returned, not run.
     */
    private Callable chooseStartupStep(Boolean appReady, Boolean configReady, SignInResult signInResult) throws Exception {
        if (!signInResult.isShowError()) {
            return this::startPresenter;
        }
        return this::runInitialization;
    }
    private void startLogging() {
        appReadyStore.get().onStartupBegin();
    }
    /**
     * Three worked cases. A null result becomes a new one with showError false. A result with
     * errors while no one is signed in gets showError true. A result with errors for a signed-in
     * user keeps whatever showError it already had.
     */
    private SignInResult fetchSignInResult() throws Exception {
        SignInResult signInResult = signInSource.getSignInResult();
        if (signInResult != null && signInResult.hasErrors() && !isLoggedIn()) {
            signInResult.setShowError(true);
        }
        if (signInResult == null) {
            signInResult = new SignInResult();
            signInResult.setShowError(false);
        }
        return signInResult;
    }
    private Void scheduleTask() throws Exception {
        taskSubscription = taskRunner.start();
        return null;
    }
    private void completeStartup() {
        appReadyStore.get().onStartupComplete();
        lifecycleEventProcessor.applicationStarted();
        appInitializer.initializeDeferred(this, postStartupCommands);
        ComponentFactory componentFactory = new ComponentFactory();
        ActivityComponent activityComponent = componentFactory.create(new ActivityModule(this).build());
        activityComponent.startSession();
        activityComponent.startServices();
    }
    /**
     * A cookie sync failure is logged and swallowed by onErrorComplete, so the task is emitted
     * either way. The sync only delays it.
     */
    private Single<Callable<Void>> wrapStartupTask(final Callable<Void> task) {
        return cookieService.syncCookies()
                .doOnError(Timber::e)
                .onErrorComplete()
                .toSingleDefault(task);
    }
    /**
     * A disconnected value becomes NotConnectedException. This ends the chain in onStartupError
     * instead of waiting for the connection to return.
     */
    private Single<Callable<Void>> startupWhenConnected(Boolean connected) {
        return connected ? Single.zip(observeAppReady(), observeConfigReady(), fetchSignInResultAsync(), this::chooseStartupStep) :
                Single.error(new NetworkConnectionStatus.NotConnectedException());
    }
    /**
     * Any error in the network chain, including readiness, config or sign-in errors, falls back to
     * letting the presenter proceed.
     */
    private void onStartupError(Throwable e) {
        Timber.e(e);
        presenter.proceed();
    }
    /**
     * A failed PCE fetch does not block startup; the sequence runs as if the version were
     * supported.
     */
    private void onPceError(Throwable e) {
        Timber.e(e);
        runStartupSequence();
    }
    private void onPceSettingsReceived(PceSettings result) {
        Timber.d("Received PCE settings: %s", result);
        // Stays 0 when the remote version string is empty. Otherwise it is parsed as a decimal and
        // floored, so "12.7" gives 12.
        int requiredRemoteVersion = 0;
        if (CollectionUtils.isNotEmpty(result.getRequiredRemoteVersion())) {
            requiredRemoteVersion = (int) Math.floor(Double.parseDouble(result.getRequiredRemoteVersion()));
        }
        // The required version and the settings are persisted before the support check, so they
        // are saved even when a forced update follows.
        preferenceService.putString(PreferenceService.PreferenceKey.NATIVE_APPLICATION_REQUIRED_APP_VERSION, result.getRequiredAppVersion());
        pceSettingsStore.save(result);
        // A forced update stops startup here. runStartupSequence is skipped, so scheduleTask is
        // never added and completeStartup never runs.
        if (isVersionNotSupported(result.getRequiredAppVersion())) {
            presenter.showForceUpdate(versionChecker.getUpdateInfo(requiredRemoteVersion));
        } else {
            runStartupSequence();
        }
    }
    private void cleanDatabase() {
        databaseMigrator.migrate();
    }
    private boolean isVersionNotSupported(String requiredAppVersionName) {
        return !versionChecker.isSupported(requiredAppVersionName);
    }
    private void onSessionChecked() {
        if (cookieService.isLoginRequired()) {
            LoginNavigator navigator = loginNavigator;
            // onActivityResult matches this request code to continue after login.
            navigator.setRequestCode(3683);
            navigator.start(this);
        } else {
            proceedToMain();
        }
    }
    private void startLoggingAsync() {
        // Fire-and-forget: an onStartupBegin failure is only logged as a warning, and the
        // subscription is not kept, so onDestroy cannot cancel it.
        Completable.fromAction(this::startLogging).subscribeOn(Schedulers.io()).subscribe(() -> {}, e -> Timber.w(e));
    }
    private Single<SignInResult> fetchSignInResultAsync() {
        return Single.fromCallable(this::fetchSignInResult)
                .subscribeOn(Schedulers.io());
    }
    @Override
    protected void injectDependencies() {
        InitialInjector.Companion.create(this).inject(this);
    }
    @Override
    protected boolean shouldShowHeader() {
        return false;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_initial;
    }
    @Override
    public void onRetryRequested() {
        presenter.proceed();
    }
    public InitialPresenter getPresenter() {
        return presenter;
    }
    public List<Callable<Void>> getStartupTasks() {
        return startupTasks;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The deep link is recorded before either speed scenario starts. Both scenarios take the
        // reporter's start time, not the current time.
        if (getIntent().getData() != null) {
            scenarioManager.setDeepLink(getIntent().getData().toString());
        }
        scenarioManager.startScenario(SpeedTrackingScenario.SCENARIO_1, new ScenarioState(scenarioManager.getStartTime()));
        scenarioManager.startScenario(SpeedTrackingScenario.SCENARIO_2A, new ScenarioState(scenarioManager.getStartTime()));
        getToolbar().setNavigationVisible(false);
        // If background initialization fails, the error is only logged and onSessionChecked never
        // runs, so startup goes no further.
        initSubscription = Completable.fromAction(this::initializeInBackground)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSessionChecked, Timber::e);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 3683:
                // Any result other than RESULT_OK, including a cancelled login, finishes the
                // activity instead of continuing startup.
                if (resultCode == RESULT_OK) {
                    proceedToMain();
                } else {
                    finish();
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }
    @Override
    protected void onDestroy() {
        DisposableUtils.dispose(pceSubscription);
        DisposableUtils.dispose(taskSubscription);
        DisposableUtils.dispose(initSubscription);
        DisposableUtils.dispose(networkSubscription);
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Back cancels only the network chain, stopping a pending connection wait or startup
        // choice. The other subscriptions are left for onDestroy.
        DisposableUtils.dispose(networkSubscription);
        super.onBackPressed();
    }
    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        super.startActivityForResult(intent, requestCode, options);
        if (restartRequired) {
            finish();
        }
    }
    /**
     * Runs on the main thread. The network chain completes asynchronously, since its zip sources
     * run on io, so markStarted and the database migration run here before any startup task is
     * registered.
     */
    private void proceedToMain() {
        restartRequired = true;
        cookieService.setLoginHandled(true);
        scheduleRestartAlarm();
        startNetworkFlow();
        AppState.markStarted();
        cleanDatabase();
    }
    private void scheduleRestartAlarm() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(this, StartupService.class);
        // Reusing request code 45333 with FLAG_UPDATE_CURRENT gives the same PendingIntent on
        // every call, so rescheduling replaces the earlier alarm rather than adding a second one.
        PendingIntent pendingIntent = PendingIntent.getService(this, 45333, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        long wakeTime = System.currentTimeMillis() + 30_000;
        // RTC_WAKEUP with setExactAndAllowWhileIdle wakes the device at wall-clock time now plus
        // 30 seconds, even in idle mode.
        alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, wakeTime, pendingIntent);
    }
    @Override
    protected void onStart() {
        super.onStart();
        lifecycleHandler.onStart();
    }
    private boolean isLoggedIn() {
        return presenter.getUserSession().isSignedIn();
    }
    private void runStartupSequence() {
        // Appends to the list created by registerStartupTask, so that call must come first. The
        // list then holds the chosen step followed by scheduleTask.
        startupTasks.add(this::scheduleTask);
        notifyReferralUpdate();
        // The currency refresh subscription is not stored, so onDestroy does not dispose it.
        syncManager.refresh(true).subscribeOn(Schedulers.io())
                .subscribe(Functions.EMPTY_ACTION, Timber::e);
        // completeStartup runs on an io thread, so onStartupFinished below may run before it
        // finishes.
        Completable.fromAction(this::completeStartup)
                .subscribeOn(Schedulers.io())
                .subscribe(() -> {}, e -> Timber.w(e));
        startupController.onStartupFinished();
    }
    private void loadPceSettings() {
        // Results are delivered on the main thread, where runStartupSequence and the force-update
        // prompt run.
        pceSubscription = pceSettingsSource.getSettings().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onPceSettingsReceived, this::onPceError);
    }
    /**
     * Emits true only once config loading completes. A load error fails the zip and reaches
     * onStartupError.
     */
    private Single<Boolean> observeConfigReady() {
        return configRepository.load()
                .toSingle(() -> true)
                .subscribeOn(Schedulers.io());
    }
    /**
     * Holds back the zip, and so the startup step, until AppState reports ready.
     */
    private Single<Boolean> observeAppReady() {
        return AppState.awaitReady()
                .toSingle(() -> true)
                .subscribeOn(Schedulers.io());
    }
    /**
     * Synchronized on this activity around the assignment of networkSubscription.
     */
    private synchronized void startNetworkFlow() {
        subscribeNetworkFlow();
    }
    private void initializeOnUiThread() {
        runOnUiThread(this::initializeSession);
    }
    private void notifyReferralUpdate() {
        preferenceService.remove(PreferenceService.PreferenceKey.ADX_REFERRAL_ID_WAS_UPDATED);
        startLoggingAsync();
    }
    private void registerStartupTask(Callable<Void> task) {
        // Each call replaces the list. A further value from the network chain drops earlier tasks
        // and starts another PCE fetch.
        startupTasks = new ArrayList<>();
        startupTasks.add(task);
        loadPceSettings();
    }
    private void subscribeNetworkFlow() {
        networkSubscription = NetworkStateProvider.getInstance().observeConnection(networkConnectionStatus)
                .flatMap(this::startupWhenConnected)
                .flatMap(this::wrapStartupTask)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::registerStartupTask, this::onStartupError);
    }
}
