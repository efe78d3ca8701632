package com.norbevia.android.ui.common.navigation.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserWithToolbarActivity;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * Builds the actions that open the web pages of the cancellation flow, and a receipt's PDF.
 */
public class ActionBuilder {

    /**
     * The booking's cancel page, in the embedded browser.
     */
    public UrlAction openCancelUrl(Activity activity, String cancelUrl) {
        return new UrlAction(activity, new Intent(activity, EmbeddedBrowserWithToolbarActivity.class)
                .putExtra(IntentExtraKey.URL_PARAM.getKey(), cancelUrl));
    }

    /**
     * The receipt's PDF, in the device's PDF reader.
     */
    public UrlAction openReceipt(Activity activity, String pdfUrl) {
        return new UrlAction(activity, new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(pdfUrl), "application/pdf"));
    }
}
