/*
 * Gives the secret price fragment a home page tracker over the app-wide reporting service. The
 * service is found through the application singleton rather than an activity, so `init` needs no
 * arguments.
 */
package com.norbevia.android.di.component.homepage;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.omniture.tracking.HomePageTracker;
import com.norbevia.android.presentation.common.app.HotelsAndroidApplication;
import com.norbevia.android.presentation.homepage.modules.secretprice.presenter.SecretPriceModuleFragment;

/**
 * The secret price module's objects: its tracker, over the app's reporting service.
 */
public final class SecretPriceModuleComponent {

    public static final class Initializer {

        private Initializer() {
        }

        public static SecretPriceModuleComponent init() {
            return new SecretPriceModuleComponent();
        }
    }

    private SecretPriceModuleComponent() {
    }

    public void inject(SecretPriceModuleFragment fragment) {
        // Each call makes a new tracker, replacing any the fragment already held.
        fragment.omnitureTracker = new HomePageTracker(
                AppComponent.AppComponentHelper.get(HotelsAndroidApplication.getInstance()).reportingService());
    }
}
