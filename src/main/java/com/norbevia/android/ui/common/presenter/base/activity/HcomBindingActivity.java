package com.norbevia.android.ui.common.presenter.base.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.presentation.common.widget.TestableProgressBar;
import com.norbevia.android.ui.common.base.activity.core.BaseActivity;

/**
 * Base of the screens drawn from a data-bound layout with a toolbar (the travel guide's): the
 * screen is injected first, then its layout is bound and the binding handed to onBindingCreated,
 * all inside onCreate; the screen then makes the layout's toolbar its action bar.
 */
public abstract class HcomBindingActivity extends BaseActivity {

    @Override
    protected abstract void injectComponent();

    @Override
    protected abstract int getLayoutId();

    /**
     * Called with the bound layout's binding; the screen sets its variables here.
     */
    protected void onBindingCreated(ViewDataBinding binding) {
    }

    @Override
    protected void bindLayout(ViewDataBinding binding) {
        super.bindLayout(binding);
        onBindingCreated(binding);
    }

    protected void initToolbar(Toolbar toolbar) {
        initToolbar(toolbar, null);
    }

    /**
     * The toolbar becomes the action bar; the layout's progress bar under it (none: null) is shown
     * by the layout's binding while the screen loads.
     */
    protected void initToolbarWithProgressBar(Toolbar toolbar, TestableProgressBar progressBar) {
        initToolbar(toolbar);
    }
}
