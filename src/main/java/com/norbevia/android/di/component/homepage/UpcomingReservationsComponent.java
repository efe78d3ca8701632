package com.norbevia.android.di.component.homepage;

import android.content.Intent;

import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.modules.trips.list.TripsListActivity;
import com.norbevia.android.presentation.homepage.modules.reservations.upcoming.presenter.UpcomingReservationsModuleFragment;
import com.norbevia.android.presentation.homepage.modules.reservations.upcoming.viewmodel.UpcomingReservationCardViewModel;
import com.norbevia.android.presentation.homepage.modules.reservations.upcoming.viewmodel.UpcomingReservationsViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.ui.common.IntentExtraKey;
import com.norbevia.android.ui.homepage.modules.reservations.upcoming.model.UpcomingReservationsModelImpl;
import com.norbevia.android.ui.homepage.modules.reservations.view.logic.ReservationsViewLogic;

/**
 * The upcoming reservations module's objects: its view model on a model that retrieves the user's
 * reservations, with the home screen as its HomePageRouter and a router to the trips list (on
 * the module's tab); a new card view model per reservation; the KES experiment that picks its layout.
 */
public class UpcomingReservationsComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public UpcomingReservationsComponent create(HomePageActivity activity) {
            return new UpcomingReservationsComponent(activity);
        }
    }

    private final HomePageActivity activity;

    private UpcomingReservationsComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public void inject(UpcomingReservationsModuleFragment fragment) {
        fragment.kesOnAppExperiment = new KesOnAppExperiment(activity);
        fragment.viewLogic = new ReservationsViewLogic(activity);
        fragment.viewModel = new UpcomingReservationsViewModel(activity, tab -> activity.startActivity(new Intent(activity, TripsListActivity.class)
                .putExtra(IntentExtraKey.TABPAGE_INDEX.getKey(), tab)),
                new UpcomingReservationsModelImpl(new ReservationRetriever(activity)),
                UpcomingReservationCardViewModel::new);
    }
}
