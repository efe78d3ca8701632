/*
 * Shows the privacy consent splash and binds its view model. openManageSettings starts the manage
 * settings screen with a request code and, if known, the current marketing-cookies flag. When that
 * screen returns RESULT_OK, this activity also finishes with RESULT_OK. When it returns any other
 * code with data, the flag is copied into SplashModel. Results for other request codes go to the
 * base class.
 */
package com.norbevia.android.presentation.privacy.gdpr.splash.router;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.aspect.privacy.GdprPrivacyConsentOmnitureAspect;
import com.norbevia.android.databinding.ActivityPrivacyConsentBinding;
import com.norbevia.android.di.component.privacy.gdpr.PrivacyConsentInjector;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;
import com.norbevia.android.ui.common.navigation.AuthScreen;
import com.norbevia.android.ui.privacy.gdpr.manage.navigation.ManageSettingsNavigator;
import com.norbevia.android.ui.privacy.gdpr.splash.model.SplashModel;
import com.norbevia.android.ui.privacy.gdpr.splash.viewmodel.SplashViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyConsentActivity extends BaseActivity implements PrivacyConsentView {
    public ManageSettingsNavigator manageSettingsNavigator;
    public SplashModel splashModel;
    public SplashViewModel splashViewModel;

    private final void injectDependencies(PrivacyConsentInjector privacyConsentInjector) {
        privacyConsentInjector.inject(this);
        GdprPrivacyConsentOmnitureAspect.aspectOf().inject(privacyConsentInjector);
    }

    @Override
    protected void initInjector() {
        injectDependencies(PrivacyConsentInjector.Companion.create(this));
    }

    @Override
    public void finishWithConsent() {
        // -1 is Activity.RESULT_OK; no data is returned to the caller.
        setResult(-1);
        finish();
    }

    public final ManageSettingsNavigator getManageSettingsNavigator() {
        ManageSettingsNavigator manageSettingsNavigator = this.manageSettingsNavigator;
        if (manageSettingsNavigator != null) {
            return manageSettingsNavigator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("manageSettingsNavigator");
        throw null;
    }

    public final SplashModel getSplashModel() {
        SplashModel value = this.splashModel;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("splashModel");
        throw null;
    }

    public final SplashViewModel getSplashViewModel() {
        SplashViewModel value = this.splashViewModel;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("splashViewModel");
        throw null;
    }

    @Override
    protected void bindDataBinding(ViewDataBinding viewDataBinding) {
        // The binding is cast to the consent layout's binding class and given the injected splash
        // view model; it is not stored in a field.
        Intrinsics.checkNotNullParameter(viewDataBinding, "dataBinding");
        ((ActivityPrivacyConsentBinding) viewDataBinding).setViewModel(getSplashViewModel());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // 6385 is the request code used when opening the manage settings screen
        if (requestCode == 6385) {
            // A successful manage settings result counts as consent, so the splash closes at once.
            if (resultCode == -1) {
                finishWithConsent();
            } else if (intent != null) {
                // The flag defaults to true when the extra is missing; a null intent leaves the
                // model unchanged.
                getSplashModel().setMarketingCookiesEnabled(intent.getBooleanExtra("MARKETING_COOKIES_ENABLED", true));
            }
        } else {
            // Only results for other request codes are passed on to the base class.
            super.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        GdprPrivacyConsentOmnitureAspect.aspectOf().reportGdprPageReport();
    }

    @Override
    public void openManageSettings() {
        // The navigator is used through its AuthScreen type for the extras, the request code and
        // the start call.
        AuthScreen manageSettingsNavigator = getManageSettingsNavigator();
        Boolean marketingCookiesEnabled = getSplashModel().getMarketingCookiesEnabled();
        // A null flag means no extra is sent, so the manage settings screen gets no value for that
        // key.
        if (marketingCookiesEnabled != null) {
            manageSettingsNavigator.putExtra("MARKETING_COOKIES_ENABLED", marketingCookiesEnabled.booleanValue());
        }
        // This must match the request code checked in onActivityResult, or the returned flag is
        // passed to the base class instead of being handled here.
        manageSettingsNavigator.setRequestCode(6385);
        manageSettingsNavigator.start(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_privacy_consent;
    }
}
