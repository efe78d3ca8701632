/*
 * Shows the sort order information as a full activity. Injection supplies three things: a view
 * model placed into the generated layout binding, a loader started on every creation, and A/B
 * settings that can reveal a chat bot container. The toolbar's navigation icon is replaced with
 * the close icon resolved from the current theme.
 */
package com.norbevia.android.presentation.info.sort.order;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.norbevia.android.R;
import com.norbevia.android.databinding.SortOrderInfoBinding;
import com.norbevia.android.di.component.DependencyInjector;
import com.norbevia.android.ui.common.presenter.base.activity.BaseActivity;
import com.norbevia.android.logic.abtest.settings.model.AbTestSettings;
import com.norbevia.android.logic.reporting.omniture.SortOrderDataLoader;
import com.norbevia.android.presentation.common.widget.ResourceHelper;
import com.norbevia.android.presentation.common.widget.ToolbarHelper;

public class SortOrderInfoActivity extends BaseActivity {

    public SortOrderDataLoader dataLoader;
    public SortOrderViewModel viewModel;
    public AbTestSettings abTestSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.sort_order_info;
    }

    @Override
    protected void injectDependencies() {
        DependencyInjector.Companion.create(this).injectActivity(this);
    }

    @Override
    protected void bindViewModel(ViewDataBinding dataBinding) {
        SortOrderInfoBinding binding = (SortOrderInfoBinding) dataBinding;
        // The view model is set before delegating to the base class, so the binding already holds
        // it when the base implementation runs.
        binding.setViewModel(viewModel);
        super.bindViewModel(dataBinding);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The icon comes from the theme's navigationCloseIcon attribute, so it follows whichever
        // theme the activity uses.
        ToolbarHelper.setNavigationIcon(getToolbar(), ResourceHelper.resolveAttribute(this, R.attr.navigationCloseIcon));
        // Loading starts on every onCreate, including recreation after a configuration change.
        dataLoader.load();

        // The container is only ever made visible here. When the flag is off, it keeps the
        // visibility the layout gives it.
        if (abTestSettings.getSettings().isChatBotEnabled()) {
            findViewById(R.id.sort_order_info_bot_container).setVisibility(View.VISIBLE);
        }
    }

}
