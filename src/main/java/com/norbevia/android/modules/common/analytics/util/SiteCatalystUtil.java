package com.norbevia.android.modules.common.analytics.util;

import com.norbevia.android.modules.common.analytics.tracking.SiteCatalystTracker;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameter;
import com.norbevia.android.modules.common.analytics.util.parameter.SiteCatalystReportParameterBuilder;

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
        SiteCatalystTracker.createReport(reportParameter).a();
    }

    public static void sendPageReport(SiteCatalystPagename pagename, SiteCatalystMicroReport microReport) {

        // Builds a report carrying only the page name, then tracks it as a link.
        final com.b.a_2 report = SiteCatalystTracker.createReport(new SiteCatalystReportParameterBuilder().withPagename(pagename).build());
        trackLink(report, microReport);
    }

    public static void trackLink(com.b.a_2 report, SiteCatalystMicroReport microReport) {
        // A null micro report sends a null link name.
        report.a(null, "o", microReport != null ? microReport.getLinkName() : null);
    }
}
