/*
 * Saves the checked state as the preference that allows automatic sign-in, every time the user
 * toggles the button.
 */
package com.norbevia.android.modules.settings.common.presenter.listener;

import android.widget.CompoundButton;

import com.norbevia.android.common.service.PreferenceService;

public class RememberMySignInStatusOnClickListener implements CompoundButton.OnCheckedChangeListener {

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Uses the button's own context for the preference write, so the listener keeps no state.
        PreferenceService.getInstance().setPreference(PreferenceService.PreferenceKey.AUTO_SIGN_IN_ALLOWED, isChecked, buttonView.getContext());
    }
}
