package com.norbevia.android.modules.chp.menu.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.logic.config.ConfigKey;
import com.norbevia.android.logic.config.ConfigService;
import com.norbevia.android.logging.Logger;
import com.norbevia.android.util.DeviceUtils;
import com.norbevia.android.modules.chp.analytics.CHPApptimizeReporter;
import com.norbevia.android.modules.chp.controller.common.CHPExperienceController;
import com.norbevia.android.modules.chp.controller.standard.CHPDefaultController;
import com.norbevia.android.modules.chp.controller.photoreel.CHPPhotoReelController;
import com.norbevia.android.modules.chp.bigbox.base.manager.CHPBigBoxManager;
import com.norbevia.android.modules.chp.helper.CHPHelper;
import com.norbevia.android.modules.chp.menu.view.CHPMenuWindowHolder;
import com.norbevia.android.modules.chp.model.CHPModel;
import com.norbevia.android.modules.chp.model.experience.ChpExperience;
import com.norbevia.android.modules.chp.model.experience.ChpExperienceProvider;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.norbevia.android.modules.common.exacttarget.reporter.ExactTargetReporter;
import com.norbevia.android.modules.common.location.LocationTracker;
import com.norbevia.android.modules.common.location.LocationTrackerListener;
import com.norbevia.android.modules.common.navigation.builder.NavigationBuilder;
import com.norbevia.android.modules.common.presenter.asynctask.AsyncTaskObserver;
import com.norbevia.android.ui.common.base.dialog.DialogHelper;
import com.norbevia.android.modules.common.presenter.homepage.HomePageBaseActivity;
import com.norbevia.android.modules.common.widget.TypefacedTextView;
import com.norbevia.android.modules.notification.inbox.manager.InboxNotifications;
import com.norbevia.android.modules.search.form.voicesearch.launcher.VoiceSearchLauncher;
import com.norbevia.android.storage.local.LocalMessageStore;

public class CHPMenuActivity extends HomePageBaseActivity implements AsyncTaskObserver<Object> {

    private static final String logTag = CHPMenuActivity.class.getSimpleName();

    /**
     * Read once per process from config. It is treated as milliseconds when compared with the
     * geolocation timestamp.
     */
    private static final long geolocationExpireTime = ConfigService.getInteger(ConfigKey.GPS_LOCATION_EXPIRE_TIME).intValue();

    private CHPMenuWindowHolder windowHolder;

    private CHPExperienceController experienceController;
    private CHPBigBoxManager bigBoxManager;
    private CHPModel model;
    private ChpExperienceProvider experienceProvider;
    private CHPApptimizeReporter apptimizeReporter;
    private LocationTracker locationTracker;
    private LocationProvidersReceiver locationReceiver;
    private boolean receiverRegistered;
    private boolean launchTracked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last known location is restored before the tracker is created, so it is already
        // there when tracking starts.
        LocationTracker.setLastKnownLocation(
                LocalMessageStore.getInstance().read(LocalMessageStore.Key.LAST_KNOWN_LOCATION, this));
        // initWindow uses experienceController. That controller is only created in initExperience,
        // which runs from getLayoutResourceId, so it must exist by this point.
        initWindow();
        bindClickListeners();
        apptimizeReporter = new CHPApptimizeReporter(getApptimizeReporter());
        locationTracker = new LocationTracker(this, new LocationTrackerListener(this, this), false);
        locationReceiver = new LocationProvidersReceiver();
        // Starts with no applied model, so the first loaded model is always rendered.
        resetBigBoxState();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every resume resets the big box and loads the model again. The result arrives in
        // asyncTaskFinished.
        refreshContent();

        experienceController.resume();

        // report launch event only once
        apptimizeReporter.reportLaunch(isAppLaunch() && !launchTracked);
        launchTracked = true;

        updateInboxIndicator();

        // The flag stops the receiver being registered twice across resumes without a pause in
        // between.
        if (!receiverRegistered) {
            registerReceiver(locationReceiver, new IntentFilter(LocationManager.PROVIDERS_CHANGED_ACTION));
            receiverRegistered = true;
        }
    }

    @Override
    protected void onPause() {
        // Loading is cancelled here, so a result cannot arrive while the activity is paused.
        CHPHelper.cancelLoading();
        if (locationReceiver != null && receiverRegistered) {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered. The flag is cleared either way so the next resume registers again.
            try {
                unregisterReceiver(locationReceiver);
            } catch (IllegalArgumentException e) {
                Logger.log(logTag, e.getMessage());
            }
            receiverRegistered = false;
        }
        if (locationTracker != null) {
            locationTracker.stopTracking();
        }
        experienceController.pause();
        super.onPause();
    }

    /**
     * This also creates the experience controller. The layout depends on the experience type, such
     * as tablet versus phone and photo reel versus default.
     */
    @Override
    protected int getLayoutResourceId() {
        initExperience();
        return experienceController.getLayoutId();
    }

    @Override
    public void asyncTaskFinished(Object result) {
        // Results that are not a CHPModel are ignored.
        if (result instanceof CHPModel) {
            handleModel((CHPModel) result);
        }
    }

    /**
     * A cancelled load leaves the current view unchanged.
     */
    @Override
    public void asyncTaskCancelled() {

    }

    @Override
    public void onSignIn() {
        refreshContent();
    }

    @Override
    protected SiteCatalystPagename getSiteCatalystPagename() {
        return SiteCatalystPagename.CHP_HOMEPAGE;
    }

    @Override
    public void onReload() {
        reloadHomepage();
    }

    @Override
    public void onSignOut() {
        reportSignOut();
        new ExactTargetReporter(this).resetUser().clearAttributes().commit();
        refreshContent();
    }

    /**
     * Reports the sign-out page and then the homepage page, in that order. The tablet activity
     * overrides this with its own page names.
     */
    protected void reportSignOut() {
        getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.SIGN_OUT).build());
        getSiteCatalystReporter().report(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.CHP_HOMEPAGE).build());
    }

    private void initExperience() {
        experienceProvider = new ChpExperienceProvider.Builder().setDeviceType(DeviceUtils.isTablet(getApplicationContext())).build();
        // the controller type depends on the chp experience type
        ChpExperience chpExperience = experienceProvider.getExperience();
        experienceController = ChpExperience.PHOTO_REEL.equals(chpExperience) ? new CHPPhotoReelController(getApplicationContext())
                : new CHPDefaultController(this, chpExperience);
    }

    /**
     * Clearing the model first makes sure the reloaded model is rendered even if it equals the
     * previous one.
     */
    private void refreshContent() {
        resetBigBoxState();
        CHPHelper.loadModel(this, this);
        experienceController.applyExperience(experienceProvider.getExperience());
    }

    private void initWindow() {
        windowHolder = new CHPMenuWindowHolder(getWindow());
        experienceController.setWindow(getWindow());
    }

    private void bindClickListeners() {
        windowHolder.getSearchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new NavigationBuilder().toSearchForm(CHPMenuActivity.this).build().start();
            }
        });

        windowHolder.getVoiceSearchView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VoiceSearchLauncher().prepare();
                new NavigationBuilder().toVoiceSearchForm(CHPMenuActivity.this).build().start();
            }
        });
    }

    /**
     * A new manager and a null model mean the next applyModel renders from scratch.
     */
    private void resetBigBoxState() {
        bigBoxManager = new CHPBigBoxManager();
        model = null;
    }

    /**
     * Error models show a dialog. Valid models are applied and cached. Models that are neither are
     * dropped without feedback.
     */
    private void handleModel(final CHPModel model) {
        if (model.isError()) {
            new DialogHelper().showErrorDialog(this, false);
        } else if (model.isValid()) {
            applyModel(model);
            // The model is cached after applyModel, including when applyModel returned early
            // because it was the same model.
            CHPHelper.cacheModel(model);
        }
    }

    private void applyModel(CHPModel model) {
        if (model == null || model.getState() == null) {
            return;
        }
        // do not change the view when the new model equals the applied one
        if (CHPHelper.isSameModel(this.model, model)) {
            return;
        }
        this.model = model;
        // The stored model is updated before location is checked, because refreshLocationIfStale
        // reads this.model.
        CHPHelper.renderModel(this, model, bigBoxManager, windowHolder.getBigBoxContainer());
        refreshLocationIfStale();
        CHPHelper.trackModel(model);
        apptimizeReporter.reportModel(model);
    }

    // Restarts location tracking once the model's geolocation has expired.
    private void refreshLocationIfStale() {
        if (model != null && model.isLocationRequested()) {
            long timeDiff = System.currentTimeMillis() - model.getGeolocationTimestamp();
            Logger.log(logTag, "-time difference: %s ms  ----\n--valid time diff: %s ms ----", timeDiff, geolocationExpireTime);
            if (model.getGeolocationTimestamp() + geolocationExpireTime <= System.currentTimeMillis()) {
                locationTracker.startTracking();
            }
        }
    }

    /**
     * Unlike refreshContent, this does not reapply the experience.
     */
    private void reloadHomepage() {
        getActionBarHelper().refresh();
        resetBigBoxState();
        CHPHelper.loadModel(this, this);
    }

    private void updateInboxIndicator() {
        // The custom view is set again on every call, then the unread indicator is shown or
        // hidden.
        getSupportActionBar().setCustomView(R.layout.action_bar_inbox_notification_indicator);
        TypefacedTextView msgView = (TypefacedTextView) findViewById(R.id.inbox_unread_message_text);
        if (InboxNotifications.getInstance().hasUnreadMessages()) {
            msgView.setVisibility(View.VISIBLE);
            msgView.setText(InboxNotifications.getInstance().getUnreadMessageText());
        } else {
            msgView.setVisibility(View.GONE);
        }
        getActionBarHelper().refresh();
    }

    public CHPApptimizeReporter getChpApptimizeReporter() {
        return apptimizeReporter;
    }

    public CHPModel getModel() {
        return model;
    }

    /**
     * Registered only between resume and pause. It follows the device turning location providers
     * on or off.
     */
    private class LocationProvidersReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (CHPMenuActivity.this.locationTracker != null) {
                if (LocationTracker.isLocationEnabled()) {
                    CHPMenuActivity.this.locationTracker.startTracking();
                } else {
                    CHPMenuActivity.this.locationTracker.stopTracking();
                }
            }
        }
    }

}
