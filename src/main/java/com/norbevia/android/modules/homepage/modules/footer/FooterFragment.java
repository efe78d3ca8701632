/*
 * Static footer module with a fixed layout, no bound views and a transparent background. It
 * returns no module type, and its showModule and hideModule do nothing, so the base versions that
 * read the module type for reporting never run; updateModule only refreshes.
 */
package com.norbevia.android.modules.homepage.modules.footer;

import android.view.View;

import com.norbevia.android.R;
import com.norbevia.android.modules.homepage.model.HomePageModule;
import com.norbevia.android.modules.homepage.modules.common.presenter.HomePageModuleFragment;

public class FooterFragment extends HomePageModuleFragment {

    public static FooterFragment newInstance() {
        return new FooterFragment();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.hp_footer_module;
    }

    @Override
    protected HomePageModule getModuleType() {
        return null;
    }

    @Override
    protected void bindViews(View view) {
    }

    @Override
    public void updateModule() {
        refresh();
    }

    @Override
    protected void showModule() {
    }

    @Override
    protected void hideModule() {
    }

    @Override
    protected int getBackgroundColorRes() {
        return R.color.transparent;
    }
}
