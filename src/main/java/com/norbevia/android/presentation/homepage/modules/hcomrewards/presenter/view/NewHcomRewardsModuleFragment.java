/*
 * Builds the home page rewards module view, choosing between a signed-in and a signed-out
 * data-binding layout each time the view is created. The view model, view logic and user id
 * provider are injected through the rewards module injector for the host home page activity.
 * Injection has to happen before onCreateView, which reads the user id provider and binds the
 * injected objects into whichever layout it picks. New instances come from newInstance, which
 * delegates to the shared Companion factory.
 */
package com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.norbevia.android.databinding.SignedInRewardsModuleBinding;
import com.norbevia.android.databinding.SignedOutRewardsModuleBinding;
import com.norbevia.android.di.component.homepage.RewardsModuleInjector;
import com.norbevia.android.logic.user.UserIdProvider;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.viewmodel.NewHcomRewardsViewModel;

import javax.inject.Inject;

/**
 * Controls the H.Com Rewards related UI elements on the home page. There are different views for logged in or logged out states.
 */
public final class NewHcomRewardsModuleFragment extends NewHomePageModuleFragment {

    @Inject public NewHcomRewardsViewModel viewModel;
    @Inject public HcomRewardsViewLogic viewLogic;
    /**
     * Read only in onCreateView, so after a sign-in or sign-out the layout changes only when the
     * view is created again.
     */
    @Inject public UserIdProvider userService;

    @Override
    protected NewHcomRewardsViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void injectDependencies() {
        RewardsModuleInjector.builder.withActivity(getHomePageActivity()).inject(this);
    }

    private View createSignedOutView(LayoutInflater inflater, ViewGroup container) {
        // Passing false for attachToParent returns an unattached root, which the fragment
        // framework adds to the container itself.
        SignedOutRewardsModuleBinding binding = SignedOutRewardsModuleBinding.inflate(inflater, container, false);
        binding.setViewModel(getViewModel());
        binding.setViewLogic(viewLogic);
        return binding.getRoot();
    }

    private View createSignedInView(LayoutInflater inflater, ViewGroup container) {
        SignedInRewardsModuleBinding binding = SignedInRewardsModuleBinding.inflate(inflater, container, false);
        // Both layouts bind the same view model and view logic, so any binding expression either
        // layout uses must exist on these two objects.
        binding.setViewModel(getViewModel());
        binding.setViewLogic(viewLogic);
        return binding.getRoot();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // If isSignedIn returns true the signed-in layout is inflated, otherwise the signed-out
        // one; a false result covers every case that is not signed in.
        if (userService.isSignedIn()) {
            return createSignedInView(inflater, container);
        } else {
            return createSignedOutView(inflater, container);
        }
    }

    public static NewHcomRewardsModuleFragment newInstance() {
        return Companion.create();
    }

    public static final class Factory {
        private Factory() {
        }

        public final NewHcomRewardsModuleFragment create() {
            return new NewHcomRewardsModuleFragment();
        }
    }

    /**
     * The private Factory constructor makes this the only Factory instance, and it is created when
     * the class loads.
     */
    public static final Factory Companion = new Factory();
}
