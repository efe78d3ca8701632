package com.norbevia.android.presentation.common.app.initializer.command.thirdparty;

import android.content.Context;

import com.norbevia.android.feature.marketing.push.cloud.MarketingCloudClient;
import com.norbevia.android.presentation.common.app.initializer.command.AppInitCommand;
import com.norbevia.android.presentation.common.app.initializer.exception.ApplicationInitException;

public class MarketingCloudInitCommand implements AppInitCommand {

    /**
     * A new MarketingCloudClient is built from the given context on each call and initialized at
     * once; no reference is kept.
     */
    @Override
    public void execute(Context context) throws ApplicationInitException {
        MarketingCloudClient marketingCloudClient = new MarketingCloudClient(context);
        marketingCloudClient.initialize();
    }
}
