package com.norbevia.android.di.component.homepage;

import android.content.Intent;

import com.norbevia.android.feature.homepage.modules.reservations.completed.model.CompletedReservationsModelImpl;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.modules.trips.list.TripsListActivity;
import com.norbevia.android.presentation.homepage.modules.reservations.completed.presenter.CompletedReservationsModuleFragment;
import com.norbevia.android.presentation.homepage.modules.reservations.completed.viewmodel.CompletedReservationCardViewModel;
import com.norbevia.android.presentation.homepage.modules.reservations.completed.viewmodel.CompletedReservationsViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * The completed reservations module's objects: its view model on a model that retrieves the user's
 * reservations, with the home screen as its HomePageRouter and a router to the trips list (on
 * the module's tab); a new card view model per reservation; the KES experiment that picks its layout.
 */
public class CompletedReservationsModuleComponent {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public CompletedReservationsModuleComponent create(HomePageActivity activity) {
            return new CompletedReservationsModuleComponent(activity);
        }
    }

    private final HomePageActivity activity;

    private CompletedReservationsModuleComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public void inject(CompletedReservationsModuleFragment fragment) {
        fragment.kesOnAppExperiment = new KesOnAppExperiment(activity);
        fragment.viewModel = new CompletedReservationsViewModel(activity, tab -> activity.startActivity(new Intent(activity, TripsListActivity.class)
                .putExtra(IntentExtraKey.TABPAGE_INDEX.getKey(), tab)),
                new CompletedReservationsModelImpl(new ReservationRetriever(activity)),
                CompletedReservationCardViewModel::new);
    }
}
