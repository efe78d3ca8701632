/*
 * Hosts the travel guide card on the home page. newInstance stores the requested module type in
 * the fragment arguments. onCreate reads it back, defaulting to CURRENT_TRAVEL_GUIDE, hands it to
 * the view model and starts loading. injectComponent builds the module component and injects both
 * this fragment and the tracking aspect with it. onCreateView binds the same view model to the
 * inflated layout.
 */
package com.norbevia.android.presentation.homepage.modules.travelguide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.aspect.travelguide.TravelGuideCardOmnitureAspect;
import com.norbevia.android.common.homepage.modules.RewardsModuleType;
import com.norbevia.android.databinding.HpTravelGuideModuleNewBinding;
import com.norbevia.android.di.components.homepage.TravelGuideModuleComponent;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class NewTravelGuideModuleFragment extends NewHomePageModuleFragment {

    private HashMap viewCache;
    public NewTravelGuideCardViewModel viewModel;
    /**
     * Created through the marker constructor with null, because the no-argument constructor is
     * private.
     */
    public static final Factory factory = new Factory(null);

    public static final NewTravelGuideModuleFragment newInstance(RewardsModuleType moduleType) {
        return factory.createFragment(moduleType);
    }

    @Override
    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    protected NewTravelGuideCardViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void injectComponent() {
        // This fragment and the tracking aspect are injected from the same component instance.
        injectDependencies(TravelGuideModuleComponent.Companion.create(getBaseActivity()));
    }

    private final void injectDependencies(TravelGuideModuleComponent travelGuideModuleComponent) {
        travelGuideModuleComponent.inject(this);
        TravelGuideCardOmnitureAspect.aspectOf().inject(travelGuideModuleComponent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        HpTravelGuideModuleNewBinding binding = HpTravelGuideModuleNewBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    private RewardsModuleType moduleType = RewardsModuleType.CURRENT_TRAVEL_GUIDE;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        RewardsModuleType type;
        if (arguments != null) {
            // Reads the same key that createFragment writes. Missing arguments and a missing value
            // both fall back to CURRENT_TRAVEL_GUIDE below.
            type = (RewardsModuleType) arguments.getSerializable("moduleType");
        } else {
            type = null;
        }

        if (type == null) {
            type = RewardsModuleType.CURRENT_TRAVEL_GUIDE;
        }

        moduleType = type;
        // The type is set before start because the view model's load and fallback paths call
        // toString on it, and viewModel must already be assigned at this point.
        getViewModel().setModuleType(moduleType);
        getViewModel().start();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops any cached views together with the destroyed view hierarchy.
        this.clearViewCache();
    }

    public static final class Factory {

        public final NewTravelGuideModuleFragment createFragment(RewardsModuleType moduleType) {
            NewTravelGuideModuleFragment fragment = new NewTravelGuideModuleFragment();
            Bundle args = new Bundle();
            args.putSerializable("moduleType", moduleType);
            fragment.setArguments(args);
            return fragment;
        }

        private Factory() {
        }

        // Kotlin-style constructor taking the default-constructor marker
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
