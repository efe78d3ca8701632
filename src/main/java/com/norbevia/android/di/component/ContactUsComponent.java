package com.norbevia.android.di.component;

import com.norbevia.android.aspect.contact.ContactUsLegalPageOmnitureAspect;

/**
 * Fills the contact us pages' tracking aspect.
 */
public interface ContactUsComponent {

    void inject(ContactUsLegalPageOmnitureAspect aspect);
}
