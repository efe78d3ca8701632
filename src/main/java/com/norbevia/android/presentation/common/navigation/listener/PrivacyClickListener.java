package com.norbevia.android.presentation.common.navigation.listener;

import android.app.Activity;

import com.norbevia.android.modules.common.navigation.listener.StartPrivacyPolicyActivityListener;

/**
 * Opens the privacy policy from a screen's menu item, as StartPrivacyPolicyActivityListener does:
 * online in the embedded browser, offline the network settings dialog.
 */
public class PrivacyClickListener extends StartPrivacyPolicyActivityListener {

    public PrivacyClickListener(Activity activity) {
    }
}
