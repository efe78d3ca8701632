/*
 * Runs the share item the dialog hands it by calling its share(), so the item alone decides what
 * is sent and reported.
 */
package com.norbevia.android.ui.common.share.presenter;

import android.app.Activity;

import com.norbevia.android.logic.share.model.item.base.ShareItem;

/**
 * Runs the share picked in the share dialog.
 */
public class ShareDialogPresenter {

    private final Activity activity;

    public ShareDialogPresenter(Activity activity) {
        this.activity = activity;
    }

    public void share(ShareItem shareItem) {
        shareItem.share();
    }
}
