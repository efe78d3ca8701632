package com.norbevia.android.modules.common.analytics.tracking;

import com.norbevia.android.modules.common.analytics.util.ISiteCatalystPageName;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameter;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.omniture.AppMeasurement;

/**
 * Makes the Omniture measurement of a SiteCatalyst report, ready to be sent.
 */
public final class SiteCatalystTracker {

    private SiteCatalystTracker() {
    }

    /**
     * The application's measurement of the report's page: its page name and channel.
     */
    public static AppMeasurement createReport(SiteCatalystReportParameter reportParameter) {
        AppMeasurement report = new AppMeasurement(HotelsAndroidApplication.getInstance());
        ISiteCatalystPageName pagename = reportParameter.getPagename();
        if (pagename != null) {
            report.pageName = pagename.getPagename();
            report.channel = pagename.getChannel();
        }
        return report;
    }
}
