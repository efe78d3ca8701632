package com.norbevia.android.presentation.contact.router;

/**
 * Where the contact us (legal) page leads.
 */
public interface ContactUsLegalRouter {

    void navigateToHome();

    void openEmail();
}
