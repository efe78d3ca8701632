package com.norbevia.android.features.common.view.activity.base;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the screens drawn from a data-bound layout: the screen is injected first, then its layout
 * is set and the binding handed to onBindingCreated, all inside onCreate. Up goes back.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void injectDependencies();

    protected abstract int getLayoutResId();

    /**
     * The bound layout, for the screen to set its variables; the bindings run after it.
     */
    protected void onBindingCreated(ViewDataBinding binding) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutResId());
        onBindingCreated(binding);
        binding.executePendingBindings();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
