package com.norbevia.android.modules.common.presenter.baseactivity;

import com.octo.android.robospice.SpiceManager;

/**
 * A screen that runs Robospice requests through its own manager and shows a progress dialog
 * while they run.
 */
public interface ProgressSpiceHost {

    void showProgress();

    void hideProgress();

    SpiceManager getSpiceManager();
}
