/*
 * Hosts the recent searches module on the home page. Once attached, it builds the module's
 * dependency component from the home page activity and injects its view model and experiment flag.
 * onCreateView then inflates one of two data-binding layouts, chosen by the experiment, and binds
 * the same view model to either one. Both injected fields must be set before onCreateView, since
 * their getters throw when read uninitialized.
 */
package com.norbevia.android.presentation.homepage.modules.recentsearches.presenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.databinding.RecentSearchesLayoutBinding;
import com.norbevia.android.databinding.RecentSearchesLayoutBindingV2;
import com.norbevia.android.di.component.homepage.RecentSearchesModuleComponent;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.recentsearches.viewmodel.RecentSearchesViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecentSearchesModuleFragment extends NewHomePageModuleFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Public so the injector can assign it; code reads it through getViewModel, which checks that
     * injection happened.
     */
    public RecentSearchesViewModel viewModel;
    public KesOnAppExperiment kesOnAppExperiment;

    @Override
    public void onAttachReady() {
        HomePageActivity homePageActivity = getHomePageActivity();
        Intrinsics.checkNotNullExpressionValue(homePageActivity, "baseActivity");
        // Fills viewModel and kesOnAppExperiment; the component is built from the host activity
        // each time this runs.
        RecentSearchesModuleComponent.Companion.create(homePageActivity).inject(this);
    }

    @Override
    protected RecentSearchesViewModel getViewModel() {
        RecentSearchesViewModel recentSearchesViewModel = this.viewModel;
        if (recentSearchesViewModel != null) {
            return recentSearchesViewModel;
        }
        // Throws UninitializedPropertyAccessException when injection has not happened yet; the
        // throw null after it is never reached because this call always throws.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view;
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // With the experiment on, the V2 layout is used, otherwise the original; only the layout
        // differs, and the binding receives the same view model. attachToParent is false because
        // the fragment framework adds the returned view to the container itself.
        if (getKesOnAppExperiment().isEnabled()) {
            RecentSearchesLayoutBindingV2 binding = RecentSearchesLayoutBindingV2.inflate(layoutInflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
            binding.setViewModel(getViewModel());
            view = binding.getRoot();
        } else {
            RecentSearchesLayoutBinding binding = RecentSearchesLayoutBinding.inflate(layoutInflater, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
            binding.setViewModel(getViewModel());
            view = binding.getRoot();
        }
        return view;
    }

    public final KesOnAppExperiment getKesOnAppExperiment() {
        KesOnAppExperiment experiment = this.kesOnAppExperiment;
        if (experiment != null) {
            return experiment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kesOnAppExperiment");
        throw null;
    }

    /**
     * Static entry point that forwards to the companion, so callers need no Companion reference.
     */
    public static final RecentSearchesModuleFragment newInstance() {
        return Companion.create();
    }

    public static final class Companion {
        private Companion() {
        }

        public final RecentSearchesModuleFragment create() {
            return new RecentSearchesModuleFragment();
        }

        /**
         * Used by the static Companion field initializer above, which passes null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
