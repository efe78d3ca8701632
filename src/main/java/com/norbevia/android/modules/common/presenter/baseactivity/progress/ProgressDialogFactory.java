package com.norbevia.android.modules.common.presenter.baseactivity.progress;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The progress dialog of the older tree's base activities.
 */
public final class ProgressDialogFactory {

    private ProgressDialogFactory() {
    }

    /**
     * Shows an indeterminate dialog, with no title or message, that back does not cancel.
     */
    public static ProgressDialog show(Context context) {
        return ProgressDialog.show(context, null, null, true, false);
    }
}
