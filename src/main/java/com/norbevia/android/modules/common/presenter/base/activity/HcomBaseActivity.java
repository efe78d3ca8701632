package com.norbevia.android.modules.common.presenter.base.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.norbevia.android.R;
import com.norbevia.android.common.logging.AppLogger;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystReporter;
import com.norbevia.android.modules.common.presenter.base.reporter.ApptimizeReporter;
import com.norbevia.android.modules.common.presenter.robospice.service.HotelsSpiceService;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.octo.android.robospice.SpiceManager;

/**
 * Base of the older tree's screens: a support toolbar as the action bar, one progress dialog at a
 * time, and whether the screen was opened from a deeplink. A screen that names its layout
 * (getLayoutResId) has it set as its content here.
 */
public class HcomBaseActivity extends AppCompatActivity {

    private ProgressDialog progressDialog;

    private boolean fromDeepLink;

    private final ApptimizeReporter apptimizeReporter = new ApptimizeReporter();

    private final SiteCatalystReporter siteCatalystReporter = new SiteCatalystReporter(apptimizeReporter);

    private final RateThisAppHelper rateThisAppHelper = new RateThisAppHelper();

    private boolean started;

    private SpiceManager spiceManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An intent without extras counts as not coming from a deeplink.
        Bundle extras = getIntent().getExtras();
        fromDeepLink = extras != null && extras.getBoolean(IntentExtraKey.FROM_DEEPLINK.getKey(), false);
        if (getLayoutResId() != 0) {
            setContentView(getLayoutResId());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // One SpiceManager per screen, made at the first start and started on each start.
        if (spiceManager == null) {
            spiceManager = new SpiceManager(HotelsSpiceService.class);
        }
        spiceManager.start(this);
        if (!started) {
            started = true;
            onFirstStart();
        }
    }

    @Override
    protected void onStop() {
        spiceManager.shouldStop();
        super.onStop();
    }

    /**
     * The screen's requests (sign-in) run through its spice manager while it is started.
     */
    public SpiceManager getSpiceManager() {
        return spiceManager;
    }

    /**
     * The screen's layout; 0 (the default) for a screen that sets its content itself.
     */
    protected int getLayoutResId() {
        return 0;
    }

    /**
     * Runs at the screen's first start only.
     */
    protected void onFirstStart() {
    }

    /**
     * The user chose another country: a screen shows what depends on it again.
     */
    public void onCountryChanged() {
    }

    /**
     * The screen's page reports, sent through its Apptimize reporter.
     */
    public SiteCatalystReporter getSiteCatalystReporter() {
        return siteCatalystReporter;
    }

    /**
     * Whether the screen asks the user to rate the app; a screen says so where it may.
     */
    protected boolean shouldShowRateThisApp() {
        return false;
    }

    protected RateThisAppHelper getRateThisAppHelper() {
        return rateThisAppHelper;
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

    public void dismissProgressDialog() {
        hideProgress();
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
