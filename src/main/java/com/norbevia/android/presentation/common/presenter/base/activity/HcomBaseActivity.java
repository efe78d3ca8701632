package com.norbevia.android.presentation.common.presenter.base.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import com.norbevia.android.R;

import shared.mobile.app.presentation.common.ExtraKey;

/**
 * Base of the screens that set their layout by id: dependencies are injected before the layout is
 * set, and onFirstStart runs on the first start of each instance only.
 */
public abstract class HcomBaseActivity extends BaseActivity {

    private Toolbar toolbar;

    private boolean started;

    protected abstract int getLayoutId();

    /**
     * Runs before super.onCreate, so injected fields are set when a subclass builds its views.
     */
    protected void injectDependencies() {
    }

    /**
     * Runs once, on the first onStart of this instance; later starts (after onStop) skip it.
     */
    protected void onFirstStart() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        injectDependencies();
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!started) {
            started = true;
            onFirstStart();
        }
    }

    /**
     * The toolbar becomes the screen's action bar.
     */
    public void setToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        setSupportActionBar(toolbar);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Null until a toolbar or the theme gives the screen an action bar.
     */
    public ActionBar getActionBarView() {
        return getSupportActionBar();
    }

    public Context getContext() {
        return this;
    }

    public Activity getActivity() {
        return this;
    }

    /**
     * The layout's progress indicator (id progressIndicator); null in a layout without one.
     */
    public ContentLoadingProgressBar getProgressIndicator() {
        return findViewById(R.id.progressIndicator);
    }

    /**
     * The list of a list screen (id android:id/list); null in a layout without one.
     */
    public ListView getListView() {
        return findViewById(android.R.id.list);
    }

    /**
     * Whether a deep link opened this screen: the starting intent's FROM_DEEPLINK extra.
     */
    public boolean isFromDeepLink() {
        return getIntent().getBooleanExtra(ExtraKey.FROM_DEEPLINK.getKey(), false);
    }
}
