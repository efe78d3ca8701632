/*
 * Opens SearchFormActivity on click when a network connection is available. Otherwise it shows the
 * network settings dialog.
 */
package com.norbevia.android.modules.common.navigation.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.presentation.search.form.router.SearchFormActivity;

public class StartSearchActivityListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		Context parentActivity = v.getContext();
		if (NetworkConnectionService.checkNetworkConnection(parentActivity)) {
			parentActivity.startActivity(createSearchIntent(parentActivity));
		} else {
			DialogFactory.showNetworkSettingsAlertDialog(parentActivity);
		}
	}
	
    /**
     * This is an explicit intent with no extras, so the search form starts without any preset
     * values from here.
     */
    private Intent createSearchIntent(Context parentActivity) {
        Intent intent = new Intent();
        intent.setClass(parentActivity.getApplicationContext(), SearchFormActivity.class);
        return intent;
    }
    
}
