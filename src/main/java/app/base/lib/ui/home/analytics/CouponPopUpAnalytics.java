package app.base.lib.ui.home.analytics;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports what the user does with the coupon pop-up: copies the code, or closes it.
 */
public class CouponPopUpAnalytics {

    private final ReportingService reportingService;

    public CouponPopUpAnalytics(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackCopy() {
        reportingService.report("CouponPopUp", "copy");
    }

    public void trackClose() {
        reportingService.report("CouponPopUp", "close");
    }
}
