/*
 * Connects a page's file input to the system chooser. onShowFileChooser keeps the web view's
 * callback and starts the chooser, and onFileChooserResult answers that callback with the picked
 * files and then forgets it. At most one callback is pending at a time.
 */
package com.norbevia.android.presentation.web.presenter.client;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Lets a page pick files: the chooser opens with request code 1, and its result comes back
 * through onFileChooserResult.
 */
public class ChooserChromeClient extends WebChromeClient {

    private final Activity activity;
    private ValueCallback<Uri[]> filePathCallback;

    public ChooserChromeClient(Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
        // A chooser that is still open is answered with null first, so its page stops waiting and
        // each callback is answered exactly once.
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
        }
        filePathCallback = callback;
        try {
            activity.startActivityForResult(params.createIntent(), 1);
        } catch (ActivityNotFoundException e) {
            // With no app to pick files, returning false tells the web view that no chooser
            // opened, and the callback is not kept for a later answer.
            filePathCallback = null;
            return false;
        }
        return true;
    }

    public void onFileChooserResult(int resultCode, Intent data) {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(FileChooserParams.parseResult(resultCode, data));
            // Clearing the callback here means a second result for the same pick answers nothing.
            filePathCallback = null;
        }
    }
}
