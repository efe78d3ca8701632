/*
 * Home-page marketing campaign fragment. onAttachReady fills the public experiment and view-model
 * fields from a component built on the home-page activity. onCreateView then inflates the newer or
 * the older campaign layout, chosen by the experiment, and binds that view model to it. Creation
 * goes through the static newInstance, which forwards to the Companion.
 */
package com.norbevia.android.presentation.homepage.modules.marketingcampaign.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.aspect.hp.MarketingCampaignOmnitureAspect;
import com.norbevia.android.databinding.MarketingCampaignModuleBinding;
import com.norbevia.android.databinding.MarketingCampaignModuleNewBinding;
import com.norbevia.android.di.component.homepage.MarketingCampaignComponent;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.marketingcampaign.viewmodel.MarketingCampaignViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MarketingCampaignModuleFragment extends NewHomePageModuleFragment {
    /**
     * Set by component.inject during onAttachReady; it stays null until then, so onCreateView
     * needs injection to have run first.
     */
    public KesOnAppExperiment kesOnAppExperiment;
    public MarketingCampaignViewModel viewModel;
    public static final MarketingCampaignModuleFragment.Companion Companion = new MarketingCampaignModuleFragment.Companion(null);

    public final KesOnAppExperiment getKesOnAppExperiment() {
        return this.kesOnAppExperiment;
    }

    @Override
    public void onAttachReady() {
        // The same component also reaches the analytics aspect, through injectDependencies.
        this.injectDependencies(MarketingCampaignComponent.factory.create(this.getHomePageActivity()));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        // Both branches bind the same view model and differ only in the layout class they inflate.
        if (this.getKesOnAppExperiment().isEnabled()) {
            MarketingCampaignModuleNewBinding binding = MarketingCampaignModuleNewBinding.inflate(inflater, container, false);
            binding.setViewModel(this.getViewModel());
            view = binding.getRoot();
        } else {
            MarketingCampaignModuleBinding binding = MarketingCampaignModuleBinding.inflate(inflater, container, false);
            binding.setViewModel(this.getViewModel());
            view = binding.getRoot();
        }
        return view;
    }

    @Override
    protected MarketingCampaignViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Injects this fragment first, then hands the same component to the campaign analytics aspect.
     */
    private final void injectDependencies(MarketingCampaignComponent component) {
        component.inject(this);
        MarketingCampaignOmnitureAspect.aspectOf().inject(component);
    }

    public static final MarketingCampaignModuleFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {
        public final MarketingCampaignModuleFragment newInstance() {
            return new MarketingCampaignModuleFragment();
        }

        private Companion() {
        }

        /**
         * The marker argument is ignored; this only forwards to the private constructor, and the
         * static field passes null.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
