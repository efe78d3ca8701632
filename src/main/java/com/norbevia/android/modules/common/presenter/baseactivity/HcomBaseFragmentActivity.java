/*
 * Fragment activity base with the shared start-up of the other bases: presenter and app
 * initialization, action bar and options menu through ActivityMenuHelper, a SpiceManager bound to
 * onStart and onStop, and one tracked progress dialog. It also reads a deep-link flag from the
 * launching intent so that back presses on a deep-linked screen open the home screen instead of
 * going back. HcomBaseTabActivity builds on it.
 */
package com.norbevia.android.modules.common.presenter.baseactivity;

import android.app.ProgressDialog;
import android.os.Bundle;

import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.app.SherlockFragmentActivity;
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

/**
 * Base Fragment activity for all HCOM activities supporting Fragments -
 * it runs the common initialization, so child activities do not have to set it up manually.
 */
public class HcomBaseFragmentActivity extends SherlockFragmentActivity implements ProgressSpiceHost {

    private SpiceManager spiceManager;
    private ProgressDialog progressDialog;

    public boolean fromDeeplink = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Null keeps the support fragment manager from restoring fragments of a previous instance.
        super.onCreate(null);

        new PresenterInitializer(this).initialize();
        ActivityMenuHelper.setupActionBar(super.getSupportActionBar());

        try {
            new AppInitializer().initialize(this);
        }
        catch (InitException e) {
            AppLogger.log("HcomBaseFragmentActivity", "Unexpected error", e, new Object[0]);
        }

        // Read once at creation; false when there are no extras or the deep-link key is missing,
        // and subclasses can also read or set the public field.
        this.fromDeeplink = this.getIntent().getExtras() != null && this.getIntent().getExtras().getBoolean(IntentExtraKey.FROM_DEEPLINK.getKey(), false);
    }

    @Override
    protected void onStart() {
        if (spiceManager == null) {
            // Created lazily so one manager serves every start and stop of this activity; until
            // then getSpiceManager returns null.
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
        // Emptying the bundle first means the superclass restores no view state.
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
        // The helper sees every item, then the superclass result is returned as the handled flag.
        ActivityMenuHelper.handleMenuItem(item);
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
        // Hiding first replaces any dialog already shown.
        hideProgress();
        progressDialog = ProgressDialogFactory.show(this);
    }

    @Override
    public final void hideProgress() {
        if (null != progressDialog) {
            try {
                // IllegalArgumentException from dismiss, such as when the window is already
                // detached, is only logged.
                progressDialog.dismiss();
            }
            catch (IllegalArgumentException e) {
                AppLogger.log("HcomBaseFragmentActivity", "No dialog found!", e, new Object[0]);
            }
        }
    }

    @Override
    public final SpiceManager getSpiceManager() {
        return spiceManager;
    }
}
