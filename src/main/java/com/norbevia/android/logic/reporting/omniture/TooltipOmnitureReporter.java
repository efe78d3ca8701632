/*
 * Reports the strikethrough price tooltip being displayed, opened or closed as "Event" texts. Each
 * text ends with the page or tracking value the call was given, after one space.
 */
package com.norbevia.android.logic.reporting.omniture;

import com.norbevia.android.logic.feature.tooltip.strikethrough.price.StrikethroughPriceToolTip;
import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the strikethrough price tooltip to analytics.
 */
public class TooltipOmnitureReporter {

    private final ReportingService reportingService;

    public TooltipOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * The page is appended by its string form, and a null page prints as "null", for example
     * "tooltip closed null".
     */
    public void reportToolTipClosed(StrikethroughPriceToolTip.Page page) {
        reportingService.report("Event", "tooltip closed" + " " + page);
    }

    public void reportToolTipOpened(StrikethroughPriceToolTip.Page page) {
        reportingService.report("Event", "tooltip opened" + " " + page);
    }

    public void reportToolTipDisplayed(String trackingValue) {
        reportingService.report("Event", "tooltip displayed" + " " + trackingValue);
    }
}
