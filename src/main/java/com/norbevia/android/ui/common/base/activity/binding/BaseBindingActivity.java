package com.norbevia.android.ui.common.base.activity.binding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the screens drawn from a data-bound layout: the screen is injected first, then its
 * layout is inflated and the binding handed to onBindingCreated, all before onCreate returns.
 */
public abstract class BaseBindingActivity extends AppCompatActivity {

    /**
     * Injects the screen; some screens name this step injectDependencies.
     */
    protected void inject() {
        injectDependencies();
    }

    protected void injectDependencies() {
    }

    protected abstract int getLayoutId();

    protected abstract void onBindingCreated(ViewDataBinding viewDataBinding);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inject();
        super.onCreate(savedInstanceState);
        onBindingCreated(DataBindingUtil.setContentView(this, getLayoutId()));
    }

    /**
     * Called when the user asks to load the screen's content again.
     */
    public void onReload() {
    }
}
