/*
 * Base for tablet fragment activities that own a RoboSpice SpiceManager and a progress dialog and
 * set up the action bar. onCreate runs presenter and app initialization, then the subclass's
 * initViews, then the action bar setup, then initData, in that order. The SpiceManager is made
 * once, started in each onStart and asked to stop in each onStop. When the activity was opened
 * from a deep link, Back goes home instead of back.
 */
package com.norbevia.android.modules.tablet.common.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.logging.AppLogger;
import com.norbevia.android.common.util.ActivityMenuHelper;
import com.norbevia.android.modules.common.presenter.PresenterInitializer;
import com.norbevia.android.modules.common.presenter.baseactivity.ProgressSpiceHost;
import com.norbevia.android.modules.common.presenter.baseactivity.progress.ProgressDialogFactory;
import com.norbevia.android.modules.common.presenter.baseactivity.resume.ActivityResumeTracker;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.init.task.AppInitializer;
import com.norbevia.android.modules.init.exception.InitException;
import com.octo.android.robospice.SpiceManager;

/**
 * Tablet base action bar activity
 */
public abstract class TabletActionBarBaseActivity extends FragmentActivity implements ProgressSpiceHost {

    private static final String TAG = "TabletActionBarBaseActivity";

    private SpiceManager spiceManager;

    private ProgressDialog progressDialog;

    /**
     * Set in onCreate from the intent extras; false when there are no extras or the flag is
     * absent.
     */
    public boolean fromDeeplink;

    @Override
    public void onBackPressed() {
        if (fromDeeplink) {
            ActivityMenuHelper.navigateHome(this);
        }
        else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Clearing the bundle before the super call means no saved view state is restored;
        // onCreate likewise passes null to its super call.
        savedInstanceState.clear();
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        // The resume is tracked before the framework's onResume runs.
        ActivityResumeTracker.track(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        if (spiceManager == null) {
            // Created lazily, so a stop and restart reuses the same manager.
            spiceManager = new SpiceManager(HotelsSpiceService.class);
        }
        spiceManager.start(this);
        super.onStart();
    }

    @Override
    protected void onStop() {
        spiceManager.shouldStop();
        super.onStop();
    }

    @Override
    public final void showProgress() {
        // Any earlier dialog is dismissed first, so the field holds at most one dialog.
        hideProgress();
        progressDialog = ProgressDialogFactory.show(this);
    }

    @Override
    public final void hideProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            }
            catch (IllegalArgumentException e) {
                AppLogger.log(TAG, "No dialog found!", e);
            }
        }
    }

    @Override
    public final SpiceManager getSpiceManager() {
        return spiceManager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);

        fromDeeplink = (getIntent().getExtras() != null && getIntent().getExtras().getBoolean(IntentExtraKey.FROM_DEEPLINK.getKey(), false));

        new PresenterInitializer(this).initialize();

        try {
            new AppInitializer().initialize(this);
        }
        catch (InitException e) {
            AppLogger.log(TAG, "Unexpected error", e);
        }

        this.initViews();

        // Runs after initViews, so subclasses have built their views before the action bar is
        // configured, and before initData.
        ActionBarMenuHandler.setupActionBar(this.getActionBar());

        this.initData();
    }

    protected abstract void initViews();

    protected abstract void initData();

}
