/*
 * Sends the property details page's reports through ReportingService, most under the "PDP"
 * category with a fixed message and, where a value is given, that value appended after a space.
 * report() alone uses the "PDP property" category and builds its message from the page data. The
 * methods share no state besides the service, so they can be called in any order.
 */
package com.norbevia.android.logic.omniture.reporter;

import com.norbevia.android.logic.reporting.ReportingService;
import com.norbevia.android.logic.tracking.omniture.data.PropertyDetailsOmnitureData;

/**
 * The property details page's reports.
 */
public class OmnitureReporter {

    private final ReportingService reportingService;

    public OmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    /**
     * Reports the property that a page shows: its id, how its details answer came out and how many
     * pictures it has.
     */
    public void report(PropertyDetailsOmnitureData analyticsData) {
        // The three getter results are joined by single spaces: hotel id 42, a result printing as
        // "OK" and 12 images give "42 OK 12". A null analyticsData throws NullPointerException
        // before anything is reported.
        reportingService.report("PDP property", analyticsData.getHotelId() + " " + analyticsData.getPropertyDetailsResult()
                + " " + analyticsData.getImageCount());
    }

    public void reportShare(PropertyDetailsOmnitureData analyticsData) {
        reportingService.report("PDP", "Share");
    }

    /**
     * The index is appended in decimal, so index 3 gives "Gallery opened 3".
     */
    public void reportGalleryOpened(PropertyDetailsOmnitureData analyticsData, int index) {
        reportingService.report("PDP", "Gallery opened " + index);
    }

    public void reportCallIconClicked() {
        reportingService.report("PDP", "Call icon clicked");
    }

    public void reportMainAmenitiesSectionShown() {
        reportingService.report("PDP", "Main amenities shown");
    }

    public void reportInformationLayoutCtaTapped(String informationId) {
        reportingService.report("PDP", "Information CTA " + informationId);
    }

    public void reportNonRefundableBookButtonTapped() {
        reportingService.report("PDP", "Non-refundable book tapped");
    }

    /**
     * The value string is appended as is; a null value reports "Book tapped null".
     */
    public void reportBookButtonTapped(String value) {
        reportingService.report("PDP", "Book tapped " + value);
    }

    public void reportNonRefundableCancellationIconTapped() {
        reportingService.report("PDP", "Non-refundable cancellation icon tapped");
    }

    public void reportFreeCancellationIconTapped() {
        reportingService.report("PDP", "Free cancellation icon tapped");
    }

    public void reportNonRefundableImpression(String trackingValue) {
        reportingService.report("PDP", "Non-refundable impression " + trackingValue);
    }

    public void reportHeroImageMlAlgo(String trackingValue) {
        reportingService.report("PDP", "Hero image algorithm " + trackingValue);
    }

    /**
     * Reports the pay-online MVT's variant (1 on, 0 off) where the pay-now-or-later choice shows.
     */
    public void reportEtpPayOnlineMvt(int variant) {
        // Only the number is written, so variant 1 gives "ETP pay online 1".
        reportingService.report("PDP", "ETP pay online " + variant);
    }
}
