package com.norbevia.android.modules.common.presenter.base.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.norbevia.android.R;
import com.norbevia.android.common.logging.AppLogger;
import com.norbevia.android.modules.common.presenter.base.reporter.ApptimizeReporter;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Base of the older tree's screens: a support toolbar as the action bar, one progress dialog at a
 * time, and whether the screen was opened from a deeplink.
 */
public class HcomBaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    private boolean fromDeepLink;

    private final ApptimizeReporter apptimizeReporter = new ApptimizeReporter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without extras counts as not coming from a deeplink.
        Bundle extras = getIntent().getExtras();
        fromDeepLink = extras != null && extras.getBoolean(IntentExtraKey.FROM_DEEPLINK.getKey(), false);
    }

    /**
     * The screen's Apptimize reporter, which its own reporters send through.
     */
    public ApptimizeReporter getApptimizeReporter() {
        return apptimizeReporter;
    }

    public boolean isFromDeepLink() {
        return fromDeepLink;
    }

    /**
     * The toolbar becomes the screen's action bar.
     */
    public void setToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * Any earlier dialog is dismissed first, so this activity shows at most one.
     */
    public void showProgress() {
        hideProgress();
        progressDialog = ProgressDialog.show(this, null, null, true, false);
    }

    public void showProgressDialog() {
        showProgress();
    }

    public void hideProgress() {
        if (progressDialog != null) {
            // dismiss can throw when the dialog's window is already detached; that is logged.
            try {
                progressDialog.dismiss();
            }
            catch (IllegalArgumentException e) {
                AppLogger.log("HcomBaseActivity", "No dialog found!");
            }
            progressDialog = null;
        }
    }

    /**
     * Tells the user, on the screen's content, that the app is in low bandwidth mode (the
     * low-bandwidth receiver's call).
     */
    public void showLowBandwidthSnackbar() {
        Snackbar.make(findViewById(android.R.id.content), R.string.settings_low_bandwidth, Snackbar.LENGTH_LONG).show();
    }
}
