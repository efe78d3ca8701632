/*
 * Builds the home page marketing campaign module from a single data-binding layout bound to the
 * injected view model. injectDependencies gets a marketing module injector for the host home page
 * activity and attaches this fragment to it. It then passes the injector to the marketing campaign
 * aspect. New instances come from newInstance through the shared Companion factory.
 */
package com.norbevia.android.presentation.homepage.modules.marketingcampaign.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbevia.android.aspect.hp.MarketingCampaignOmnitureAspect;
import com.norbevia.android.databinding.MarketingCampaignModuleBinding;
import com.norbevia.android.di.component.homepage.MarketingAspectTarget;
import com.norbevia.android.di.component.homepage.MarketingModuleInjector;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.marketingcampaign.viewmodel.NewMarketingCampaignViewModel;

import javax.inject.Inject;

public final class NewMarketingCampaignModuleFragment extends NewHomePageModuleFragment {

    @Inject public NewMarketingCampaignViewModel viewModel;

    @Override
    protected NewMarketingCampaignViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void injectDependencies() {
        injectAspects(MarketingModuleInjector.builder.withActivity(getHomePageActivity()));
    }

    /**
     * The fragment is attached first, and then the aspect receives the injector. When the injector
     * also implements MarketingAspectTarget, the aspect receives it twice: once cast to that type
     * and once as declared.
     */
    private void injectAspects(MarketingModuleInjector marketingModuleInjector) {
        marketingModuleInjector.attachTo(this);

        if (marketingModuleInjector instanceof MarketingAspectTarget) {
            MarketingCampaignOmnitureAspect.aspectOf().inject((MarketingAspectTarget) marketingModuleInjector);
        }

        MarketingCampaignOmnitureAspect.aspectOf().inject(marketingModuleInjector);
    }

    public static final class Factory {
        private Factory() {
        }

        public final NewMarketingCampaignModuleFragment create() {
            return new NewMarketingCampaignModuleFragment();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        MarketingCampaignModuleBinding binding = MarketingCampaignModuleBinding.inflate(inflater, container, false);
        // The view model must already be injected here, otherwise the layout is bound to null.
        binding.setViewModel(getViewModel());
        return binding.getRoot();
    }

    public static final Factory Companion = new Factory();

    /**
     * Companion is assigned in static initialization, which runs before any static method call, so
     * it is never null here.
     */
    public static NewMarketingCampaignModuleFragment newInstance() {
        return NewMarketingCampaignModuleFragment.Companion.create();
    }
}
