package com.norbevia.android.ui.common.navigation.request;

import android.app.Activity;
import android.content.Intent;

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
}
