package com.norbevia.android.presentation.common.presenter.base.activity;

import android.view.View;

/**
 * Shows and hides a screen's progress indicator at once; a screen without one is left as it is.
 */
public class ProgressBarController {

    private final View progressIndicator;

    public ProgressBarController(View progressIndicator) {
        this.progressIndicator = progressIndicator;
    }

    public void show() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.VISIBLE);
        }
    }

    public void hide() {
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
    }
}
