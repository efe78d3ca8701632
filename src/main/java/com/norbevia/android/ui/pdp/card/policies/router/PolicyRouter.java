package com.norbevia.android.ui.pdp.card.policies.router;

/**
 * The policies card's legal pages.
 */
public interface PolicyRouter {

    void openLegalPage(String url);
}
