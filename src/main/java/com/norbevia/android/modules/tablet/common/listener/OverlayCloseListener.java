package com.norbevia.android.modules.tablet.common.listener;

import android.app.DialogFragment;
import android.view.View;

/**
 * Closes a tablet overlay dialog when one of its views is tapped.
 */
public class OverlayCloseListener implements View.OnClickListener {

    private final DialogFragment dialog;

    public OverlayCloseListener(DialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
