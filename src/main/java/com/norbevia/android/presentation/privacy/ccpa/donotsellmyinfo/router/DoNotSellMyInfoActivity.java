/*
 * Shows the do-not-sell-my-info page. initInjector builds a privacy consent component and injects
 * both this activity and the singleton analytics aspect from it. bindDataBinding stores the
 * binding and attaches the injected view model, so injection must already have filled viewModel.
 * onCreate sets up the toolbar and reports a page view through the aspect.
 */
package com.norbevia.android.presentation.privacy.ccpa.donotsellmyinfo.router;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.aspect.privacy.CcpaPrivacyConsentOmnitureAspect;
import com.norbevia.android.databinding.ActivityDoNotSellMyInfoBinding;
import com.norbevia.android.di.component.privacy.CcpaPrivacyConsentComponent;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;
import com.norbevia.android.ui.privacy.ccpa.donotsell.viewmodel.DoNotSellMyInfoViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class DoNotSellMyInfoActivity extends BaseActivity {
    /**
     * Public so the injector can assign them; the getters below throw
     * UninitializedPropertyAccessException naming the property while they are still null.
     */
    public DoNotSellMyInfoViewModel viewModel;
    public ActivityDoNotSellMyInfoBinding binding;

    private final CcpaPrivacyConsentComponent createComponent() {
        return CcpaPrivacyConsentComponent.Companion.create(this);
    }

    private final void injectDependencies(CcpaPrivacyConsentComponent ccpaPrivacyConsentComponent) {
        ccpaPrivacyConsentComponent.inject(this);
        // The aspect comes from aspectOf and is handed the same component that injected this
        // activity.
        CcpaPrivacyConsentOmnitureAspect.aspectOf().inject(ccpaPrivacyConsentComponent);
    }

    private final void setupToolbar() {
        Toolbar toolbar = getBinding().materialToolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.materialToolbar");
        // Kotlin default-argument call: mask 2 leaves the second argument at its default
        BaseActivity.initToolbar(this, toolbar, null, 2, null);
        // When no support action bar exists, the up button and title are both skipped.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.do_not_sell_my_info_title));
        }
    }

    @Override
    protected void initInjector() {
        injectDependencies(createComponent());
    }

    public final ActivityDoNotSellMyInfoBinding getBinding() {
        ActivityDoNotSellMyInfoBinding value = this.binding;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final DoNotSellMyInfoViewModel getViewModel() {
        DoNotSellMyInfoViewModel value = this.viewModel;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    protected void bindDataBinding(ViewDataBinding viewDataBinding) {
        Intrinsics.checkNotNullParameter(viewDataBinding, "dataBinding");
        // The layout from getLayoutId must inflate to this binding class, or the cast throws
        // ClassCastException.
        setBinding((ActivityDoNotSellMyInfoBinding) viewDataBinding);
        getBinding().setViewModel(getViewModel());
    }

    public final void setBinding(ActivityDoNotSellMyInfoBinding value) {
        // A null binding is rejected here with an exception rather than stored.
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.binding = value;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // setupToolbar reads the binding, so getBinding throws if the binding has not been set by
        // this point.
        setupToolbar();
        CcpaPrivacyConsentOmnitureAspect.aspectOf().reportCcpaPageReport();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_do_not_sell_my_info;
    }
}
