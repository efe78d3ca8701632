/*
 * Builds the current reservations module's view logic and view model. Companion.create binds a
 * component to the home activity. inject passes that activity to the view logic and as the view
 * model's first argument, along with a model over a new reservation retriever.
 */
package com.norbevia.android.di.component.homepage;

import com.norbevia.android.presentation.homepage.modules.reservations.current.presenter.CurrentReservationsModuleFragment;
import com.norbevia.android.presentation.homepage.modules.reservations.current.viewmodel.CurrentReservationCardViewModel;
import com.norbevia.android.presentation.homepage.modules.reservations.current.viewmodel.CurrentReservationsViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.presentation.reservation.list.retriever.ReservationRetriever;
import com.norbevia.android.ui.homepage.modules.reservations.data.model.CurrentReservationsModelImpl;
import com.norbevia.android.ui.homepage.modules.reservations.view.logic.ReservationsViewLogic;

/**
 * The current reservations module's objects: its view model on a model that retrieves the user's
 * reservations, with the home screen as its HomePageRouter; a new card view model per stay.
 */
public class CurrentReservationsComponent {

    /**
     * The single shared Companion instance; its constructor is private, so this is the only one.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }

        public CurrentReservationsComponent create(HomePageActivity activity) {
            return new CurrentReservationsComponent(activity);
        }
    }

    private final HomePageActivity activity;

    private CurrentReservationsComponent(HomePageActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call makes a new retriever and model. The card view model's constructor reference is
     * handed over as a factory, so card view models are made whenever the view model calls it, not
     * here.
     */
    public void inject(CurrentReservationsModuleFragment fragment) {
        fragment.viewLogic = new ReservationsViewLogic(activity);
        fragment.viewModel = new CurrentReservationsViewModel(activity,
                new CurrentReservationsModelImpl(new ReservationRetriever(activity)),
                CurrentReservationCardViewModel::new);
    }
}
