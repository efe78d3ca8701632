/*
 * Opens the feedback survey page in OpinionLabEmbeddedBrowserActivity on click, or shows the
 * network settings dialog when offline. createOpinionLabUrl gathers the guid cookie of the base
 * site, the configured survey URL, a device site URL and the default display size into
 * OpinionLabParams. OpinionLabUrlBuilder turns these into the URL, which travels to the browser
 * screen as the URL_PARAM extra.
 */
package com.norbevia.android.modules.common.navigation.listener;

import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.norbevia.android.common.service.NetworkConnectionService;
import com.norbevia.android.modules.common.presenter.dialog.DialogFactory;
import com.norbevia.android.presentation.web.presenter.OpinionLabEmbeddedBrowserActivity;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.common.model.opinionlab.local.OpinionLabParams;
import com.norbevia.common.resource.ConfigurationKey;
import com.norbevia.common.resource.ConfigurationProvider;
import com.norbevia.common.util.CookieExtractor;
import com.norbevia.logic.common.builder.OpinionLabUrlBuilder;
import com.norbevia.logic.common.util.URLStringUtil;

import java.net.CookieHandler;
import java.net.URL;

public class StartOpinionlabListener implements View.OnClickListener {

    @Override
    public void onClick(View v) {
        Context parentActivity = v.getContext();
        if (NetworkConnectionService.checkNetworkConnection(parentActivity)) {
            parentActivity.startActivity(createOpinionLabIntent(parentActivity));
        } else {
            DialogFactory.showNetworkSettingsAlertDialog(parentActivity);
        }
    }

    private Intent createOpinionLabIntent(Context parentActivity) {
        Intent intent = new Intent();
        intent.putExtra(IntentExtraKey.URL_PARAM.getKey(), createOpinionLabUrl(parentActivity));

        // The class is bound through the application context, while the start call itself uses the
        // clicked view's context.
        intent.setClass(parentActivity.getApplicationContext(), OpinionLabEmbeddedBrowserActivity.class);
        return intent;
    }

    @SuppressWarnings("deprecation")
    private String createOpinionLabUrl(Context parentActivity) {
        // Starts empty so that a failed cookie lookup still lets the URL be built.
        String guid = "";

        // try getting cookies
        try {
            // Any exception while building the URI from the base URL or reading the cookie is
            // caught, leaving guid empty.
            guid = CookieExtractor.getGuidCookie(new URL(URLStringUtil.getBaseURL()).toURI(), CookieHandler.getDefault());
        } catch (Exception e) {
            // If cookies can not be found it should be ok to load default
            // opinionlab url witch will request for cookies
        }

        // build params for opinion lab
        OpinionLabParams params = new OpinionLabParams();
        params.setGuid(guid);
        params.setOpinionLabUrl(ConfigurationProvider.getConfigValue(ConfigurationKey.OPINIONLAB_URL));
        params.setDeviceSite(URLStringUtil.getOpinionLabSpecBaseURL());

        // getWidth and getHeight on Display are deprecated, hence the suppression. They give the
        // default display size in pixels, which is put into the survey URL.
        Display dbe = ((WindowManager) parentActivity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        params.setWidth(dbe.getWidth());
        params.setHeight(dbe.getHeight());

        return OpinionLabUrlBuilder.createOpinionLabUrlString(params);
    }
}
