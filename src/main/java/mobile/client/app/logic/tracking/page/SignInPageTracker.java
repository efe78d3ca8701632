/*
 * Sends one "Page" report named "sign in" to the reporting service per trackPageView call, keeping
 * no other state.
 */
package mobile.client.app.logic.tracking.page;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports each view of the sign-in page.
 */
public class SignInPageTracker {

    private final ReportingService reportingService;

    public SignInPageTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackPageView() {
        reportingService.report("Page", "sign in");
    }
}
