package com.norbevia.android.feature.homepage.modules.creditcard.router;

/**
 * Where the home page's credit card module leads.
 */
public interface CreditCardRouter {

    void openApplication();
}
