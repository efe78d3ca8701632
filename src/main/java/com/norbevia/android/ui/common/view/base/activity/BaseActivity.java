package com.norbevia.android.ui.common.view.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the screens with a bound layout: the screen's flow gives it its dependencies before the
 * layout is set, then the layout's binding is handed to bindLayout.
 */
public abstract class BaseActivity extends com.norbevia.android.ui.common.presenter.base.activity.BaseActivity {

    protected abstract void bindFlow();

    @Override
    protected void injectDependencies() {
        bindFlow();
    }

    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected boolean shouldShowHeader() {
        return isToolbarEnabled();
    }

    protected void bindLayout(ViewDataBinding binding) {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        bindLayout(DataBindingUtil.bind(root));
    }
}
