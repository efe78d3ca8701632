/*
 * Shows the vaccine campaign module on the home page as a fragment. Once the fragment is attached,
 * onAttachReady builds the module's injection component from the home page activity, and that
 * fills the public viewModel field. onCreateView then inflates the module binding and hands it
 * that view model, so injection has to come before the view is created. Instances come from
 * newInstance or from the companion's create, and both construct the fragment with no arguments.
 */
package com.norbevia.android.presentation.homepage.modules.vaccine.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.databinding.VaccineCampaignModuleBinding;
import com.norbevia.android.di.component.homepage.VaccineModuleComponent;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.vaccine.viewmodel.VaccineCampaignViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VaccineCampaignModuleFragment extends NewHomePageModuleFragment {

    public static final Companion companion = new Companion(null);
    public VaccineCampaignViewModel viewModel;

    @Override
    public void onAttachReady() {
        VaccineModuleComponent.Companion.create(getHomePageActivity()).inject(this);
    }

    @Override
    protected VaccineCampaignViewModel getViewModel() {
        VaccineCampaignViewModel vaccineCampaignViewModel = this.viewModel;
        if (vaccineCampaignViewModel != null) {
            return vaccineCampaignViewModel;
        }
        // Reached only when injection has not set viewModel; this call throws, so the throw null
        // after it never runs.
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passing false leaves attaching the root to the fragment's container, which receives the
        // returned view.
        VaccineCampaignModuleBinding inflate = VaccineCampaignModuleBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
        // The binding gets the injected view model through getViewModel, so this step also throws
        // if injection has not run.
        inflate.setViewModel(getViewModel());
        View root = inflate.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    public static final class Companion {
        private Companion() {
        }

        public final VaccineCampaignModuleFragment create() {
            return new VaccineCampaignModuleFragment();
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final VaccineCampaignModuleFragment newInstance() {
        return companion.create();
    }
}
