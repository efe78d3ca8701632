/*
 * Connects the manage-settings screen's two cookie switches and two buttons to their view models,
 * each through its own setter. A switch is first set from its category's state with no listener
 * attached, then forwards user toggles to that category. The buttons forward taps to the screen's
 * view model. The binding cycle hooks are empty, so nothing updates unless a setter is called
 * again.
 */
package com.norbevia.android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.ui.privacy.cookies.CookieCategoryViewModel;
import com.norbevia.android.ui.privacy.gdpr.manage.viewmodel.ManageSettingsViewModel;

/**
 * Binding of layout/activity_manage_settings: the screen's view model (confirm, cookie policy) and
 * those of its two cookie categories (a switch each, on as the category is, editable where it may
 * be switched).
 */
public class ActivityManageSettingsBinding extends ViewDataBinding {

    public final Switch strictCookies;
    public final Switch marketingCookies;
    public final Button cookiePolicy;
    public final Button confirm;

    private CookieCategoryViewModel marketingCookiesViewModel;

    private ManageSettingsViewModel manageSettingsViewModel;

    private CookieCategoryViewModel strictCookiesViewModel;

    protected ActivityManageSettingsBinding(View root) {
        super(null, root, 0);
        setRootTag(root);
        strictCookies = root.findViewById(R.id.manageSettingsStrictCookies);
        marketingCookies = root.findViewById(R.id.manageSettingsMarketingCookies);
        cookiePolicy = root.findViewById(R.id.manageSettingsCookiePolicy);
        confirm = root.findViewById(R.id.manageSettingsConfirm);
    }

    private static void bindCategory(Switch view, CookieCategoryViewModel category) {
        // Clearing the listener first keeps setChecked from reporting the model's own state back
        // to it. With an enabled category, setChecked(true) triggers no onEnabledChanged(true).
        view.setOnCheckedChangeListener(null);
        view.setChecked(category.isEnabled());
        // A category that is not editable gives a disabled switch, so the user cannot toggle it.
        view.setEnabled(category.isEditable());
        view.setOnCheckedChangeListener((button, checked) -> category.onEnabledChanged(checked));
    }

    public static ActivityManageSettingsBinding bind(View root) {
        return new ActivityManageSettingsBinding(root);
    }

    public void setMarketingCookiesViewModel(CookieCategoryViewModel marketingCookiesViewModel) {
        this.marketingCookiesViewModel = marketingCookiesViewModel;
        // A null category fails here with a NullPointerException, because bindCategory reads it at
        // once.
        bindCategory(marketingCookies, marketingCookiesViewModel);
    }

    public CookieCategoryViewModel getMarketingCookiesViewModel() {
        return marketingCookiesViewModel;
    }

    public void setManageSettingsViewModel(ManageSettingsViewModel manageSettingsViewModel) {
        this.manageSettingsViewModel = manageSettingsViewModel;
        // The lambdas capture the parameter, so taps go to the model given in this call. A null
        // model fails only when a button is tapped.
        confirm.setOnClickListener(view -> manageSettingsViewModel.onConfirmClicked());
        cookiePolicy.setOnClickListener(view -> manageSettingsViewModel.onCookiePolicyClicked());
    }

    public ManageSettingsViewModel getManageSettingsViewModel() {
        return manageSettingsViewModel;
    }

    public void setStrictCookiesViewModel(CookieCategoryViewModel strictCookiesViewModel) {
        this.strictCookiesViewModel = strictCookiesViewModel;
        bindCategory(strictCookies, strictCookiesViewModel);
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
