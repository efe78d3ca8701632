package com.norbevia.android.modules.web.presenter.viewhelper;

import android.view.View;

import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.web.view.EmbeddedBrowserView;

/**
 * Shows the embedded browser's loading state and load errors on its views.
 */
public final class EmbeddedBrowserViewHelper {

    private EmbeddedBrowserViewHelper() {
    }

    /**
     * Shows the title bar's progress while a page loads, hides it once it is done.
     */
    public static void setProgressBarVisibility(EmbeddedBrowserView view, boolean visible) {
        if (view.getProgressBar() != null) {
            view.getProgressBar().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * A page failed to load: its progress stops and the network error dialog says so.
     */
    public static void showWebViewError(EmbeddedBrowserView view) {
        setProgressBarVisibility(view, false);
        DialogFactory.showNetworkErrorDialog(view.getWebView().getContext());
    }
}
