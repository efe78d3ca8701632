package com.norbevia.android.ui.common.base.activity.core;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norbevia.android.R;
import com.norbevia.android.di.component.AppComponent;
import com.norbevia.android.logic.cache.ReservationCacheStore;
import com.norbevia.android.logic.tracking.TrackingScreen;
import com.norbevia.android.logic.user.UserSession;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/**
 * Base of the screens with a bound layout and an app bar: the component is injected first, then
 * the layout is set (its toolbar, id toolbar, becomes the action bar where the theme gives none)
 * and its binding handed to bindLayout, all inside onCreate. The up button goes back unless the
 * screen overrides navigation. Screens name the steps in several ways; each name is a hook here.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private final NavigationHandler navigationHandler = new NavigationHandler();

    /**
     * Injects the screen; screens name this step injectDependencies, initInjector,
     * onInjectComponent or initializeInjections, and a screen whose aspects are injected with it
     * overrides attachAspects.
     */
    protected void injectComponent() {
        injectDependencies();
        initInjector();
        onInjectComponent();
        initializeInjections();
        attachAspects();
    }

    protected void initializeInjections() {
    }

    protected void injectDependencies() {
    }

    protected void initInjector() {
    }

    protected void onInjectComponent() {
    }

    protected void attachAspects() {
    }

    /**
     * The screen's layout; some screens name it getLayoutResId or getFragmentContainerResourceId.
     */
    protected int getLayoutId() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        return getFragmentContainerResourceId();
    }

    protected int getFragmentContainerResourceId() {
        throw new IllegalStateException(getClass().getName() + " names no layout");
    }

    private Toolbar toolbar;

    /**
     * Hands the bound layout on; applyDataBinding, bindDataBinding and setDataBoundVariables are
     * the same step under the names some screens use.
     */
    protected void bindLayout(ViewDataBinding binding) {
        applyDataBinding(binding);
        bindDataBinding(binding);
        setDataBoundVariables(binding);
    }

    protected void setDataBoundVariables(ViewDataBinding dataBinding) {
    }

    protected void applyDataBinding(ViewDataBinding dataBinding) {
    }

    protected void bindDataBinding(ViewDataBinding dataBinding) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectComponent();
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutId());
        Toolbar layoutToolbar = findViewById(R.id.toolbar);
        if (layoutToolbar != null && getSupportActionBar() == null) {
            toolbar = layoutToolbar;
            setSupportActionBar(layoutToolbar);
        }
        bindLayout(binding);
        trackPageViewWhenResumed();
    }

    /**
     * Called at the end of onCreate; a tracked screen reports its page view from here.
     */
    protected void trackPageViewWhenResumed() {
    }

    /**
     * The screen that a tracked screen reports; none by default.
     */
    public TrackingScreen getTrackingScreen() {
        return null;
    }

    /**
     * The start intent is handed to onNewIntent once the screen is made: screens that load from
     * their intent do it there, for the start and for each later intent.
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        onNewIntent(getIntent());
    }

    /**
     * Each showing of the screen lets it refresh what it shows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onResumeRefresh();
    }

    protected void onResumeRefresh() {
    }

    /**
     * Whether an error on the screen takes the user back to the search form instead of showing
     * it; no screen of this base asks for that.
     */
    protected boolean shouldReturnToSearch() {
        return false;
    }

    /**
     * The toolbar as the screen's app bar, with the up button.
     */
    protected void setupToolbar(Toolbar toolbar, AppBarLayout appBarLayout) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * The toolbar as the screen's action bar, without the up button.
     */
    protected void setupToolbar(Toolbar toolbar, View toolbarLayout) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    /**
     * The toolbar becomes the screen's action bar; a title, when given, is shown on it.
     */
    public void initToolbar(Toolbar toolbar, String title) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
        if (title != null) {
            setTitle(title);
        }
    }

    /**
     * initToolbar with its title left out when bit 2 of the mask is set.
     */
    public static void initToolbar(BaseActivity activity, Toolbar toolbar, String title, int mask, Object marker) {
        activity.initToolbar(toolbar, (mask & 2) != 0 ? null : title);
    }

    public void setToolbar(Toolbar toolbar, String title) {
        initToolbar(toolbar, title);
    }

    /**
     * setToolbar with its title left out when bit 2 of the mask is set.
     */
    public static void setToolbar$default(BaseActivity activity, Toolbar toolbar, String title, int mask, Object marker) {
        activity.setToolbar(toolbar, (mask & 2) != 0 ? null : title);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * The layout's toolbar view (R.id.toolbar), whether or not it became the action bar.
     */
    public View getToolbarView() {
        return findViewById(R.id.toolbar);
    }

    public ActionBar getToolbarActionBar() {
        return getSupportActionBar();
    }

    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    /**
     * Granted permissions reach onPermissionsGranted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        List<String> granted = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            }
        }
        if (!granted.isEmpty()) {
            onPermissionsGranted(requestCode, granted);
        }
    }

    /**
     * The menu's actions are never blocked on these screens.
     */
    protected boolean isMenuActionBlocked() {
        return false;
    }

    protected boolean isMenuActionEnabled() {
        return true;
    }

    /**
     * Whether the screen handles up and back itself; then the base leaves them alone.
     */
    protected boolean isNavigationOverridden() {
        return false;
    }

    public NavigationHandler getNavigationHandler() {
        return navigationHandler;
    }

    /**
     * Whether the screen was opened from outside the app (a notification, a link): nothing of the
     * app lies beneath it in its task.
     */
    protected boolean isLaunchedExternally() {
        return isTaskRoot();
    }

    /**
     * The cache folder of the reservation lists, in the app's cache directory.
     */
    public Provider<ReservationCacheStore> getReservationCacheStoreProvider() {
        return () -> new ReservationCacheStore(getCacheDir());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home && !isNavigationOverridden()) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public UserSession getUserSession() {
        return AppComponent.AppComponentHelper.get(this).userService().getSession();
    }

    public boolean isLoggedIn() {
        return AppComponent.AppComponentHelper.get(this).userService().isLoggedIn();
    }

    /**
     * Sign-in and country changes reach the screen through these.
     */
    public void onSignInSuccess() {
    }

    public void openSignInPage() {
    }

    public void refreshUiForCountryChange() {
    }

    public void onCountryChanged() {
    }
}
