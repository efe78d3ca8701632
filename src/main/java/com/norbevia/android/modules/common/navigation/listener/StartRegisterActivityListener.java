/*
 * Starts the first registration step screen on click, but only when a network connection is
 * available. Offline, it shows the network settings dialog instead.
 */
package com.norbevia.android.modules.common.navigation.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.modules.register.step1.presenter.RegistrationStep1Activity;

public class StartRegisterActivityListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		Context parentActivity = v.getContext();
		if (NetworkConnectionService.checkNetworkConnection(parentActivity)) {
			parentActivity.startActivity(createSignUpIntent(parentActivity));
		} else {
			DialogFactory.showNetworkSettingsAlertDialog(parentActivity);
		}
	}
    /**
     * This is an explicit intent with no extras, so the registration screen gets no data from this
     * listener.
     */
    private Intent createSignUpIntent(Context parentActivity) {
        Intent intent = new Intent();
        intent.setClass(parentActivity.getApplicationContext(), RegistrationStep1Activity.class);
        return intent;
    }
}
