/*
 * Click handler that opens the about-us page in the embedded browser when a network connection is
 * available, and shows the network settings alert when it is not.
 */
package com.norbevia.android.modules.info.menu.presenter.listener;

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

public class StartAboutUsActivityListener implements View.OnClickListener {

	@Override
	public void onClick(final View v) {
		final Context parentActivity = v.getContext();

		if (NetworkConnectionService.checkNetworkConnection(parentActivity)) {
			parentActivity.startActivity(createSearchIntent(parentActivity));
		} else {
			DialogFactory.showNetworkSettingsAlertDialog(parentActivity);
		}
	}

	/**
	 * The URL is the base URL with the configured value appended as is, with no separator added: a
	 * base of B and a value of P give BP. The target class is set through the application context,
	 * but onClick starts the activity from the clicked view's context.
	 */
	private Intent createSearchIntent(final Context parentActivity) {
		final Intent intent = new Intent();
		
		intent.putExtra(
			    IntentExtraKey.URL_PARAM.getKey(),
			    URLStringUtil.getBaseURL() + 
			    		ConfigurationProvider.getConfigValue(ConfigurationKey.INFO_ABOUT_US_URL));
		
		intent.setClass(parentActivity.getApplicationContext(), EmbeddedBrowserActivity.class);
		
		return intent;
	}
}
