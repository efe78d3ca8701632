package com.norbevia.android.modules.common.analytics.util;

import android.app.Application;

import com.norbevia.android.modules.common.analytics.tracking.SiteCatalystTracker;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameter;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;
import com.omniture.AppMeasurement;

/**
 * Handle the analysis tool's sending
 */
public final class SiteCatalystUtil {

    private SiteCatalystUtil() {
    }

    /**
     * Builds a report from the given parameters and sends it straight away.
     */
    public static void sendReport(final SiteCatalystReportParameter reportParameter) {
        SiteCatalystTracker.createReport(reportParameter).track();
    }

    /**
     * Reports a page view of the given page.
     */
    public static void track(Application application, SiteCatalystPagename pagename) {
        sendReport(new SiteCatalystReportParameterBuilder().setPagename(pagename).build());
    }

    /**
     * Reports the given page as a link event (no page view).
     */
    public static void trackAsLink(Application application, SiteCatalystPagename pagename) {
        sendPageReport(pagename, null);
    }

    /**
     * Reports the page with the given error codes (a form's failed checks, say).
     */
    public static void track(Application application, SiteCatalystPagename pagename, String[] errors) {
        sendReport(new SiteCatalystReportParameterBuilder().setPagename(pagename).setErrors(errors).build());
    }

    public static void sendPageReport(SiteCatalystPagename pagename, SiteCatalystMicroReport microReport) {

        // Builds a report carrying only the page name, then tracks it as a link.
        final AppMeasurement report = SiteCatalystTracker.createReport(new SiteCatalystReportParameterBuilder().setPagename(pagename).build());
        trackLink(report, microReport);
    }

    public static void trackLink(AppMeasurement report, SiteCatalystMicroReport microReport) {
        // A null micro report sends a null link name.
        report.trackLink(null, "o", microReport != null ? microReport.getLinkName() : null);
    }
}
