/*
 * Hosts the recent hotels module on the home page. onAttachReady runs the base attach step, then
 * builds a component from the hosting HomePageActivity and registers this fragment on it.
 * viewModel and kesOnAppExperiment are assigned from outside this class and must be set before
 * onCreateView, because their getters throw while either is null. onCreateView picks the new or
 * the legacy binding by the experiment flag and binds the view model to it.
 */
package com.norbevia.android.presentation.homepage.modules.recenthotels.router;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.databinding.RecentHotelsBindingLegacy;
import com.norbevia.android.databinding.RecentHotelsBinding;
import com.norbevia.android.di.component.homepage.RecentHotelsComponentBuilder;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.recenthotels.viewmodel.RecentHotelsViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RecentHotelsModuleFragment extends NewHomePageModuleFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Assigned from outside this class; inside it, read only through getViewModel.
     */
    public RecentHotelsViewModel viewModel;
    public KesOnAppExperiment kesOnAppExperiment;

    /**
     * Uses the builder companion's INSTANCE together with the hosting activity; a null activity
     * fails here under the name baseActivity.
     */
    private final RecentHotelsComponentBuilder getComponentBuilder() {
        RecentHotelsComponentBuilder.Companion companion = RecentHotelsComponentBuilder.Companion.INSTANCE;
        HomePageActivity baseActivity = getHomePageActivity();
        Intrinsics.checkNotNullExpressionValue(baseActivity, "baseActivity");
        return companion.create(baseActivity);
    }

    private final void injectDependencies(RecentHotelsComponentBuilder builder) {
        // Registers this fragment on the builder, so the component is tied to this instance.
        builder.setFragment(this);
    }

    @Override
    public void onAttachReady() {
        // The base attach step runs before the component is built, so whatever it sets up on the
        // fragment is already in place.
        super.onAttachReady();
        injectDependencies(getComponentBuilder());
    }

    public final KesOnAppExperiment getKesOnAppExperiment() {
        KesOnAppExperiment kesOnAppExperiment = this.kesOnAppExperiment;
        if (kesOnAppExperiment != null) {
            return kesOnAppExperiment;
        }
        // Names the missing property in the exception; this call always throws, so the throw after
        // it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("kesOnAppExperiment");
        throw null;
    }

    @Override
    protected RecentHotelsViewModel getViewModel() {
        RecentHotelsViewModel recentHotelsViewModel = this.viewModel;
        if (recentHotelsViewModel != null) {
            return recentHotelsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The flag is read on each view creation: enabled inflates the new binding, otherwise the
        // legacy one, and both get the same view model.
        if (getKesOnAppExperiment().isEnabled()) {
            RecentHotelsBinding binding = RecentHotelsBinding.inflate(inflater, container, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
            binding.setViewModel(getViewModel());
            View root = binding.getRoot();
            // The root is checked for non-null before it is returned as the module's view.
            Intrinsics.checkNotNullExpressionValue(root, "{\n            val bindin\u2026   binding.root\n        }");
            return root;
        } else {
            RecentHotelsBindingLegacy binding = RecentHotelsBindingLegacy.inflate(inflater, container, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
            binding.setViewModel(getViewModel());
            View root = binding.getRoot();
            Intrinsics.checkNotNullExpressionValue(root, "{\n            val bindin\u2026   binding.root\n        }");
            return root;
        }
    }

    /**
     * Forwards to Companion; each call returns a new fragment with no arguments.
     */
    public static final RecentHotelsModuleFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public final RecentHotelsModuleFragment newInstance() {
            return new RecentHotelsModuleFragment();
        }

        /**
         * Used by the Companion field initializer; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
