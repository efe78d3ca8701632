package com.norbevia.android.ui.common.presenter.base.activity;

import com.norbevia.android.presentation.common.presenter.base.activity.HcomBaseActivity;

/**
 * Base of the screens that are told when their data has loaded.
 */
public abstract class BaseInboxActivity extends HcomBaseActivity {

    public abstract void onDataLoaded();
}
