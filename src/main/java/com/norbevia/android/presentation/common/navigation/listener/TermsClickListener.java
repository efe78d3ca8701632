package com.norbevia.android.presentation.common.navigation.listener;

import android.app.Activity;

import com.norbevia.android.modules.common.navigation.listener.StartTermsAndConditionsActivityListener;

/**
 * Opens the terms and conditions from a screen's menu item, as StartTermsAndConditionsActivityListener
 * does: online in the embedded browser, offline the network settings dialog.
 */
public class TermsClickListener extends StartTermsAndConditionsActivityListener {

    public TermsClickListener(Activity activity) {
    }
}
