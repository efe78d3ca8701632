package com.norbevia.android.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.ui.privacy.cookies.CookieCategoryViewModel;
import com.norbevia.android.ui.privacy.gdpr.manage.viewmodel.ManageSettingsViewModel;

/**
 * Binding of layout/activity_manage_settings: the screen's view model and those of its two cookie
 * categories.
 */
public class ActivityManageSettingsBinding extends ViewDataBinding {

    private CookieCategoryViewModel marketingCookiesViewModel;

    private ManageSettingsViewModel manageSettingsViewModel;

    private CookieCategoryViewModel strictCookiesViewModel;

    protected ActivityManageSettingsBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
    }

    public static ActivityManageSettingsBinding bind(View root) {
        return new ActivityManageSettingsBinding(root);
    }

    public void setMarketingCookiesViewModel(CookieCategoryViewModel marketingCookiesViewModel) {
        this.marketingCookiesViewModel = marketingCookiesViewModel;
    }

    public CookieCategoryViewModel getMarketingCookiesViewModel() {
        return marketingCookiesViewModel;
    }

    public void setManageSettingsViewModel(ManageSettingsViewModel manageSettingsViewModel) {
        this.manageSettingsViewModel = manageSettingsViewModel;
    }

    public ManageSettingsViewModel getManageSettingsViewModel() {
        return manageSettingsViewModel;
    }

    public void setStrictCookiesViewModel(CookieCategoryViewModel strictCookiesViewModel) {
        this.strictCookiesViewModel = strictCookiesViewModel;
    }

    public CookieCategoryViewModel getStrictCookiesViewModel() {
        return strictCookiesViewModel;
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
