/*
 * Each method sends one fixed event name to the reporting service under the "Event" type, and the
 * reporter holds no state beyond that service. Only the virtual-agent-seen report adds a value
 * from the caller to its name.
 */
package com.norbevia.android.presentation.reservationdetails.cards.contactus.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the contact-us card of the reservation details page: messaging the property and the
 * virtual agent.
 */
public class OmnitureReporter {

    private final ReportingService reportingService;

    public OmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void reportMessageThePropertyClosed() {
        reportingService.report("Event", "reservation details: message the property closed");
    }

    public void reportMessageThePropertyCtaTapped() {
        reportingService.report("Event", "reservation details: message the property");
    }

    /**
     * The variant is appended after a space, so a variant of "B" reports "reservation details:
     * virtual agent seen B". A null variant becomes the text "null" through string concatenation.
     */
    public void reportRenvoNixChatWithUsSeen(String variant) {
        reportingService.report("Event", "reservation details: virtual agent seen " + variant);
    }

    public void reportRenvoNixClosed() {
        reportingService.report("Event", "reservation details: virtual agent closed");
    }

    public void reportRenvoNixTapped() {
        reportingService.report("Event", "reservation details: virtual agent");
    }
}
