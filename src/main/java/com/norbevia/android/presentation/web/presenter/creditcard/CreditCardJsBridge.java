/*
 * Holds what the credit card page's script bridge is built with: the host activity, a printer
 * bound to the page's own web view, and a launcher of the PDF reader.
 */
package com.norbevia.android.presentation.web.presenter.creditcard;

import android.app.Activity;

import com.norbevia.android.ui.common.pdf.reader.PdfReaderLauncher;

/**
 * The object that the credit card page's script reaches as "WFCBCCJSBridge".
 */
public class CreditCardJsBridge {

    private final Activity activity;
    private final CreditCardPrinter printer;
    private final PdfReaderLauncher pdfReaderLauncher;

    public CreditCardJsBridge(Activity activity, CreditCardPrinter printer, PdfReaderLauncher pdfReaderLauncher) {
        this.activity = activity;
        this.printer = printer;
        this.pdfReaderLauncher = pdfReaderLauncher;
    }
}
