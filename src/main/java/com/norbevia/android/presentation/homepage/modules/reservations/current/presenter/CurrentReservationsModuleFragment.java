/*
 * Builds the home page module that shows current reservations. Its dependencies arrive in
 * onAttachReady, which builds a component from the home page activity and injects this fragment.
 * onCreateView then inflates the module's binding, gives it the injected view model and view
 * logic, and starts the view model's model observation. The getters throw until injection has run,
 * so onAttachReady has to come before onCreateView.
 */
package com.norbevia.android.presentation.homepage.modules.reservations.current.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.databinding.CurrentReservationsModuleBinding;
import com.norbevia.android.di.component.homepage.CurrentReservationsComponent;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.reservations.current.viewmodel.CurrentReservationsViewModel;
import com.norbevia.android.ui.homepage.modules.reservations.view.logic.ReservationsViewLogic;

import kotlin.jvm.internal.Intrinsics;

public final class CurrentReservationsModuleFragment extends NewHomePageModuleFragment {
    public static final Companion Companion = new Companion();
    /**
     * Assigned by the injection in onAttachReady and null until then; the getters below throw
     * rather than return null.
     */
    public CurrentReservationsViewModel viewModel;
    public ReservationsViewLogic viewLogic;

    /**
     * Goes through Companion.create, so each call returns a new fragment with no arguments bundle.
     */
    public static final CurrentReservationsModuleFragment newInstance() {
        return Companion.create();
    }

    @Override
    public void onAttachReady() {
        // The component is scoped to the hosting home page activity, and inject(this) fills the
        // public fields of this fragment.
        CurrentReservationsComponent.Companion.create(this.getHomePageActivity()).inject(this);
    }

    public final ReservationsViewLogic getViewLogic() {
        ReservationsViewLogic reservationsViewLogic = this.viewLogic;
        if (reservationsViewLogic != null) {
            return reservationsViewLogic;
        }
        // This call throws, so the return null after it is not reached; the getter fails loudly if
        // onCreateView runs before onAttachReady.
        Intrinsics.throwUninitializedPropertyAccessException("viewLogic");
        return null;
    }

    @Override
    protected CurrentReservationsViewModel getViewModel() {
        CurrentReservationsViewModel currentReservationsViewModel = this.viewModel;
        if (currentReservationsViewModel != null) {
            return currentReservationsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        CurrentReservationsModuleBinding binding = CurrentReservationsModuleBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        binding.setViewLogic(getViewLogic());
        // observeModel keeps its own flag, so a second onCreateView on the same view model does
        // not add a second observer.
        getViewModel().observeModel();
        return binding.getRoot();
    }

    public CurrentReservationsModuleFragment() {
    }

    public static final class Companion {
        private Companion() {
        }

        public final CurrentReservationsModuleFragment create() {
            return new CurrentReservationsModuleFragment();
        }
    }
}
