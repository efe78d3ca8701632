package com.norbevia.android.presentation.common.base.view.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;

/**
 * Base of the screens drawn from a data-bound layout with a toolbar: the screen is injected
 * first, then its layout is inflated, its toolbar becomes the action bar and the screen binds its
 * view model.
 */
public abstract class BaseInboxActivity extends AppCompatActivity {

    protected abstract void injectDependencies();

    protected abstract int getLayoutId();

    /**
     * The screen sets its variables on the binding; the bindings run here.
     */
    protected void bindViewModel(ViewDataBinding viewDataBinding) {
        viewDataBinding.executePendingBindings();
    }

    /**
     * Sets up the screen's way to the trips list; a screen that shows the list itself opens it here.
     */
    public void setupTripsList() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutId());
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        bindViewModel(binding);
    }
}
