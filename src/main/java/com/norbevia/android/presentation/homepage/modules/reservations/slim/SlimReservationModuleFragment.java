/*
 * Builds the slim reservation home page module. onAttachReady injects the view model and the
 * experiment flag through a component built from the home page activity. onCreateView reads the
 * flag each time a view is created. When the flag is on, it inflates the large layout; otherwise
 * it inflates the default slim layout. Both layouts get the same view model, and nothing else is
 * bound. The getters throw until injection has run, so injection must come before view creation.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.slim;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.SlimReservationBinding;
import com.norbevia.android.databinding.SlimReservationLargeBinding;
import com.norbevia.android.di.component.homepage.SlimReservationComponent;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.reservations.slim.viewmodel.SlimReservationViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class SlimReservationModuleFragment extends NewHomePageModuleFragment {
    public static final Companion Companion = new Companion();
    public SlimReservationViewModel viewModel;
    /**
     * Injected together with viewModel; until then getKesOnAppExperiment throws instead of
     * returning null.
     */
    public KesOnAppExperiment kesOnAppExperiment;

    public static final SlimReservationModuleFragment newInstance() {
        return Companion.create();
    }

    /**
     * Performs the component injection that fills viewModel and kesOnAppExperiment.
     */
    private final void injectComponent(SlimReservationComponent component) {
        component.inject(this);
    }

    @Override
    public void onAttachReady() {
        // The component is created from the hosting home page activity on each attach.
        this.injectComponent(SlimReservationComponent.Companion.create(this.getHomePageActivity()));
    }

    public final KesOnAppExperiment getKesOnAppExperiment() {
        KesOnAppExperiment kesOnAppExperiment = this.kesOnAppExperiment;
        if (kesOnAppExperiment != null) {
            return kesOnAppExperiment;
        }
        // Throws, so the return null after it is not reached when the field is unset.
        Intrinsics.throwUninitializedPropertyAccessException("kesOnAppExperiment");
        return null;
    }

    @Override
    protected SlimReservationViewModel getViewModel() {
        SlimReservationViewModel slimReservationViewModel = this.viewModel;
        if (slimReservationViewModel != null) {
            return slimReservationViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // The flag is read every time a view is created, so a later view can use the other layout
        // if the flag's value changes.
        if (this.getKesOnAppExperiment().isEnabled()) {
            // layout used while the KES on-app experiment is enabled
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.slim_reservation_large, container, false);
            // The cast matches the layout that was inflated; each branch casts to the binding
            // class generated for its own layout.
            SlimReservationLargeBinding binding = (SlimReservationLargeBinding) viewDataBinding;
            // Both layouts bind only the view model; the state and click handling come from
            // SlimReservationViewModel.
            binding.setViewModel(this.getViewModel());
            view = binding.getRoot();
        } else {
            // default slim reservation layout
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.slim_reservation, container, false);
            SlimReservationBinding binding = (SlimReservationBinding) viewDataBinding;
            binding.setViewModel(this.getViewModel());
            view = binding.getRoot();
        }
        return view;
    }

    public SlimReservationModuleFragment() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final SlimReservationModuleFragment create() {
            return new SlimReservationModuleFragment();
        }
    }
}
