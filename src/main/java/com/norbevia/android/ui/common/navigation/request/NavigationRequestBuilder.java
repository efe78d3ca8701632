package com.norbevia.android.ui.common.navigation.request;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norbevia.android.R;
import com.norbevia.android.ui.common.presenter.dialog.DialogHelper;
import com.norbevia.common.model.common.locale.POS;

/**
 * Builds the requests to other screens of the embedded browser's navigation controller.
 */
public class NavigationRequestBuilder {

    private final Activity activity;
    private final Intent intent;
    private final DialogHelper dialogHelper;
    private final POS pos;

    public NavigationRequestBuilder(Activity activity, Intent intent, DialogHelper dialogHelper, POS pos) {
        this.activity = activity;
        this.intent = intent;
        this.dialogHelper = dialogHelper;
        this.pos = pos;
    }

    /**
     * True for an address that a web page does not answer: one whose scheme is none of http,
     * https, about, data, file, javascript or blob.
     */
    public boolean isOutsideAddress(String url) {
        if (url == null) {
            return false;
        }
        String scheme = Uri.parse(url).getScheme();
        if (scheme == null) {
            return false;
        }
        switch (scheme.toLowerCase(java.util.Locale.ROOT)) {
            case "http":
            case "https":
            case "about":
            case "data":
            case "file":
            case "javascript":
            case "blob":
                return false;
            default:
                return true;
        }
    }

    /**
     * Opens the address in the app that views it; when no app on the device does, a dialog says
     * so.
     */
    public void startViewRequest(String url) {
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
        } else {
            dialogHelper.showDialog(activity, activity.getString(R.string.embedded_browser_no_app));
        }
    }
}
