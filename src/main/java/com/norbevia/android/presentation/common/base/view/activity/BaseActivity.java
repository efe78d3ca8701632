package com.norbevia.android.presentation.common.base.view.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The data-bound screen base (BaseInboxActivity) for screens that set up their toolbar
 * themselves, once bound, and show messages over their content.
 */
public abstract class BaseActivity extends BaseInboxActivity {

    /**
     * The toolbar, in its app bar, as the screen's action bar.
     */
    protected void setupToolbar(Toolbar toolbar, AppBarLayout appBarLayout) {
        setupToolbar(toolbar);
    }

    protected void setupToolbar(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    /**
     * The screen's content view.
     */
    protected View getRootView() {
        return findViewById(android.R.id.content);
    }
}
