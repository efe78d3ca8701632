/*
 * Shares the lifecycle of the non-support tablet base activity but has no deep-link back handling,
 * and it routes every options-menu selection to ActionBarMenuHandler. onCreate initializes
 * presenters and the app, then calls initViews, sets up the action bar and calls initData. One
 * SpiceManager is created on the first start, started on each onStart and told to stop on each
 * onStop. showProgress and hideProgress keep at most one progress dialog in the field.
 */
package com.norbevia.android.modules.tablet.common.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MenuItem;

import com.norbevia.android.common.logging.AppLogger;
import com.norbevia.android.modules.common.presenter.PresenterInitializer;
import com.norbevia.android.modules.common.presenter.baseactivity.ProgressSpiceHost;
import com.norbevia.android.modules.common.presenter.baseactivity.progress.ProgressDialogFactory;
import com.norbevia.android.modules.common.presenter.baseactivity.resume.ActivityResumeTracker;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.init.task.AppInitializer;
import com.norbevia.android.modules.init.exception.InitException;
import com.octo.android.robospice.SpiceManager;

/**
 * Tablet base action bar activity for support fragments based Activities.
 */
public abstract class TabletActionBarBaseSupportActivity extends FragmentActivity implements ProgressSpiceHost {

    private static final String TAG = "TabletActionBarSupportBaseActivity";

    private SpiceManager spiceManager;

    private ProgressDialog progressDialog;

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Clearing the bundle first means no saved state is handed back to the views.
        savedInstanceState.clear();
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        ActivityResumeTracker.track(this);
        super.onResume();
    }

    @Override
    protected void onStart() {
        if (spiceManager == null) {
            spiceManager = new SpiceManager(HotelsSpiceService.class);
        }
        // Started on every onStart and paired with shouldStop in onStop.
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
    public boolean onOptionsItemSelected(MenuItem item) {
        // The handler's return value decides whether the selection counts as consumed; this class
        // adds no items of its own.
        return ActionBarMenuHandler.handleOptionsItem(item, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passing null keeps the framework from restoring saved fragment state.
        super.onCreate(null);

        new PresenterInitializer(this).initialize();

        try {
            new AppInitializer().initialize(this);
        }
        catch (InitException e) {
            AppLogger.log(TAG, "Unexpected error", e);
        }

        this.initViews();

        ActionBarMenuHandler.setupActionBar(this.getActionBar());

        this.initData();
    }

    protected abstract void initViews();

    protected abstract void initData();

}
