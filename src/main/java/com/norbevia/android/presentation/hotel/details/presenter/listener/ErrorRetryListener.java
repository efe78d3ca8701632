package com.norbevia.android.presentation.hotel.details.presenter.listener;

import android.view.View;

import com.norbevia.android.ui.common.presenter.base.activity.BaseActivity;

/**
 * Passes the retry button's press to the screen, as a retry request.
 */
public class ErrorRetryListener implements View.OnClickListener {

    private final BaseActivity activity;

    public ErrorRetryListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRetryRequested();
    }
}
