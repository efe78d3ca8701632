package com.norbevia.android.presentation.web.presenter.handler.common;

import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

/**
 * Closes the survey dialog once the survey's confirmation page has loaded.
 */
public class OpinionLabDialogHandler implements OpinionLabHandler {

    private static final String CONFIRMATION_URL_REGEXP = "https://secure\\.opinionlab\\.com/rate\\d*\\.asp";

    private final DialogFragment dialog;

    public OpinionLabDialogHandler(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // A null URL also closes the dialog, as it closes the feedback browser.
        if ((url == null || url.matches(CONFIRMATION_URL_REGEXP)) && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}
