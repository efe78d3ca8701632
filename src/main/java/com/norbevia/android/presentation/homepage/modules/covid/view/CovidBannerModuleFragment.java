/*
 * Shows the home page COVID banner module: once attached, the fragment has its dependencies
 * injected through a component built from getHomePageActivity(), then inflates one of two
 * data-bound layouts chosen by whether kesOnAppExperiment reports enabled, and binds the injected
 * view model to it. Both getters throw until injection has filled their fields, so onAttachReady
 * must run before onCreateView. New instances come from the shared static factory through
 * newInstance.
 */
package com.norbevia.android.presentation.homepage.modules.covid.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.norbevia.android.R;
import com.norbevia.android.databinding.FragmentHpCovidBannerLanguageBinding;
import com.norbevia.android.databinding.FragmentHpCovidBannerModuleBinding;
import com.norbevia.android.di.component.homepage.CovidBannerModuleComponent;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.covid.viewmodel.HpCovidBannerViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CovidBannerModuleFragment extends NewHomePageModuleFragment {
    public static final Factory factory;
    /**
     * Nothing in this class assigns this field or viewModel; both are expected from injection and
     * are read only through their getters.
     */
    public KesOnAppExperiment kesOnAppExperiment;
    public HpCovidBannerViewModel viewModel;

    static {
        factory = new Factory(null);
    }

    /**
     * Returns the injected experiment, or throws UninitializedPropertyAccessException naming the
     * field while it is still null.
     */
    public final KesOnAppExperiment getKesOnAppExperiment() {
        KesOnAppExperiment kesOnAppExperiment = this.kesOnAppExperiment;
        if (kesOnAppExperiment != null) {
            return kesOnAppExperiment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kesOnAppExperiment");
        throw null;
    }

    @Override
    protected HpCovidBannerViewModel getViewModel() {
        HpCovidBannerViewModel hpCovidBannerViewModel = this.viewModel;
        if (hpCovidBannerViewModel != null) {
            return hpCovidBannerViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onAttachReady() {
        CovidBannerModuleComponent.builder.build(getHomePageActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Enabled selects fragment_hp_covid_banner_language, otherwise
        // fragment_hp_covid_banner_module; both get the same view model, so only the layout
        // differs.
        if (getKesOnAppExperiment().isEnabled()) {
            // attachToRoot is false because the fragment framework adds the returned root to the
            // container; attaching here as well would be wrong for onCreateView.
            FragmentHpCovidBannerLanguageBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hp_covid_banner_language, container, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater,\n      …nguage, container, false)");
            binding.setViewModel(getViewModel());
            return binding.getRoot();
        }
        FragmentHpCovidBannerModuleBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_hp_covid_banner_module, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater,\n      …module, container, false)");
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    /**
     * Each call yields a new fragment with no arguments set.
     */
    public static final CovidBannerModuleFragment newInstance() {
        return factory.create();
    }

    /**
     * Stateless; the enclosing class keeps one shared instance in factory.
     */
    public static final class Factory {
        private Factory() {
        }

        public final CovidBannerModuleFragment create() {
            return new CovidBannerModuleFragment();
        }

        // Used by the static initializer of the enclosing class
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
