package app.core.base.logic.reporting.concierge;

import com.norbevia.android.logic.reporting.ReportingService;

import java.util.List;

/**
 * Reports the local services shown (their ids), under the list's report name.
 */
public class LocalServicesReporter {

    private final ReportingService reportingService;

    public LocalServicesReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void report(List<String> previewIds, String reportName) {
        reportingService.report(reportName, String.join(",", previewIds));
    }
}
