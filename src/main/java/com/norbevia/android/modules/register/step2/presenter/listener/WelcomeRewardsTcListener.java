/*
 * Opens the welcome rewards terms page in the embedded browser activity when a network connection
 * is available, and otherwise shows the network settings dialog.
 */
package com.norbevia.android.modules.register.step2.presenter.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.util.URLStringUtil;

public class WelcomeRewardsTcListener implements OnClickListener {

    @Override
    public void onClick(View v) {

        Context context = v.getContext();
        if (NetworkConnectionService.checkNetworkConnection(context)) {
            Intent intent = new Intent();
            // The URL is the base URL followed by the configured MOBILE_WR_TC_URL value, passed as
            // an extra under the URL_PARAM key.
            intent.putExtra(IntentExtraKey.URL_PARAM.getKey(),
                    URLStringUtil.getBaseURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.MOBILE_WR_TC_URL));
            // The intent targets the activity class through the application context, but the start
            // call uses the clicked view's context.
            intent.setClass(context.getApplicationContext(), EmbeddedBrowserActivity.class);
            context.startActivity(intent);
        } else {
            DialogFactory.showNetworkSettingsAlertDialog(context);
        }
    }

}
