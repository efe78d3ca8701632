/*
 * Opens the page configured under MOBILE_WR_INFO_URL in EmbeddedBrowserActivity, either from a
 * view click or through the static startWelcomeRewardsAbout. When there is no network, the network
 * settings dialog is shown instead.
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

public class WelcomeRewardsAboutListener implements View.OnClickListener {

    @Override
    public void onClick (View v) {
        startWelcomeRewardsAbout(v.getContext());
    }

    /**
     * Being static, this can be called with any Context without a clicked view; the click handler
     * only delegates here with the view's context.
     */
    public static void startWelcomeRewardsAbout(Context c) {
        if(NetworkConnectionService.checkNetworkConnection(c)){
            Intent intent = new Intent();
            // The URL is the base URL followed directly by the configured MOBILE_WR_INFO_URL
            // value, with no separator inserted.
            intent.putExtra(IntentExtraKey.URL_PARAM.getKey(), URLStringUtil.getBaseURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.MOBILE_WR_INFO_URL));
            intent.setClass(c.getApplicationContext(), EmbeddedBrowserActivity.class);
            c.startActivity(intent);
        } else {
            DialogFactory.showNetworkSettingsAlertDialog(c);
        }
    }
}
