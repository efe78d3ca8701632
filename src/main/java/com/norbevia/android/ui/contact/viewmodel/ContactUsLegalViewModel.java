package com.norbevia.android.ui.contact.viewmodel;

import com.norbevia.android.presentation.contact.router.ContactUsLegalRouter;

/**
 * What the contact us (legal) page binds: its e-mail link writes to customer service.
 */
public class ContactUsLegalViewModel {

    private final ContactUsLegalRouter router;

    public ContactUsLegalViewModel(ContactUsLegalRouter router) {
        this.router = router;
    }

    public void onEmailClick() {
        router.openEmail();
    }
}
