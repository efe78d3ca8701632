/*
 * Wires the slim reservation module for one activity. `inject` sets a fresh experiment and a view
 * model on a model that reads through a `ReservationRetriever`. The view model's router is a
 * lambda that opens the reservation's details screen from the home screen.
 */
package com.norbevia.android.di.component.homepage;

import android.content.Intent;

import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.reservationdetails.reservation.ReservationDetailsParams;
import com.norbevia.android.presentation.homepage.modules.reservations.slim.SlimReservationModuleFragment;
import com.norbevia.android.presentation.homepage.modules.reservations.slim.model.SlimReservationModelImpl;
import com.norbevia.android.presentation.homepage.modules.reservations.slim.viewmodel.SlimReservationViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.ui.common.IntentExtraKey;

/**
 * The slim reservation module's objects: its view model on a model that retrieves the user's
 * reservations, with the home screen as its HomePageRouter and a router to the reservation's
 * details screen; the KES experiment that picks its layout.
 */
public class SlimReservationComponent {

    /**
     * A shared `Companion`; the private constructor leaves `create` as the only way to get a
     * component.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public SlimReservationComponent create(HomePageActivity activity) {
            return new SlimReservationComponent(activity);
        }
    }

    private final HomePageActivity activity;

    private SlimReservationComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    public void inject(SlimReservationModuleFragment fragment) {
        fragment.kesOnAppExperiment = new KesOnAppExperiment(activity);
        // The details screen is started by a class-name string that must match its fully qualified
        // name. The reservation is sent twice: wrapped in `ReservationDetailsParams` under
        // PARAMETERS, and as itself under `RESERVATION_EXTRA_KEY`. The cast means the reservation
        // object must implement `Parcelable`, or a `ClassCastException` is thrown when the router
        // runs.
        fragment.viewModel = new SlimReservationViewModel(activity, reservation -> activity.startActivity(new Intent()
                .setClassName(activity, "com.norbevia.android.presentation.reservationdetails.main.router.ReservationDetailsActivity")
                .putExtra(IntentExtraKey.PARAMETERS.getKey(), new ReservationDetailsParams(reservation))
                .putExtra(IntentExtraKey.RESERVATION_EXTRA_KEY.getKey(), (android.os.Parcelable) reservation)),
                new SlimReservationModelImpl(new ReservationRetriever(activity)));
    }
}
