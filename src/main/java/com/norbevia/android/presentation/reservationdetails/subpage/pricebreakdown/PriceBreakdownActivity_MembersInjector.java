/*
 * Static setters, one per injected dependency of PriceBreakdownActivity, each writing its argument
 * straight into the activity's field. There is no null check, so a null argument leaves that field
 * null. The setters share no state and can be called in any order, since each touches only its own
 * field.
 */
package com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown;

import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.data.PriceBreakdownPageData;
import com.norbevia.android.presentation.reservationdetails.subpage.pricebreakdown.viewmodel.PriceBreakdownViewModel;
import com.norbevia.android.tracking.screenload.ScreenLoadTracker;
import com.norbevia.android.ui.common.navigation.util.ActionBuilder;
import com.norbevia.android.ui.common.pdf.reader.PdfAvailabilityChecker;

/**
 * Sets the price breakdown page's injected fields (package-private), as Dagger's generated injector
 * does.
 */
public final class PriceBreakdownActivity_MembersInjector {

    /**
     * Private so that this holder of static setters is never instantiated.
     */
    private PriceBreakdownActivity_MembersInjector() {
    }

    /**
     * Stores the builder that the activity later uses for navigation, as the same instance it was
     * given.
     */
    public static void injectNavigationBuilder(PriceBreakdownActivity instance, ActionBuilder navigationBuilder) {
        instance.navigationBuilder = navigationBuilder;
    }

    public static void injectPriceBreakdownViewModel(PriceBreakdownActivity instance, PriceBreakdownViewModel priceBreakdownViewModel) {
        instance.priceBreakdownViewModel = priceBreakdownViewModel;
    }

    /**
     * The page data carries the page name that the screen-load tracker set below is meant to
     * report.
     */
    public static void injectBreakdownPageData(PriceBreakdownActivity instance, PriceBreakdownPageData breakdownPageData) {
        instance.breakdownPageData = breakdownPageData;
    }

    public static void injectPdfAvailabilityChecker(PriceBreakdownActivity instance, PdfAvailabilityChecker pdfAvailabilityChecker) {
        instance.pdfAvailabilityChecker = pdfAvailabilityChecker;
    }

    /**
     * A second call replaces the tracker stored by the first.
     */
    public static void injectBreakdownTracker(PriceBreakdownActivity instance, ScreenLoadTracker breakdownTracker) {
        instance.breakdownTracker = breakdownTracker;
    }
}
