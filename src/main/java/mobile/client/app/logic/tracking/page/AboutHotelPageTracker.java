package mobile.client.app.logic.tracking.page;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports each page of the about-the-hotel pager that the user sees, by its name.
 */
public class AboutHotelPageTracker {

    private final ReportingService reportingService;

    public AboutHotelPageTracker(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackPageView(String pageName) {
        reportingService.report("Page", "about hotel " + pageName);
    }
}
