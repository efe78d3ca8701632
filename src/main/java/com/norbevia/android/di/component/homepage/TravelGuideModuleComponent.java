package com.norbevia.android.di.component.homepage;

import com.norbevia.android.aspect.travelguide.TravelGuideCardOmnitureAspect;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.di.component.travelguide.TravelGuideComponent;
import com.norbevia.android.logic.api.reservation.details.model.remote.model.ReservationDetails;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.omniture.reporter.HomePageOmnitureReporter;
import com.norbevia.android.logic.remote.RemoteService;
import com.norbevia.android.logic.travelguide.TravelGuidePoiListView;
import com.norbevia.android.presentation.homepage.modules.travelguide.TravelGuideCardViewModel;
import com.norbevia.android.presentation.homepage.modules.travelguide.TravelGuideModelImpl;
import com.norbevia.android.presentation.homepage.modules.travelguide.TravelGuideModuleFragment;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;

/**
 * The travel guide module's objects: its card's view model on a model that retrieves the user's
 * reservations and asks the GraphQL server for the guide's availability, with the home screen as
 * its HomePageRouter and, as its router, the travel guide hub opened for the reservation (named by
 * its confirmation number, tagged with the home screen); the KES experiment that picks its layout;
 * the card's tracking aspect's home page reporter.
 */
public class TravelGuideModuleComponent implements TravelGuideComponent {

    public static final Factory factory = new Factory();

    public static final class Factory {

        private Factory() {
        }

        public TravelGuideModuleComponent create(HomePageActivity activity) {
            return new TravelGuideModuleComponent(activity);
        }
    }

    private final HomePageActivity activity;

    private TravelGuideModuleComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public void inject(TravelGuideModuleFragment fragment) {
        fragment.kesOnAppExperiment = new KesOnAppExperiment(activity);
        fragment.viewModel = new TravelGuideCardViewModel(activity, reservation -> {
            ReservationDetails trip = new ReservationDetails();
            trip.setConfirmationNo(reservation == null ? null : reservation.getReservationId());
            new com.norbevia.android.presentation.travelguide.hub.router.TravelGuideRouter().createNavigation(trip)
                    .setTag(HomePageActivity.class.getSimpleName()).navigate(activity);
        }, new TravelGuideModelImpl(new ReservationRetriever(activity), new TravelGuidePoiListView(new RemoteService(activity))), true);
    }

    @Override
    public void inject(TravelGuideCardOmnitureAspect aspect) {
        aspect.omnitureReporter = new HomePageOmnitureReporter(AppComponent.AppComponentHelper.get(activity).reportingService());
    }
}
