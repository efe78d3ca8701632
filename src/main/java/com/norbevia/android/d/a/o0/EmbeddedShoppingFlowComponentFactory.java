/*
 * Sets every field the shopping flow screen needs in one inject call: first through the activity
 * component built for the screen, then by direct assignment of objects built here. Each call
 * builds fresh objects. The app component, looked up from the activity, supplies only the MVT
 * configuration. The credit card bridge is assembled from a new WebView that is not added to any
 * layout here, the system print service and a PDF reader launcher.
 */
package com.norbevia.android.d.a.o0;

import android.content.Context;
import android.print.PrintManager;
import android.webkit.WebView;

import com.norbevia.android.di.component.ActivityComponent;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.feature.common.navigation.factory.ActionBuilder;
import com.norbevia.android.g.w.a.a.ShoppingFlowPageDetector;
import com.norbevia.android.kes.KesOnAppTracker;
import com.norbevia.android.logic.firebase.AppInstanceIdService;
import com.norbevia.android.logic.referral.ReferralIdStorage;
import com.norbevia.android.presentation.web.koa.router.EmbeddedShoppingFlowActivity;
import com.norbevia.android.presentation.web.presenter.bridge.DioBridge;
import com.norbevia.android.presentation.web.presenter.bridge.googlepay.GooglePayBridge;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardJsBridge;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardPrinter;
import com.norbevia.android.presentation.web.view.BookingFormBackButtonController;
import com.norbevia.android.ui.common.pdf.reader.PdfReaderLauncher;

/**
 * Fills the fields of the shopping flow screen: those of every embedded browser, then its own
 * (its script bridges are the booking screen's); the MVT configuration is the app's.
 */
public final class EmbeddedShoppingFlowComponentFactory {

    /**
     * Context for everything built in inject. It may be a different object from the screen passed
     * to inject, which only receives the fields.
     */
    private final EmbeddedShoppingFlowActivity activity;

    private EmbeddedShoppingFlowComponentFactory(EmbeddedShoppingFlowActivity activity) {
        this.activity = activity;
    }

    public static EmbeddedShoppingFlowComponentFactory create(EmbeddedShoppingFlowActivity activity) {
        return new EmbeddedShoppingFlowComponentFactory(activity);
    }

    public void inject(EmbeddedShoppingFlowActivity screen) {
        // Runs first, so any field this component also sets ends with the value assigned below.
        ActivityComponent.Companion.create(activity).inject(screen);
        AppComponent app = AppComponent.AppComponentHelper.get(activity);
        screen.shoppingFlowPageDetector = new ShoppingFlowPageDetector();
        screen.googlePayJsBridge = new GooglePayBridge();
        screen.dioJsBridge = new DioBridge();
        screen.bookingFormBackButtonController = new BookingFormBackButtonController();
        screen.referralIdStorage = new ReferralIdStorage(activity);
        // The tracker's MVT configuration is taken from the app component rather than built here.
        screen.kesOnAppTracker = new KesOnAppTracker(app.mvtConfig());
        screen.rewardsNavigationUtilFactory = new ActionBuilder();
        // The printer gets its own new WebView on every inject call. The cast holds because
        // getSystemService with PRINT_SERVICE returns a PrintManager.
        screen.creditCardPrintJavascriptBridge = new CreditCardJsBridge(activity,
                new CreditCardPrinter(new WebView(activity), (PrintManager) activity.getSystemService(Context.PRINT_SERVICE)),
                new PdfReaderLauncher(activity));
        screen.appInstanceIdService = new AppInstanceIdService();
    }
}
