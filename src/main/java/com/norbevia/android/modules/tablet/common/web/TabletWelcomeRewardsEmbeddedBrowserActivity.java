/*
 * Embedded browser that reports the welcome rewards page view. The first-visit flag is sent as
 * true only on this instance's first report, and only when trackVisit is set.
 */
package com.norbevia.android.modules.tablet.common.web;

import android.os.Bundle;

import com.norbevia.android.modules.common.analytics.util.SiteCatalystPagename;
import com.norbevia.android.modules.common.analytics.util.SiteCatalystUtil;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;

public class TabletWelcomeRewardsEmbeddedBrowserActivity extends TabletEmbeddedBrowserActivity {

    private boolean pageReported;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void reportPageView() {
        SiteCatalystUtil.sendReport(new SiteCatalystReportParameterBuilder().setPagename(SiteCatalystPagename.TABLET_WELCOME_REWARDS)
                .setFirstVisit(trackVisit && !pageReported).build());
        // Set after sending, so every later report from this instance goes out with first-visit
        // false.
        pageReported = true;
    }
}
