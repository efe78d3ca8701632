/*
 * Fragment-capable base that also turns on the indeterminate progress window feature. It runs
 * presenter and app initialization and action bar setup in onCreate, keeps one lazily made
 * SpiceManager across onStart and onStop, and shows one tracked progress dialog at a time. Unlike
 * the deep-link aware bases, it keeps the default back behavior.
 */
package com.norbevia.android.modules.common.presenter.baseactivity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.norbevia.android.common.logging.AppLogger;
import com.norbevia.android.common.util.ActivityMenuHelper;
import com.norbevia.android.modules.common.presenter.PresenterInitializer;
import com.norbevia.android.modules.common.presenter.baseactivity.progress.ProgressDialogFactory;
import com.norbevia.android.modules.common.presenter.baseactivity.resume.ActivityResumeTracker;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.init.exception.InitException;
import com.norbevia.android.modules.init.task.AppInitializer;
import com.octo.android.robospice.SpiceManager;

public class HcomBaseActivityWithProgressBar extends SherlockFragmentActivity implements ProgressSpiceHost {

    private SpiceManager spiceManager;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Null discards the saved bundle, so no fragments or view state from a prior instance are
        // restored.
        super.onCreate(null);

        new PresenterInitializer(this).initialize();
        // Requested right after super.onCreate because window features must be set before any
        // subclass calls setContentView.
        getSherlock().requestFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        ActivityMenuHelper.setupActionBar(super.getSupportActionBar());

        try {
            new AppInitializer().initialize(this);
        }
        catch (InitException e) {
            AppLogger.log("HcomBaseActivityWithProgressBar", "Unexpected error", e, new Object[0]);
        }
    }

    @Override
    protected void onStart() {
        // Built once and reused on later starts; getSpiceManager returns null before the first
        // onStart.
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
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Cleared so the superclass restores nothing, matching the null passed in onCreate.
        savedInstanceState.clear();
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        ActivityResumeTracker.track(this);
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        ActivityMenuHelper.handleMenuItem(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return ActivityMenuHelper.createOptionsMenu(this, menu);
    }

    @Override
    public final void showProgress() {
        // Hiding first keeps at most one dialog referenced by progressDialog.
        hideProgress();
        progressDialog = ProgressDialogFactory.show(this);
    }

    @Override
    public final void hideProgress() {
        if (null != progressDialog) {
            // IllegalArgumentException from dismiss, as when the dialog's window is no longer
            // attached, is logged instead of crashing.
            try {
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                AppLogger.log("HcomBaseActivityWithProgressBar", "No dialog found!", e, new Object[0]);
            }
        }
    }

    @Override
    public final SpiceManager getSpiceManager() {
        return spiceManager;
    }
}
