package com.norbevia.android.tracking.screenload;

import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.data.PriceBreakdownPageData;

/**
 * Reports that a screen was loaded, by its page name.
 */
public class ScreenLoadTracker {

    private final ReportingService reportingService;
    private final String pageName;

    public ScreenLoadTracker(ReportingService reportingService, String pageName) {
        this.reportingService = reportingService;
        this.pageName = pageName;
    }

    /**
     * A tracker for pages that name themselves when their load starts.
     */
    public ScreenLoadTracker(ReportingService reportingService) {
        this(reportingService, null);
    }

    public void trackScreenLoad() {
        reportingService.report("Page", pageName);
    }

    /**
     * The load of the page that the page data names: reported as that page.
     */
    public void start(PriceBreakdownPageData pageData) {
        reportingService.report("Page", pageData.getPageName());
    }
}
