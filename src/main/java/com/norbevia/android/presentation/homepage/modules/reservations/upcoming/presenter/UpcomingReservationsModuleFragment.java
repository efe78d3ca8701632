/*
 * Builds the upcoming reservations home page module. onAttachReady injects the view model, the
 * shared reservations view logic and the experiment flag through a component built from the home
 * page activity. onCreateView picks the large or the default binding by the experiment flag. It
 * gives that binding the view model and view logic, then asks the view model to load reservations.
 * The getters throw until injection has run, so onAttachReady must come before onCreateView.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.upcoming.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.databinding.UpcomingReservationsBinding;
import com.norbevia.android.databinding.UpcomingReservationsLargeBinding;
import com.norbevia.android.di.component.homepage.UpcomingReservationsComponent;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.reservations.upcoming.viewmodel.UpcomingReservationsViewModel;
import com.norbevia.android.ui.homepage.modules.reservations.view.logic.ReservationsViewLogic;

import kotlin.jvm.internal.Intrinsics;

public final class UpcomingReservationsModuleFragment extends NewHomePageModuleFragment {
    public static final Companion Companion = new Companion();
    /**
     * These three fields are set together by the component's inject call. Until then each getter
     * below throws.
     */
    public UpcomingReservationsViewModel viewModel;
    public ReservationsViewLogic viewLogic;
    public KesOnAppExperiment kesOnAppExperiment;

    public static final UpcomingReservationsModuleFragment newInstance() {
        return Companion.create();
    }

    @Override
    public void onAttachReady() {
        // Builds the component from the hosting home page activity and injects this fragment's
        // public fields.
        UpcomingReservationsComponent.Companion.create(this.getHomePageActivity()).inject(this);
    }

    public final KesOnAppExperiment getKesOnAppExperiment() {
        KesOnAppExperiment kesOnAppExperiment = this.kesOnAppExperiment;
        if (kesOnAppExperiment != null) {
            return kesOnAppExperiment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kesOnAppExperiment");
        // Throws when the field is unset, so the return null after it is not reached.
        return null;
    }

    public final ReservationsViewLogic getViewLogic() {
        ReservationsViewLogic reservationsViewLogic = this.viewLogic;
        if (reservationsViewLogic != null) {
            return reservationsViewLogic;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewLogic");
        return null;
    }

    @Override
    protected UpcomingReservationsViewModel getViewModel() {
        UpcomingReservationsViewModel upcomingReservationsViewModel = this.viewModel;
        if (upcomingReservationsViewModel != null) {
            return upcomingReservationsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The experiment flag picks between the large and the default upcoming layouts. The flag
        // is read again on every view creation.
        if (this.getKesOnAppExperiment().isEnabled()) {
            UpcomingReservationsLargeBinding binding = UpcomingReservationsLargeBinding.inflate(inflater, container, false);
            binding.setViewModel(this.getViewModel());
            binding.setViewLogic(this.getViewLogic());
            // loadReservations runs after the binding holds the view model, and it runs again each
            // time onCreateView runs.
            this.getViewModel().loadReservations();
            view = binding.getRoot();
        } else {
            UpcomingReservationsBinding binding = UpcomingReservationsBinding.inflate(inflater, container, false);
            binding.setViewModel(this.getViewModel());
            binding.setViewLogic(this.getViewLogic());
            this.getViewModel().loadReservations();
            view = binding.getRoot();
        }
        // Both branches return an unattached root view, because attachToParent is false.
        return view;
    }

    public UpcomingReservationsModuleFragment() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final UpcomingReservationsModuleFragment create() {
            return new UpcomingReservationsModuleFragment();
        }
    }
}
