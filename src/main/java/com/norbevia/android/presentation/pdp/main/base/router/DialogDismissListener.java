package com.norbevia.android.presentation.pdp.main.base.router;

import android.content.DialogInterface;

/**
 * A dialog button that only closes its dialog.
 */
public class DialogDismissListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
