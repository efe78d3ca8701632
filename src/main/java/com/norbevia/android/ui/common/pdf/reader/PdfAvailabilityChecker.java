package com.norbevia.android.ui.common.pdf.reader;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/**
 * Tells whether the device has an app that opens a PDF document (the receipt).
 */
public class PdfAvailabilityChecker {

    private final Context context;

    public PdfAvailabilityChecker(Context context) {
        this.context = context;
    }

    public boolean isAvailable(String pdfUrl) {
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(pdfUrl), "application/pdf");
        return !context.getPackageManager().queryIntentActivities(view, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}
