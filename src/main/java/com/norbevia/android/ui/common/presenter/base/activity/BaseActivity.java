package com.norbevia.android.ui.common.presenter.base.activity;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.norbevia.android.logic.cache.ReservationCacheStore;

import javax.inject.Provider;

/**
 * Base of the screens: dependencies are injected before the layout is set.
 */
public abstract class BaseActivity extends FragmentActivity {

    private Toolbar toolbar;

    protected abstract void injectDependencies();

    protected abstract int getLayoutId();

    protected boolean shouldShowHeader() {
        return true;
    }

    /**
     * Called when the user asks to retry after an error.
     */
    public void onRetryRequested() {
    }

    /**
     * The cache folder of the reservation lists, in the app's cache directory.
     */
    public Provider<ReservationCacheStore> getReservationCacheStoreProvider() {
        return () -> new ReservationCacheStore(getCacheDir());
    }

    /**
     * Called with the binding of a data-bound layout, once it is set; the screen sets its
     * variables, then the bindings run.
     */
    protected void bindViewModel(ViewDataBinding dataBinding) {
        dataBinding.executePendingBindings();
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutId());
        if (binding != null) {
            bindViewModel(binding);
        }
        toolbar = new Toolbar(this);
        if (!shouldShowHeader() && getActionBar() != null) {
            getActionBar().hide();
        }
    }
}
