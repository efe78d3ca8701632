/*
 * Connects the consent splash screen's two buttons to a SplashViewModel: setViewModel stores the
 * model and wires the accept and manage-settings taps to it.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.ui.privacy.gdpr.splash.viewmodel.SplashViewModel;

/**
 * Binding of layout/activity_privacy_consent: the consent splash screen's view model (accept,
 * manage settings).
 */
public class ActivityPrivacyConsentBinding extends ViewDataBinding {

    public final Button accept;
    public final Button manageSettings;

    private SplashViewModel viewModel;

    protected ActivityPrivacyConsentBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        accept = root.findViewById(R.id.privacyConsentAccept);
        manageSettings = root.findViewById(R.id.privacyConsentManageSettings);
    }

    public static ActivityPrivacyConsentBinding bind(View root) {
        return new ActivityPrivacyConsentBinding(root);
    }

    /**
     * The listeners capture this argument rather than the field, so each call replaces both
     * listeners with ones bound to the new model. Until the first call, the buttons have no
     * listeners.
     */
    public void setViewModel(SplashViewModel viewModel) {
        this.viewModel = viewModel;
        accept.setOnClickListener(view -> viewModel.onAcceptClicked());
        manageSettings.setOnClickListener(view -> viewModel.onManageSettingsClicked());
    }

    public SplashViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Nothing here is observed; the screen's only behaviour is in the listeners set by
     * setViewModel.
     */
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
