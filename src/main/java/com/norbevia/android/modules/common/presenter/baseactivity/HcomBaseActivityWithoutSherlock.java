/*
 * Plain Activity base with the same start-up and RoboSpice handling as the Sherlock bases but no
 * action bar setup or options menu. onCreate runs presenter and app initialization, onStart makes
 * the SpiceManager once and starts it, onStop asks it to stop, and showProgress and hideProgress
 * manage one progress dialog.
 */
package com.norbevia.android.modules.common.presenter.baseactivity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import com.norbevia.android.common.logging.AppLogger;
import com.norbevia.android.modules.common.presenter.PresenterInitializer;
import com.norbevia.android.modules.common.presenter.baseactivity.progress.ProgressDialogFactory;
import com.norbevia.android.modules.common.presenter.baseactivity.resume.ActivityResumeTracker;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.modules.init.exception.InitException;
import com.norbevia.android.modules.init.task.AppInitializer;
import com.octo.android.robospice.SpiceManager;

public class HcomBaseActivityWithoutSherlock extends Activity implements ProgressSpiceHost {

    private SpiceManager spiceManager;
    private ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Saved state is ignored here and cleared again in onRestoreInstanceState, so each
        // instance starts from its layout defaults.
        super.onCreate(null);

        new PresenterInitializer(this).initialize();

        try {
            // An InitException is logged and onCreate still returns normally.
            new AppInitializer().initialize(this);
        }
        catch (InitException e) {
            AppLogger.log("HcomBaseActivityWithoutSherlock", "Unexpected error", e, new Object[0]);
        }
    }

    @Override
    protected void onStart() {
        if (spiceManager == null) {
            // Made once per instance and reused; getSpiceManager returns null before the first
            // onStart.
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
        savedInstanceState.clear();
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onResume() {
        ActivityResumeTracker.track(this);
        super.onResume();
    }

    @Override
    public final void showProgress() {
        // Any previous dialog is dismissed first, so only the newest one stays referenced.
        hideProgress();
        progressDialog = ProgressDialogFactory.show(this);
    }

    @Override
    public final void hideProgress() {
        if (null != progressDialog) {
            try {
                // A failed dismiss with IllegalArgumentException is logged and swallowed.
                progressDialog.dismiss();
            } catch (IllegalArgumentException e) {
                AppLogger.log("HcomBaseActivityWithoutSherlock", "No dialog found!", e, new Object[0]);
            }
        }
    }

    @Override
    public final SpiceManager getSpiceManager() {
        return spiceManager;
    }
}
