package com.norbevia.android.g.w.a.a.a;

/**
 * The shopping flow screen as its navigation handler drives it.
 */
public interface ShoppingFlowView {

    void clearWebHistory();

    /**
     * Keeps the window out of screenshots on a checkout page.
     */
    void setSecureWindow(boolean isCheckoutPage);

    void reloadPage();

    void collapseAppBar();

    void expandAppBar();

    /**
     * Swaps the shopping flow's page controllers for those of the pages after it.
     */
    void updateUrlHandlers();
}
