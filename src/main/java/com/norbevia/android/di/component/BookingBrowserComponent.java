/*
 * Fills a TabletBookingEmbeddedBrowserActivity in two stages. ActivityComponent first injects the
 * fields shared by embedded browsers, then this class sets the booking screen's own.
 * Initializer.init binds the activity, and inject takes the screen whose fields are written.
 * Because the second stage runs after the first, any field written by both ends up with the value
 * assigned here.
 */
package com.norbevia.android.di.component;

import android.print.PrintManager;

import com.norbevia.android.logic.athena.header.AthenaRefProvider;
import com.norbevia.android.logic.athena.header.flag.AthenaFlagProvider;
import com.norbevia.android.logic.athena.header.source.provider.AthenaSourceProvider;
import com.norbevia.android.logic.firebase.AppInstanceIdService;
import com.norbevia.android.logic.partner.DistributionPartnerProvider;
import com.norbevia.android.presentation.web.presenter.TabletBookingEmbeddedBrowserActivity;
import com.norbevia.android.presentation.web.presenter.bridge.DioBridge;
import com.norbevia.android.presentation.web.presenter.bridge.googlepay.GooglePayBridge;
import com.norbevia.android.presentation.web.view.WebViewHandler;
import com.norbevia.android.ui.common.pdf.reader.PdfReaderLauncher;

import java.util.LinkedHashSet;

/**
 * Fills the fields of the booking screen: those of every embedded browser, then its own; the
 * speed tracker is the app's.
 */
public final class BookingBrowserComponent {

    /**
     * Used for the base component, the AppComponent lookup, the print service and the
     * PdfReaderLauncher. The fields themselves are written on the screen argument of inject.
     */
    private final TabletBookingEmbeddedBrowserActivity activity;

    private BookingBrowserComponent(TabletBookingEmbeddedBrowserActivity activity) {
        this.activity = activity;
    }

    /**
     * Holds only the static init factory; its private constructor keeps it from being
     * instantiated.
     */
    public static final class Initializer {

        private Initializer() {
        }

        public static BookingBrowserComponent init(TabletBookingEmbeddedBrowserActivity activity) {
            return new BookingBrowserComponent(activity);
        }
    }

    public void inject(TabletBookingEmbeddedBrowserActivity screen) {
        // Must run before the assignments below, so the booking screen's own values are the ones
        // left in place.
        ActivityComponent.Companion.create(activity).inject(screen);
        // No module of the tree contributes additional page controllers.
        screen.extraPresenters = new LinkedHashSet<>();
        // The AppComponent is looked up on every inject rather than stored, and the app's speed
        // tracking reporter itself goes into the field.
        screen.eventTracker = AppComponent.AppComponentHelper.get(activity).speedTrackingReporter();
        screen.distributionPartnerProvider = new DistributionPartnerProvider();
        screen.athenaFlagProvider = new AthenaFlagProvider();
        screen.athenaSource = new AthenaSourceProvider();
        screen.athenaRefProvider = new AthenaRefProvider();
        screen.googlePayBridge = new GooglePayBridge();
        screen.dioBridge = new DioBridge();
        screen.appInstanceIdProvider = new AppInstanceIdService();
        screen.webViewHandler = new WebViewHandler();
        // getSystemService returns a plain Object for PRINT_SERVICE, hence the cast to
        // PrintManager.
        screen.printManager = (PrintManager) activity.getSystemService(android.content.Context.PRINT_SERVICE);
        // The creditCardCallback field receives a PdfReaderLauncher bound to the init-time
        // activity.
        screen.creditCardCallback = new PdfReaderLauncher(activity);
    }
}
