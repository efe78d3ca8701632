/*
 * Hosts the new app downloader module on the home page. onAttachReady builds a dependency
 * component from the hosting HomePageActivity and injects into this fragment. The public fields
 * viewModel, viewLogic and kesOnAppExperiment must be set by the time onCreateView runs, because
 * each getter throws while its field is null. onCreateView then picks one of two binding layouts
 * by the experiment flag and attaches the same view model and view logic to whichever it inflates.
 */
package com.norbevia.android.presentation.homepage.modules.newappdownloader.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.aspect.hp.NewAppDownloaderAspect;
import com.norbevia.android.databinding.NewAppDownloaderBindingLegacy;
import com.norbevia.android.databinding.NewAppDownloaderBinding;
import com.norbevia.android.di.component.homepage.NewAppDownloaderComponentBuilder;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.newappdownloader.viewmodel.NewAppDownloaderViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewAppDownloaderModuleFragment extends NewHomePageModuleFragment {

    public static final Companion Companion = new Companion(null);
    /**
     * Assigned from outside this class; inside it, read only through getViewModel, which fails at
     * once while the field is null.
     */
    public NewAppDownloaderViewModel viewModel;
    public com.norbevia.android.ui.homepage.modules.newappdownloader.view.NewAppDownloaderViewLogic viewLogic;
    public KesOnAppExperiment kesOnAppExperiment;

    /**
     * The fragment is set on the builder before injection, so the component built from it targets
     * this instance.
     */
    private final void injectDependencies(NewAppDownloaderComponentBuilder builder) {
        builder.setFragment(this);
        NewAppDownloaderAspect.aspectOf().inject(builder);
    }

    @Override
    public void onAttachReady() {
        NewAppDownloaderComponentBuilder.Companion companion = NewAppDownloaderComponentBuilder.Companion;
        HomePageActivity baseActivity = getHomePageActivity();
        Intrinsics.checkNotNullExpressionValue(baseActivity, "baseActivity");
        // A null activity fails here under the name baseActivity, before the builder is asked to
        // create a component.
        injectDependencies(companion.create(baseActivity));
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

    public final com.norbevia.android.ui.homepage.modules.newappdownloader.view.NewAppDownloaderViewLogic getViewLogic() {
        com.norbevia.android.ui.homepage.modules.newappdownloader.view.NewAppDownloaderViewLogic viewLogic = this.viewLogic;
        if (viewLogic != null) {
            return viewLogic;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewLogic");
        throw null;
    }

    @Override
    protected NewAppDownloaderViewModel getViewModel() {
        NewAppDownloaderViewModel newAppDownloaderViewModel = this.viewModel;
        if (newAppDownloaderViewModel != null) {
            return newAppDownloaderViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        // The flag is read on every view creation, so a change takes effect the next time the view
        // is created: enabled uses the new binding, disabled uses the legacy one.
        if (getKesOnAppExperiment().isEnabled()) {
            NewAppDownloaderBinding binding = NewAppDownloaderBinding.inflate(inflater, container, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
            // Both branches bind the same view model and view logic, so the two variants differ
            // only in layout.
            binding.setViewModel(getViewModel());
            binding.setViewLogic(getViewLogic());
            return binding.getRoot();
        } else {
            NewAppDownloaderBindingLegacy binding = NewAppDownloaderBindingLegacy.inflate(inflater, container, false);
            Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater, container, false)");
            binding.setViewModel(getViewModel());
            binding.setViewLogic(getViewLogic());
            return binding.getRoot();
        }
    }

    /**
     * Static entry point that forwards to Companion; each call returns a new fragment with no
     * arguments.
     */
    public static final NewAppDownloaderModuleFragment newInstance() {
        return Companion.newInstance();
    }

    public static final class Companion {
        private Companion() {
        }

        public final NewAppDownloaderModuleFragment newInstance() {
            return new NewAppDownloaderModuleFragment();
        }

        /**
         * Used by the Companion field initializer; the marker argument is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
