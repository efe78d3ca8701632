package com.norbevia.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.ui.privacy.gdpr.splash.viewmodel.SplashViewModel;

/**
 * Binding of layout/activity_privacy_consent: the consent splash screen's view model.
 */
public class ActivityPrivacyConsentBinding extends ViewDataBinding {

    private SplashViewModel viewModel;

    protected ActivityPrivacyConsentBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
    }

    public static ActivityPrivacyConsentBinding bind(View root) {
        return new ActivityPrivacyConsentBinding(root);
    }

    public void setViewModel(SplashViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public SplashViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
