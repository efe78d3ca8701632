package com.norbevia.android.features.pdp.subpage.base.router;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the property details subpages: the subpage is injected first, then its layout is set
 * and the layout's binding handed to onBindingCreated, all inside onCreate. The up button goes
 * back to the property page.
 */
public abstract class BaseSubpageActivity extends AppCompatActivity {

    protected abstract void injectDependencies();

    protected abstract int getLayoutResId();

    protected void onBindingCreated(ViewDataBinding binding) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        onBindingCreated(DataBindingUtil.setContentView(this, getLayoutResId()));
        reloadContent();
    }

    /**
     * Loads the subpage's content; called once the layout is bound.
     */
    protected void reloadContent() {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
