/*
 * Initializer.init reads the AppComponent from the activity. inject sets the screen's tracker on
 * the app's reporting service.
 */
package com.norbevia.android.di.component;

import com.norbevia.android.logic.omniture.tracking.ExperimentTracker;
import com.norbevia.android.presentation.info.menu.presenter.InformationMenuActivity;

/**
 * The information screen's objects; app-wide services come from the AppComponent.
 */
public class InformationMenuComponent {

    private final AppComponent app;

    private InformationMenuComponent(InformationMenuActivity activity) {
        // Only the AppComponent is kept; the activity serves just for the lookup.
        this.app = AppComponent.AppComponentHelper.get(activity);
    }

    public void inject(InformationMenuActivity screen) {
        // Each inject builds a new ExperimentTracker.
        screen.omnitureTracker = new ExperimentTracker(app.reportingService());
    }

    public static final class Initializer {

        private Initializer() {
        }

        public static InformationMenuComponent init(InformationMenuActivity activity) {
            return new InformationMenuComponent(activity);
        }
    }
}
