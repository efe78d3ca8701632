package com.norbevia.android.feature.common.activity.base.binding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.user.UserSession;

/**
 * A screen drawn from a data-bound layout: its objects are injected first, then the layout is
 * inflated and the screen sets its variables on the binding. Sign-in and country changes reach the
 * screen through the callbacks below.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void initializeInjections();

    /**
     * The data-bound layout of this screen.
     */
    protected abstract int getFragmentContainerResourceId();

    protected abstract void setDataBoundVariables(ViewDataBinding dataBinding);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initializeInjections();
        setDataBoundVariables(DataBindingUtil.setContentView(this, getFragmentContainerResourceId()));
    }

    /**
     * The toolbar becomes the screen's action bar; a title, when given, is shown on it.
     */
    public void setToolbar(Toolbar toolbar, String title) {
        setSupportActionBar(toolbar);
        if (title != null) {
            setTitle(title);
        }
    }

    /**
     * setToolbar with its title left out when bit 2 of the mask is set.
     */
    public static void setToolbar$default(BaseActivity activity, Toolbar toolbar, String title, int mask, Object marker) {
        activity.setToolbar(toolbar, (mask & 2) != 0 ? null : title);
    }

    public UserSession getUserSession() {
        return AppComponent.AppComponentHelper.get(this).userService().getSession();
    }

    public boolean isLoggedIn() {
        return AppComponent.AppComponentHelper.get(this).userService().isLoggedIn();
    }

    public void onSignInSuccess() {
    }

    public void openSignInPage() {
    }

    public void refreshUiForCountryChange() {
    }

    public void onCountryChanged() {
    }
}
