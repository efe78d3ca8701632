/*
 * A click handler that checks the network on every click, then either starts the embedded browser
 * with an address or shows the settings dialog. It keeps only the activity it was built with,
 * which serves as the context for both paths.
 */
package com.norbevia.android.presentation.common.navigation.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.presentation.web.presenter.EmbeddedBrowserActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.logic.common.util.URLStringUtil;

/**
 * Opens the about us page (the configured INFO_ABOUT_US_URL on the site) in the embedded browser
 * when online; offline it shows the network settings dialog.
 */
public class AboutClickListener implements View.OnClickListener {

    private final Activity activity;

    public AboutClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Checked on each click rather than once at construction, so a connection lost or regained
        // since the screen opened is seen.
        if (NetworkConnectionService.checkNetworkConnection(activity)) {
            Intent intent = new Intent(activity, EmbeddedBrowserActivity.class);
            // Plain string concatenation adds no separator, so the configured path must bring its
            // own joining slash if the base address ends without one.
            intent.putExtra(IntentExtraKey.URL_PARAM.getKey(), URLStringUtil.getBaseURL() + ConfigurationProvider.getConfigValue(ConfigurationKey.INFO_ABOUT_US_URL));
            activity.startActivity(intent);
        } else {
            DialogFactory.showNetworkSettingsAlertDialog(activity);
        }
    }
}
