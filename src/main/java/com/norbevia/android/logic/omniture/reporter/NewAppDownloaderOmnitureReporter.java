/*
 * Forwards each new app downloader event as an "Event" report whose message starts with "new app
 * downloader: ". Most actions come in pairs that differ only by a "(home)" or "(US only)" suffix,
 * so the caller picks the method that matches the variant shown. Impressions are split by sign-in
 * state (signed out, signed in eligible, signed in not eligible), besides a plain impression and a
 * complete one. The methods keep no state of their own.
 */
package com.norbevia.android.logic.omniture.reporter;

import com.norbevia.android.logic.reporting.ReportingService;

/**
 * Reports the new app downloader module's events (its impressions by user state, its taps, under
 * the test that shows it: home or US only) to analytics.
 */
public class NewAppDownloaderOmnitureReporter {

    /**
     * The only field; the constructor stores it and every track method calls report on it once.
     */
    private final ReportingService reportingService;

    public NewAppDownloaderOmnitureReporter(ReportingService reportingService) {
        this.reportingService = reportingService;
    }

    public void trackCopyCodeHome() {
        reportingService.report("Event", "new app downloader: copy code (home)");
    }

    public void trackCopyCodeUsOnly() {
        reportingService.report("Event", "new app downloader: copy code (US only)");
    }

    /**
     * Unlike the copy code, dismiss and find-your-stay methods, the create account and sign in
     * events carry no home or US only suffix.
     */
    public void trackCreateAccountCtaIntlid() {
        reportingService.report("Event", "new app downloader: create account");
    }

    public void trackDismissHome() {
        reportingService.report("Event", "new app downloader: dismiss (home)");
    }

    public void trackDismissUsOnly() {
        reportingService.report("Event", "new app downloader: dismiss (US only)");
    }

    public void trackFindYourStayHome() {
        reportingService.report("Event", "new app downloader: find your stay (home)");
    }

    public void trackFindYourStayUsOnly() {
        reportingService.report("Event", "new app downloader: find your stay (US only)");
    }

    public void trackImpression() {
        reportingService.report("Event", "new app downloader: impression");
    }

    public void trackImpressionComplete() {
        reportingService.report("Event", "new app downloader: impression complete");
    }

    /**
     * Nothing here ties these to trackImpression(); the caller decides whether to send both.
     */
    public void trackImpressionSignedInEligible() {
        reportingService.report("Event", "new app downloader: impression signed in eligible");
    }

    public void trackImpressionSignedInNotEligible() {
        reportingService.report("Event", "new app downloader: impression signed in not eligible");
    }

    public void trackImpressionSignedOut() {
        reportingService.report("Event", "new app downloader: impression signed out");
    }

    public void trackSignInCtaIntlid() {
        reportingService.report("Event", "new app downloader: sign in");
    }

    public void trackTargetAudience() {
        reportingService.report("Event", "new app downloader: target audience");
    }

    public void trackTermsAndConditionsHome() {
        reportingService.report("Event", "new app downloader: terms and conditions (home)");
    }

    public void trackTermsAndConditionsUsOnly() {
        reportingService.report("Event", "new app downloader: terms and conditions (US only)");
    }
}
