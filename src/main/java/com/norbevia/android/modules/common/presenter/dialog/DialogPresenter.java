package com.norbevia.android.modules.common.presenter.dialog;

import android.app.Activity;

import com.norbevia.android.R;

/**
 * Shows the screens' common dialogs.
 */
public class DialogPresenter {

    /**
     * The default error dialog: something went wrong; OK closes it.
     */
    public void show(Activity activity) {
        DialogFactory.showAlertDialog(activity, null, activity.getString(R.string.dialog_default_error_message));
    }
}
