/*
 * Reports each property page share under the PDP category, labelled by the item's runtime class
 * simple name, so a subclass MailShare gives "Shared by MailShare"; a null item throws
 * NullPointerException.
 */
package com.norbevia.android.logic.analytics.reporter;

import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.share.model.item.base.ShareItem;

/**
 * Reports the property page's shares.
 */
public class OmnitureReporter {

    private final ReportingService reportingService;

    public OmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackShare(ShareItem shareItem) {
        reportingService.report("PDP", "Shared by " + shareItem.getClass().getSimpleName());
    }
}
