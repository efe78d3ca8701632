package com.norbevia.android.g.w.a.a;

/**
 * Tells the shopping flow's pages apart. No file of the tree names the address of a checkout
 * page, so it knows none: each page is taken as no checkout page.
 */
public class ShoppingFlowPageDetector {

    public boolean isCheckoutPage(String url) {
        return false;
    }
}
