/*
 * Lets the user change cookie settings. Injection fills a binding, a cookie policy navigator, a
 * settings model and three view models, and also injects the analytics aspect. bindDataBinding
 * attaches the marketing, strict and settings view models to the layout. The screen closes in one
 * of two ways: finishWithSuccess returns RESULT_OK with no data, and back returns RESULT_CANCELED
 * with an intent carrying the model's current marketing-cookies flag. onCreate wraps the call in
 * an AspectJ join point, built from a static part made once at class load, and passes it to the
 * aspect's page report.
 */
package com.norbevia.android.presentation.privacy.gdpr.manage.router;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.aspect.privacy.GdprPrivacyConsentOmnitureAspect;
import com.norbevia.android.databinding.ActivityManageSettingsBinding;
import com.norbevia.android.di.component.privacy.gdpr.ManageSettingsInjector;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;
import com.norbevia.android.feature.privacy.cookie.navigation.CookiePolicyNavigator;
import com.norbevia.android.ui.privacy.cookies.CookieCategoryViewModel;
import com.norbevia.android.ui.privacy.gdpr.manage.model.ManageSettingsModel;
import com.norbevia.android.ui.privacy.gdpr.manage.viewmodel.ManageSettingsViewModel;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import kotlin.jvm.internal.Intrinsics;

public final class ManageSettingsActivity extends BaseActivity implements ManageSettingsView {
    /**
     * Filled once by the static initializer at the end of the class and reused by every onCreate
     * call.
     */
    private static JoinPoint.StaticPart onCreateJoinPoint;
    public ActivityManageSettingsBinding binding;
    public CookiePolicyNavigator cookiePolicyNavigator;
    public ManageSettingsModel manageSettingsModel;
    public ManageSettingsViewModel manageSettingsViewModel;
    public CookieCategoryViewModel marketingCookiesViewModel;
    public CookieCategoryViewModel strictCookiesViewModel;

    // Static join point handed to the omniture aspect when onCreate runs
    private static void initJoinPoints() {
        Factory factory;
        onCreateJoinPoint = (factory = new Factory("ManageSettingsActivity.kt", ManageSettingsActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.norbevia.android.presentation.privacy.gdpr.manage.router.ManageSettingsActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 47);
    }

    private final void injectDependencies(ManageSettingsInjector manageSettingsInjector) {
        manageSettingsInjector.inject(this);
        // Both the activity and the singleton aspect are injected from the same injector instance.
        GdprPrivacyConsentOmnitureAspect.aspectOf().inject(manageSettingsInjector);
    }

    @Override
    protected void initInjector() {
        injectDependencies(ManageSettingsInjector.Companion.create(this));
    }

    @Override
    public void finishWithSuccess() {
        // -1 is Activity.RESULT_OK; no intent is attached, so the caller receives only the code.
        setResult(-1);
        finish();
    }

    @Override
    public void openCookiePolicy() {
        getCookiePolicyNavigator().navigate(this);
    }

    public final ActivityManageSettingsBinding getBinding() {
        ActivityManageSettingsBinding value = this.binding;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final CookiePolicyNavigator getCookiePolicyNavigator() {
        CookiePolicyNavigator cookiePolicyNavigator = this.cookiePolicyNavigator;
        if (cookiePolicyNavigator != null) {
            return cookiePolicyNavigator;
        }
        Intrinsics.throwUninitializedPropertyAccessException("cookiePolicyNavigator");
        throw null;
    }

    public final ManageSettingsModel getManageSettingsModel() {
        ManageSettingsModel value = this.manageSettingsModel;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("manageSettingsModel");
        throw null;
    }

    public final ManageSettingsViewModel getManageSettingsViewModel() {
        ManageSettingsViewModel value = this.manageSettingsViewModel;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("manageSettingsViewModel");
        throw null;
    }

    @Override
    protected void bindDataBinding(ViewDataBinding viewDataBinding) {
        Intrinsics.checkNotNullParameter(viewDataBinding, "dataBinding");
        // The base class handles the binding first; then each view model getter throws if
        // injection has not assigned that field yet.
        super.bindDataBinding(viewDataBinding);
        setBinding((ActivityManageSettingsBinding) viewDataBinding);
        getBinding().setMarketingCookiesViewModel(getMarketingCookiesViewModel());
        getBinding().setManageSettingsViewModel(getManageSettingsViewModel());
        getBinding().setStrictCookiesViewModel(getStrictCookiesViewModel());
    }

    public final CookieCategoryViewModel getMarketingCookiesViewModel() {
        CookieCategoryViewModel value = this.marketingCookiesViewModel;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("marketingCookiesViewModel");
        throw null;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        // Back reports RESULT_CANCELED but still returns the choice; PrivacyConsentActivity reads
        // this same key for non-OK results, so the key strings must stay identical.
        intent.putExtra("MARKETING_COOKIES_ENABLED", getManageSettingsModel().isMarketingCookiesEnabled());
        setResult(0, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The join point is created before super.onCreate and captures this activity as target and
        // the saved-state bundle as argument; it is reported only after the action bar is set up.
        JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, bundle);
        super.onCreate(bundle);
        // The title resource is applied through the helper to whatever getSupportActionBar
        // returns.
        ToolbarHelper.setupActionBar(getSupportActionBar(), R.string.manage_settings_title);
        GdprPrivacyConsentOmnitureAspect.aspectOf().reportManageSettingsPageReport(joinPoint);
    }

    public final CookieCategoryViewModel getStrictCookiesViewModel() {
        CookieCategoryViewModel value = this.strictCookiesViewModel;
        if (value != null) {
            return value;
        }
        Intrinsics.throwUninitializedPropertyAccessException("strictCookiesViewModel");
        throw null;
    }

    public final void setBinding(ActivityManageSettingsBinding value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.binding = value;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_settings;
    }

    static {
        // Runs when the class is initialised, so onCreateJoinPoint is set before any instance's
        // onCreate.
        initJoinPoints();
    }
}
