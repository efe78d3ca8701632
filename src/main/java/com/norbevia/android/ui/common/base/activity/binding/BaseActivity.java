package com.norbevia.android.ui.common.base.activity.binding;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the screens drawn from a data-bound layout: the screen is injected first, then its
 * layout is inflated and the binding handed to bindDataBinding.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected abstract void initInjector();

    protected abstract int getLayoutId();

    protected void bindDataBinding(ViewDataBinding viewDataBinding) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        initInjector();
        super.onCreate(savedInstanceState);
        bindDataBinding(DataBindingUtil.setContentView(this, getLayoutId()));
    }

    /**
     * The toolbar becomes the screen's action bar; a title, when given, is shown on it.
     */
    public void initToolbar(Toolbar toolbar, String title) {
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
}
