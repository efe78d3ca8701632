/*
 * Startup screen that decides where the app opens. onCreate starts a background remote-init task
 * that checks local sign-in and returns follow-up callables, either a startup dialog or routing.
 * onInitReady, the observer callback, stores that list, starts the currency and local-init tasks,
 * then looks for a deferred deep link, first through Facebook and then through Tune when it is
 * enabled, and runs the stored callables once that lookup resolves. Routing chooses a target from
 * the startScreen extra, a deep link, a query extra or a fallback. The pending flag, stored
 * callables and deep-link state are shared between the background task, back handling and the link
 * callbacks.
 */
package com.norbevia.android.modules.initial.presenter;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;

import com.facebook.applinks.AppLinkData;
import com.norbevia.android.R;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.marketing.TuneConfig;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.common.util.ObjectUtils;
import com.norbevia.android.util.config.ConfigSync;
import com.norbevia.android.modules.authentication.model.signin.local.SignInResult;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystEvent;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.app.startup.AppStartupManager;
import com.norbevia.android.modules.common.app.startup.signin.LocalSignIn;
import com.norbevia.android.modules.common.exacttarget.helper.ExactTargetReporter;
import com.norbevia.android.modules.common.exacttarget.helper.ExactTargetSubscriptionHelper;
import com.norbevia.android.modules.common.advertising.AdvertisingIds;
import com.norbevia.android.modules.common.model.geolocation.Geolocation;
import com.norbevia.android.modules.common.model.locale.POS;
import com.norbevia.android.modules.common.navigation.builder.ActivityNavigationBuilder;
import com.norbevia.android.modules.common.navigation.builder.HomeNavigationBuilder;
import com.norbevia.android.modules.common.remote.exception.RemoteServiceException;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskObserver;
import com.norbevia.android.modules.common.presenter.task.AsyncTaskRunner;
import com.norbevia.android.modules.common.presenter.task.SafeAsyncTask;
import com.norbevia.android.modules.common.presenter.base.activity.HcomBaseActivity;
import com.norbevia.android.modules.common.presenter.base.helper.ActivityStateHelper;
import com.norbevia.android.modules.common.presenter.callback.ActivityCallback;
import com.norbevia.android.modules.common.presenter.dialog.DialogPresenter;
import com.norbevia.android.modules.common.init.AppInitializer;
import com.norbevia.android.modules.common.session.ReferralSessionTask;
import com.norbevia.android.modules.common.session.adx.model.ReferralIdType;
import com.norbevia.android.modules.common.widget.font.TaglineFontHelper;
import com.norbevia.android.modules.common.widget.TypefacedTextView;
import com.norbevia.android.modules.currency.task.CurrencyTask;
import com.norbevia.android.modules.initial.presenter.helper.FallbackNavigator;
import com.norbevia.android.modules.initial.presenter.helper.ReferralTracker;
import com.norbevia.android.modules.initial.presenter.deeplink.DeepLinkPresenter;
import com.norbevia.android.modules.initial.presenter.query.QuerySearchPresenter;
import com.norbevia.android.modules.initial.presenter.error.InitialErrorHandler;
import com.norbevia.android.modules.locale.manager.LocaleManager;
import com.norbevia.android.modules.mvt.manager.MvtManager;
import com.norbevia.android.modules.reservation.details.model.ReservationDetailsParams;
import com.norbevia.android.modules.search.form.common.presenter.SearchFormActivity;
import com.norbevia.android.modules.trips.list.loader.TripsListLoader;
import com.norbevia.android.modules.trips.list.loader.request.TripsListRequest;
import com.norbevia.android.storage.UserStorage;
import com.norbevia.android.storage.preferences.LocalMessageStore;
import com.norbevia.android.storage.preferences.LocalMessageStore.LocalMessageKey;
import com.norbevia.android.analytics.tracking.TrackingManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class InitialActivity extends HcomBaseActivity implements AsyncTaskObserver<List<Callable<Void>>>, ActivityCallback {

    private static final String TAG = InitialActivity.class.getSimpleName();

    /**
     * Set when remote init starts and cleared on back press, so a cancel caused by back does not
     * trigger default routing in onCancelled.
     */
    private boolean remoteInitPending;
    /**
     * Handle to the remote-init task, kept so back press can cancel it while it is pending or
     * running.
     */
    private AsyncTask<?, ?, ?> initTask;
    private AppStartupManager appStartupManager;
    private DeepLinkPresenter deepLinkPresenter;
    private FallbackNavigator fallbackNavigator;
    private QuerySearchPresenter querySearchPresenter;
    /**
     * Raw startScreen extra from the launch intent, compared by exact string in the target checks
     * below.
     */
    private String startScreen;
    /**
     * True when the launch intent carries data or a deferred link has been applied; it selects
     * deep-link routing and also suppresses the startup dialog.
     */
    private boolean deepLinkHandled;
    private ReferralTracker referralTracker;
    private TuneConfig tuneConfig;
    /**
     * Null until onInitReady stores the list, so runRemoteInitTasks does nothing before then.
     */
    private List<Callable<Void>> remoteInitTasks;      // remote tasks to continue after deferred deeplink

    @Override
    protected int getLayoutId() {
        // Tablets are locked to sensor landscape before the layout id is returned.
        if (DeviceUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }
        return R.layout.ini_p_initial;
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        applyTagline();
        fallbackNavigator = new FallbackNavigator(this);
        tuneConfig = new TuneConfig();

        Intent intent = getIntent();
        appStartupManager = new AppStartupManager();
        startScreen = intent.getStringExtra("startScreen");
        syncNotificationPreferences();
        Logger.info(TAG, "startScreen: %s uri: %s", startScreen, intent.getData());
        // Only the launch intent's data can set this here; a deferred link may set it later.
        deepLinkHandled = ObjectUtils.hasValue(getIntent().getData());
        deepLinkPresenter = new DeepLinkPresenter(this);
        querySearchPresenter = new QuerySearchPresenter(this);
        // The startup manager starts before the remote-init task is launched, and AppInitializer
        // runs afterwards while that task may already be working.
        appStartupManager.start(this);
        startRemoteInit();
        AppInitializer.init();
    }

    /**
     * Folds the reservation notification flag into the push flag and then removes the reservation
     * key, so the block runs only while that key exists. Example: push false and reservation true
     * store push as true.
     */
    private void syncNotificationPreferences() {
        if (LocalMessageStore.instance().isSet(this, LocalMessageKey.RESERVATION_NOTIFICATION_ENABLED)) {
            Boolean pushNotificationEnabled =
                    LocalMessageStore.instance().getBoolean(LocalMessageKey.PUSH_NOTIFICATION_ENABLED, this,
                            false);

            Boolean reservationNotificationEnabled =
                    LocalMessageStore.instance().getBoolean(LocalMessageKey.RESERVATION_NOTIFICATION_ENABLED, this,
                            false);

            LocalMessageStore.instance().setBoolean(LocalMessageKey.PUSH_NOTIFICATION_ENABLED,
                    pushNotificationEnabled || reservationNotificationEnabled, this);

            LocalMessageStore.instance().remove(LocalMessageKey.RESERVATION_NOTIFICATION_ENABLED, this);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a pending or running task is cancelled; clearing remoteInitPending makes
        // onCancelled skip its default routing, so back simply leaves the screen.
        if (initTask != null && (initTask.getStatus() == AsyncTask.Status.PENDING
                || initTask.getStatus() == AsyncTask.Status.RUNNING)) {
            remoteInitPending = false;
            initTask.cancel(true);
        }
        super.onBackPressed();
    }

    @Override
    public void retryRouting() {
        // Re-runs the whole routing decision against the current intent and deep-link state.
        routeStartScreen();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    private void applyTagline() {
        TypefacedTextView tagline = (TypefacedTextView) findViewById(R.id.tagline);
        POS pos = LocaleManager.getInstance().getPos();
        // Non-default locales switch the tagline to sans-serif, bold only where the helper asks
        // for it.
        if (!TaglineFontHelper.isDefaultLocale(pos)) {
            tagline.setFontFamily("sans-serif", TaglineFontHelper.needsBold(pos) ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    /**
     * Shares the activity lock with onInitReady, so setting the pending flag and the task handle
     * never interleaves with storing the result.
     */
    private synchronized void startRemoteInit() {
        remoteInitPending = true;
        initTask = AsyncTaskRunner.executeAsync(createRemoteInitTask());
    }

    /**
     * The ADX update flag is cleared on every start, while referral tracking is set up only when
     * Tune is enabled.
     */
    private void handleReferral() {
        LocalMessageStore.instance().remove(LocalMessageKey.ADX_REFERRAL_ID_WAS_UPDATED, this);
        if (tuneConfig.isEnabled()) {
            initReferralTracking();
        }
    }

    private void initReferralTracking() {
        referralTracker = new ReferralTracker();
        referralTracker.attach(this);
        sendAdxReferral();
    }

    /**
     * Sends the ADX referral with the device advertising id on a separate background task whose
     * result is ignored.
     */
    private void sendAdxReferral() {
        AsyncTaskRunner.execute(new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(final Void... params) {
                final ReferralSessionTask referralSessionTask = new ReferralSessionTask(InitialActivity.this,
                                        ReferralIdType.AD_X, AdvertisingIds.getAdvertisingId(InitialActivity.this));
                referralSessionTask.execute();

                return null;
            }
        });
    }


    /**
     * Runs off the UI thread and decides what should follow init without acting on it: it returns
     * callables that onInitReady holds until the deferred-link lookup ends.
     */
    private SafeAsyncTask<Void, List<Callable<Void>>> createRemoteInitTask() {
        return new SafeAsyncTask<Void, List<Callable<Void>>>(this, this) {
            @Override
            protected List<Callable<Void>> doInBackground(Void aVoid) throws RemoteServiceException {
                List<Callable<Void>> taskList = new ArrayList<Callable<Void>>();

                // Routing is wrapped in a callable so it runs only after deferred links have had
                // the chance to set deepLinkHandled and replace the presenter.
                Callable<Void> startRoutingTask = new Callable<Void>() {
                    @Override
                    public Void call() throws Exception {
                        routeStartScreen();
                        return null;
                    }
                };

                SignInResult signInResult = new LocalSignIn().check(getActivity());
                // The dialog replaces routing only when sign-in reports errors and the launch has
                // neither a deep link nor a search-form target; deferred links are not known yet
                // at this point, and a null result routes normally.
                if (signInResult != null && signInResult.hasErrors() && !hasDeepLinkOrSearchTarget()) {
                    taskList.add(new Callable<Void>() {
                        @Override
                        public Void call() throws Exception {
                            showStartupDialog();
                            return null;
                        }
                    });
                } else {
                    taskList.add(startRoutingTask);
                }

                TrackingManager.getInstance().applyConfig(MvtManager.getInstance().getConfig());

                // Referral setup runs before the result is delivered, so referralTracker already
                // exists when the deferred-link callbacks use it under the same Tune check.
                handleReferral();
                return taskList;
            }

            @Override
            protected void onCancelled() {
                super.onCancelled();
                // Only cancellations not caused by back press reach the default routing, because
                // back clears this flag first.
                if (remoteInitPending) {
                    routeStartScreen(); // perform default routing if remote init task is cancelled
                }
            }
        };
    }

    /**
     * Background local setup: startup manager initialization, a config sync and an ExactTarget
     * subscription event; it is started from onInitReady and routing does not wait for it.
     */
    private AsyncTask<Void, Void, Void> createLocalInitTask() {
        return new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                appStartupManager.initialize(InitialActivity.this);
                new ConfigSync(InitialActivity.this, false).sync();
                new ExactTargetSubscriptionHelper(InitialActivity.this).withSubscription(new ExactTargetReporter(
                                InitialActivity.this).newEvent().build()).subscribe();
                return null;
            }
        };
    }

    private boolean hasDeepLinkOrSearchTarget() {
        // When read from the background task, only the launch intent's data can count as a deep
        // link, since deferred links come later.
        return deepLinkHandled || isSearchFormTarget();
    }

    private void showStartupDialog() {
        // Posted to the UI thread because the callable is run from the deferred-link callbacks,
        // whose thread is not fixed here; activity state is reset before the dialog shows.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ActivityStateHelper.reset(InitialActivity.this);
                new DialogPresenter().show(InitialActivity.this, false);
            }
        });
    }

    /**
     * Order sets priority: startScreen targets win over deep links, deep links over a query extra,
     * and the fallback takes the rest. Example: a startScreen of .targetReservationMap together
     * with a deep link opens reservation details and then the hotel location, and the link is
     * ignored.
     */
    private void routeStartScreen() {
        if (isReservationListTarget()) {
            openTripsList();
        } else if (isReservationDetailsTarget()) {
            openReservationDetails();
        } else if (isReservationMapTarget()) {
            openReservationDetails();
            navigateToHotelLocation();
        } else if (isSearchFormTarget()) {
            openHomepageAndFinish();
        } else if (deepLinkHandled) {
            deepLinkPresenter.present();
        } else if (hasQueryExtra()) {
            handleQuerySearch();
        } else {
            fallbackNavigator.navigate();
        }
    }

    private void navigateToHotelLocation() {
        // A missing extra gives a null location, which is passed on unchanged.
        final Geolocation geolocation =
                (Geolocation) getIntent().getSerializableExtra(IntentExtraKey.HOTEL_LOCATION_EXTRA_KEY.getKey());
        new ActivityNavigationBuilder().forHotelLocation(this, geolocation).start();
    }

    private boolean hasQueryExtra() {
        return getIntent().hasExtra("query");
    }

    private boolean isSearchFormTarget() {
        // The search form target is matched by the full class name of SearchFormActivity.
        return SearchFormActivity.class.getName().equals(startScreen);
    }

    private boolean isReservationDetailsTarget() {
        return ".targetReservationDetails".equals(startScreen);
    }

    private boolean isReservationListTarget() {
        return ".targetReservationList".equals(startScreen);
    }

    private boolean isReservationMapTarget() {
        return ".targetReservationMap".equals(startScreen);
    }

    private void openTripsList() {
        reportLocalNotification();

        // Without a signed-in user the trips list is skipped and the fallback screen opens
        // instead.
        if (UserStorage.getInstance().isLoggedIn(this)) {
            TripsListRequest tripsListRequest = new TripsListRequest(this, new InitialErrorHandler(this));
            TripsListLoader loader = new TripsListLoader(this, tripsListRequest);
            loader.load();
        } else {
            fallbackNavigator.navigate();
        }
    }

    private void openReservationDetails() {
        reportLocalNotification();
        final ReservationDetailsParams params =
                (ReservationDetailsParams) getIntent().getSerializableExtra(IntentExtraKey.TRIP_DETAILS_MODEL.getKey());
        new ActivityNavigationBuilder().forReservation(this, params, true)
                .withBackStack()
                .start();
    }

    private void openHomepageAndFinish() {
        new HomeNavigationBuilder().toHomepage(this).start();
        // Only this branch finishes the startup screen directly after starting the next one.
        finish();
    }

    private void handleQuerySearch() {
        String query = getIntent().getStringExtra("query");
        querySearchPresenter.handleQuery(query);
    }

    private void reportLocalNotification() {
        // Reported only when the launch is flagged as coming from a local notification; a missing
        // flag counts as false.
        if (getIntent().getBooleanExtra(IntentExtraKey.FROM_LOCAL_NOTIFICATION.getKey(), false)) {
            getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder()
                    .setPagename(SiteCatalystPagename.NOTIFICATION_RESERVATION_DUE)
                    .setEvent(SiteCatalystEvent.LOCAL_NOTIFICATION_CLICKED)
                    .build());
        }
    }

    /**
     * Entry point for deferred links; a Facebook miss leads on to the Tune lookup.
     */
    private void fetchDeferredLinks() {
        fetchFacebookDeferredLink();
    }

    private void fetchFacebookDeferredLink() {
        AppLinkData.fetchDeferredAppLinkData(this,
                new AppLinkData.CompletionHandler() {
                    @Override
                    public void onDeferredAppLinkDataFetched(AppLinkData appLinkData) {
                        Logger.debug(TAG, "FB deferred deeplink with appLinkData:" + appLinkData);
                        // A null appLinkData means Facebook found no deferred link.
                        boolean deferredDeepLinkFound = (appLinkData != null);
                        String referralId = null;

                        if (deferredDeepLinkFound) {
                            Uri targetUri = appLinkData.getTargetUri();
                            Logger.debug(TAG, "onDeferredAppLinkDataFetched targetUri:" + targetUri);
                            handleDeepLink(targetUri);
                            // The referral id is read only on the first app open, and a missing
                            // flag counts as first open.
                            if (LocalMessageStore.instance().getBoolean(
                                    LocalMessageKey.FIRST_APP_OPEN_NEW_FLAG,
                                    getApplicationContext(), true)) {
                                referralId = targetUri.getQueryParameter("rffrid");
                            }
                        }
                        // Tune is told about the referral whether or not a link was found, with a
                        // null id when there was none.
                        if (tuneConfig.isEnabled()) {
                            referralTracker.trackReferral(InitialActivity.this, referralId);
                        }
                        // A Facebook hit runs the stored callables now; a miss hands over to Tune,
                        // which runs them itself.
                        if (deferredDeepLinkFound) {
                            runRemoteInitTasks();
                        } else {
                            fetchTuneDeferredLink();
                        }
                    }
                });
    }

    private void fetchTuneDeferredLink() {
        if (tuneConfig.isEnabled()) {
            // Both callback methods end by running the stored callables, so startup proceeds
            // whether the Tune link arrives or fails.
            referralTracker.requestDeferredLink(new com.tune.c() {
                @Override
                public void a(String referralUrl) {
                    Uri targetUri = Uri.parse(referralUrl);
                    Logger.debug(TAG, "Tune deferred deeplink with targetUri:" + targetUri);
                    handleDeepLink(targetUri);
                    runRemoteInitTasks();
                }

                @Override
                public void b(String errorMessage) {
                    runRemoteInitTasks();
                }
            });
        } else {
            // With Tune disabled, the stored callables run at once.
            runRemoteInitTasks();
        }
    }

    /**
     * A null target leaves the earlier presenter and flag as they were; otherwise the presenter is
     * rebuilt for the link so routing will present it.
     */
    private void handleDeepLink(Uri targetUri) {
        if (targetUri != null) {
            deepLinkPresenter = new DeepLinkPresenter(this, targetUri.toString());
            deepLinkHandled = true;
        }
    }

    private void runRemoteInitTasks() {
        // Each stored callable runs in list order, and a failure is logged without stopping the
        // ones after it.
        if (remoteInitTasks != null) {
            for (Callable<Void> initTask : remoteInitTasks) {
                if (initTask != null) {
                    try {
                        initTask.call();
                    } catch (Exception e) {
                        Logger.error(TAG, "Cannot move forward after remote init...", e);
                    }
                }
            }
        }
    }

    @Override
    public synchronized void onInitReady(List<Callable<Void>> initTasks) {
        // Currency and local init start without waiting, while routing is held back until the
        // deferred-link lookup decides the route.
        remoteInitTasks = initTasks;                                            // put remote tasks aside
        AsyncTaskRunner.execute(new CurrencyTask());
        AsyncTaskRunner.execute(createLocalInitTask());
        fetchDeferredLinks();
    }

    /**
     * The flag can turn true after start when a deferred link arrives.
     */
    public boolean isDeepLinkHandled() {
        return deepLinkHandled;
    }
}
