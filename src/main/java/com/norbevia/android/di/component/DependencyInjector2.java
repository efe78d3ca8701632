/*
 * Fills a CreditCardBrowserActivity in two stages. ActivityComponent injects the base browser
 * fields first, then this class sets the POS service, preferences, print manager and PDF launcher.
 * InjectorProvider.get binds the activity used for the system service and the launcher.
 */
package com.norbevia.android.di.component;

import android.app.Activity;
import android.content.Context;
import android.print.PrintManager;

import com.norbevia.android.logic.api.pos.service.AbTestSettings;
import com.norbevia.android.logic.preferences.PreferenceService;
import com.norbevia.android.presentation.web.presenter.creditcard.CreditCardBrowserActivity;
import com.norbevia.android.ui.common.pdf.reader.PdfReaderLauncher;

/**
 * Fills the fields of the credit card browser: those of its base, then its own.
 */
public final class DependencyInjector2 {

    private final Activity activity;

    private DependencyInjector2(Activity activity) {
        this.activity = activity;
    }

    public static final class InjectorProvider {

        private InjectorProvider() {
        }

        public static DependencyInjector2 get(Activity activity) {
            return new DependencyInjector2(activity);
        }
    }

    public void inject(CreditCardBrowserActivity screen) {
        // Runs first, so the four assignments below override any field the base injection also
        // wrote.
        ActivityComponent.Companion.create(activity).inject(screen);
        // posService is the api.pos.service AbTestSettings.
        screen.posService = new AbTestSettings();
        screen.preferenceService = PreferenceService.getInstance();
        // getSystemService returns Object for PRINT_SERVICE, hence the cast.
        screen.printManager = (PrintManager) activity.getSystemService(Context.PRINT_SERVICE);
        screen.pdfReaderLauncher = new PdfReaderLauncher(activity);
    }
}
