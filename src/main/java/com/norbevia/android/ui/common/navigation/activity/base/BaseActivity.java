package com.norbevia.android.ui.common.navigation.activity.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;

/**
 * A screen drawn from a data-bound layout: its objects are injected first, then the layout is
 * inflated and handed to the screen to bind; the layout's toolbar becomes the action bar.
 */
public abstract class BaseActivity extends AppCompatActivity {

    private Toolbar toolbar;

    protected abstract void injectDependencies();

    protected abstract int getLayoutId();

    protected abstract void bindLayout(ViewDataBinding dataBinding);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        ViewDataBinding binding = DataBindingUtil.setContentView(this, getLayoutId());
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
        bindLayout(binding);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
