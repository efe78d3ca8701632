/*
 * Base Sherlock activity that runs shared presenter and app initialization, sets up the action bar
 * and options menu through ActivityMenuHelper, and owns a RoboSpice SpiceManager and one progress
 * dialog for subclasses. The SpiceManager is made on the first onStart, started on each onStart
 * and told to stop on each onStop, so getSpiceManager returns null until the first start. Saved
 * state is dropped on create and restore, and a deep-link launch flag sends back presses to the
 * home screen.
 */
package com.norbevia.android.modules.common.presenter.baseactivity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.app.SherlockActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.common.logging.AppLogger;
import com.norbevia.android.common.util.ActivityMenuHelper;
import com.norbevia.android.modules.common.presenter.PresenterInitializer;
import com.norbevia.android.modules.common.presenter.baseactivity.progress.ProgressDialogFactory;
import com.norbevia.android.modules.common.presenter.baseactivity.resume.ActivityResumeTracker;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.init.exception.InitException;
import com.norbevia.android.modules.init.task.AppInitializer;
import com.octo.android.robospice.SpiceManager;

public class HcomBaseActivity extends SherlockActivity implements ProgressSpiceHost {

    private SpiceManager spiceManager;
    private ProgressDialog progressDialog;

    public boolean fromDeeplink = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved bundle means nothing from a previous instance is
        // restored.
        super.onCreate(null);

        new PresenterInitializer(this).initialize();
        ActivityMenuHelper.setupActionBar(super.getSupportActionBar());

        // A failed app initialization is only logged and onCreate carries on.
        try {
            new AppInitializer().initialize(this);
        }
        catch (InitException e) {
            AppLogger.log("HcomBaseActivity", "Unexpected error", e, new Object[0]);
        }

        // False when the intent has no extras or lacks the deep-link key.
        this.fromDeeplink = this.getIntent().getExtras() != null && this.getIntent().getExtras().getBoolean(IntentExtraKey.FROM_DEEPLINK.getKey(), false);
    }

    @Override
    protected void onStart() {
        if (spiceManager == null) {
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
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // Emptied before the superclass sees it, so no saved view state is applied.
        savedInstanceState.clear();
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        ActivityResumeTracker.track(this);
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        // The helper sees every item first, but the superclass result is what gets returned as
        // handled.
        ActivityMenuHelper.handleMenuItem(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        return ActivityMenuHelper.createOptionsMenu(this, menu);
    }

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
    public final void showProgress() {
        // Dismisses any dialog already shown so only the newest is referenced.
        hideProgress();
        progressDialog = ProgressDialogFactory.show(this);
    }

    @Override
    public final void hideProgress() {
        if (null != progressDialog) {
            // dismiss can throw IllegalArgumentException once the dialog's window is detached;
            // that is logged instead of rethrown.
            try {
                progressDialog.dismiss();
            }
            catch (IllegalArgumentException e) {
                AppLogger.log("HcomBaseActivity", "No dialog found!", e, new Object[0]);
            }
        }
    }

    @Override
    public final SpiceManager getSpiceManager() {
        return spiceManager;
    }

    public final boolean isFromDeeplink() {
        return this.fromDeeplink;
    }
}
