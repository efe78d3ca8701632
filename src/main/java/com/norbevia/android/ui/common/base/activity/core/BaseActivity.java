package com.norbevia.android.ui.common.base.activity.core;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.norbevia.android.logic.cache.ReservationCacheStore;

import javax.inject.Provider;

/**
 * Base of the screens with a bound layout and an app bar: the component is injected first, then
 * the layout is set and its binding handed to bindLayout, all inside onCreate. The up button goes
 * back unless the screen overrides navigation.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private final NavigationHandler navigationHandler = new NavigationHandler();

    /**
     * Injects the screen; a screen whose aspects are injected with it overrides attachAspects.
     */
    protected void injectComponent() {
        attachAspects();
    }

    protected void attachAspects() {
    }

    protected abstract int getLayoutId();

    private Toolbar toolbar;

    /**
     * Hands the bound layout on; applyDataBinding is the same step under the name some screens use.
     */
    protected void bindLayout(ViewDataBinding binding) {
        applyDataBinding(binding);
    }

    protected void applyDataBinding(ViewDataBinding dataBinding) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectComponent();
        super.onCreate(savedInstanceState);
        bindLayout(DataBindingUtil.setContentView(this, getLayoutId()));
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
     * it; no screen of this base asks for that yet.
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

    public Toolbar getToolbar() {
        return toolbar;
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
}
