/*
 * On click, opens the page configured under MOBILE_WR_SUMMARY_URL in EmbeddedBrowserActivity when
 * online, or shows the network settings dialog when offline. The intent is built inline in
 * onClick.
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

public class StartWrSummaryListener implements View.OnClickListener {
    @Override
    public void onClick(View v) {
        final Context context = v.getContext();
        if (NetworkConnectionService.checkNetworkConnection(context)) {
            final Intent intent = new Intent();
            // The page address is the base URL plus the configured MOBILE_WR_SUMMARY_URL value,
            // joined by plain concatenation. It reaches the browser screen through the URL_PARAM
            // extra.
            intent.putExtra(IntentExtraKey.URL_PARAM.getKey(), URLStringUtil.getBaseURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.MOBILE_WR_SUMMARY_URL));

            intent.setClass(context.getApplicationContext(), EmbeddedBrowserActivity.class);
            context.startActivity(intent);
        } else {
            DialogFactory.showNetworkSettingsAlertDialog(context);
        }
    }
}
