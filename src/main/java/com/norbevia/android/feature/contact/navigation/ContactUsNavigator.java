/*
 * Starts the contact us screen by naming its activity class as a string.
 */
package com.norbevia.android.feature.contact.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the contact us screen.
 */
public class ContactUsNavigator {

    public void navigate(Activity activity) {
        // The class is resolved only at launch, so a wrong name fails when startActivity runs.
        activity.startActivity(new Intent().setClassName(activity, "com.norbevia.android.presentation.contact.router.ContactUsLegalActivity"));
    }
}
