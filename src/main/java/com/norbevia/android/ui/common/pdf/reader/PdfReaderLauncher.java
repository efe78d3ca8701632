package com.norbevia.android.ui.common.pdf.reader;

import android.app.Activity;

/**
 * Opens PDF documents from a screen; the credit card page's script bridge is given one.
 */
public class PdfReaderLauncher {

    private final Activity activity;

    public PdfReaderLauncher(Activity activity) {
        this.activity = activity;
    }
}
