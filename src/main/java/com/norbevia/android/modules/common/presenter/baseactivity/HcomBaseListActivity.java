/*
 * List activity base with the shared start-up: presenter and app initialization plus action bar
 * setup in onCreate, a SpiceManager made on the first onStart and stopped in each onStop, options
 * menu handling through ActivityMenuHelper, and a single tracked progress dialog. Saved state from
 * earlier instances is dropped both in onCreate and in onRestoreInstanceState.
 */
package com.norbevia.android.modules.common.presenter.baseactivity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.app.SherlockListActivity;
import com.norbevia.android.common.logging.AppLogger;
import com.norbevia.android.common.util.ActivityMenuHelper;
import com.norbevia.android.modules.common.presenter.PresenterInitializer;
import com.norbevia.android.modules.common.presenter.baseactivity.progress.ProgressDialogFactory;
import com.norbevia.android.modules.common.presenter.baseactivity.resume.ActivityResumeTracker;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.init.exception.InitException;
import com.norbevia.android.modules.init.task.AppInitializer;
import com.octo.android.robospice.SpiceManager;

/**
 * Base ListActivity for all HCOM activities that are ListActivities -
 * it runs the common initialization, so child activities do not have to set it up manually.
 */
public class HcomBaseListActivity extends SherlockListActivity implements ProgressSpiceHost {

    private SpiceManager spiceManager;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The saved bundle is replaced by null, so nothing from a previous instance is restored at
        // creation.
        super.onCreate(null);

        new PresenterInitializer(this).initialize();

        ActivityMenuHelper.setupActionBar(super.getSupportActionBar());

        try {
            // InitException is logged and onCreate continues normally.
            new AppInitializer().initialize(this);
        }
        catch (InitException e) {
            AppLogger.log("HcomBaseListActivity", "Unexpected error", e, new Object[0]);
        }
    }

    @Override
    protected void onStart() {
        // One manager per activity instance, made on the first start and reused afterwards;
        // getSpiceManager is null before that.
        if (spiceManager == null) {
            spiceManager = new SpiceManager(HotelsSpiceService.class);
        }

        spiceManager.start(this);

        super.onStart();
    }

    @Override
    protected void onStop() {
        // shouldStop runs before super.onStop, mirroring the start-before-super order in onStart.
        spiceManager.shouldStop();
        super.onStop();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Cleared before the superclass call, so no list or view state is restored.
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
        ActivityMenuHelper.handleMenuItem(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        // The helper both fills the menu and supplies the return value that decides whether it is
        // shown.
        return ActivityMenuHelper.createOptionsMenu(this, menu);
    }

    @Override
    public final void showProgress() {
        // Any dialog already shown is dismissed first so only one is tracked.
        hideProgress();
        progressDialog = ProgressDialogFactory.show(this);
    }

    @Override
    public final void hideProgress() {
        if (null != progressDialog) {
            try {
                progressDialog.dismiss();
            }
            catch (IllegalArgumentException e) {
                AppLogger.log("HcomBaseListActivity", "No dialog found!", e, new Object[0]);
            }
        }
    }

    @Override
    public final SpiceManager getSpiceManager() {
        return spiceManager;
    }
}
