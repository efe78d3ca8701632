package com.norbevia.android.ui.common.clickstream;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.eg.clickstream.api.ClickstreamEnvironment;

/**
 * What the clickstream needs of the app: the collector's environment, the lab one for a debuggable
 * build, else production.
 */
public class ClickStreamContextProvider {

    private final Context context;

    public ClickStreamContextProvider(Context context) {
        this.context = context;
    }

    public ClickstreamEnvironment getEnvironment() {
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? ClickstreamEnvironment.LAB : ClickstreamEnvironment.PROD;
    }
}
