/*
 * Hosts the completed reservations module on the home page, using the same pattern as the recent
 * searches fragment. Dependencies are injected from the home page activity on attach, and
 * onCreateView picks one of two layouts based on the experiment. Unlike the recent searches
 * fragment, each view creation also tells the view model to load reservations, which is when the
 * view model starts observing updates.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.completed.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.databinding.CompletedReservationsLayoutBinding;
import com.norbevia.android.databinding.CompletedReservationsLayoutBindingV2;
import com.norbevia.android.di.component.homepage.CompletedReservationsModuleComponent;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.reservations.completed.viewmodel.CompletedReservationsViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CompletedReservationsModuleFragment extends NewHomePageModuleFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Injected by onAttachReady; getViewModel throws if it is read before that.
     */
    public CompletedReservationsViewModel viewModel;
    public KesOnAppExperiment kesOnAppExperiment;

    @Override
    public void onAttachReady() {
        HomePageActivity homePageActivity = getHomePageActivity();
        Intrinsics.checkNotNullExpressionValue(homePageActivity, "baseActivity");
        // Must run before onCreateView, because both injected fields are read there.
        CompletedReservationsModuleComponent.Companion.create(homePageActivity).inject(this);
    }

    @Override
    protected CompletedReservationsViewModel getViewModel() {
        CompletedReservationsViewModel completedReservationsViewModel = this.viewModel;
        if (completedReservationsViewModel != null) {
            return completedReservationsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // In both branches the binding gets the view model before loading starts, so updates
        // arriving afterwards reach a view that is already bound. Recreating the view calls
        // loadReservations again, and the view model's flag keeps it to a single observer.
        if (getKesOnAppExperiment().isEnabled()) {
            CompletedReservationsLayoutBindingV2 binding = CompletedReservationsLayoutBindingV2.inflate(layoutInflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
            binding.setViewModel(getViewModel());
            getViewModel().loadReservations();
            view = binding.getRoot();
        } else {
            CompletedReservationsLayoutBinding binding = CompletedReservationsLayoutBinding.inflate(layoutInflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
            binding.setViewModel(getViewModel());
            getViewModel().loadReservations();
            view = binding.getRoot();
        }
        return view;
    }

    public final KesOnAppExperiment getKesOnAppExperiment() {
        KesOnAppExperiment experiment = this.kesOnAppExperiment;
        if (experiment != null) {
            return experiment;
        }
        // Always throws; the throw null below is unreachable.
        Intrinsics.throwUninitializedPropertyAccessException("kesOnAppExperiment");
        throw null;
    }

    /**
     * Forwards to the companion's create method.
     */
    public static final CompletedReservationsModuleFragment newInstance() {
        return Companion.create();
    }

    public static final class Companion {
        private Companion() {
        }

        public final CompletedReservationsModuleFragment create() {
            return new CompletedReservationsModuleFragment();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
