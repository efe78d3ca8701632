package com.norbevia.android.presentation.web.presenter.creditcard;

import android.print.PrintManager;
import android.webkit.WebView;

/**
 * Prints the credit card page's documents through its own web view; the script bridge is given
 * one.
 */
public class CreditCardPrinter {

    private final WebView webView;
    private final PrintManager printManager;

    public CreditCardPrinter(WebView webView, PrintManager printManager) {
        this.webView = webView;
        this.printManager = printManager;
    }
}
