/*
 * Hosts the new app downloader home-page module by injecting its view model and view logic,
 * inflating the data-binding layout and binding both to it. initDependencies must run before
 * onCreateView, because getViewModel and onCreateView throw while either injected field is still
 * unset. Instances are made through newInstance, which delegates to the companion Factory.
 */
package com.norbevia.android.presentation.homepage.modules.newappdownloader.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norbevia.android.aspect.hp.NewAppDownloaderAspect;
import com.norbevia.android.databinding.HpNewAppDownloaderModuleBinding;
import com.norbevia.android.di.components.homepage.FragmentInjectionComponent;
import com.norbevia.android.di.components.homepage.InjectionComponent;
import com.norbevia.android.presentation.homepage.modules.newappdownloader.viewlogic.NewAppDownloaderViewLogic;
import com.norbevia.android.presentation.homepage.modules.common.presenter.NewHomePageModuleFragment;
import com.norbevia.android.presentation.homepage.modules.newappdownloader.viewmodel.NewNewAppDownloaderViewModel;
import com.norbevia.android.presentation.homepage.presenter.HomePageActivity;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NewNewAppDownloaderModuleFragment extends NewHomePageModuleFragment {

    public static final Factory Companion = new Factory(null);
    private HashMap viewCache;

    /**
     * Both fields are filled by injection in injectDependencies; reading either one before that
     * throws an uninitialized-property exception.
     */
    public NewNewAppDownloaderViewModel viewModel;
    public NewAppDownloaderViewLogic viewLogic;
    /**
     * Injects this fragment first, then hands the component to the analytics aspect. The
     * fragment-specific overload is used when the component is a FragmentInjectionComponent, and
     * the general overload is always called as well.
     */
    private final void injectDependencies(InjectionComponent injectionComponent) {
        injectionComponent.inject(this);
        if (injectionComponent instanceof FragmentInjectionComponent) {
            NewAppDownloaderAspect.aspectOf().inject((FragmentInjectionComponent) injectionComponent);
        }
        NewAppDownloaderAspect.aspectOf().inject(injectionComponent);
    }

    @Override
    protected NewNewAppDownloaderViewModel getViewModel() {
        NewNewAppDownloaderViewModel newNewAppDownloaderViewModel = this.viewModel;
        if (newNewAppDownloaderViewModel != null) {
            return newNewAppDownloaderViewModel;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public void initDependencies() {
        // The component is built from the hosting HomePageActivity, which must be non-null here or
        // the check below throws.
        InjectionComponent.Builder builder = InjectionComponent.Companion;
        HomePageActivity baseActivity = getBaseActivity();
        Intrinsics.checkNotNullExpressionValue(baseActivity, "baseActivity");
        injectDependencies(builder.build(baseActivity));
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        HpNewAppDownloaderModuleBinding inflate = HpNewAppDownloaderModuleBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "HpNewAppDownloaderModule…flater, container, false)");
        inflate.setViewModel(getViewModel());
        NewAppDownloaderViewLogic newAppDownloaderViewLogic = this.viewLogic;
        if (newAppDownloaderViewLogic != null) {
            inflate.setViewLogic(newAppDownloaderViewLogic);
            return inflate.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewLogic");
        throw null;
    }

    @Override
    public void clearViewCache() {
        // viewCache may be null, in which case clearing is skipped rather than failing.
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views are dropped after super.onDestroyView so none outlive the destroyed view
        // hierarchy.
        clearViewCache();
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * The marker argument is ignored; this constructor only delegates to the private one.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final NewNewAppDownloaderModuleFragment create() {
            return new NewNewAppDownloaderModuleFragment();
        }
    }

    public static final NewNewAppDownloaderModuleFragment newInstance() {
        return Companion.create();
    }
}
