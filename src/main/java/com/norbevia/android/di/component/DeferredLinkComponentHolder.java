/*
 * Initializer.init returns a new holder with no state. inject sets the service's deep link handler
 * on the app's reporting service.
 */
package com.norbevia.android.di.component;

import com.norbevia.android.logic.analytics.reporter.DeepLinkHandler;
import com.norbevia.android.presentation.initial.presenter.service.DeferredDeepLinkCheckService;

/**
 * Fills the deferred deep link check service's fields; app-wide services come from the
 * AppComponent.
 */
public final class DeferredLinkComponentHolder {

    private DeferredLinkComponentHolder() {
    }

    public void inject(DeferredDeepLinkCheckService service) {
        // The service is the lookup key for the AppComponent, and a new handler is made on each
        // call.
        service.deepLinkHandler = new DeepLinkHandler(AppComponent.AppComponentHelper.get(service).reportingService());
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static DeferredLinkComponentHolder init() {
            return new DeferredLinkComponentHolder();
        }
    }
}
