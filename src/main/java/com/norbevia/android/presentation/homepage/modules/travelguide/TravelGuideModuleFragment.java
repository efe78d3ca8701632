/*
 * Hosts a travel guide card as a home page module fragment, for either the current or the upcoming
 * travel guide. Companion.create stores the requested ModuleType in the fragment arguments, and
 * onCreate reads it back, hands it to the view model and starts loading. onAttachReady injects the
 * view model and the experiment flag through a component built from the home page activity.
 * onCreateView inflates one of two layouts depending on the experiment flag and binds the same
 * view model to either.
 */
package com.norbevia.android.presentation.homepage.modules.travelguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.aspect.travelguide.TravelGuideCardOmnitureAspect;
import com.norbevia.android.databinding.NewTravelGuideModuleBinding;
import com.norbevia.android.databinding.TravelGuideModuleBinding;
import com.norbevia.android.di.component.homepage.TravelGuideModuleComponent;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;
import com.norbevia.android.ui.homepage.modules.ModuleType;

import kotlin.jvm.internal.Intrinsics;

public final class TravelGuideModuleFragment extends NewHomePageModuleFragment {

    public static final Companion Companion = new Companion();

    public TravelGuideCardViewModel viewModel;

    /**
     * Defaults to the current travel guide and is replaced in onCreate with the type from the
     * arguments.
     */
    private ModuleType moduleType;

    public KesOnAppExperiment kesOnAppExperiment;

    public TravelGuideModuleFragment() {
        super();
        this.moduleType = ModuleType.CURRENT_TRAVEL_GUIDE;
    }

    @Override
    protected TravelGuideCardViewModel getViewModel() {
        // viewModel is filled only by injection, so any access before injectDependencies has run
        // throws.
        TravelGuideCardViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        }
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments and a missing moduleType entry both fall back to the current travel
        // guide module.
        Bundle arguments = this.getArguments();
        Object serializedType;
        if (arguments == null) {
            serializedType = null;
        } else {
            serializedType = arguments.getSerializable("moduleType");
        }
        ModuleType type;
        if (serializedType != null) {
            type = (ModuleType) serializedType;
        } else {
            type = ModuleType.CURRENT_TRAVEL_GUIDE;
        }

        this.moduleType = type;
        // The type must reach the view model before loadGuides. Loading reads it, and when the
        // card is disabled the fallback reads it at once, throwing if it is unset.
        this.getViewModel().setModuleType(this.moduleType);
        this.getViewModel().loadGuides();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Both branches bind the same view model; only the inflated layout differs with the
        // experiment flag.
        if (getKesOnAppExperiment().isEnabled()) {
            NewTravelGuideModuleBinding binding = NewTravelGuideModuleBinding.inflate(inflater, container, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
            binding.setViewModel(getViewModel());
            return binding.getRoot();
        }
        TravelGuideModuleBinding binding = TravelGuideModuleBinding.inflate(inflater, container, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    private void injectDependencies(TravelGuideModuleComponent build) {
        build.inject(this);
        // The analytics aspect is injected from the same component instance that was built for
        // this fragment.
        TravelGuideCardOmnitureAspect.aspectOf().inject(build);
    }

    @Override
    public void onAttachReady() {
        TravelGuideModuleComponent.Factory factory = TravelGuideModuleComponent.factory;
        HomePageActivity baseActivity = this.getHomePageActivity();
        Intrinsics.checkNotNullExpressionValue(baseActivity, "baseActivity");
        // The component is created from the hosting home page activity, which the check requires
        // to be non-null.
        this.injectDependencies(factory.create(baseActivity));
    }

    public final KesOnAppExperiment getKesOnAppExperiment() {
        KesOnAppExperiment experiment = this.kesOnAppExperiment;
        if (experiment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("kesOnAppExperiment");
        }
        return experiment;
    }

    public static final TravelGuideModuleFragment newInstance(ModuleType type) {
        return Companion.create(type);
    }

    public static final class Companion {

        public final TravelGuideModuleFragment create(ModuleType type) {
            Intrinsics.checkNotNullParameter(type, "type");
            TravelGuideModuleFragment fragment = new TravelGuideModuleFragment();
            Bundle args = new Bundle();
            // This key must match the one onCreate reads; otherwise every fragment falls back to
            // the current travel guide.
            args.putSerializable("moduleType", type);
            fragment.setArguments(args);
            return fragment;
        }

        private Companion() {
        }
    }
}
