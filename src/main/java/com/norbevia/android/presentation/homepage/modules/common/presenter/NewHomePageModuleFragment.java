/*
 * Home page module fragment that, when visible, calls its view model's onResumed instead of the
 * base refreshModule.
 */
package com.norbevia.android.presentation.homepage.modules.common.presenter;

import android.view.View;

public abstract class NewHomePageModuleFragment extends HomePageModuleFragment {

    protected abstract HomePageModuleViewModel getViewModel();

    @Override
    public void onModuleVisible() {
        getViewModel().onResumed();
    }

    @Override
    protected void initViews(View view) {
    }
}
