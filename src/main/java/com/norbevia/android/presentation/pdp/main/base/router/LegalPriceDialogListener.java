package com.norbevia.android.presentation.pdp.main.base.router;

import android.content.DialogInterface;

/**
 * The positive button of the page's legal price dialog.
 */
class LegalPriceDialogListener implements DialogInterface.OnClickListener {

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
