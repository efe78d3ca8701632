/*
 * The factory wraps the activity; inject then sets the screen's presenter, which talks through a
 * RemoteService built from that activity, and its reporter, fed by the app component's reporting
 * service.
 */
package app.core.base.injection.components.concierge;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.concierge.localservices.router.LocalServicesActivity;

import app.core.base.logic.reporting.concierge.LocalServicesReporter;
import app.core.base.presentation.concierge.localservices.presenter.LocalServicesPresenter;

/**
 * The local services screen's objects, made once per screen: its presenter (asking the app's
 * server) and reporter; app-wide services come from the AppComponent.
 */
public class LocalServicesRouterHelper {

    private final LocalServicesActivity activity;

    private LocalServicesRouterHelper(LocalServicesActivity activity) {
        this.activity = activity;
    }

    public static final class Factory {

        private Factory() {
        }

        public static LocalServicesRouterHelper create(LocalServicesActivity activity) {
            return new LocalServicesRouterHelper(activity);
        }
    }

    /**
     * The screen passed in only receives the two fields; the remote service and the app component
     * both come from the activity given to create.
     */
    public void inject(LocalServicesActivity screen) {
        screen.presenter = new LocalServicesPresenter(screen, new RemoteService(activity));
        screen.reporter = new LocalServicesReporter(AppComponent.AppComponentHelper.get(activity).reportingService());
    }
}
