package com.norbevia.android.presentation.common.presenter.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.user.UserSession;
import com.norbevia.android.presentation.common.permission.PermissionHandler;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * Base of the screens that set their layout by id: dependencies are injected before the layout is
 * set (a bound layout's binding goes to onBindingInflated), and onFirstStart runs on the first
 * start of each instance only.
 */
public abstract class HcomBaseActivity extends BaseActivity {

    private Toolbar toolbar;

    private boolean started;

    protected abstract int getLayoutId();

    /**
     * Runs before super.onCreate, so injected fields are set when a subclass builds its views.
     */
    protected void injectDependencies() {
    }

    /**
     * The navigation drawer's hooks, which a screen's DrawerPresenter calls: configureDrawer once
     * the drawer is found (a screen enables or disables it there), onNavigationReady after it,
     * and resetDrawerState when the screen pauses.
     */
    public void configureDrawer() {
    }

    public void onNavigationReady() {
    }

    public void resetDrawerState() {
    }

    /**
     * Runs once, on the first onStart of this instance; later starts (after onStop) skip it.
     */
    protected void onFirstStart() {
    }

    /**
     * Called inside onCreate with the bound layout's binding, once dependencies are injected (so a
     * screen hands its injected presenter to the binding here); a layout without binding skips it.
     */
    protected void onBindingInflated(ViewDataBinding binding) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (binding != null) {
            onBindingInflated(binding);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            onFirstStart();
        }
    }

    /**
     * The toolbar becomes the screen's action bar.
     */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    /**
     * The toolbar set as the action bar; when none is set yet, the layout's toolbar (R.id.toolbar)
     * becomes the action bar, where the theme gives the screen none. It starts with the screen's
     * title, and keeps a title that the screen then gives the toolbar itself.
     */
    public Toolbar getToolbar() {
        if (toolbar == null && getSupportActionBar() == null) {
            Toolbar layoutToolbar = findViewById(R.id.toolbar);
            if (layoutToolbar != null) {
                setToolbar(layoutToolbar);
                getSupportActionBar().setTitle(getTitle());
            }
        }
        return toolbar;
    }

    /**
     * Null until a toolbar or the theme gives the screen an action bar.
     */
    public ActionBar getActionBarView() {
        return getSupportActionBar();
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * The layout's progress indicator (id progressIndicator); null in a layout without one.
     */
    public ContentLoadingProgressBar getProgressIndicator() {
        return findViewById(R.id.progressIndicator);
    }

    /**
     * Shows and hides the layout's progress indicator (id progressIndicator).
     */
    public ProgressBarController getProgressBarController() {
        return new ProgressBarController(getProgressIndicator());
    }

    /**
     * The hook a screen that leads to the trips list runs before opening it; the base does nothing.
     */
    public void openTripsList() {
    }

    /**
     * The list of a list screen (id android:id/list); null in a layout without one.
     */
    public ListView getListView() {
        return findViewById(android.R.id.list);
    }

    /**
     * Whether a deep link opened this screen: the starting intent's FROM_DEEPLINK extra.
     */
    public boolean isFromDeepLink() {
        return getIntent().getBooleanExtra(ExtraKey.FROM_DEEPLINK.getKey(), false);
    }

    /**
     * Whether the screen checks the user's session when it starts; the base asks for no check.
     */
    protected boolean shouldCheckSession() {
        return false;
    }

    public UserSession getUserSession() {
        return AppComponent.AppComponentHelper.get(this).userService().getSession();
    }

    /**
     * Checks and asks for this screen's runtime permissions.
     */
    public PermissionHandler getPermissionHandler() {
        return new PermissionHandler(this);
    }
}
