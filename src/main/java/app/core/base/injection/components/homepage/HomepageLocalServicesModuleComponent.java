package app.core.base.injection.components.homepage;

import com.norbevia.android.di.component.ActivityComponent;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.presentation.homepage.modules.concierge.localservices.HomepageLocalServicesModuleFragment;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.homepage.presenter.reservations.data.ReservationEventSource;

import app.core.base.logic.reporting.concierge.LocalServicesReporter;
import app.core.base.presentation.concierge.localservices.presenter.LocalServicesPresenter;

/**
 * The home screen's local services module's objects, made when it is attached to the home screen:
 * its presenter (asking the app's server) and reporter, the user's reservations and the details
 * retriever of the home screen; app-wide services come from the AppComponent.
 */
public class HomepageLocalServicesModuleComponent {

    private final HomepageLocalServicesModuleFragment fragment;

    private HomepageLocalServicesModuleComponent(HomepageLocalServicesModuleFragment fragment) {
        this.fragment = fragment;
    }

    public static final class Factory {

        private Factory() {
        }

        public static HomepageLocalServicesModuleComponent create(HomepageLocalServicesModuleFragment fragment) {
            return new HomepageLocalServicesModuleComponent(fragment);
        }
    }

    public void inject(HomepageLocalServicesModuleFragment module) {
        HomePageActivity activity = fragment.getHomePageActivity();
        module.presenter = new LocalServicesPresenter(module, new RemoteService(activity));
        module.reporter = new LocalServicesReporter(AppComponent.AppComponentHelper.get(activity).reportingService());
        module.dataProvider = new ReservationEventSource(activity);
        module.retriever = ActivityComponent.Companion.create(activity).reservationDetailsRetriever(activity);
    }
}
