/*
 * Opens the privacy policy page in EmbeddedBrowserActivity on click when a network connection
 * exists. Offline, it shows the network settings dialog instead.
 */
package com.norbevia.android.modules.common.navigation.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.util.URLStringUtil;

public class StartPrivacyPolicyActivityListener implements View.OnClickListener {

	@Override
	public void onClick(View v) {
		Context parentActivity = v.getContext();
		if (NetworkConnectionService.checkNetworkConnection(parentActivity)) {
			parentActivity.startActivity(createSearchIntent(parentActivity));
		} else {
			DialogFactory.showNetworkSettingsAlertDialog(parentActivity);
		}
	}
	
    private Intent createSearchIntent(Context parentActivity) {
        Intent intent = new Intent();
        // The URL is the base URL with the configured INFO_PRIVACY_POLICY_URL value appended by
        // plain string concatenation, with no separator added. The configured value must therefore
        // fit directly after the base URL.
        intent.putExtra(IntentExtraKey.URL_PARAM.getKey(), URLStringUtil.getBaseURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.INFO_PRIVACY_POLICY_URL));
        
        intent.setClass(parentActivity.getApplicationContext(), EmbeddedBrowserActivity.class);
        return intent;
    }
    
}
