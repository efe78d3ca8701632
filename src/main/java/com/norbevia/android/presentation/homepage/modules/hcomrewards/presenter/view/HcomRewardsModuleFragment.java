/*
 * Hosts the rewards module on the home page and picks one of four data-bound layouts from two
 * inputs read at view creation: whether the user is signed in (new or legacy layout) and whether
 * kesOnAppExperiment is enabled (language or module variant). All four dependencies are injected
 * in onAttachReady from a component built on getHomePageActivity(), and each getter throws until
 * then, so injection must precede onCreateView. Every layout receives the same view model and view
 * logic. The choice is made only when the view is created, so a later sign-in change keeps the
 * current layout until the view is rebuilt.
 */
package com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.databinding.FragmentHcomRewardsLegacyLanguageBinding;
import com.norbevia.android.databinding.FragmentHcomRewardsLegacyModuleBinding;
import com.norbevia.android.databinding.FragmentHcomRewardsNewLanguageBinding;
import com.norbevia.android.databinding.FragmentHcomRewardsNewModuleBinding;
import com.norbevia.android.di.component.homepage.HcomRewardsModuleComponent;
import com.norbevia.android.logic.mvt.experiment.KesOnAppExperiment;
import com.norbevia.android.logic.user.UserService;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.hcomrewards.presenter.viewmodel.HcomRewardsViewModel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class HcomRewardsModuleFragment extends NewHomePageModuleFragment {
    public static final Factory factory;
    /**
     * These four fields are assigned only from outside the class, by injection, and are read
     * through the throwing getters below.
     */
    public KesOnAppExperiment kesOnAppExperiment;
    public UserService userService;
    public HcomRewardsViewLogic viewLogic;
    public HcomRewardsViewModel viewModel;

    static {
        factory = new Factory(null);
    }

    public final KesOnAppExperiment getKesOnAppExperiment() {
        KesOnAppExperiment kesOnAppExperiment = this.kesOnAppExperiment;
        if (kesOnAppExperiment != null) {
            return kesOnAppExperiment;
        }
        Intrinsics.throwUninitializedPropertyAccessException("kesOnAppExperiment");
        throw null;
    }

    /**
     * Returns the injected user service, whose sign-in state picks between the new and legacy
     * layouts; throws UninitializedPropertyAccessException before injection.
     */
    public final UserService getUserService() {
        UserService userService = this.userService;
        if (userService != null) {
            return userService;
        }
        Intrinsics.throwUninitializedPropertyAccessException("userService");
        throw null;
    }

    /**
     * The view logic is bound into every layout variant alongside the view model; throws the same
     * way before injection.
     */
    public final HcomRewardsViewLogic getViewLogic() {
        HcomRewardsViewLogic hcomRewardsViewLogic = this.viewLogic;
        if (hcomRewardsViewLogic != null) {
            return hcomRewardsViewLogic;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewLogic");
        throw null;
    }

    @Override
    protected HcomRewardsViewModel getViewModel() {
        HcomRewardsViewModel hcomRewardsViewModel = this.viewModel;
        if (hcomRewardsViewModel != null) {
            return hcomRewardsViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void onAttachReady() {
        HcomRewardsModuleComponent.builder.build(getHomePageActivity()).inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Signed in and enabled gives the new language layout, signed in and disabled the new
        // module layout, signed out and enabled the legacy language layout, signed out and
        // disabled the legacy module layout.
        return getUserService().isSignedIn() ? createNewLayout(inflater, container) : createLegacyLayout(inflater, container);
    }

    /**
     * Signed-in branch: the experiment picks the language or module binding, neither attached to
     * the container; either way the root is checked non-null before it is returned.
     */
    private final View createNewLayout(LayoutInflater inflater, ViewGroup container) {
        View view;
        if (getKesOnAppExperiment().isEnabled()) {
            FragmentHcomRewardsNewLanguageBinding inflate = FragmentHcomRewardsNewLanguageBinding.inflate(inflater, container, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
            inflate.setViewModel(getViewModel());
            inflate.setViewLogic(getViewLogic());
            view = inflate.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "{\n            val bindin\u2026   binding.root\n        }");
        } else {
            FragmentHcomRewardsNewModuleBinding inflate2 = FragmentHcomRewardsNewModuleBinding.inflate(inflater, container, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(inflater, container, false)");
            inflate2.setViewModel(getViewModel());
            inflate2.setViewLogic(getViewLogic());
            view = inflate2.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "{\n            val bindin\u2026   binding.root\n        }");
        }
        return view;
    }

    /**
     * Signed-out branch, mirroring createNewLayout with the legacy bindings.
     */
    private final View createLegacyLayout(LayoutInflater inflater, ViewGroup container) {
        View view;
        if (getKesOnAppExperiment().isEnabled()) {
            FragmentHcomRewardsLegacyLanguageBinding inflate = FragmentHcomRewardsLegacyLanguageBinding.inflate(inflater, container, false);
            Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater, container, false)");
            inflate.setViewModel(getViewModel());
            inflate.setViewLogic(getViewLogic());
            view = inflate.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "{\n            val bindin\u2026   binding.root\n        }");
        } else {
            FragmentHcomRewardsLegacyModuleBinding inflate2 = FragmentHcomRewardsLegacyModuleBinding.inflate(inflater, container, false);
            Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(inflater, container, false)");
            inflate2.setViewModel(getViewModel());
            inflate2.setViewLogic(getViewLogic());
            view = inflate2.getRoot();
            Intrinsics.checkNotNullExpressionValue(view, "{\n            val bindin\u2026   binding.root\n        }");
        }
        return view;
    }

    public static final HcomRewardsModuleFragment newInstance() {
        // Each call yields a new fragment with no arguments set.
        return factory.create();
    }

    /**
     * Stateless; the enclosing class keeps one shared instance in factory.
     */
    public static final class Factory {
        private Factory() {
        }

        public final HcomRewardsModuleFragment create() {
            return new HcomRewardsModuleFragment();
        }

        // Used by the static initializer of the enclosing class
        public Factory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
