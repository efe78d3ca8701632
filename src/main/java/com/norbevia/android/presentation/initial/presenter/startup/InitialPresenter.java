/*
 * Moves the launch screen on. proceed opens the home screen by class name on the UI thread and
 * finishes the launch screen, while showForceUpdate blocks with a dialog whose only button closes
 * it. initialize only sets a flag that isInitialized reports, and nothing here clears it.
 */
package com.norbevia.android.presentation.initial.presenter.startup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;

import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.logic.user.UserSession;
import com.norbevia.android.ui.version.check.UpdateInfo;

/**
 * The launch screen's way on: to the home screen, or to a forced update.
 */
public class InitialPresenter {

    /** The home screen, as the manifest declares it. */
    static final String HOME_ACTIVITY = "com.norbevia.android.presentation.homepage.presenter.HomePageActivity";

    private final Activity activity;
    private final UserService userService;
    private boolean initialized;

    public InitialPresenter(Activity activity, UserService userService) {
        this.activity = activity;
        this.userService = userService;
    }

    public void initialize() {
        initialized = true;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public UserSession getUserSession() {
        return userService.getSession();
    }

    /**
     * Opens the home screen and closes the launch screen.
     */
    public void proceed() {
        activity.runOnUiThread(() -> {
            // The home screen is named by a string, not a class reference, so renaming that
            // activity means updating HOME_ACTIVITY too.
            Intent intent = new Intent().setClassName(activity, HOME_ACTIVITY);
            // SINGLE_TOP reuses a home screen already on top of the task instead of stacking a
            // second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
            // finish comes after startActivity, so the launch screen leaves the back stack once
            // the home screen is on its way.
            activity.finish();
        });
    }

    public void showForceUpdate(UpdateInfo updateInfo) {
        // The dialog can't be cancelled, so back or an outside tap won't dismiss it; the user can
        // only press OK, which finishes the activity.
        new AlertDialog.Builder(activity)
                .setMessage("Please update the app (version " + updateInfo.getInstalledVersion() + " is no longer supported).")
                .setCancelable(false)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> activity.finish())
                .show();
    }
}
